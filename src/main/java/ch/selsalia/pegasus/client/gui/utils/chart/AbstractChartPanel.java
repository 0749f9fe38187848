/*
 * Gives chart panels a shared base: a subclass is built with an optional data generator and an
 * x-axis name, and each setNode call stores the node and then runs the nodeChanged hook, where the
 * subclass can pull fresh points through generateData. The panel exposes no focusable components.
 */
package ch.selsalia.pegasus.client.gui.utils.chart;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

public abstract class AbstractChartPanel extends DefaultPanel implements Nodable {
    private static final long serialVersionUID = 1L;

    private final ChartDataGenerator dataGenerator;
    private final String xAxisName;

    private Node<?> node;

    protected AbstractChartPanel(ChartDataGenerator dataGenerator, String xAxisName) {
        this.dataGenerator = dataGenerator;
        this.xAxisName = xAxisName;
    }

    protected final List<ChartDataPoint> generateData(Node<?> node) {
        // A null generator yields an empty immutable list instead of null, so callers can iterate
        // without a check.
        return dataGenerator == null ? Collections.emptyList() : dataGenerator.generateData(node);
    }

    protected final String getXAxisName() {
        return xAxisName;
    }

    @Override
    public void setNode(Node<?> node) {
        // The node is stored before the hook runs because overrides read it back through getNode.
        this.node = node;
        nodeChanged();
    }

    @Override
    public Node<?> getNode() {
        return node;
    }

    protected void nodeChanged() {
        // hook for subclasses
    }

    @Override
    public List<Component> getFocusComponents() {
        return Collections.emptyList();
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
    }
}
