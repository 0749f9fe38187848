/*
 * Callback pair fired when a table search starts and when it finishes.
 */
package ch.selsalia.pegasus.client.gui.utils;

public interface TableSearchStateListener {
	public void searchStarted();

	public void searchFinished();

}
