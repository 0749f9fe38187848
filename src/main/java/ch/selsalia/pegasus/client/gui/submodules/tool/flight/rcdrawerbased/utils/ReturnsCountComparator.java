/*
 * Orders table rows whose node values are returns-count products. It compares them first by
 * delivery space, then by customer product number when both are numeric, and otherwise by product
 * number.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete;

import java.util.Comparator;

public class ReturnsCountComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(final Table2RowPanel p1, final Table2RowPanel p2) {
        ReturnsCountProductComplete o1 = (ReturnsCountProductComplete) p1.getModel().getNode().getValue();
        ReturnsCountProductComplete o2 = (ReturnsCountProductComplete) p2.getModel().getNode().getValue();
        // The delivery space is compared by its own compareTo, and that order decides unless the
        // two spaces are equal.
        int i = o1.getDeliverySpace().compareTo(o2.getDeliverySpace());
        if (i == 0) {
            String s1 = o1.getProduct().getCurrentVariant().getCustomerProductNumber();
            String s2 = o2.getProduct().getCurrentVariant().getCustomerProductNumber();
            // try to sort by cpn
            if (s1 != null && !s1.isEmpty()
                && s2 != null && !s2.isEmpty()) {
                // Both numbers are compared as ints, so "9" sorts before "12" (9 - 12 = -3), which
                // a string comparison would reverse.
                try {
                    int i1 = Integer.valueOf(s1);
                    int i2 = Integer.valueOf(s2);
                    return i1 - i2;
                } catch (NumberFormatException e) {
                    // no numbers
                }
            }
            // This is the fallback when either customer product number is null, empty or not a
            // whole number.
            return o1.getProduct().getNumber().intValue() - o2.getProduct().getNumber().intValue();
        }
        return i;
    }

}
