/*
 * Takes a restaurant named Sky Lounge with delivery address Pier B through create, search, reopen
 * and update, using one handler built from 0 and null. The saved item must have an id and HOME as
 * its only eligible location, and it must appear in a search with an empty configuration. A
 * restaurant that holds only that id is then reopened, checked for both fields, moved to Pier C
 * and updated.
 */
package ch.selsalia.pegasus.client.gui.modules.restaurant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RestaurantSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class RestaurantModuleDataHandlerTest {

    /**
     * Shared by all four steps of the test, so they go through the same instance.
     */
    private final RestaurantModuleDataHandler handler = new RestaurantModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newRestaurantIsSavedForTheUsersLocationFoundOpenedAndSavedAgain() throws Exception {
        RestaurantComplete item = new RestaurantComplete();
        item.setName("Sky Lounge");
        item.setDeliveryAddress("Pier B");
        Node<RestaurantComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        RestaurantComplete saved = node.getValue();
        assertNotNull(saved.getId());
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<RestaurantComplete> found = ScreenJobs.search(new RestaurantSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Reopening starts from a RestaurantComplete that carries only the id, so the name and
        // address checked below must come from reloadDataBeforeOpening.
        RestaurantComplete row = new RestaurantComplete();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        // Read with getValue and no class argument, then cast.
        RestaurantComplete again = (RestaurantComplete) opened.getValue();
        assertEquals("Sky Lounge", again.getName());
        assertEquals("Pier B", again.getDeliveryAddress());
        again.setDeliveryAddress("Pier C");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        // The changed address is read back from the edited node after updateData.
        assertEquals("Pier C", ((RestaurantComplete) edited.getValue()).getDeliveryAddress());
    }
}
