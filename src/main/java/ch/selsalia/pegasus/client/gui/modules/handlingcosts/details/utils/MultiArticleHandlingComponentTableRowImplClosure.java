/*
 * Replaces a table row node's light article value with the complete article fetched from the
 * supply service by its id, then sets the row's quantity unit to that article's base unit and
 * offers the article's units as choices. The node and row are fixed at construction, loadData does
 * the work and returns the same node, and getInvoker wraps this object.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

class MultiArticleHandlingComponentTableRowImplClosure extends ThreadSafeExecutable {

    final Node node;
    final MultiArticleHandlingComponent.TableRowImpl tableRow;

    MultiArticleHandlingComponentTableRowImplClosure(final MultiArticleHandlingComponent.TableRowImpl tableRow, final Object caller, final Node node) {
        super(caller);
        this.node = node;
        this.tableRow = tableRow;
    }

    @Override
    public long getID() {
        // Every instance returns the same fixed 0.
        return 0;
    }

    @SuppressWarnings({ "rawtypes" })
    @Override
    public Node<?> loadData() throws Exception {
        // The node must hold a BasicArticleLight here; only its id is used to request the complete
        // article.
        BasicArticleLight artL = (BasicArticleLight) this.node.getValue();
        BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
        // Existing values are cleared before the complete article is stored with 0L, and
        // updateNode follows the new value.
        this.node.removeExistingValues();
        this.node.setValue(artC, 0L);
        this.node.updateNode();
        // When the quantity field has no node, the unit reset and unit choices are skipped.
        if (tableRow.quantity.getNode() != null) {
            Node artUnits = tableRow.getArticleUnitsNode();
            tableRow.quantity.getNode().getChildNamed(new String[]{"unit"}).setValue(artC.getBaseUnit(), 0L);
            tableRow.quantity.setPossibleUnits(artUnits);
        }
        return this.node;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new MultiArticleHandlingComponentTableRowImplClosure1x1(this);
    }

}
