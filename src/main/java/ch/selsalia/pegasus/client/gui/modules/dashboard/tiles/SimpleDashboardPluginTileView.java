/*
 * Renders a plugin's generic dashboard data as a list tile. loadData fetches the data for the
 * plugin held by this tile's node and wraps it in a new Node, and getListValues turns it into
 * label/text rows. List data gives one row per entry and fixed-value data gives a single row; any
 * other type gives no rows. The footer total is always blank.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardDataFetchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.CurrentStockValueDashboardDataRowComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.DashboardDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.DashboardDataFixValueComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.DashboardDataListComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.DashboardDataRowComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.ArrayList;
import java.util.List;

public class SimpleDashboardPluginTileView extends ListValueDashboardTileView {

	private static final long serialVersionUID = 1L;

	// REGION base mod
	@Override
	protected Node<?> loadData() throws Exception {
		DashboardPluginLight plugin = this.getNode().getValue(DashboardPluginLight.class);
		DashboardDataComplete dashboardData = ServiceManagerRegistry
				.getService(DashboardDataFetchServiceManager.class)
				.fetchData(new DashboardPluginReference(plugin.getId()));
		Node<DashboardDataComplete> data = new Node<DashboardDataComplete>();
		data.setValue(dashboardData, 0L);
		return data;
	}

	// REGION end

	@Override
	protected List<Tuple<String, String>> getListValues(Node<?> data) {
		List<Tuple<String, String>> result = new ArrayList<Tuple<String, String>>();

		List<DashboardDataRowComplete<?>> rows = getRows(data);
		for (DashboardDataRowComplete<?> row : rows) {
			result.add(new Tuple<>(this.getRowLabel(row), this.formatValue(row == null ? null : row.getValue())));
		}

		return result;
	}

	@Override
	protected String getSumValue(Node<?> data) {
		// No total is computed for generic data, so the footer shows only its label.
		return "";
	}

	private List<DashboardDataRowComplete<?>> getRows(Node<?> data) {
		List<DashboardDataRowComplete<?>> result = new ArrayList<DashboardDataRowComplete<?>>();
		// A null value fails both instanceof tests, so the tile shows no rows.
		DashboardDataComplete dashboardData = data.getValue(DashboardDataComplete.class);
		if (dashboardData instanceof DashboardDataListComplete<?>) {
			DashboardDataListComplete<?> listData = (DashboardDataListComplete<?>) dashboardData;
			for (DashboardDataRowComplete<?> row : listData.getValues()) {
				result.add(row);
			}
		}
		else if (dashboardData instanceof DashboardDataFixValueComplete) {
			result.add(((DashboardDataFixValueComplete) dashboardData).getValue());
		}
		return result;
	}

	private String getRowLabel(DashboardDataRowComplete<?> row) {
		// Label priority: the stock row's own label when it is non-null, then the row number as
		// text, then an empty string. A null row falls through to the empty string. Example: a row
		// with no label and row number 3 shows "3".
		if (row instanceof CurrentStockValueDashboardDataRowComplete) {
			String label = ((CurrentStockValueDashboardDataRowComplete) row).getLabel();
			if (label != null) {
				return label;
			}
		}
		if (row != null && row.getRowNumber() != null) {
			return String.valueOf(row.getRowNumber());
		}
		return "";
	}

	private String formatValue(Object value) {
		// Prices go through the registered PriceConverter1. Other values use String.valueOf, and
		// null becomes empty text.
		if (value instanceof PriceComplete) {
			PriceConverter1 converter = ConverterRegistry.getConverter(PriceConverter1.class);
			return converter.convert((PriceComplete) value, null);
		}
		return value == null ? "" : String.valueOf(value);
	}
}
