/*
 * Notified with the row model of a row added to or removed from a table.
 */
package ch.selsalia.pegasus.client.gui.table;

public interface TableAddRemoveRowListener {

    void rowAdded(RowModel model);

    void rowRemoved(RowModel model);
}
