/*
 * Callback pair a table row notifies when it expands or collapses.
 */
package ch.selsalia.pegasus.client.gui.table.events;

public interface TableRowExpandAndCollapseListener {

	void expanded();
	
	void collapsed();
	
}
