/*
 * Abstract base for fixed-value plugin configuration panels; it adds nothing beyond passing the
 * provider to its parent.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins;

import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;

public abstract class FixValueDashboardPluginConfigPanel extends DashboardPluginConfigPanel {

    private static final long serialVersionUID = 1L;

    public FixValueDashboardPluginConfigPanel(RDProvider provider) {
        super(provider);
    }

}
