/*
 * Receives the result of a background stock load for a table row and hands the loaded
 * position-to-stock map to that row's updateStore. A failed load shows an error dialog over the
 * row's panel.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Map;

class TransactionDetailsPanelTableRowImplClosure1x1 implements RemoteLoader {
    final TransactionDetailsPanelTableRowImplClosure closure;

    TransactionDetailsPanelTableRowImplClosure1x1(final TransactionDetailsPanelTableRowImplClosure closure) {
        this.closure = closure;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The node's value is cast unchecked to the position-to-stock map that updateStore
        // expects.
        closure.tableRow.updateStore((Map) node.getValue());
    }

    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, closure.tableRow.panel);
    }
}
