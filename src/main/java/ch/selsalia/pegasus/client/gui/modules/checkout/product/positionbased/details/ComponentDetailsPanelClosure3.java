/*
 * Loads, as a ThreadSafeExecutable, the stock batches of one product at the store position picked
 * in a combo box. loadData takes the product from the table row's node and the position from the
 * combo's node, and asks the weekly-plan service for the batches. It writes their summed quantity
 * into the shared current-stock node and returns the batch list as nodes. getInvoker supplies the
 * loader that is handed this closure and the stock label.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.positionbased.details;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

class ComponentDetailsPanelClosure3 extends ThreadSafeExecutable {

   final Table2RowModel model;
   final ComboBox positionCombo;
   final Node currentStockNode;
   final ComponentDetailsPanel panel;
   final TextLabel currentStock;


   ComponentDetailsPanelClosure3(ComponentDetailsPanel panel, Table2RowModel model, ComboBox positionCombo, Node currentStockNode, TextLabel currentStock) {
      this.panel = panel;
      this.model = model;
      this.positionCombo = positionCombo;
      this.currentStockNode = currentStockNode;
      this.currentStock = currentStock;
   }

   public Node<?> loadData() throws Exception {
      // The product is read from the row's transaction node, so the row must already hold a
      // product reference or the cast and getId fail.
      ProductReference product = (ProductReference)this.model.getNode().getChildNamed(ProductConsumeTransactionComplete_.product).getValue();
      StorePositionLight storePosition = (StorePositionLight)this.positionCombo.getNode().getValue();
      // A fresh ProductReference carrying only the id is sent instead of the row's own reference
      // object.
      ListWrapper<ProductChargeBatchComplete> stock = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).getProductBatchesForPosition(new ProductReference(product.getId()), storePosition);
      // The total starts at zero in the system's piece unit, taken from the cached system
      // settings, so an empty batch list still yields a valid zero quantity.
      QuantityComplete sum = new QuantityComplete(Double.valueOf(0.0D), NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit());

      for (ProductChargeBatchComplete productChargeComplete : stock.getList()) {
         sum.setQuantity(sum.getQuantity() + productChargeComplete.getQuantity().getAmount().longValue());
      }

      // The sum is published through the node passed in by the panel, so whatever is bound to that
      // node sees the new stock figure.
      this.currentStockNode.setValue(sum, 0L);
      return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
   }

   /**
    * A new loader is created on each call and given both this closure and the label it may update.
    */
   public RemoteLoader getInvoker() {
      return new ComponentDetailsPanelClosure3x1(this, this.currentStock);
   }

   /**
    * Every instance reports the same id of zero.
    */
   public long getID() {
      return 0L;
   }
}
