/*
 * Callback that receives the TextLabel whose link was clicked.
 */
package ch.selsalia.pegasus.client.gui.utils;

public interface LinkListener {

	void linkClicked(TextLabel textLabel);
}
