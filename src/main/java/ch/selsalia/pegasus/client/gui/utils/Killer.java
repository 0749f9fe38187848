package ch.selsalia.pegasus.client.gui.utils;

import java.awt.Component;

/**
 * Simple class that automatically casts a given component to {@link Killable} and performs the {@link Killable#kill()} method if the given
 * component is of type Killable
 */
public class Killer {

	/**
	 * 
	 * @param component
	 *            component to kill
	 */
	public static void kill(Component component) {
		// Null, or a component that is not Killable, is ignored.
		if (component == null) {
			return;
		}
		if (component instanceof Killable) {
			((Killable) component).kill();
		}
	}
}
