/*
 * Turns customer product analysis data into three bars per date: sales, material cost and man-hour
 * cost. Each input entry is a date with a list of per-customer price triples. The three prices are
 * summed across customers, entries sharing a date are combined, and the TreeMap yields points in
 * ascending date order. Each series has its own label and color generator so the three bars stay
 * distinct.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.utils.chart.BarValueWrapper;
import ch.selsalia.pegasus.client.gui.utils.chart.ChartDataGenerator;
import ch.selsalia.pegasus.client.gui.utils.chart.ChartDataPoint;
import ch.selsalia.pegasus.client.gui.utils.chart.SimpleBarColorGenerator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.awt.Color;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CustomerProductAnalysisChartDataGenerator implements ChartDataGenerator {

    /**
     * Fixed base colors, one per series, shared by every instance and passed with date and value
     * to pick each bar's color.
     */
    private static final SimpleBarColorGenerator SALES_COLOR_GENERATOR = new SimpleBarColorGenerator(new Color(86, 153, 102, 210));

    private static final SimpleBarColorGenerator MATERIAL_COLOR_GENERATOR = new SimpleBarColorGenerator(new Color(214, 145, 72, 210));

    private static final SimpleBarColorGenerator MAN_HOUR_COLOR_GENERATOR = new SimpleBarColorGenerator(new Color(140, 108, 83, 210));

    @Override
    public List<ChartDataPoint> generateData(Node<?> node) {
        // A null node gives a null list and thus an empty chart.
        final List<Tuple<Date, ListWrapper<Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>>>>> values =
                node == null ? null : (List<Tuple<Date, ListWrapper<Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>>>>>) node
                        .getValue(List.class);
        Map<Date, Triple<Double, Double, Double>> totalsPerDate = new TreeMap<>();
        if (values != null) {
            for (Tuple<Date, ListWrapper<Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>>>> entry : values) {
                // Entries without a date or customer list are skipped, so they add no point and no
                // zeros.
                if (entry == null || entry.getS() == null || entry.getT() == null || entry.getT().getList() == null) {
                    continue;
                }

                double sales = 0.;
                double material = 0.;
                double manMinutes = 0.;
                for (Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>> customerValue : entry.getT().getList()) {
                    // A customer with no price triple adds nothing. Within a triple, a missing
                    // price or missing amount leaves only that series unchanged.
                    if (customerValue == null || customerValue.getT() == null) {
                        continue;
                    }

                    // The input triple's first price goes to sales, its third to material and its
                    // second to man minutes. The Triple built below stores them as sales,
                    // material, man minutes, so its getT means material and its getU means man
                    // minutes.
                    if (customerValue.getT().getS() != null && customerValue.getT().getS().getPrice() != null) {
                        sales += customerValue.getT().getS().getPrice();
                    }
                    if (customerValue.getT().getU() != null && customerValue.getT().getU().getPrice() != null) {
                        material += customerValue.getT().getU().getPrice();
                    }
                    if (customerValue.getT().getT() != null && customerValue.getT().getT().getPrice() != null) {
                        manMinutes += customerValue.getT().getT().getPrice();
                    }
                }
                // Entries with the same date add into the existing triple slot by slot. For
                // example, sales of 100 and then 50 on one date give 150.
                final Triple<Double, Double, Double> existing = totalsPerDate.get(entry.getS());
                if (existing == null) {
                    totalsPerDate.put(entry.getS(), new Triple<>(sales, material, manMinutes));
                } else {
                    totalsPerDate.put(entry.getS(),
                            new Triple<>(existing.getS() + sales, existing.getT() + material, existing.getU() + manMinutes));
                }
            }
        }

        List<ChartDataPoint> result = new ArrayList<>();
        for (Map.Entry<Date, Triple<Double, Double, Double>> entry : totalsPerDate.entrySet()) {
            final List<BarValueWrapper> barValues = new ArrayList<>();
            // Bars are added per point in the fixed order sales, material, man-hour cost, each
            // with its own label and colored by its own generator.
            barValues.add(new BarValueWrapper(entry.getValue().getS(), Words.Sales, SALES_COLOR_GENERATOR.getColor(entry.getKey(),
                    entry.getValue().getS())));
            barValues.add(new BarValueWrapper(entry.getValue().getT(), Words.MatCost, MATERIAL_COLOR_GENERATOR.getColor(entry.getKey(),
                    entry.getValue().getT())));
            barValues.add(new BarValueWrapper(entry.getValue().getU(), Words.ManHourCost, MAN_HOUR_COLOR_GENERATOR.getColor(entry.getKey(),
                    entry.getValue().getU())));
            result.add(new ChartDataPoint(entry.getKey(), barValues));
        }

        return result;
    }

}
