/*
 * Orders table rows ascending by the Integer sequenceNumber under each row's node; both rows must
 * carry a non-null Integer there, or the cast or compareTo fails.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Comparator;

public class GroupComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {
        Node<?> node1 = o1.getModel().getNode().getChildNamed("sequenceNumber");
        Node<?> node2 = o2.getModel().getNode().getChildNamed("sequenceNumber");
        Integer number1 = (Integer) node1.getValue();
        Integer number2 = (Integer) node2.getValue();
        return number1.compareTo(number2);
    }
}
