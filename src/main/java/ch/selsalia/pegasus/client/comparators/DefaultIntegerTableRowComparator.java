/*
 * Orders table rows ascending by the Integer that each row returns as its sortable object.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

import java.util.Comparator;

public class DefaultIntegerTableRowComparator implements Comparator<Table2RowPanel> {

    public DefaultIntegerTableRowComparator() {
        super();
    }

    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {
        // Both sortable objects must be Integer; any other type makes the cast throw
        // ClassCastException.
        Integer a = (Integer) o1.getSortableObject();
        Integer b = (Integer) o2.getSortableObject();
        return a.compareTo(b);
    }
}
