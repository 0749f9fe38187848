/*
 * Builds a flight with one catering leg from ZRH to LHR that carries one pax figure of type
 * "Final". The flight is set twice on a MultiPaxTable, and the test checks that the header then
 * holds exactly two components, each half of a 400-pixel width. The system settings node is made
 * available with ScreenJobs.settingsAtHand while the table is filled, and it is removed again
 * afterwards. Login runs once before the test.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MultiPaxTableTest {

    @BeforeAll
    static void loggedIn() throws Exception {
        ScreenJobs.loggedIn();
    }

    /** Setting a flight again leaves only its own two tabs in the header, each half the width. */
    @Test
    void settingTheFlightAgainKeepsOnlyTheNewTabs() {
        PaxFigureTypeComplete type = new PaxFigureTypeComplete();
        type.setId(1L);
        type.setPriority(1);
        type.setName("Final");
        PaxFigureComplete pax = new PaxFigureComplete();
        pax.setPaxFigureType(type);
        FlightLegComplete leg = new FlightLegComplete();
        leg.setCateringLeg(true);
        leg.setDepartureAirport(airport(1L, "ZRH"));
        leg.setArrivalAirport(airport(2L, "LHR"));
        leg.setPaxFigures(new ArrayList<>(List.of(pax)));
        FlightComplete flight = new FlightComplete();
        flight.setLegs(new ArrayList<>(List.of(leg)));

        // as after the login, the system settings are at hand
        Node<SystemSettingsComplete> settings = ScreenJobs.settingsAtHand(new SystemSettingsComplete());
        // The constructor gets null; the table is filled only through setNode.
        MultiPaxTable table = new MultiPaxTable(null);
        try {
            table.setNode(ScreenJobs.node(flight));
            // Same flight a second time: if the first call's tabs stayed in the header, the count
            // asserted below would not be 2.
            table.setNode(ScreenJobs.node(flight));
        } finally {
            // In finally, so the settings affix is removed even when setNode throws, and it does
            // not stay behind for later tests.
            NodeToolkit.removeAffix(settings);
        }

        Container header = (Container) table.getComponent(0);
        // The header is not inside a window, so it is given a size and laid out by hand. 400 wide
        // split between two components gives the 200 asserted for each.
        header.setSize(400, 30);
        header.doLayout();
        assertEquals(2, header.getComponentCount());
        assertEquals(200, header.getComponent(0).getWidth());
        assertEquals(200, header.getComponent(1).getWidth());
    }

    private static AirportComplete airport(Long id, String code) {
        AirportComplete airport = new AirportComplete();
        airport.setId(id);
        airport.setCode(code);
        return airport;
    }
}
