/*
 * Runs one inventory through the module's data handler: create, search, reopen by id, then update.
 * Creation must assign an id and limit the inventory to the ScreenJobs home location.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.search.InventorySearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class InventoryModuleDataHandlerTest {

    /**
     * JUnit creates a new instance for each test method by default, so the handler is fresh for
     * each test.
     */
    private final InventoryModuleDataHandler handler = new InventoryModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newInventoryIsSavedForTheUsersLocationFoundOpenedAndSavedAgain() throws Exception {
        InventoryComplete item = new InventoryComplete();
        item.setName("Year end");
        item.setNumber(7);
        Node<InventoryComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        InventoryComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // The test never sets eligible locations, so the single HOME entry must be set by
        // createNewData.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<InventoryLight> found = ScreenJobs.search(new InventorySearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // The light row carries only the id, so the name and number checked after the reload show
        // that the stored inventory was fetched.
        InventoryLight row = new InventoryLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        InventoryComplete again = (InventoryComplete) opened.getValue(InventoryComplete.class);
        assertEquals("Year end", again.getName());
        assertEquals(7, again.getNumber());
        // The name is changed before the update, and the edited node must hold the new name
        // afterwards.
        again.setName("Year end 2");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Year end 2", ((InventoryComplete) edited.getValue(InventoryComplete.class)).getName());
    }
}
