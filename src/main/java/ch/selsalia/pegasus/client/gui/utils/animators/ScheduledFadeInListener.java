package ch.selsalia.pegasus.client.gui.utils.animators;

/**
 * Listener for the ScheduledFadeIn
 *
 */
public interface ScheduledFadeInListener {

	/**
	 * if all are faded in Event!
	 */
	public void allFadedIn();
}
