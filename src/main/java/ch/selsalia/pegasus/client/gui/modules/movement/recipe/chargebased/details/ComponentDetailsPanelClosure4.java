/*
 * Looks up the stock batch that matches a selected charge at the position chosen in a row's combo,
 * and publishes its quantity through currentStockNode. loadData fetches every batch of the row's
 * recipe at that position, keeps the one whose charge equals selectedCharge, and writes the
 * quantity or null into the node. It then returns a node for that batch. getInvoker passes
 * currentStock to ComponentDetailsPanelClosure4x1, which refreshes that label once the load is
 * done.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.details;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Objects;

class ComponentDetailsPanelClosure4 extends ThreadSafeExecutable {
    final Table2RowModel model;

    final ComboBox positionCombo;

    /**
     * The charge captured when this closure was created; loadData compares the batches' charges
     * against it with equals.
     */
    final RecipeChargeComplete selectedCharge;

    /**
     * The node that loadData writes on every run, either with the batch quantity or with null.
     */
    final Node currentStockNode;

    /**
     * The label is not written here; it is only handed to the invoker so it can be refreshed after
     * the load.
     */
    final TextLabel currentStock;

    final ComponentDetailsPanel panel;

    ComponentDetailsPanelClosure4(final ComponentDetailsPanel panel, final Table2RowModel model, final ComboBox positionCombo,
            final RecipeChargeComplete selectedCharge, final Node currentStockNode, final TextLabel currentStock) {
        super();
        this.model = model;
        this.positionCombo = positionCombo;
        this.selectedCharge = selectedCharge;
        this.currentStockNode = currentStockNode;
        this.currentStock = currentStock;
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    // Finds the batch of the selected charge at the chosen position and stores its quantity as current stock.
    @Override
    public Node<?> loadData() throws Exception {
        // The recipe child must hold a RecipeReference; as in the charge lookup, only its id is
        // sent to the service.
        RecipeReference recipe = (RecipeReference) this.model.getNode()
                .getChildNamed(RecipeMoveTransactionComplete_.recipe).getValue();
        StorePositionLight storePosition = (StorePositionLight) this.positionCombo.getNode().getValue();
        ListWrapper<RecipeChargeBatchComplete> stock = ServiceManagerRegistry
                .getService(WeeklyPlanServiceManager.class)
                .getRecipeBatchesForPosition(new RecipeReference(recipe.getId()), storePosition);
        RecipeChargeBatchComplete batch = null;
        // The loop never breaks, so if several batches carry an equal charge, the last one in the
        // list wins.
        for (RecipeChargeBatchComplete b : stock.getList()) {
            if (b.getCharge().equals(this.selectedCharge)) {
                batch = b;
            }
        }
        // When no batch matches, the node is cleared instead of left alone, so an earlier charge's
        // quantity does not stay in it.
        if (batch != null) {
            this.currentStockNode.setValue(new QuantityComplete(batch.getQuantity()), 0L);
        } else {
            this.currentStockNode.setValue(null, 0L);
        }
        // The batch may be null at this point when nothing matched, and it is passed on as it is.
        return INodeCreator.getDefaultImpl()
                .getNode4DTO(batch, false, true);
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ComponentDetailsPanelClosure4x1(this, this.currentStock);
    }

    @Override
    public long getID() {
        return 0L;
    }
}
