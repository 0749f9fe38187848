/*
 * Checks the daily operations step that closes flights. Two flights are stored through the flight
 * service, one open and one cancelled. closeFlights then runs with a search that has no criteria.
 * Each flight's state is read back from the service to check the result.
 */
package ch.selsalia.pegasus.client.gui.modules.dailyops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;

import java.sql.Timestamp;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class DailyOpsJobTest {

    // the stand-in with the seeded location, as after the login
    private static final Object STAND_IN = ScreenJobs.HOME;

    /**
     * Creates a flight with the given state and outbound code, a fixed departure time, and a
     * stowing list holding an empty aircraft. The flight is created through the service with an
     * empty list, and the stored flight is returned so its id can be used later.
     */
    private static FlightComplete stored(String code, FlightStateE state) throws Exception {
        FlightComplete flight = new FlightComplete();
        flight.setFlightState(state);
        flight.setOutboundCode(code);
        flight.setStd(Timestamp.valueOf("2026-12-18 07:30:00"));
        StowingListLight stowing = new StowingListLight();
        stowing.setAircraft(new AircraftLight());
        flight.setActiveStowingList(stowing);
        return ServiceManagerRegistry.getService(FlightServiceManager.class).create(flight, new ArrayList<>());
    }

    /**
     * The state is fetched from the service by id, so the check sees what was stored, not the
     * local object.
     */
    private static FlightStateE stateOf(FlightComplete flight) throws Exception {
        return ServiceManagerRegistry.getService(FlightServiceManager.class)
                .getFlight(new FlightReference(flight.getId())).getValue().getFlightState();
    }

    @Test
    void closingTheDaysFlightsClosesTheOpenOnesAndLeavesCancelledOnes() throws Exception {
        FlightComplete open = stored("LX 1610", FlightStateE.OPEN);
        FlightComplete cancelled = stored("LX 1612", FlightStateE.CANCELLED);

        // The empty search configuration does not restrict which flights are closed. A new
        // LoadingAnimation is passed because closeFlights takes one.
        FlightDailyOpsModuleDataHandler.closeFlights(new FlightSearchConfiguration(), new LoadingAnimation());

        // Open becomes closed, while the cancelled flight keeps its state.
        assertEquals(FlightStateE.CLOSED, stateOf(open));
        assertEquals(FlightStateE.CANCELLED, stateOf(cancelled));
    }
}
