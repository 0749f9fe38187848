/*
 * Orders table rows by the scheduled departure (getStd) of the flight held in each row's node, for
 * both FlightComplete and FlightLight values.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.utils;

import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

import java.util.Comparator;
import java.util.Date;

public class OutboundComparator implements Comparator<RowPanel> {

    @Override
    public int compare(final RowPanel o1, final RowPanel o2) {
        RowPanel p1 = o1;
        RowPanel p2 = o2;
        Date date1 = null;
        Date date2 = null;
        if (p1.getModel().getNode().getValue() instanceof FlightComplete) {
            FlightComplete d1 = (FlightComplete) p1.getModel().getNode().getValue();
            date1 = d1.getStd();
        }
        if (p2.getModel().getNode().getValue() instanceof FlightComplete) {
            FlightComplete d2 = (FlightComplete) p2.getModel().getNode().getValue();
            date2 = d2.getStd();
        }
        if (p1.getModel().getNode().getValue() instanceof FlightLight) {
            FlightLight d1 = (FlightLight) p1.getModel().getNode().getValue();
            date1 = d1.getStd();
        }
        if (p2.getModel().getNode().getValue() instanceof FlightLight) {
            FlightLight d2 = (FlightLight) p2.getModel().getNode().getValue();
            date2 = d2.getStd();
        }

        // When both rows have dates, they sort chronologically.
        if (date1 != null && date2 != null) {
            return date1.compareTo(date2);
        }
        // A dated row compares as greater than an undated one, so rows without a date come first
        // in ascending order, and two undated rows are equal.
        if (date1 != null) {
            return 1;
        }
        if (date2 != null) {
            return -1;
        }
        return 0;
    }

}
