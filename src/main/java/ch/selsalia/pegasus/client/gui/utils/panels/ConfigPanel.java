/*
 * Base for panels that build a FilterChainConfiguration from their controls
 * (createFilterChainConfig) and refill those controls from one (updateConfiguration), both left to
 * subclasses. Every other method from Focusable, ButtonListener and UIStateLoadable gets an empty
 * default here, so a subclass overrides only what it needs.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;

import java.awt.Component;
import java.util.List;

public abstract class ConfigPanel extends JPanelFadable implements Focusable, ButtonListener, UIStateLoadable {
	
	public abstract FilterChainConfiguration createFilterChainConfig();
	
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// do nothing
	}
	
	public abstract void updateConfiguration(FilterChainConfiguration config);
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#getPersistString()
	 */
	@Override
	public String getPersistString() {
		// With these defaults shouldPersist is false and no persist string or ID is offered, so a
		// subclass takes part in state persistence only if it overrides this group of methods
		// together.
		return null;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#loadState(java.lang.String, java.lang.String)
	 */
	@Override
	public void loadState(String state, String id) {
		// do nothing
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#getID()
	 */
	@Override
	public String getID() {
		return null;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#shouldPersist()
	 */
	@Override
	public boolean shouldPersist() {
		return false;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#setShouldPersist(boolean)
	 */
	@Override
	public void setShouldPersist(boolean isPersisting) {
		// do nothing
	}
	
	@Override
	public List<Component> getFocusComponents() {
		// Callers receive null rather than an empty list unless a subclass supplies its own focus
		// components.
		return null;
	}
	
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}
	
	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#requestFocusInWindowNow()
	 */
	@Override
	public void requestFocusInWindowNow() {
	}
}
