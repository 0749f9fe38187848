/*
 * Turns a node holding a list of ((date, customer), product-quantity list) entries into one bar
 * per date, showing the total delivered quantity over all products and customers. The TreeMap
 * keeps dates ascending, so the points come out in date order. A null node or list yields an empty
 * result.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.utils.chart.BarValueWrapper;
import ch.selsalia.pegasus.client.gui.utils.chart.ChartDataGenerator;
import ch.selsalia.pegasus.client.gui.utils.chart.ChartDataPoint;
import ch.selsalia.pegasus.client.gui.utils.chart.SimpleBarColorGenerator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.awt.Color;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DeliveredProductChartDataGenerator implements ChartDataGenerator {
	/**
	 * One fixed colour with alpha 210, shared by every bar.
	 */
	private static final SimpleBarColorGenerator COLOR_GENERATOR = new SimpleBarColorGenerator(
			new Color(74, 122, 168, 210));

	@Override
	public List<ChartDataPoint> generateData(Node<?> node) {
		@SuppressWarnings("unchecked")
		List<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<ProductComplete, Integer>>>> values = node == null
				? null : (List<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<ProductComplete, Integer>>>>) node
						.getValue(List.class);
		Map<Date, Double> totalsPerDate = new TreeMap<>();

		// sums up the delivered quantities per date over all customers
		if (values != null) {
			for (Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<ProductComplete, Integer>>> entry : values) {
				// Skips entries that lack a date or a product list.
				if (entry == null || entry.getS() == null || entry.getS().getS() == null || entry.getT() == null
						|| entry.getT().getList() == null) {
					continue;
				}
				double total = 0;
				for (Tuple<ProductComplete, Integer> value : entry.getT().getList()) {
					// Null quantities are skipped rather than counted as zero.
					if (value == null || value.getT() == null) {
						continue;
					}
					total += value.getT();
				}
				// Sums entries that share a date. For example, date D with customer A delivering 3
				// + 2 and customer B delivering 4 yields 9.
				totalsPerDate.merge(entry.getS().getS(), total, Double::sum);
			}
		}

		List<ChartDataPoint> result = new ArrayList<>();
		// Builds one data point per date, each holding a single bar with that date's total.
		for (Map.Entry<Date, Double> entry : totalsPerDate.entrySet()) {
			result.add(new ChartDataPoint(entry.getKey(), Collections
					.singletonList(new BarValueWrapper(entry.getValue(), null, COLOR_GENERATOR.getColor(entry.getKey(), entry.getValue())))));
		}
		return result;
	}
}
