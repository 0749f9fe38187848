/*
 * Orders table rows in ascending order of the Integer held in each row node's number child, so 1
 * comes before 2 and 2 before 10.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Comparator;

public class GroupComparator implements Comparator<Table2RowPanel> {

    public GroupComparator() {}

    public int compare(Table2RowPanel o1, Table2RowPanel o2) {
        Node<Integer> n1 = o1.getModel().getNode().getChildNamed("number");
        Node<Integer> n2 = o2.getModel().getNode().getChildNamed("number");
        Integer i1 = n1.getValue();
        Integer i2 = n2.getValue();
        // Both rows need a non-null number, otherwise compareTo throws.
        return i1.compareTo(i2);
    }
}
