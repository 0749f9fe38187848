/*
 * Notified with the selected row model and the table it belongs to.
 */
package ch.selsalia.pegasus.client.gui.table;

public interface RowSelectionListener
{

  void rowSelected(RowModel row, Table table);

}
