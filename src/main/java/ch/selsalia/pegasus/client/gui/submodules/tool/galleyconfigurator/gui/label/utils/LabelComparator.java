/*
 * Orders table rows ascending by the integer in each row node's labelSequenceNumber child, using
 * Integer.compareTo, so rows with equal numbers compare as 0.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

import java.util.Comparator;

public class LabelComparator implements Comparator<Table2RowPanel> {
    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {
        Integer i1 = (Integer) o1.getModel().getNode().getChildNamed("labelSequenceNumber").getValue();
        Integer i2 = (Integer) o2.getModel().getNode().getChildNamed("labelSequenceNumber").getValue();
        return i1.compareTo(i2);
    }
}
