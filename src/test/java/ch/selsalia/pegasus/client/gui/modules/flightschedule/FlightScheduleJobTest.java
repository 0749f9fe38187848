/*
 * Round-trips a flight schedule through the services after StandInSettings.apply(). It creates a
 * schedule with two codes and two legs, checks that it gets an id, finds it among the results of
 * an unfiltered search, reloads it by reference and checks its fields. It then changes the
 * outbound code and reloads once more to confirm that the update was stored.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlightScheduleJobTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void savedScheduleIsFoundChangedAndLoadedAgain() throws Exception {
        FlightServiceManager flights = ServiceManagerRegistry.getService(FlightServiceManager.class);
        FlightScheduleComplete schedule = new FlightScheduleComplete();
        schedule.setOutboundCode("LX 1610");
        schedule.setInboundCode("LX 1611");
        List<FlightScheduleLegComplete> legs = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            FlightScheduleLegComplete leg = new FlightScheduleLegComplete();
            leg.setNumber(i);
            // Legs 1 and 2 get flight numbers ending 1611 and 1612.
            leg.setFlightNo("LX 161" + i);
            legs.add(leg);
        }
        schedule.setLegs(legs);
        FlightScheduleComplete saved = flights.createFlightSchedule(schedule).getValue();
        assertNotNull(saved.getId());

        // An empty search configuration carries no filters, so the new schedule must be among the
        // results.
        List<FlightScheduleLight> found = ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(new FlightScheduleSearchConfiguration()).getResults();
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        FlightScheduleComplete loaded = flights.getFlightSchedule(new FlightScheduleReference(saved.getId())).getValue();
        assertEquals("LX 1610", loaded.getOutboundCode());
        assertEquals(2, loaded.getLegs().size());

        loaded.setOutboundCode("LX 1620");
        // The return value of updateFlightSchedule is not used; the fresh load below is what shows
        // that the change was saved.
        flights.updateFlightSchedule(loaded);
        assertEquals("LX 1620",
                flights.getFlightSchedule(new FlightScheduleReference(saved.getId())).getValue().getOutboundCode());
    }
}
