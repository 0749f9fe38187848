/*
 * An abstract base for time-series dashboard plugin settings, holding two integer text fields for
 * days viewed into the past and into the future. setNode binds each field to the matching named
 * child of the plugin node. The protected Layout stacks the two fields down the left edge, and
 * getBodyBottom tells subclasses where the second field ends, so they can place more rows below
 * it.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.TimeSeriesDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public abstract class TimeSeriesDashboardPluginConfigPanel extends DashboardPluginConfigPanel {

    private static final long serialVersionUID = 1L;

    protected final TitledItem<RDTextField> pastViewDays;

    protected final TitledItem<RDTextField> futureViewDays;

    public TimeSeriesDashboardPluginConfigPanel(final RDProvider provider) {
        super(provider);
        this.pastViewDays = new TitledItem<>(new RDTextField(provider, TextFieldType.INT_NULLABLE),
                Words.PastViewDays, TitledItem.TitledItemOrientation.NORTH);
        this.futureViewDays = new TitledItem<>(new RDTextField(provider, TextFieldType.INT_NULLABLE),
                Words.FutureViewDays, TitledItem.TitledItemOrientation.NORTH);
        this.setLayout(new Layout());
        this.add(this.pastViewDays);
        this.add(this.futureViewDays);
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        this.pastViewDays.getElement().setNode(node.getChildNamed(TimeSeriesDashboardPluginComplete_.pastViewDays));
        this.futureViewDays.getElement().setNode(node.getChildNamed(TimeSeriesDashboardPluginComplete_.futureViewDays));
    }

    @Override
    public List<Component> getFocusComponents() {
        // Only the two day fields are listed, past before future. The past field is also the one
        // requestFocusInWindowNow targets.
        final List<Component> focusList = new ArrayList<>();
        focusList.add(this.pastViewDays);
        focusList.add(this.futureViewDays);
        return focusList;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.pastViewDays.requestFocusInWindowNow();
    }

    /**
     * The bottom edge of the future-days field is read from its current bounds, so it is only
     * useful after layoutContainer has run. For example, a field at y 54 with height 40 gives 94.
     */
    protected int getBodyBottom() {
        return this.futureViewDays.getY() + this.futureViewDays.getHeight();
    }

    protected class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is 10 + past + 4 + future + 10. With 40-pixel fields that is 104,
            // at a fixed width of 320.
            int h = 10;
            h += TimeSeriesDashboardPluginConfigPanel.this.pastViewDays.getPreferredSize().height;
            h += 4;
            h += TimeSeriesDashboardPluginConfigPanel.this.futureViewDays.getPreferredSize().height;
            h += 10;
            return new Dimension(320, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Both fields are 160 wide at x 10. The future field starts 4 pixels below the past
            // field's height as just set, so with 40-pixel fields it sits at y 54.
            int y = 10;
            TimeSeriesDashboardPluginConfigPanel.this.pastViewDays
                    .setLocation(10, y);
            TimeSeriesDashboardPluginConfigPanel.this.pastViewDays
                    .setSize(160, TimeSeriesDashboardPluginConfigPanel.this.pastViewDays.getPreferredSize().height);
            y += TimeSeriesDashboardPluginConfigPanel.this.pastViewDays.getHeight()
                    + 4;
            TimeSeriesDashboardPluginConfigPanel.this.futureViewDays
                    .setLocation(10, y);
            TimeSeriesDashboardPluginConfigPanel.this.futureViewDays
                    .setSize(160, TimeSeriesDashboardPluginConfigPanel.this.futureViewDays.getPreferredSize().height);
        }
    }

}
