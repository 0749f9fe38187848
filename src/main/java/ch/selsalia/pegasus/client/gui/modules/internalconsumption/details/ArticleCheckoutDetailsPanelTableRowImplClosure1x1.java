/*
 * Callback for a row's background stock load. It passes the loaded position-to-quantity map to the
 * row's updateStore, or shows an error dialog over the row's panel.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;

import java.util.Map;

class ArticleCheckoutDetailsPanelTableRowImplClosure1x1 implements RemoteLoader {

    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The node's value is cast unchecked to a map from store positions to stored quantities.
        this.closure.tableRow.updateStore((Map<StorePositionLight, StoreQuantityComplete>) node.getValue());
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // The error dialog is attached to the owning panel.
        InnerPopupFactory.showErrorDialog(exception, this.closure.tableRow.panel);
    }

    final ArticleCheckoutDetailsPanelTableRowImplClosure closure;

    ArticleCheckoutDetailsPanelTableRowImplClosure1x1(final ArticleCheckoutDetailsPanelTableRowImplClosure closure) {
        super();
        this.closure = closure;
    }

}
