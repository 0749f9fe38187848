/*
 * Reacts to a finished BatchStockLoader run: on success it redraws the current-stock label from
 * the node the loader already updated, and on failure it shows an error dialog over the loader's
 * panel.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.details;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class BatchStockLoaderListener implements RemoteLoader {

    final TextLabel currentStock;

    final BatchStockLoader loader;

    BatchStockLoaderListener(final BatchStockLoader loader, final TextLabel currentStock) {
        this.currentStock = currentStock;
        this.loader = Objects.requireNonNull(loader);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Only redraws; the value itself was written to the stock node inside loadData.
        this.currentStock.updateString();
    }

    @Override
    public void errorOccurred(ClientException error) {
        InnerPopupFactory.showErrorDialog(error, loader.panel);
    }

}
