/*
 * Turns a node into the list of points a chart panel draws.
 */
package ch.selsalia.pegasus.client.gui.utils.chart;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.List;

public interface ChartDataGenerator {
    List<ChartDataPoint> generateData(Node<?> node);
}
