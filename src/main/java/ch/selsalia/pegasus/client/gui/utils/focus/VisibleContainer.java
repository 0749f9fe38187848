package ch.selsalia.pegasus.client.gui.utils.focus;

/**
 * Container that can scroll so that the given Focusable comes into view.
 */
public interface VisibleContainer {

	public void scrollTo(Focusable comp);

}
