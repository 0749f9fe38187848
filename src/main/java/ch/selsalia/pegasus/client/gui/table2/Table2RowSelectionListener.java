/*
 * Callback that receives the table and the row that was selected.
 */
package ch.selsalia.pegasus.client.gui.table2;

public interface Table2RowSelectionListener {

	public void tableRowSelected(final Table2 table, final Table2RowPanel row);

}
