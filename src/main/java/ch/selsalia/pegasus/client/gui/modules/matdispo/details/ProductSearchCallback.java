/*
 * Takes the outcome of a ProductDetailsPanelClosure search for that closure's panel. On success it
 * adds every variant found to the panel with quantity 1, then stops the busy animation and
 * revalidates matDispo so the layout picks up the new entries. On failure it hands the exception
 * to the panel and stops the animation.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import java.util.Objects;

class ProductSearchCallback implements RemoteLoader {

    final ProductDetailsPanelClosure executable;

    ProductSearchCallback(final ProductDetailsPanelClosure executable) {
        Objects.requireNonNull(executable);
        this.executable = executable;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // This is an unchecked cast that relies on the closure's loadData having stored a
        // SearchResult as the node value.
        SearchResult<ProductVariantLight> r = (SearchResult<ProductVariantLight>) node.getValue();
        for (ProductVariantLight pl : r.getResults()) {
            this.executable.panel.addProduct(pl, 1);
        }
        this.executable.panel.matDispo.showAnimation(false);
        this.executable.panel.matDispo.revalidate();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        this.executable.panel.errorOccurred(exception);
        this.executable.panel.matDispo.showAnimation(false);
    }

}
