package ch.selsalia.pegasus.client.gui.utils.focus;

/**
 * Callback that receives the container whose focus cycle changed.
 */
public interface MutableFocusContainerListener {

	public void focusCycleChanged(MutableFocusContainer container);

}
