package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.utils;

import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;

import java.util.Comparator;

/**
 * Comparator to sort rows of a TableModel according to their cabin class code
 * 
 * 
 */
public class ClassComparator implements Comparator<RowPanel> {

    private boolean isAsc = false;

    /**
     * Create a Comparator
     * 
     * @param asc
     *            do ascending sort
     */
    public ClassComparator(boolean asc) {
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

        // Both rows must hold a value with a cabin class and a code, because a null anywhere on
        // this chain throws instead of sorting the row to one end.
        String l1 = n1.getValue().getCabinClass().getCode();
        String l2 = n2.getValue().getCabinClass().getCode();
        // A descending sort swaps the operands rather than negating the result, so it never hits
        // the overflow of negating Integer.MIN_VALUE.
        if (this.isAsc) {
            return l1.compareTo(l2);
        } else {
            return l2.compareTo(l1);
        }
    }
}
