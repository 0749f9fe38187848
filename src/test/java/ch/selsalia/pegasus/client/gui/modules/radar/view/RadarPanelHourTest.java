/*
 * Checks where a RadarPanelHour places a flight. The column widths start with 100, and the
 * flight's time falls exactly on the hour, so after layout the flight's component is expected at x
 * = 100, directly after that first column.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Timestamp;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

class RadarPanelHourTest {

    @Test
    void aFlightAtMinuteZeroStartsRightAfterTheHourColumn() {
        RadarPanelHour hour = new RadarPanelHour(null);
        // The first width of 100 is where the expected x comes from; the six widths of 150 follow
        // it.
        hour.setWidths(new int[] { 100, 150, 150, 150, 150, 150, 150 });
        FlightLight flight = new FlightLight();
        flight.setCustomer(new CustomerLight());
        Node<FlightLight> node = new Node<>();
        node.setValue(flight, 0L);
        Calendar cal = TimeUtil.createCalendar();
        // Hour 10 and minutes and seconds of 0, so the flight sits on the full hour.
        cal.set(2024, Calendar.MAY, 6, 10, 0, 0);
        hour.addFlight(node, new FlightLegComplete(), new Timestamp(cal.getTimeInMillis()), "LX 100", true);

        // Size and layout come after addFlight, so the flight's component already exists as
        // component 0 when positions are computed.
        hour.setSize(1000, 100);
        hour.doLayout();

        assertEquals(100, hour.getComponent(0).getX());
    }
}
