/*
 * Loads the stock held for one row's product at the store position picked in a combo box, as a
 * background ThreadSafeExecutable. loadData reads the row's product and the combo's position at
 * call time and asks the weekly-plan service for that position's product batches. It totals their
 * amounts into the shared stock node and returns nodes built from the same batches. getInvoker
 * pairs this closure with the stock label for the separate invoker class.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.positionbased.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

class ComponentDetailsPanelClosure3 extends ThreadSafeExecutable {

    final Table2RowModel model;

    final ComboBox positionCombo;

    final Node currentStockNode;

    final TextLabel currentStock;

    final ComponentDetailsPanel componentDetailsPanel;

    ComponentDetailsPanelClosure3(ComponentDetailsPanel componentDetailsPanel, Table2RowModel model, ComboBox box,
            Node node,
            TextLabel label) {
        this.model = model;
        this.positionCombo = box;
        this.currentStockNode = node;
        this.currentStock = label;
        this.componentDetailsPanel = componentDetailsPanel;
    }

    /**
     * Loads the product batches of the selected position and stores their summed quantity in the stock node.
     */
    @Override
    public Node<?> loadData() throws Exception {
        // The product is read from the row node's product child, so the row must already carry a
        // ProductReference there or the cast fails.
        ProductReference product = (ProductReference) model.getNode()
                .getChildNamed(ProductMoveTransactionComplete_.product).getValue();
        StorePositionLight storePosition = (StorePositionLight) positionCombo.getNode().getValue();
        WeeklyPlanServiceManager instance = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class);
        ListWrapper<ProductChargeBatchComplete> stock = instance.getProductBatchesForPosition(
                new ProductReference(product.getId()), storePosition);
        // The total starts at zero in the system settings' piece unit, so a position with no
        // batches stores 0 rather than leaving the node untouched.
        QuantityComplete sum = new QuantityComplete(0.0,
                NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                        .getPieceUnit());
        for (ProductChargeBatchComplete productChargeComplete : stock.getList()) {
            // Each batch amount is a whole number (a Long), so nothing is cut off when it is
            // added.
            sum.setQuantity(sum.getQuantity() + productChargeComplete.getQuantity().getAmount().longValue());
        }
        // The total is set on the node before the batch nodes are returned, so anything reading
        // the stock node after loadData sees the same batch list's sum.
        currentStockNode.setValue(sum, 0);
        return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
    }

    @Override
    public long getID() {
        // Always 0; the id does not depend on the row or position.
        return 0;
    }

    @Override
    public RemoteLoader getInvoker() {
        // Each call creates a new invoker holding this closure and the stock label.
        return new ComponentDetailsPanelClosure3x1(this, currentStock);
    }

}
