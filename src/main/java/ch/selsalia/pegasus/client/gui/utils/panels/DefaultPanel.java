/*
 * Transparent base for these panels: the constructor turns off opaqueness so the parent's
 * background shows through. Subclasses must supply focus components, visible-container handling
 * and the focus request, and selection delegation defaults to null.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;

import java.awt.Component;
import java.util.List;

public abstract class DefaultPanel extends JPanelFadable implements Focusable {
	
	private static final long serialVersionUID = 1L;
	
	public DefaultPanel() {
		super();
		setOpaque(false);
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}
	
	@Override
	public abstract List<Component> getFocusComponents();
	
	@Override
	public abstract void setVisibleContainer(VisibleContainer pane);
	
	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}
	
	@Override
	public abstract void requestFocusInWindowNow();
}
