package ch.selsalia.pegasus.client.gui.utils;

/**
 * Receives enter key presses from Enterable components.
 */
public interface EnterListener {

	/**
	 * Invoked if the enter button was pressed, while one of the Componets
	 * containing this listener was focused
	 *
	 * @param source
	 * Enterable
	 */
	public abstract void enterPressed(Enterable source);
}
