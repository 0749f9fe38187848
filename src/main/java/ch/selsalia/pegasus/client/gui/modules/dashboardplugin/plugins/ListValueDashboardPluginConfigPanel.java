/*
 * Abstract base for list-value plugin configuration panels; it only passes the provider on to the
 * shared base.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins;

import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;

public abstract class ListValueDashboardPluginConfigPanel extends DashboardPluginConfigPanel {

    private static final long serialVersionUID = 1L;

    protected ListValueDashboardPluginConfigPanel(RDProvider provider) {
        super(provider);
    }

}
