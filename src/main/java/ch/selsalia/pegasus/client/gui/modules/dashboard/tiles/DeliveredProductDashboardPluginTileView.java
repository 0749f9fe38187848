/*
 * Tile for the delivered-product plugin. loadData takes the plugin from the tile's node, fetches
 * its delivered-product data through DashboardDataFetchServiceManager and wraps the list in a
 * fresh Node. The DeliveredProductChartDataGenerator given to the superclass then reads that node
 * with getValue(List.class) and sums the quantities per date.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardDataFetchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class DeliveredProductDashboardPluginTileView extends TimeSeriesDashboardTileView {
	private static final long serialVersionUID = 1L;

	public DeliveredProductDashboardPluginTileView() {
		super(new DeliveredProductChartDataGenerator());
	}

	@Override
	protected Node<?> loadData() throws Exception {
		// The tile's node is expected to carry the DashboardPluginLight; only its id is sent to
		// the server.
		DashboardPluginLight plugin = this.getNode().getValue(DashboardPluginLight.class);
		ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<ProductComplete, Integer>>>> data = ServiceManagerRegistry
				.getService(DashboardDataFetchServiceManager.class)
				.fetchDeliveredProduct(new DashboardPluginReference(plugin.getId()));
		Node<List<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<ProductComplete, Integer>>>>> result = new Node<>();
		// Stores the fetched entries in a new ArrayList with stamp 0L, in the List shape the
		// generator casts to.
		result.setValue(new ArrayList<>(data.getList()), 0L);
		return result;
	}
}
