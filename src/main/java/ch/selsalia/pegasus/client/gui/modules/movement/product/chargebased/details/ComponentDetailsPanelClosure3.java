/*
 * Fetches the product charges held at the store position chosen in positionCombo for the product
 * of one table row, and turns them into client nodes. loadData makes the remote call through
 * WeeklyPlanServiceManager and builds the node list. getInvoker supplies the RemoteLoader, a
 * ComponentDetailsPanelClosure3x1 that is given chargeCombo. The fields are fixed at construction, so
 * the row and the combo are read when loadData runs, not when the task is created.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Objects;

class ComponentDetailsPanelClosure3 extends ThreadSafeExecutable {
	final Table2RowModel model;
	final ComboBox positionCombo;
	final ComboBox chargeCombo;
	final ComponentDetailsPanel componentDetailsPanel;

	ComponentDetailsPanelClosure3(final ComponentDetailsPanel componentDetailsPanel,
		final Table2RowModel model, final ComboBox positionCombo, final ComboBox chargeCombo) {
		this.model = model;
		this.positionCombo = positionCombo;
		this.chargeCombo = chargeCombo;
		// Only the panel is checked for null here. The model and both combos are stored as given,
		// and a missing one fails later, in loadData or in the invoker.
		Objects.requireNonNull(componentDetailsPanel);
		this.componentDetailsPanel = componentDetailsPanel;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// The row node's product child must hold a ProductReference; a null value fails at getId()
		// below.
		ProductReference product = (ProductReference) model.getNode()
			.getChildNamed(ProductMoveTransactionComplete_.product)
			.getValue();
		StorePositionLight storePosition = (StorePositionLight) positionCombo.getNode()
			.getValue();
		WeeklyPlanServiceManager service = ServiceManagerRegistry
			.getService(WeeklyPlanServiceManager.class);
		ListWrapper<ProductChargeComplete> stock = service
			.getProductChargesForPosition(new ProductReference(product.getId()), storePosition);
		return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
	}

	@Override
	public RemoteLoader getInvoker() {
		return new ComponentDetailsPanelClosure3x1(this, chargeCombo);
	}
}
