package ch.selsalia.pegasus.client.gui.utils;

import java.awt.event.KeyEvent;

/**
 * This is a listener that registers for certain key combinations on the Frame panel (glass panel). If triggered it will call the callback method
 * specified
 */
public interface GlobalKeyListener {

	/**
	 * Check if the key event matches for which this listener was registered
	 * 
	 * @param event
	 *            the event to check
	 * @return true if this can match with the event otherwise false
	 */
	boolean matchRegister(KeyEvent event);

	/**
	 * Callback method for the event
	 */
	void process();
}
