/*
 * Turns catered passenger data into one bar per date for a time-series chart. Each input entry
 * pairs a date and customer with per-cabin-class counts. The counts are summed per entry, and
 * totals for the same date from different customers are added together in a TreeMap, so the points
 * come out in ascending date order.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.utils.chart.BarValueWrapper;
import ch.selsalia.pegasus.client.gui.utils.chart.ChartDataGenerator;
import ch.selsalia.pegasus.client.gui.utils.chart.ChartDataPoint;
import ch.selsalia.pegasus.client.gui.utils.chart.SimpleBarColorGenerator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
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

public class CateredPaxChartDataGenerator implements ChartDataGenerator {

    private static final SimpleBarColorGenerator COLOR_GENERATOR = new SimpleBarColorGenerator(new Color(74, 122, 168, 210));

    @Override
    public List<ChartDataPoint> generateData(Node<?> node) {
        // A null node yields a null list and therefore an empty result.
        final List<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<CabinClassComplete, Integer>>>> values = node == null ? null :
                (List<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<CabinClassComplete, Integer>>>>) node.getValue(List.class);
        Map<Date, Double> totalsPerDate = new TreeMap<Date, Double>();
        if (values != null) {
            for (Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<CabinClassComplete, Integer>>> entry : values) {
                // Entries with no date or no count list are skipped rather than counted as zero,
                // so such a date gets no bar unless another entry supplies it.
                if (entry == null || entry.getS() == null || entry.getS().getS() == null || entry.getT() == null || entry.getT().getList() == null) {
                    continue;
                }

                double total = 0.;
                for (Tuple<CabinClassComplete, Integer> value : entry.getT().getList()) {
                    if (value == null || value.getT() == null) {
                        continue;
                    }

                    total += value.getT();
                }

                // Example: two customers on the same date with 120 and 80 passengers merge into
                // one total of 200.
                totalsPerDate.merge(entry.getS().getS(), total, Double::sum);
            }
        }

        List<ChartDataPoint> result = new ArrayList<>();
        for (Map.Entry<Date, Double> entry : totalsPerDate.entrySet()) {
            // Each point carries a single unlabeled bar, colored by the shared generator from its
            // date and value.
            result.add(new ChartDataPoint(entry.getKey(), Collections.singletonList(
                    new BarValueWrapper(entry.getValue(), null, COLOR_GENERATOR.getColor(entry.getKey(), entry.getValue())))));
        }

        return result;
    }
}
