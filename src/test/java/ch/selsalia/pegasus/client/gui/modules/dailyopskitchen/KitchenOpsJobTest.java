/*
 * Checks that the kitchen daily operations handler saves substitutions for one flight. A stored
 * flight is reopened, which gives it a substitution node. Two entries are added as the table adds
 * rows, and the flight is saved with updateData. The stored substitution must then have an id,
 * both entries, and each entry linked to that flight.
 */
package ch.selsalia.pegasus.client.gui.modules.dailyopskitchen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;

import java.sql.Timestamp;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class KitchenOpsJobTest {

    /**
     * The handler is created with 0 and null and is used for both the reload and the update.
     */
    private final KitchenDailyOpsModuleDataHandler handler = new KitchenDailyOpsModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void substitutionsOfAFlightAreSavedForThatFlight() throws Exception {
        FlightComplete flight = new FlightComplete();
        flight.setFlightState(FlightStateE.OPEN);
        flight.setOutboundCode("LX 1610");
        flight.setStd(Timestamp.valueOf("2026-12-18 07:30:00"));
        // Approval is set to false so the flight starts with its substitutions unapproved.
        flight.setSubstitutionsApproved(false);
        AircraftLight aircraft = new AircraftLight();
        aircraft.setMatriculation("HB-JCA");
        StowingListLight stowing = new StowingListLight();
        stowing.setAircraft(aircraft);
        flight.setActiveStowingList(stowing);
        // The node first wraps the unsaved flight. The next lines store the flight and put the
        // stored value, with its id, into the node.
        Node node = ScreenJobs.node(flight);
        FlightComplete saved = ServiceManagerRegistry.getService(FlightServiceManager.class)
                .create(flight, new ArrayList<>());
        // Without the stored value, with its id, the reload below would work from the unsaved
        // flight.
        node.setValue(saved, 0);

        // opening the flight gives it a new substitution named after it
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(node, l, null));
        // The substitution is a child node under the SUBSTITUTIONS name that the reload created.
        // It is not a field the test set on the flight.
        Node<ItemSubstitutionComplete> sc = node.getChildNamed(DtoFieldConstants.SUBSTITUTIONS);
        ItemSubstitutionComplete substitution = sc.getValue();
        // The name is "Substitution for Flight " followed by the outbound code set above.
        assertEquals("Substitution for Flight LX 1610", substitution.getName());

        // Each entry is inserted at index 0, so the second one ends up first. Only the count is
        // checked below, so the order does not matter.
        for (String remark : new String[] { "no salmon", "no brie" }) {
            ItemSubstitutionEntryComplete entry = new ItemSubstitutionEntryComplete();
            entry.setRemark(remark);
            // as the screen's table adds a row
            sc.getChildNamed(ItemSubstitutionComplete_.substitutions).addChild(ScreenJobs.node(entry), 0);
        }
        // updateData runs on the flight node, and the substitution child is saved along with it.
        ScreenJobs.run(l -> handler.updateData(node, l, null));

        // The substitution is read again from the same child node, which holds the stored result
        // after updateData.
        ItemSubstitutionComplete stored = (ItemSubstitutionComplete) (node
                .getChildNamed(DtoFieldConstants.SUBSTITUTIONS)).getValue();
        assertNotNull(stored.getId());
        assertEquals(2, stored.getSubstitutions().size());
        // The test never set a flight on the entries, so these checks show that saving links each
        // entry to the stored flight's id.
        for (ItemSubstitutionEntryComplete entry : stored.getSubstitutions()) {
            assertEquals(saved.getId(), entry.getFlight().getId());
        }
    }
}
