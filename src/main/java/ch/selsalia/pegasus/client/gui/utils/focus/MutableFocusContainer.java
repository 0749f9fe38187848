/*
 * Lets listeners register for and unregister from changes to a container's focus cycle.
 */
package ch.selsalia.pegasus.client.gui.utils.focus;

public interface MutableFocusContainer {

	public void addFocusCycleChangeListener(MutableFocusContainerListener listener);

	public void removeFocusCycleChangeListener(MutableFocusContainerListener listener);

}
