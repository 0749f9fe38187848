/*
 * Keeps two independent listener lists, one for commit and cancel and one for expand and collapse,
 * and lets subclasses broadcast to them through the protected notify methods. Each event reaches
 * the listeners in the order they were added.
 */
package ch.selsalia.pegasus.client.gui.table.events;

import java.util.ArrayList;
import java.util.List;

public class TableRowObservable {

	List<TableRowCloseActionListener> tableRowCloseActionListeners = new ArrayList<TableRowCloseActionListener>();

	List<TableRowExpandAndCollapseListener> tableRowExpandAndCollapseListeners = new ArrayList<TableRowExpandAndCollapseListener>();

	/**
	 * Duplicates are not filtered, so a listener added twice receives each event twice.
	 */
	public void addTableRowCloseActionListener(TableRowCloseActionListener listener) {
		tableRowCloseActionListeners.add(listener);
	}

	/**
	 * Removes only the first occurrence that is equal to the argument, and does nothing for a
	 * listener that was never added.
	 */
	public void removeTableRowCloseActionListener(TableRowCloseActionListener listener) {
		if (tableRowCloseActionListeners.contains(listener)) {
			tableRowCloseActionListeners.remove(listener);
		}
	}

	public void addTableRowExpandAndCollapseListener(TableRowExpandAndCollapseListener listener) {
		tableRowExpandAndCollapseListeners.add(listener);
	}

	public void removeTableExpandAndCollapseListener(TableRowExpandAndCollapseListener listener) {
		if (tableRowExpandAndCollapseListeners.contains(listener)) {
			tableRowExpandAndCollapseListeners.remove(listener);
		}
	}

	protected void notifyAboutCommit() {
		// The live list is iterated, so a listener must not add or remove listeners from inside
		// its callback, or ArrayList throws ConcurrentModificationException.
		for (TableRowCloseActionListener listeners : tableRowCloseActionListeners) {
			listeners.commited();
		}
	}

	protected void notifyAboutCancel() {
		for (TableRowCloseActionListener listeners : tableRowCloseActionListeners) {
			listeners.canceled();
		}
	}

	protected void notifyAboutExpand() {
		for (TableRowExpandAndCollapseListener listeners : tableRowExpandAndCollapseListeners) {
			listeners.expanded();
		}
	}

	protected void notifyAboutCollapse() {
		for (TableRowExpandAndCollapseListener listeners : tableRowExpandAndCollapseListeners) {
			listeners.collapsed();
		}
	}

}
