/*
 * Finds the stock batch of one chosen charge for a row's product at the selected store position
 * and writes its quantity into a shared stock node. loadData asks the weekly-plan service for all
 * batches of the product at that position, picks the one whose charge equals selectedCharge, sets
 * currentStockNode and returns a node for that batch. The BatchStockLoaderListener from getInvoker
 * then refreshes the currentStock label so that it shows the value written here.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Objects;

/**
 * Loads the batch of the selected charge at the selected store position and stores its quantity as current stock.
 */
class BatchStockLoader extends ThreadSafeExecutable {

    final Table2RowModel model;

    final ComboBox positionCombo;

    /**
     * Matched against each batch's charge with equals, so the match depends on how
     * ProductChargeComplete defines equality.
     */
    final ProductChargeComplete selectedCharge;

    /**
     * Shared with the panel; every run of loadData overwrites its value, with null when no batch
     * matches.
     */
    final Node currentStockNode;

    final TextLabel currentStock;

    final ComponentDetailsPanel panel;

    BatchStockLoader(final ComponentDetailsPanel p, final Table2RowModel model, final ComboBox positionCombo,
            final ProductChargeComplete selectedCharge, final Node currentStockNode, final TextLabel currentStock) {
        this.model = model;
        this.positionCombo = positionCombo;
        this.selectedCharge = selectedCharge;
        this.currentStockNode = currentStockNode;
        this.currentStock = currentStock;
        this.panel = Objects.requireNonNull(p);
    }

    @Override
    public Node<?> loadData() throws Exception {
        ProductReference product = (ProductReference) model.getNode()
                .getChildNamed(ProductConsumeTransactionComplete_.product).getValue();
        StorePositionLight storePosition = (StorePositionLight) this.positionCombo.getNode().getValue();
        ListWrapper<ProductChargeBatchComplete> stock = ServiceManagerRegistry
                .getService(WeeklyPlanServiceManager.class).getProductBatchesForPosition(
                        new ProductReference(product.getId()), storePosition);
        ProductChargeBatchComplete batch = null;
        // The loop does not stop at a hit, so when several batches carry the selected charge the
        // last one in the list is used; for batches of charges A, B, B the second B batch wins.
        for (ProductChargeBatchComplete b : stock.getList()) {
            if (b.getCharge().equals(this.selectedCharge)) {
                batch = b;
            }
        }
        if (batch != null) {
            // The batch quantity is wrapped in a new QuantityComplete and stored before loadData
            // returns, so the label refresh in the listener already sees it.
            this.currentStockNode.setValue(new QuantityComplete(batch.getQuantity()), 0);
        } else {
            this.currentStockNode.setValue(null, 0);
        }

        // batch is still null here when nothing matched, and it is passed on as is.
        return INodeCreator.getDefaultImpl().getNode4DTO(batch, false, true);
    }

    @Override
    public RemoteLoader getInvoker() {
        return new BatchStockLoaderListener(this, this.currentStock);
    }

    @Override
    public long getID() {
        return 0;
    }
}
