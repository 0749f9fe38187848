package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.utils;

import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;

import java.util.Comparator;

/**
 * Comparator to sort rows of a TableModel according to their type code
 * 
 * 
 */
public class TypeComparator implements Comparator<RowPanel> {

    private boolean isAsc = false;

    /**
     * Create a column sorter
     * 
     * @param asc
     *            do ascending sort if true
     */
    public TypeComparator(boolean asc) {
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

        // As with the cabin class, every row needs a type with a code, since a null value here
        // throws during sorting.
        String l1 = n1.getValue().getType().getCode();
        String l2 = n2.getValue().getType().getCode();
        // Swapping the operands for a descending sort keeps the ordering symmetric without
        // negating the result.
        if (this.isAsc) {
            return l1.compareTo(l2);
        } else {
            return l2.compareTo(l1);
        }
    }
}
