/*
 * Loads, as a ThreadSafeExecutable, the recipe batches held at the store position chosen in a
 * combo box for the recipe of one table row, and totals their quantity for a stock label. loadData
 * reads the recipe from the row model and the position from the combo box, then asks
 * WeeklyPlanServiceManager for the batches. It writes the total into currentStockNode and returns
 * the same batches wrapped as nodes. getInvoker supplies the object that receives that result, and
 * it is given the same label.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.positionbased.details;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Objects;

class ComponentDetailsPanelClosure3 extends ThreadSafeExecutable {
   final Table2RowModel model;
   final ComboBox positionCombo;
   final Node currentStockNode;
   final TextLabel currentStock;
   final ComponentDetailsPanel panel;
   ComponentDetailsPanelClosure3(final ComponentDetailsPanel panel, final Table2RowModel rowModel,
           final ComboBox box, final Node node, final TextLabel label) {
      super();
      this.model = rowModel;
      this.positionCombo = box;
      this.currentStockNode = node;
      this.currentStock = label;
      Objects.requireNonNull(panel);
      this.panel = panel;
   }

   @Override
   public Node<?> loadData() throws Exception {
      RecipeReference recipe = (RecipeReference)this.model.getNode().getChildNamed(RecipeConsumeTransactionComplete_.recipe).getValue();
      StorePositionLight storePosition = (StorePositionLight)this.positionCombo.getNode().getValue();
      WeeklyPlanServiceManager weeklyPlanServiceManager = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class);
      ListWrapper<RecipeChargeBatchComplete> stock = weeklyPlanServiceManager.getRecipeBatchesForPosition(new RecipeReference(recipe.getId()), storePosition);
      // sum stays null until the first batch is seen, which is how the loop tells the first batch
      // apart from the rest.
      QuantityComplete sum = null;

      for (RecipeChargeBatchComplete batch : stock.getList()) {
         if (sum != null) {
            double conversionFactorForRecipe = UnitCalculator.getConversionFactorForRecipe(new QuantityComplete(batch.getQuantity()), sum.getUnit());
            sum.setQuantity(sum.getQuantity() + conversionFactorForRecipe);
         } else {
            // The first batch's quantity is copied rather than shared, so later additions do not
            // change the batch itself, and its unit becomes the unit that later batches are
            // converted into.
            sum = new QuantityComplete(batch.getQuantity());
         }
      }

      // With an empty batch list, the total becomes 0.0 in the system settings' piece unit, so the
      // node never receives null.
      if (sum == null) {
         sum = new QuantityComplete(Double.valueOf(0.0), NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit());
      }

      this.currentStockNode.setValue(sum, 0L);
      return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
   }

   @Override
   public long getID() {
      return 0L;
   }

   @Override
   public RemoteLoader getInvoker() {
      // A new invoker is created on each call and holds the label that shows the stock.
      return new ComponentDetailsPanelClosure3x1(this, this.currentStock);
   }
}
