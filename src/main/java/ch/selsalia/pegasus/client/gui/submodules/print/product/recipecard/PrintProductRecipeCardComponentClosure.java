/*
 * Fetches the current product's sub recipes for the configured due date and stores them on the
 * product node, then refreshes the recipe card component. loadData asks the product report service
 * for a map of sub recipes, using the product reference and the due date from the component's
 * config node. It writes that map into a "suprecipes" child of the component's current product
 * node, so the component shares this data through that node. The RemoteLoader from getInvoker then
 * updates the recipe table and select-all state, or passes any ClientException to the component.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.recipecard;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.report.ProductRecipeSheetReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

import java.sql.Timestamp;
import java.util.Map;
import java.util.Objects;

/**
 * Loads the sub recipes of the current product for the configured due date and stores them in a child node.
 */
class PrintProductRecipeCardComponentClosure extends ThreadSafeExecutable {

    /**
     * Only read by loadData, which returns it unchanged as the loaded node.
     */
    final Node node;
    final PrintProductRecipeCardComponent component;

    /**
     * The component is required to be non-null, but node is not checked.
     */
    PrintProductRecipeCardComponentClosure(final PrintProductRecipeCardComponent component, final Object caller, final Node node) {
        super(caller);
        this.node = node;
        Objects.requireNonNull(component);
        this.component = component;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Node<?> loadData() throws Exception {
        Node<ProductVariantLight> variant = node;
        Node<Timestamp> dueDateNode = this.component.configNode
                .getChildNamed(ProductRecipeSheetReportConfiguration_.dueDate);

        // The current product's value must be a ProductReference or the cast fails; the due date
        // is wrapped in a TimestampWrapper for the service call.
        Map<Long, String> subRecipes = ServiceManagerRegistry
                .getService(ProductReportServiceManager.class).getSubRecipes((ProductReference) this.component.currentProduct
                        .getValue(), new TimestampWrapper(dueDateNode.getValue())).getMap();
        // The "suprecipes" child is created and attached only on the first load; later loads reuse
        // it.
        Node idNode = this.component.currentProduct.getChildNamed(new String[]{"suprecipes"});
        if (idNode == null) {
            idNode = new Node<>();
            idNode.setName("suprecipes");
            this.component.currentProduct.addChild(idNode, 0L);
        }
        // Old values are removed first so that the node holds only the map from this load.
        idNode.removeExistingValues();
        idNode.setValue(subRecipes, 0L);
        return variant;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(final Node<?> node) {
                // If the component was killed before the result arrived, the table and selection
                // are left untouched.
                if (component.isKilled()) {
                    return;
                }
                component.updateRecipeTable();
                component.ensureSelectAllState();
            }

            @Override
            public void errorOccurred(final ClientException ex) {
                component.errorOccurred(ex);
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getID() {
        // Every instance reports the same ID, 0.
        return 0;
    }
}
