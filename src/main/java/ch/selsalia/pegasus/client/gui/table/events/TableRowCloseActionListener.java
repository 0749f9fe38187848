/*
 * Callback pair a table row notifies when its edit is committed or canceled.
 */
package ch.selsalia.pegasus.client.gui.table.events;

public interface TableRowCloseActionListener {

	void commited();
	
	void canceled();
	
}
