/*
 * List tile of named stock values with a summed total. loadData fetches label/price pairs for the
 * tile's plugin, getListValues formats each price as a row, and getSumValue adds the prices up for
 * the footer. Both hooks read the same list from the node, so its element type must match what
 * loadData stores.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardDataFetchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.ArrayList;
import java.util.List;

public class StockValueListDashboardPluginTileView extends ListValueDashboardTileView {

	private static final long serialVersionUID = 1L;

	// REGION base mod
	@Override
	protected Node<?> loadData() throws Exception {
		DashboardPluginLight plugin = this.getNode().getValue(DashboardPluginLight.class);
		ListWrapper<Tuple<String, PriceComplete>> wrapper = ServiceManagerRegistry
				.getService(DashboardDataFetchServiceManager.class)
				.fetchStockValueListData(new DashboardPluginReference(plugin.getId()));
		Node<List<Tuple<String, PriceComplete>>> data = new Node<List<Tuple<String, PriceComplete>>>();
		// Copies the wrapper's list into a new ArrayList so the node holds a plain List, which
		// both hooks read back with List.class.
		data.setValue(new ArrayList<Tuple<String, PriceComplete>>(wrapper.getList()), 0L);
		return data;
	}

	// REGION end

	@SuppressWarnings("unchecked")
	@Override
	protected List<Tuple<String, String>> getListValues(Node<?> data) {
		List<Tuple<String, PriceComplete>> values = data.getValue(List.class);
		List<Tuple<String, String>> result = new ArrayList<Tuple<String, String>>();
		if (values != null) {
			for (Tuple<String, PriceComplete> value : values) {
				result.add(new Tuple<>(value.getS(), this.formatPrice(value.getT())));
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String getSumValue(Node<?> data) {
		// Pairs with a null price are skipped; if none remain, the footer stays blank. Example:
		// prices 10.0 and 5.5 give a total of 15.5, formatted like a row price.
		List<Tuple<String, PriceComplete>> values = data.getValue(List.class);
		double total = 0;
		PriceComplete first = null;
		if (values != null) {
			for (Tuple<String, PriceComplete> value : values) {
				if (value == null || value.getT() == null) {
					continue;
				}
				if (first == null) {
					first = value.getT();
				}
				total += value.getT().getPrice();
			}
		}
		if (first == null) {
			return "";
		}
		// the total uses the currency of the first price
		PriceComplete totalPrice = new PriceComplete();
		totalPrice.setCurrency(first.getCurrency());
		totalPrice.setPrice(total);
		return this.formatPrice(totalPrice);
	}

	private String formatPrice(PriceComplete price) {
		// Shared by the rows and the total so both use the same PriceConverter1 formatting.
		PriceConverter1 converter = ConverterRegistry.getConverter(PriceConverter1.class);
		return converter.convert(price, null);
	}
}
