/*
 * Runs one inventory transition through the module's data handler: create, search, reopen by id,
 * then update. The item starts from the handler's empty node and gets a name, a description and a
 * fixed first-quarter boundary. Creation must assign an id and limit the transition to the home
 * location. The reload must then return all three values unchanged before the description is
 * edited and saved again.
 */
package ch.selsalia.pegasus.client.gui.modules.inventorytransition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.search.InventoryTransitionSearchConfiguration;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;

import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.Test;

class InventoryTransitionModuleDataHandlerTest {

    // the boundary the user enters: January to March
    private static final TimestampPeriodComplete Q1 = new TimestampPeriodComplete(Timestamp.valueOf("2026-01-01 00:00:00"),
            Timestamp.valueOf("2026-03-31 23:59:00"));

    /**
     * JUnit creates a new instance for each test method by default, so the handler is fresh for
     * each test.
     */
    private final InventoryTransitionModuleDataHandler handler = new InventoryTransitionModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newTransitionIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        InventoryTransitionComplete item = handler.createEmptyNode().getValue(InventoryTransitionComplete.class);
        item.setName("Q1 transition");
        item.setDescription("Jan to Mar");
        // Q1 is a shared constant, so the equality check after the reload compares against this
        // same boundary.
        item.setBoundary(Q1);
        Node<InventoryTransitionComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        InventoryTransitionComplete saved = node.getValue(InventoryTransitionComplete.class);
        assertNotNull(saved.getId());
        // The test never sets eligible locations, so the single HOME entry must be set by
        // createNewData.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<InventoryTransitionLight> found = ScreenJobs.search(new InventoryTransitionSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id goes into the light row, so the name, description and boundary asserted
        // below must come from reloadDataBeforeOpening.
        InventoryTransitionLight row = new InventoryTransitionLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        InventoryTransitionComplete again = (InventoryTransitionComplete) opened.getValue(InventoryTransitionComplete.class);
        assertEquals("Q1 transition", again.getName());
        assertEquals("Jan to Mar", again.getDescription());
        // The period is compared with equals, so both timestamps, down to 23:59:00 on March 31,
        // must survive the save and the reload as TimestampPeriodComplete defines equality.
        assertEquals(Q1, again.getBoundary());
        // Only the description changes, from "Jan to Mar" to "Jan to Apr". The name and boundary
        // stay as saved.
        again.setDescription("Jan to Apr");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Jan to Apr", ((InventoryTransitionComplete) edited.getValue(InventoryTransitionComplete.class)).getDescription());
    }
}
