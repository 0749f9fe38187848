/*
 * Sorts table rows in ascending order by the Integer value of their number child, so grouped rows
 * appear in number order.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Comparator;

public class GroupComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {
        Node n1 = o1.getModel().getNode().getChildNamed("number");
        Node n2 = o2.getModel().getNode().getChildNamed("number");
        // A row with no number child at all sorts after every row that has one. This differs from
        // a number child whose value is null.
        if (n1 == null || n2 == null) {
            return n1 == null ? (n2 == null ? 0x00 : 1) : -1;
        }
        Integer i1 = (Integer) n1.getValue();
        Integer i2 = (Integer) n2.getValue();
        // rows without a number are sorted last
        if (i1 == null) {
            if (i2 == null) {
                return 0x00;
            } else {
                return 1;
            }
        } else if (i2 == null) {
            return -1;
        } else {
            // Two present numbers compare in their natural ascending order, for example 3 before
            // 7.
            return i1.compareTo(i2);
        }
    }

}
