/*
 * Orders table rows by the start date of the flight schedule period in each row's node, earliest
 * first. A missing period or start date counts as the epoch, so such rows sort ahead of any later
 * date.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.utils;

import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;

import java.sql.Date;
import java.util.Comparator;

public class OutboundComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        final RowPanel p1 = (RowPanel) o1;
        final RowPanel p2 = (RowPanel) o2;
        // Both casts expect every row's node value to be a FlightScheduleLight; any other value
        // throws ClassCastException.
        final FlightScheduleLight d1 = (FlightScheduleLight) p1.getModel().getNode().getValue();
        final FlightScheduleLight d2 = (FlightScheduleLight) p2.getModel().getNode().getValue();
        // java.sql.Date compares by millisecond value, so the result is negative, zero or positive
        // like any Comparator.
        final int ret = getStartDate(d1.getPeriod()).compareTo(getStartDate(d2.getPeriod()));
        return ret;
    }

    /**
     * Returns the start date of the period, or the epoch if none is set.
     */
    private Date getStartDate(PeriodComplete p) {
        if (p != null && p.getStartDate() != null) {
            return p.getStartDate();
        }
        return new Date(0);
    }

}
