/*
 * Loads the complete data of one product variant row in the background. loadData fetches the
 * cached system settings and the full variant for the light variant held by the node, tries to
 * compute the variant's material price, and then replaces the node's value with the full variant.
 * Once the load succeeds, the invoker's callback refreshes the owner's panels for the row and
 * rebuilds the editor's focus cycle; on failure it passes the error to the owner.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductPriceCalculationToolkit;

import java.sql.Timestamp;

class VariantDetailsPanelClosure extends ThreadSafeExecutable {
	final Node targetNode;
	final Table2RowPanel rowPanel;

	final VariantDetailsPanel owner;

	VariantDetailsPanelClosure(final VariantDetailsPanel _owner, final Object caller, final Node node, final Table2RowPanel _rowPanel) {
		super(caller);
		owner = _owner;
		targetNode = node;
		rowPanel = _rowPanel;
	}

	@Override
	public Node<?> loadData() throws Exception {
		Node variantNode = targetNode;
		SystemSettingsComplete settings = ServiceManagerRegistry
					.getService(SystemSettingsServiceManager.class).getSettingsCached().getValue();
		ProductVariantComplete variant = ServiceManagerRegistry
					.getService(SupplyServiceManager.class)
						.getProductVariantByReference(
									(ProductVariantLight) targetNode.getValue(ProductVariantLight.class))
						.getValue();
		// The material price is computed for a quantity of 1, at the variant's state, as of the
		// start of its validity period. Any exception, including a missing validity period, is
		// swallowed, and the variant keeps the material price it already had.
		try {
			PriceComplete materialPrice = ProductPriceCalculationToolkit.getProductMaterialPrice(variant, 1,
						variant.getState(), settings, new Timestamp(variant.getValidityPeriod().getStartDate()
									.getTime()), new RecipeVariantAccessorImpl(), new CurrencyVariantAccessorImpl());
			variant.setMaterialPrice(materialPrice);
		} catch (Exception e) {
			// OK not calculatable
		}
		// Existing values, including the light variant read above, are cleared before the complete
		// variant is stored in their place.
		targetNode.removeExistingValues();
		targetNode.setValue(variant, 0);
		return targetNode;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {
			@Override
			public void remoteObjectLoaded(Node<?> node) {
				// The panels are updated before the focus cycle is rebuilt, so the new focus order
				// includes any components that the update creates.
				owner.updatePanels(node, rowPanel);
				owner.getEditor().createFocusCycle();
			}

			@Override
			public void errorOccurred(ClientException exception) {
				owner.errorOccurred(exception);
			}
		};
	}

	@Override
	public long getID() {
		return 0;
	}
}
