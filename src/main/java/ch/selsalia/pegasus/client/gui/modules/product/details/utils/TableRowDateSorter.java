/*
 * Orders table rows by the start date held in the "validityPeriod-startDate" child of each row's
 * node, earliest first.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

import java.sql.Date;
import java.util.Comparator;

public class TableRowDateSorter implements Comparator<Table2RowPanel> {

    @Override
    public int compare(final Table2RowPanel o1, final Table2RowPanel o2) {
        // Any exception, such as a null date or a value that is not a java.sql.Date, makes the
        // pair compare as equal instead of propagating.
        try {
            Date d = (Date) o1.getModel().getNode().getChildNamed("validityPeriod-startDate").
                    getValue();
            Date d2 = (Date) o2.getModel().getNode().getChildNamed("validityPeriod-startDate").
                    getValue();
            return d.compareTo(d2);
        } catch (Exception e) {
            return 0;
        }
    }

}
