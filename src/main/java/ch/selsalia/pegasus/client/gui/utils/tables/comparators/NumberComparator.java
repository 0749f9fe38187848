/*
 * Sorts table rows in ascending order of the number integer on each row's node. Both values must
 * be non-null Integers, since the values are cast and compared directly.
 */
package ch.selsalia.pegasus.client.gui.utils.tables.comparators;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;

import java.util.Comparator;

public class NumberComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {

        Integer n1 = (Integer) o1.getModel().getNode().getChildNamed(StowingListTemplateComplete_.number).getValue();
        Integer n2 = (Integer) o2.getModel().getNode().getChildNamed(StowingListTemplateComplete_.number).getValue();
        return n1.compareTo(n2);
    }
}
