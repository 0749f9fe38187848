/*
 * Shows the configuration editor that fits the selected dashboard plugin row. setNode asks
 * createPanel for a matching subpanel. It swaps that subpanel into view only when the instance
 * changes, and then always binds the node to it. Enabling, focus and sizing are passed on to
 * whichever subpanel is current. The pluginConfig field is the state shared by setNode,
 * createPanel and the inner Layout, so createPanel must run before the field is reassigned.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.details;

import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins.CateredPaxDashboardPluginConfigPanel;
import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins.CustomerProductAnalysisDashboardPluginConfigPanel;
import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins.DashboardPluginConfigPanel;
import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins.DeliveredProductDashboardPluginConfigPanel;
import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins.StockValueDashboardPluginConfigPanel;
import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins.StockValueListDashboardPluginConfigPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CateredPaxDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CustomerProductAnalysisDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DeliveredProductDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.SimpleDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.StockValueDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.StockValueListDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;

public class ConfigurationDetailsPanel extends DefaultDetailsPanel<DashboardPluginLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Current plugin-specific subpanel; null when no node is set, when the plugin is a
     * SimpleDashboardPluginComplete, or after kill.
     */
    private DashboardPluginConfigPanel pluginConfig;

    public ConfigurationDetailsPanel(RowEditor<DashboardPluginLight> table, RDProvider provider) {
        super(table, provider);
        setTitleText(Words.Configuration);
        // The custom layouter sizes this panel from the subpanel's preferred height, so it must be
        // installed before any subpanel is added.
        setCustomLayouter(new Layout());
    }

    @Override
    public void setNode(Node<?> node) {
        // The base class sees the node first; the subpanel choice below depends only on the node's
        // value type.
        super.setNode(node);
        DashboardPluginConfigPanel nextPanel = createPanel(node);
        // This is a reference comparison: createPanel returns the existing instance when the
        // plugin type is unchanged, so removal, adding and revalidation happen only on a type
        // change or a switch to or from null.
        if (nextPanel != pluginConfig) {
            if (pluginConfig != null) {
                removeFromView(pluginConfig);
            }
            pluginConfig = nextPanel;
            if (pluginConfig != null) {
                addToView(pluginConfig);
                // The visible container is handed on only if one is already known and the new
                // subpanel is Focusable; the base subpanel forwards it to its own Focusable
                // children.
                if (visibleContainer != null && pluginConfig instanceof Focusable) {
                    pluginConfig.setVisibleContainer(visibleContainer);
                }
            }
            // Revalidation is needed because the preferred height now comes from a different
            // subpanel, or from none.
            revalidate();
            repaint();
        }
        if (pluginConfig != null) {
            // This runs even when the subpanel was reused, so a reused instance is rebound to the
            // newly selected node.
            pluginConfig.setNode(node);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (pluginConfig != null) {
            // Passes the flag on; each subpanel then applies its own write-right and checkbox
            // rules to the customer table.
            pluginConfig.setEnabled(isEnabled);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        if (pluginConfig != null) {
            // With no subpanel, a focus request does nothing.
            pluginConfig.requestFocusInWindowNow();
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        if (pluginConfig == null) {
            // Keeps callers' focus traversal working when no subpanel is shown.
            return Collections.emptyList();
        }
        return pluginConfig.getFocusComponents();
    }

    @Override
    public void kill() {
        // Returning early when already killed makes repeated kill calls harmless.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Releases the subpanel reference, so later layout passes treat the panel as empty.
        pluginConfig = null;
    }

    // Reuses the current panel when it already matches the plugin type of the node
    private DashboardPluginConfigPanel createPanel(Node<?> node) {
        // The checks run in order and the first DTO type found on the node wins. For example, a
        // node holding a StockValueDashboardPluginComplete returns the current panel if it is
        // already a StockValueDashboardPluginConfigPanel; otherwise it returns a new one built
        // with the same provider.
        if (node == null) {
            return null;
        } else if (node.getValue(CateredPaxDashboardPluginComplete.class) != null) {
            return pluginConfig instanceof CateredPaxDashboardPluginConfigPanel ? pluginConfig : new CateredPaxDashboardPluginConfigPanel(provider);
        } else if (node.getValue(DeliveredProductDashboardPluginComplete.class) != null) {
            return pluginConfig instanceof DeliveredProductDashboardPluginConfigPanel ? pluginConfig : new DeliveredProductDashboardPluginConfigPanel(provider);
        } else if (node.getValue(CustomerProductAnalysisDashboardPluginComplete.class) != null) {
            return pluginConfig instanceof CustomerProductAnalysisDashboardPluginConfigPanel ? pluginConfig : new CustomerProductAnalysisDashboardPluginConfigPanel(provider);
        } else if (node.getValue(StockValueDashboardPluginComplete.class) != null) {
            return pluginConfig instanceof StockValueDashboardPluginConfigPanel ? pluginConfig : new StockValueDashboardPluginConfigPanel(provider);
        } else if (node.getValue(StockValueListDashboardPluginComplete.class) != null) {
            return pluginConfig instanceof StockValueListDashboardPluginConfigPanel ? pluginConfig
                    : new StockValueListDashboardPluginConfigPanel(provider);
        } else if (node.getValue(SimpleDashboardPluginComplete.class) != null) {
            // Simple plugins have no settings, so returning null makes setNode remove any shown
            // subpanel.
            return null;
        } else {
            // Any other value type stops processing; the message gives the value's simple class
            // name, or " no plugin" when the node holds no value.
            throw new IllegalStateException("Unknown Plugin found " + (node.getValue() != null ? node.getValue().getClass().getSimpleName() : " no plugin"));
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the subpanel's preferred height plus a border above and below, and width
            // is fixed at 300. With a border b and a subpanel of 200, the result is 300 × (200 +
            // 2b); with no subpanel it is 300 × 2b.
            int h = verticalBorder;
            if (pluginConfig != null) {
                h += pluginConfig.getPreferredSize().height;
            }
            h += verticalBorder;
            return new Dimension(300, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            if (pluginConfig != null) {
                pluginConfig.setLocation(horizontalBorder, verticalBorder);
                // The subpanel fills the width between the two horizontal borders but keeps its
                // preferred height instead of stretching vertically.
                pluginConfig.setSize((parent.getWidth() - 2 * horizontalBorder), pluginConfig.getPreferredSize().height);
            }
        }

    }

}
