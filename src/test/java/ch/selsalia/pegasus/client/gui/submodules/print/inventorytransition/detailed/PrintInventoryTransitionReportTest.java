/*
 * Tests two static helpers of PrintInventoryTransitionReport: filling an
 * InventoryDetailsReportConfiguration from a complete inventory transition, and building the
 * report's parameter text. The helper entry wraps a light inventory with an id and a number in a
 * transition entry. The helper transition builds a transition with id 77, the given start and end
 * entry lists and a fixed boundary period. The first test traces a valid transition into the
 * configuration and the parameter string. The second shows that a transition without end
 * inventories is refused with one fatal message.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventorytransition.detailed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PrintInventoryTransitionReportTest {

    /**
     * The id is what the configuration's inventory lists are compared by, and the number is what
     * the parameter string shows.
     */
    private static InventoryTransitionEntryComplete entry(long id, int number) {
        InventoryLight inventory = new InventoryLight();
        inventory.setId(id);
        inventory.setNumber(number);
        InventoryTransitionEntryComplete e = new InventoryTransitionEntryComplete();
        e.setInventory(inventory);
        return e;
    }

    /**
     * The lists are set exactly as passed, so a caller can pass null to leave a side without
     * inventories.
     */
    private static InventoryTransitionComplete transition(List<InventoryTransitionEntryComplete> start,
            List<InventoryTransitionEntryComplete> end) {
        InventoryTransitionComplete t = new InventoryTransitionComplete();
        t.setId(77L);
        t.setStartInventories(start);
        t.setEndInventories(end);
        t.setBoundary(new TimestampPeriodComplete(Timestamp.valueOf("2026-01-01 00:00:00"), Timestamp.valueOf("2026-03-31 00:00:00")));
        return t;
    }

    @Test
    void theReportIsConfiguredFromTheTransitionsInventoriesAndBoundary() {
        // The start entries have ids 11 and 12 with numbers 3 and 4, and the single end entry has
        // id 13 and number 7.
        InventoryTransitionComplete t = transition(new ArrayList<>(List.of(entry(11L, 3), entry(12L, 4))),
                new ArrayList<>(List.of(entry(13L, 7))));
        InventoryDetailsReportConfiguration config = new InventoryDetailsReportConfiguration();
        // An empty message list means the configuration was filled without complaint.
        assertTrue(PrintInventoryTransitionReport.fillInventoryTransitionReportConfiguration(t, config).isEmpty());
        assertEquals(77L, config.getInventoryTransition().getId());
        // The start and end inventories keep the order of the transition's entries, so the ids
        // come out as 11, 12 and then 13.
        assertEquals(List.of(11L, 12L), config.getStartInventories().stream().map(i -> i.getId()).toList());
        assertEquals(List.of(13L), config.getEndInventories().stream().map(i -> i.getId()).toList());
        assertEquals(t.getBoundary(), config.getPeriod());
        // The parameter text uses inventory numbers, not ids: numbers within a group are joined by
        // ", " and the two groups by "; ", giving "StartInventories: 3, 4; EndInventories: 7" with
        // the translated words.
        assertEquals(Words.StartInventories + ": 3, 4; " + Words.EndInventories + ": 7",
                PrintInventoryTransitionReport.getParameterString(t));
    }

    @Test
    void aTransitionWithoutEndInventoryIsRefused() {
        // A null end list yields exactly one message, of state FATAL, asking for at least one end
        // inventory.
        List<ScreenValidationObject> messages = PrintInventoryTransitionReport.fillInventoryTransitionReportConfiguration(
                transition(new ArrayList<>(List.of(entry(11L, 3))), null), new InventoryDetailsReportConfiguration());
        assertEquals(1, messages.size());
        assertEquals(ScreenValidationObject.ValidationStateE.FATAL, messages.get(0).getState());
        assertEquals(Words.EnsureAtLeastOneEndInventory, messages.get(0).getMessage());
    }
}
