package ch.selsalia.pegasus.client.gui.utils.tabbed;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;

/**
 * Interface to implement for all classes that need to receive events from tabbedPanels. Useful for loading something when a new tab is clicked
 * 
 * 
 */
public interface TabListener {

	/**
	 * Fired when a new tab is selected
	 * @param selectedButton
	 */
	public void newTabSelected(Button selectedButton);

}
