/*
 * Contract for components that expose their focus components, accept a container that can scroll
 * them into view, and can delegate selection or take focus at once.
 */
package ch.selsalia.pegasus.client.gui.utils.focus;

import ch.selsalia.pegasus.client.gui.utils.Selectable;

import java.awt.Component;
import java.util.List;

public interface Focusable {

	public List<Component> getFocusComponents();

	public void setVisibleContainer(VisibleContainer visibleContainer);

	public boolean isEnabled();

	public Selectable getSelectDelegationComponent();

	public void requestFocusInWindowNow();

}
