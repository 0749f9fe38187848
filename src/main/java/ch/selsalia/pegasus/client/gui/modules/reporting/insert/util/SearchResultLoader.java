/*
 * Receives the mixed result list built by SearchExecutable and turns each DTO into a node appended
 * to the flight table. It then ends the module's busy state and calls searchDone so that the
 * filter bar is usable again. Errors are passed to the report insert instead.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert.util;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;

import java.util.List;
import java.util.Objects;

class SearchResultLoader implements RemoteLoader {

    final SearchExecutable owner;

    SearchResultLoader(final SearchExecutable owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The node's value is read as the list that SearchExecutable stored with setValue, and
        // each entry gets a node from getNode4DTO with both flags false.
        List<ADTO> flights = (List<ADTO>) node.getValue();
        for (ADTO f : flights) {
            this.owner.table.reportInsert.getFlightTable().getElement().getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(f, false, false), 0L);
        }
        this.owner.table.module.ended();
        this.owner.table.searchDone();
        // This re-applies the bar's own current enabled state through the overridden setEnabled,
        // so each child matches the panel after searchDone.
        this.owner.table.setEnabled(this.owner.table.isEnabled());
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.owner.table.reportInsert.errorOccurred(exception);
    }

}
