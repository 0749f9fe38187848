/*
 * Sorts table rows in ascending order of an integer child found by the literal name
 * "sequenceNumber". This works for any row node that has a child with that name.
 */
package ch.selsalia.pegasus.client.gui.utils.tables.comparators;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Comparator;

public class SequenceNumberComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {

        Node n1 = o1.getModel().getNode();
        Node n2 = o2.getModel().getNode();
        Node<Integer> i1 = n1.getChildNamed("sequenceNumber");
        Node<Integer> i2 = n2.getChildNamed("sequenceNumber");
        Integer v1 = i1.getValue();
        Integer v2 = i2.getValue();
        // A null sorts before any number and two nulls count as equal, so rows without a sequence
        // number come first.
        if (v1 == null) {
            return v2 == null ? 0 : -1;
        } else if (v2 == null) {
            return 1;
        }
        return v1.compareTo(v2);
    }

}
