/*
 * Shows a variant node that is already loaded, as an asynchronous task, and first recalculates the
 * sales price when a current variant is set. loadData fetches nothing and returns null. The
 * success callback uses the node captured in the constructor: it makes it the current variant,
 * shows it, resets the loading state to NONE and hides the animation.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ProductSpecificationSubModuleClosure4 extends ThreadSafeExecutable {
    final Node node;
    final ProductSpecificationSubModule subModule;

    ProductSpecificationSubModuleClosure4(final ProductSpecificationSubModule subModule, final Node node) {
        super();
        this.node = node;
        Objects.requireNonNull(subModule);
        this.subModule = subModule;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // This check sees the previous currentVariant, because the captured node is assigned only
        // later in the success callback.
        if(this.subModule.currentVariant != null) {
            try {
                this.subModule.recalculateSalesPrice();
            } catch(Exception e) {
                // ignored: the product is shown even if the price can't be recalculated
            }
        }
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> loadedNode) {
                // The loadedNode argument is not used; the node given to the constructor is the
                // one shown.
                subModule.currentVariant = node;
                subModule.showProduct(node);
                subModule.currentState = ProductSpecificationSubModule.LoadingState.NONE;
                subModule.hideAnimation();
            }

            @Override
            public void errorOccurred(ClientException exception) {
                subModule.errorOccurred(exception);
            }

        };
    }

    @Override
    public long getID() {
        return 0L;
    }

}
