/*
 * Single-value tile showing the current stock value of this tile's plugin. loadData fetches the
 * value as a PriceComplete and stores it in a new Node, and getFormattedValue reads that price
 * back and formats it with the inherited formatPrice.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardDataFetchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class StockValueDashboardPluginTileView extends FixValueDashboardTileView {

	private static final long serialVersionUID = 1L;

	@Override
	protected Node<?> loadData() throws Exception {
		DashboardPluginLight plugin = this.getNode().getValue(DashboardPluginLight.class);
		PriceComplete price = ServiceManagerRegistry
				.getService(DashboardDataFetchServiceManager.class)
				.fetchCurrentStockValue(new DashboardPluginReference(plugin.getId()));
		Node<PriceComplete> data = new Node<PriceComplete>();
		data.setValue(price, 0L);
		return data;
	}

	@Override
	protected String getFormattedValue(Node<?> data) {
		// Reads the price stored by loadData, so the value type here must stay in step with what
		// loadData puts in.
		PriceComplete price = data.getValue(PriceComplete.class);
		return this.formatPrice(price);
	}
}
