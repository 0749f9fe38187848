/*
 * Exercises the sales on board screen's data handler, whose updateData both creates a flight that
 * has no id yet and updates it afterwards. A flight with an outbound code, an aircraft reached
 * through its active stowing list and two legs is saved, then its outbound code is changed and
 * read back through the flight service manager.
 */
package ch.selsalia.pegasus.client.gui.modules.sob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;

import org.junit.jupiter.api.Test;

class SalesOnBoardJobTest {

    private final SalesOnBoardModuleDataHandler handler = new SalesOnBoardModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void aClientOnlyFlightIsCreatedThenUpdated() throws Exception {
        FlightComplete flight = new FlightComplete();
        flight.setFlightState(FlightStateE.OPEN);
        flight.setOutboundCode("LX 1610");
        AircraftLight aircraft = new AircraftLight();
        aircraft.setMatriculation("HB-JCA");
        StowingListLight stowing = new StowingListLight();
        stowing.setAircraft(aircraft);
        flight.setActiveStowingList(stowing);
        // Two legs, numbered 1 and 2, so the size check after the save shows that both came back.
        for (int i = 1; i <= 2; i++) {
            FlightLegComplete leg = new FlightLegComplete();
            leg.setNumber(i);
            flight.getLegs().add(leg);
        }
        Node node = ScreenJobs.node(flight);
        // The saved flight is taken from the node the handler answers with, which ScreenJobs.run
        // returns, not from the node passed in.
        Node<?> created = ScreenJobs.run(l -> handler.updateData(node, l, null));
        FlightComplete saved = (FlightComplete) created.getValue();
        assertNotNull(saved.getId());
        assertEquals(2, saved.getLegs().size());

        saved.setOutboundCode("LX 1620");
        // The saved flight, now carrying its id, goes into a new node so that this second
        // updateData changes the existing flight.
        Node edited = ScreenJobs.node(saved);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("LX 1620", ServiceManagerRegistry.getService(FlightServiceManager.class)
                .getFlight(new FlightReference(saved.getId())).getValue().getOutboundCode());
    }
}
