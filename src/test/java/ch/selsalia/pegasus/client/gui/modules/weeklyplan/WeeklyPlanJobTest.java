/*
 * Takes a weekly plan through the handler's create, search, reopen and update steps, each run
 * through ScreenJobs. After creation it also checks that the plan's eligible locations are exactly
 * the user's home location.
 */
package ch.selsalia.pegasus.client.gui.modules.weeklyplan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.search.WeeklyPlanSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class WeeklyPlanJobTest {

    /**
     * A fresh handler for each test instance, built with 0 and null.
     */
    private final WeeklyPlanModuleDataHandler handler = new WeeklyPlanModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newWeeklyPlanIsSavedForTheUsersLocationFoundOpenedAndSavedAgain() throws Exception {
        WeeklyPlanComplete plan = new WeeklyPlanComplete();
        plan.setName("Week 51 Kitchen");
        plan.setCalendarWeek("51");
        // Two flights that carry only their outbound codes. The reopened plan must still hold
        // both, hence the size check of 2.
        for (String code : new String[] { "LX 1610", "LX 1612" }) {
            FlightLight flight = new FlightLight();
            flight.setOutboundCode(code);
            plan.getFlights().add(flight);
        }
        Node<WeeklyPlanComplete> node = ScreenJobs.node(plan);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        WeeklyPlanComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // The test never sets eligible locations. The create path must fill them with exactly one
        // entry, ScreenJobs.HOME, because List.equals compares both size and order.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        // An empty search configuration is used, so the test only requires that the new id appears
        // among the results.
        List<WeeklyPlanLight> found = ScreenJobs.search(new WeeklyPlanSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Reopening starts from a light row carrying just the id. The reload swaps it for the
        // complete plan, which is why the cast and the flight count work.
        WeeklyPlanLight row = new WeeklyPlanLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        WeeklyPlanComplete again = (WeeklyPlanComplete) opened.getValue();
        assertEquals("Week 51 Kitchen", again.getName());
        assertEquals(2, again.getFlights().size());
        // The rename is saved through a new node wrapping the reloaded plan, and the update's
        // result is read back from that node.
        again.setName("Week 51 Kitchen and Bar");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Week 51 Kitchen and Bar", ((WeeklyPlanComplete) edited.getValue()).getName());
    }
}
