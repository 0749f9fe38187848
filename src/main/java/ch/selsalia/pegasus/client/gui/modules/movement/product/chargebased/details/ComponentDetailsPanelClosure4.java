/*
 * Looks up the stock batches of the row's product at the store position selected in positionCombo,
 * picks the batch that belongs to selectedCharge, and writes its quantity into currentStockNode.
 * The node write happens inside loadData itself, not in the callback. The returned batch node then
 * goes with ComponentDetailsPanelClosure4x1, which refreshes the currentStock label. The row model,
 * combo, charge, node and label are all captured at construction, so a different charge needs a
 * new instance.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.details;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Objects;

class ComponentDetailsPanelClosure4 extends ThreadSafeExecutable {
	final Table2RowModel model;
	final ComboBox positionCombo;
	final ProductChargeComplete selectedCharge;
	final Node currentStockNode;
	final TextLabel currentStock;
	final ComponentDetailsPanel componentDetailsPanel;

	ComponentDetailsPanelClosure4(final ComponentDetailsPanel componentDetailsPanel,
		final Table2RowModel model, final ComboBox positionCombo,
		final ProductChargeComplete selectedCharge, final Node node, final TextLabel label) {
		this.model = model;
		this.positionCombo = positionCombo;
		this.selectedCharge = selectedCharge;
		this.currentStockNode = node;
		this.currentStock = label;
		Objects.requireNonNull(componentDetailsPanel);
		this.componentDetailsPanel = componentDetailsPanel;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// The row's product child must hold a ProductReference, and only its id is forwarded to
		// the service.
		ProductReference product = (ProductReference) model.getNode()
			.getChildNamed(ProductMoveTransactionComplete_.product)
			.getValue();
		StorePositionLight storePosition = (StorePositionLight) positionCombo.getNode()
			.getValue();
		WeeklyPlanServiceManager service = ServiceManagerRegistry
			.getService(WeeklyPlanServiceManager.class);
		ListWrapper<ProductChargeBatchComplete> stock = service
			.getProductBatchesForPosition(new ProductReference(product.getId()), storePosition);
		// find the batch of the selected charge at the chosen position
		ProductChargeBatchComplete batch = null;
		// The loop has no break, so when several batches match, the last one in list order is
		// kept. An empty list leaves batch null.
		for (ProductChargeBatchComplete b : stock.getList()) {
			if (b.getCharge().equals(this.selectedCharge)) {
				batch = b;
			}
		}
		if (batch != null) {
			// The quantity is wrapped in a new QuantityComplete before it is stored. When no batch
			// matched, the stock value is cleared so that a quantity from an earlier charge or
			// position does not remain.
			this.currentStockNode.setValue(new QuantityComplete(batch.getQuantity()), 0);
		} else {
			this.currentStockNode.setValue(null, 0);
		}
		// batch is still null here when nothing matched.
		return INodeCreator.getDefaultImpl().getNode4DTO(batch, false, true);
	}

	@Override
	public RemoteLoader getInvoker() {
		return new ComponentDetailsPanelClosure4x1(this, this.currentStock);
	}
}
