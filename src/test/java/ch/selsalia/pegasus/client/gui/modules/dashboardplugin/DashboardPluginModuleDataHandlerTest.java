/*
 * Drives the plugin module's data handler through the screen's steps: create an empty node, save
 * it, find it with the server search, reload it as a list row, and update it. The new plugin is a
 * catered-pax plugin with a name and one blank customer. After saving, it must have an id and,
 * because no locations were set, the user's current location as its first eligible location. The
 * search result is matched by id and wrapped in a bare Node as a row would be. The row is then
 * reloaded and marked as covering all customers, and after the update the customer list must be
 * empty.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CateredPaxDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardPluginSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DashboardPluginModuleDataHandlerTest {

    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    /**
     * A new plugin without locations gets the current one; it is found, opened again, and once
     * it covers all customers the chosen customers are dropped on saving.
     */
    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void pluginIsSavedFoundOpenedAndChanged() throws Exception {
        DashboardPluginModuleDataHandler handler = new DashboardPluginModuleDataHandler(1, null);
        Node<DashboardPluginComplete> node = handler.createEmptyNode();
        // The value of a new node is cast to the catered-pax type, so the test expects
        // createEmptyNode to produce that plugin type.
        CateredPaxDashboardPluginComplete plugin = (CateredPaxDashboardPluginComplete) node.getValue();
        plugin.setName("Catered pax ZRH");
        plugin.setCateredPaxCustomers(new ArrayList<>());
        // One blank customer is added so that the later check has something to lose: after
        // allCustomers is set, an empty list shows that the save dropped it.
        plugin.getCateredPaxCustomers().add(new CustomerLight());
        CateredPaxDashboardPluginComplete saved = (CateredPaxDashboardPluginComplete) ScreenJobs.run(loader -> handler.createNewData(node, loader, false, null)).getValue();
        assertNotNull(saved.getId());
        // The first eligible location is compared with the user's current location. This works
        // because the node was saved with no locations of its own.
        assertEquals(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue(),
                saved.getEligibleLocations().get(0));

        // The loop goes through every result without breaking, so the last entry with a matching
        // id wins. With unique ids, at most one can match.
        DashboardPluginLight found = null;
        for (Object o : ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(new DashboardPluginSearchConfiguration()).getResults()) {
            if (saved.getId().equals(((DashboardPluginLight) o).getId())) {
                found = (DashboardPluginLight) o;
            }
        }
        assertNotNull(found, "the overview's search finds the saved plugin");

        // A raw Node with the light result as its value stands for an overview row. The same row
        // object goes to both the reload and the update.
        Node row = new Node();
        row.setValue(found, 0);
        CateredPaxDashboardPluginComplete open = (CateredPaxDashboardPluginComplete) ScreenJobs.run(loader -> handler.reloadDataBeforeOpening(row, loader, null)).getValue();
        assertEquals("Catered pax ZRH", open.getName());
        // One customer was saved, so a count of one shows the list came through the reload intact
        // before allCustomers is changed.
        assertEquals(1, open.getCateredPaxCustomers().size());

        // setAllCustomers is applied to the object that the reload returned, while updateData is
        // given row. The assertion therefore relies on the reload having placed that object in
        // row.
        open.setAllCustomers(true);
        CateredPaxDashboardPluginComplete changed = (CateredPaxDashboardPluginComplete) ScreenJobs.run(loader -> handler.updateData(row, loader, null)).getValue();
        assertTrue(changed.getCateredPaxCustomers().isEmpty());
    }
}
