/*
 * Looks up, for the recipe in a table row and the store position picked in a combo box, the recipe
 * batches held at that position. loadData totals their quantities into the shared current-stock
 * node and returns the batch list as nodes. The invoker then turns those nodes into a batch combo
 * box, wires it to the current-stock label through the owning panel, and refreshes the row. The
 * combo box must already hold a StorePositionLight value and the row node a recipe child when this
 * runs.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.positionbased.details;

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
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

class ComponentDetailsPanel$3 extends ThreadSafeExecutable {
    /**
     * Owning details panel; the loaded combo box and the row refresh are handed back to it.
     */
    final /* synthetic */ ComponentDetailsPanel this$0;
    /**
     * Row whose node supplies the recipe whose batches are loaded.
     */
    final /* synthetic */ Table2RowModel val$model;
    /**
     * Combo box whose current value is the store position to query.
     */
    final /* synthetic */ ComboBox val$positionCombo;
    /**
     * Node that receives the computed stock total before the batch nodes are returned.
     */
    final /* synthetic */ Node val$currentStockNode;
    /**
     * Label passed on with the new batch combo box once loading is done.
     */
    final /* synthetic */ TextLabel val$currentStock;

    @Override
    public Node<?> loadData() throws Exception {
        RecipeReference product = ((RecipeReference) this.val$model.getNode().getChildNamed(RecipeMoveTransactionComplete_.recipe).getValue());
        StorePositionLight storePosition = ((StorePositionLight) this.val$positionCombo.getNode().getValue());
        // Only the product id goes into a fresh RecipeReference for the service call, together
        // with the selected position.
        ListWrapper<RecipeChargeBatchComplete> stock = ((WeeklyPlanServiceManager) ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)).getRecipeBatchesForPosition(new RecipeReference(product.getId()), storePosition);
        // Stays null until the first batch is seen, which tells an empty batch list apart from a
        // real total.
        QuantityComplete sum = null;
        for (RecipeChargeBatchComplete recipeChargeComplete : stock.getList()) {
            if (sum == null) {
                // The first batch is copied and so sets the unit that all later batches are added
                // against.
                sum = new QuantityComplete(recipeChargeComplete.getQuantity());
            } else {
                // Later batches go through UnitCalculator with the running total's unit, and the
                // returned value is added to the total.
                double conversionFactorForRecipe = UnitCalculator.getConversionFactorForRecipe(new QuantityComplete(recipeChargeComplete.getQuantity()), sum.getUnit());
                sum.setQuantity(sum.getQuantity() + conversionFactorForRecipe);
            }
        }
        // No batches at this position: the stock shows zero in the piece unit taken from the
        // system settings, so the node never receives null.
        if (sum == null) {
            sum = new QuantityComplete(Double.valueOf(0.0d), ((SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()).getPieceUnit());
        }
        // The total is written before the batch nodes are built, so the stock node is already
        // filled when the invoker gets the result.
        this.val$currentStockNode.setValue(sum, 0L);
        return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(Node node) {
                // The loaded batch nodes become the items of a new combo box that shows each
                // batch's batchName.
                ComponentDetailsPanel$3.this.this$0.batchConfigureNewComboBox(new ComboBox(node, 70, "batchName", 2), ComponentDetailsPanel$3.this.val$currentStock);
                // Runs only after the combo box is configured, so the row refresh sees the new
                // batch selection.
                ComponentDetailsPanel$3.this.this$0.updateRow();
            }
        };
    }

    @Override
    public long getID() {
        // Always 0 for this load.
        return 0;
    }

    /**
     * Stores the panel and the four components this load reads from and writes to.
     */
    ComponentDetailsPanel$3(ComponentDetailsPanel this$0, Table2RowModel val$model, ComboBox val$positionCombo, Node val$currentStockNode, TextLabel val$currentStock) {
        this.this$0 = this$0;
        this.val$model = val$model;
        this.val$positionCombo = val$positionCombo;
        this.val$currentStockNode = val$currentStockNode;
        this.val$currentStock = val$currentStock;
    }
}
