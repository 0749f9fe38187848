/*
 * Sorts table rows by the departure airport code of the first leg in each row's catering service
 * schedule, in the direction chosen at construction. Rows with no first leg are grouped together:
 * they come before all others when ascending and after them when descending.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.utils;

import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;

import java.util.Comparator;

/**
 * Comparator to sort rows of a TableModel according to the departure airport
 * of their first leg
 * 
 * 
 */
public class LegComparator implements Comparator<RowPanel> {

    private boolean isAsc = false;

    /**
     * Create a Comparator
     * 
     * @param asc
     *            do ascending sort
     */
    public LegComparator(boolean asc) {
        this.isAsc = asc;
    }

    /**
     * @param o1
     *            Row 1 to compare
     * @param o2
     *            Row 2 to compare
     * @return compare result
     * 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(final RowPanel o1, final RowPanel o2) {
        Node<CateringServiceScheduleComplete> n1 = o1.getModel().getNode();
        Node<CateringServiceScheduleComplete> n2 = o2.getModel().getNode();

        // A null node, a null schedule value or an empty leg list all leave the leg null, so each
        // of these rows counts as having no first leg.
        ILegComplete leg1 = null;
        if (n1 != null && n1.getValue(CateringServiceScheduleComplete.class) != null) {
            leg1 = n1.getValue(CateringServiceScheduleComplete.class).getLegs().isEmpty() ? null : n1
                    .getValue(CateringServiceScheduleComplete.class).getLegs().get(0);
        }
        ILegComplete leg2 = null;
        if (n2 != null && n2.getValue(CateringServiceScheduleComplete.class) != null) {
            leg2 = n2.getValue(CateringServiceScheduleComplete.class).getLegs().isEmpty() ? null : n2
                    .getValue(CateringServiceScheduleComplete.class).getLegs().get(0);
        }
        // Two rows without a leg compare as equal in either direction. A row without a leg gets -1
        // against a row with one when ascending, so it is placed first.
        if (leg1 == null) {
            return leg2 == null ? 0 : this.isAsc ? -1 : 1;
        }
        if (leg2 == null) {
            return this.isAsc ? 1 : -1;
        }
        String l1 = leg1.getDepartureAirport().getCode();
        String l2 = leg2.getDepartureAirport().getCode();
        // Codes are compared lexicographically by character, so "LHR" sorts before "ZRH" when
        // ascending. The descending case swaps the operands instead of negating the result.
        if (this.isAsc) {
            return l1.compareTo(l2);
        } else {
            return l2.compareTo(l1);
        }
    }
}
