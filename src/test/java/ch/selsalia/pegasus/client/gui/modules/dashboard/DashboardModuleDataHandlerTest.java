/*
 * Checks that a dashboard keeps a plugin through a save, search, reopen and rename cycle. A plugin
 * is first created through the plugin module's data handler, so the dashboard can refer to a
 * stored plugin object. ScreenJobs.roundTrip then drives the dashboard handler with the dashboard
 * search algorithm, the name field and two name values. Its lambda attaches a plugin config to the
 * new dashboard's node, as the view's footer would. The node that roundTrip returns is read as the
 * full dashboard and must still hold exactly one config, and that config must name the plugin
 * saved at the start.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.DashboardPluginModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.DashboardSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginConfigComplete;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DashboardModuleDataHandlerTest {

    /**
     * Runs once before the test, so the client services that the handlers call below are already
     * set up through ScreenJobs.loggedIn.
     */
    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    /** A dashboard with a saved plugin on it is saved, found, opened again with its plugin, renamed. */
    @Test
    void dashboardWithPluginIsSavedFoundOpenedAndChanged() throws Exception {
        // The plugin is saved on its own first because the dashboard config below refers to the
        // plugin object that createNewData returns, not to the unsaved node value.
        DashboardPluginModuleDataHandler plugins = new DashboardPluginModuleDataHandler(1, null);
        Node<DashboardPluginComplete> pluginNode = plugins.createEmptyNode();
        pluginNode.getValue().setName("Pax tile");
        // createNewData runs inside ScreenJobs.run, which supplies the loader. The value of the
        // result is cast to the plugin type that is handed to the config.
        DashboardPluginComplete plugin = (DashboardPluginComplete) ScreenJobs
                .run(l -> plugins.createNewData(pluginNode, l, false, null)).getValue();

        Node<?> reopened = ScreenJobs.roundTrip(new DashboardModuleDataHandler(1, null),
                SearchAlgorithmRegistry.getSearchAlgorithm(DashboardSearchAlgorithm.class), DashboardLight_.name,
                "Ops board", "Ops board 2", node -> {
                    // as the view's footer adds a chosen plugin
                    DashboardPluginConfigComplete config = new DashboardPluginConfigComplete();
                    // The config holds the stored plugin itself, so the name check at the end can
                    // read the plugin's name straight off the reopened config.
                    config.setPlugin(plugin);
                    node.getChildNamed(DashboardComplete_.pluginConfigs)
                            .addChild(INodeCreator.getDefaultImpl().getNode4DTO(config, true, false), 0L);
                });
        DashboardComplete dashboard = reopened.getValue(DashboardComplete.class);
        // The size is checked before get(0), so a config lost on save or reopen fails with a clear
        // count mismatch instead of an index error.
        assertEquals(1, dashboard.getPluginConfigs().size());
        assertEquals("Pax tile", dashboard.getPluginConfigs().get(0).getPlugin().getName());
    }
}
