/*
 * Callback contract that reports which column index was chosen for a given row of a table.
 */
package ch.selsalia.pegasus.client.gui.table2.special;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

public interface ColumnSelectionListener {

    public void newColumnSelected(final Table2 table, Table2RowPanel row, int sortColumn);
}
