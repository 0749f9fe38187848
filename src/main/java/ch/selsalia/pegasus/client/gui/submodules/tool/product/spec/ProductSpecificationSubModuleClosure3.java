/*
 * Fetches the complete data of a product variant for the sub-module as an asynchronous task.
 * loadData reads the light variant stored in the given node and asks the SupplyServiceManager for
 * the matching complete variant. It then replaces the node's values with that variant and returns
 * the same node. The success callback makes that node the current variant, shows it, resets the
 * loading state to NONE and hides the animation. Errors go to the sub-module's own errorOccurred.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;

import java.util.Objects;

class ProductSpecificationSubModuleClosure3 extends ThreadSafeExecutable {
    final Node node;
    final ProductVariantReference ref;
    final Node oldNode;
    final ProductSpecificationSubModule subModule;

    ProductSpecificationSubModuleClosure3(final ProductSpecificationSubModule subModule, Object caller, final Node node,
            final ProductVariantReference reference, final Node node1) {
        super(caller);
        this.node = node;
        this.ref = reference;
        this.oldNode = node1;
        Objects.requireNonNull(subModule);
        this.subModule = subModule;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The reference and the old node are read only for the debug message logged when the node
        // holds no ProductVariantLight.
        ProductVariantLight l = (ProductVariantLight) this.node.getValue(ProductVariantLight.class);
        if(l == null) {
            ProductSpecificationSubModule.log.debug(
                    "null point will be caused " + (this.ref != null ? this.ref.getClass().getSimpleName() : "-") +
                            ", " + (this.oldNode != null ? this.oldNode.getValue().getClass().getSimpleName() : ""));
        }
        ProductVariantComplete p = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .getProductVariantByReference(l).getValue();
        Node n = this.node;
        // Existing values are cleared before the complete variant is set, so the node object is
        // updated in place and returned rather than replaced.
        n.removeExistingValues();
        n.setValue(p, 0L);
        n.updateNode();
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> node) {
                // Sub-module state is changed here rather than in loadData, which only fetches the
                // variant and fills the node.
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
