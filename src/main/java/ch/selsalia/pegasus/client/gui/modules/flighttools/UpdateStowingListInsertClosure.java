/*
 * Task that fills the insert's queue table with every flight matching the search table's current
 * filter. loadData builds the search from the filter, iterates all results and adds each flight as
 * a node. The RemoteLoader from getInvoker then hides the search table's loading animation and
 * re-enables the insert. If loading failed, it first shows a validation popup with the error.
 */
package ch.selsalia.pegasus.client.gui.modules.flighttools;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Loads all flights matching the current search filter into the queue table.
 */
class UpdateStowingListInsertClosure extends ThreadSafeExecutable {

    final UpdateStowingListInsert insert;

    UpdateStowingListInsertClosure(final UpdateStowingListInsert insert) {
        super();
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // Calling filterValueChanged with nulls is used to get the current filter configuration.
        // The cast expects a FlightSearchConfiguration.
        final FlightSearchConfiguration config = (FlightSearchConfiguration) insert.searchTable.filterValueChanged(null,
                null);
        // The page is reset so results start from the first page, not whichever page the search
        // table is showing.
        config.setPageNumber(0);
        SearchResultIterator<FlightLight> fsi = new SearchResultIterator<FlightLight>(config);
        for (final FlightLight f : fsi) {
            final Node<FlightLight> fn = INodeCreator.getDefaultImpl().getNode4DTO(f, false, true);
            // Each flight is inserted at index 0, so the table ends up in reverse search order:
            // results A, B, C show as C, B, A.
            insert.queueTable.getModel().getNode().addChild(fn, 0);
        }
        // Nothing is returned because the flights are already in the queue table.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(Node<?> node) {
                // The search table may be null, so it is checked before its animation is hidden.
                if (insert.searchTable != null) {
                    insert.searchTable.hideLoadingAnimation();
                }
                insert.setEnabled(true);
            }

            @SuppressWarnings("rawtypes")
            @Override
            public void errorOccurred(ClientException exception) {
                // The single exception is wrapped in a list because convertList takes a list.
                final List<Exception> el = new ArrayList<>();
                el.add(exception);
                InnerPopupFactory.showScreenValidationPopup(ScreenValidationObject.convertList(el),
                        "Unable to read in Flights", insert);
                if (insert.searchTable != null) {
                    insert.searchTable.hideLoadingAnimation();
                }
                insert.setEnabled(true);
            }
        };
    }

    @Override
    public long getID() {
        return 0l;
    }

}
