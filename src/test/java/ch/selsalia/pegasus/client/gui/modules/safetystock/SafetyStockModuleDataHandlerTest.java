package ch.selsalia.pegasus.client.gui.modules.safetystock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.search.SafetyStockSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class SafetyStockModuleDataHandlerTest {

    private final SafetyStockModuleDataHandler handler = new SafetyStockModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newSafetyStockIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        SafetyStockComplete item = handler.createEmptyNode().getValue(SafetyStockComplete.class);
        item.setName("Beverages");
        item.setUseMaxDailyUsage(true);
        Node<SafetyStockComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        // createNewData writes the saved item back into the node it was given, so the id is read
        // from that same node.
        SafetyStockComplete saved = node.getValue(SafetyStockComplete.class);
        assertNotNull(saved.getId());
        // No location is set on the item above, yet the saved item must list exactly the seeded
        // HOME location that ScreenJobs made the current one.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<SafetyStockLight> found = ScreenJobs.search(new SafetyStockSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        SafetyStockLight row = new SafetyStockLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        SafetyStockComplete again = (SafetyStockComplete) opened.getValue(SafetyStockComplete.class);
        assertEquals("Beverages", again.getName());
        assertEquals(true, again.getUseMaxDailyUsage());
        again.setName("Beverages 2");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Beverages 2", ((SafetyStockComplete) edited.getValue(SafetyStockComplete.class)).getName());
    }
}
