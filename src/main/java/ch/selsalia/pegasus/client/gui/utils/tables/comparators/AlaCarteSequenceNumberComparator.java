/*
 * Sorts table rows in ascending order of the alaCarteSequenceNumber integer on each row's node.
 * Both values must be non-null, since compareTo is called directly on the first value and takes
 * the second as its argument.
 */
package ch.selsalia.pegasus.client.gui.utils.tables.comparators;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete_;

import java.util.Comparator;

public class AlaCarteSequenceNumberComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {

        Node n1 = o1.getModel().getNode();
        Node n2 = o2.getModel().getNode();
        Node<Integer> i1 = n1.getChildNamed(EquipmentDistributionRuleComplete_.alaCarteSequenceNumber);
        Node<Integer> i2 = n2.getChildNamed(EquipmentDistributionRuleComplete_.alaCarteSequenceNumber);
        Integer v1 = i1.getValue();
        Integer v2 = i2.getValue();
        // Integer.compareTo gives the order, so 2 sorts before 10.
        return v1.compareTo(v2);
    }

}
