/*
 * Empty popup content: it adds no components, and its container and focus hooks do nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup.content;

import ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;

import java.awt.Component;
import java.util.List;

public class OptionsContent extends SubModulePopupContent {

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#getFocusComponents()
	 */
	@Override
	public List<Component> getFocusComponents() {
		// Returns null rather than a list, unlike the empty list in DataTitleContent, so a caller
		// receives no focus component list at all.
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#setVisibleContainer(ch.selsalia.pegasus.client
	 * .gui.utils.focus.VisibleContainer)
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#requestFocusInWindowNow()
	 */
	@Override
	public void requestFocusInWindowNow() {

	}

}
