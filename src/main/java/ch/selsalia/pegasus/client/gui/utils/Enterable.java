package ch.selsalia.pegasus.client.gui.utils;

/**
 * Component that reports enter key presses to registered listeners.
 */
public interface Enterable {

	/**
	 * This method adds a enterListener.
	 *
	 * @param listener
	 * EnterListener
	 */
	public abstract void addEnterListener(EnterListener listener);

	/**
	 * This mehtod removes a enterListener.
	 *
	 * @param listener
	 * EnterListener
	 */
	public abstract void removeEnterListener(EnterListener listener);
}
