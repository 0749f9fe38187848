/*
 * Contract that decides from a set value and further values whether something is enabled.
 */
package ch.selsalia.pegasus.client.gui.table.enablestate;

public interface EnableStateValidator {

	boolean isEnabled(Object setValue, Object... values);
	
}
