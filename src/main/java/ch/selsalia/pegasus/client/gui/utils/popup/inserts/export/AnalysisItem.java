/*
 * Wraps a panel element with a display name, optional rows of string values, an optional sub item
 * of the same type and a grow-height flag. The Focusable methods pass through to the element when
 * it implements Focusable and otherwise fall back to null, no action or true. Subclasses define
 * how the item's persisted value is read and updated from a key.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export;

import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;

import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

public abstract class AnalysisItem<T extends JPanel> implements Focusable {

	private static final long serialVersionUID = 1L;

	private T element;
	private String name;
	/**
	 * Set only by the three-argument constructor; otherwise null.
	 */
	private List<String[]> multiValues;
	private AnalysisItem<T> subItem;
	private boolean growHeight;

	public AnalysisItem(final T element, final String name, final boolean growHeight) {
		this(element, name);
		setGrowHeight(growHeight);
	}

	public AnalysisItem(final T element, final String name) {
		this.element = element;
		this.name = name;
	}

	public AnalysisItem(final T element, final String name, final List<String[]> values) {
		this.element = element;
		this.name = name;
		this.multiValues = values;
	}

	public T getElement() {
		return this.element;
	}

	public String getName() {
		return this.name;
	}

	public List<String[]> getMultiValues() {
		return this.multiValues;
	}

	public abstract Object getPersistValue();

	public abstract void updatePersistValue(String key);

	/**
	 * Returns null when the element does not implement Focusable.
	 */
	@Override
	public List<Component> getFocusComponents() {
		if (this.getElement() instanceof Focusable) {
			return ((Focusable) this.getElement()).getFocusComponents();
		}
		return null;
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		if (this.getElement() instanceof Focusable) {
			((Focusable) this.getElement()).setVisibleContainer(pane);
		}
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		if (this.getElement() instanceof Focusable) {
			return ((Focusable) this.getElement()).getSelectDelegationComponent();
		}
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		if (this.getElement() instanceof Focusable) {
			((Focusable) this.getElement()).requestFocusInWindowNow();
		}
	}

	@Override
	public boolean isEnabled() {
		// The element's own enabled state is consulted only when it implements Focusable; a
		// disabled plain panel still reports true.
		if (this.getElement() instanceof Focusable) {
			return this.getElement().isEnabled();
		}
		return true;
	}

	/**
	 * Does nothing by default, and getMultiPersistValue returns null; subclasses can override
	 * both.
	 */
	public void updateMultiValues(final FilterChainConfiguration config) {
	}

	public FilterChainConfiguration getMultiPersistValue() {
		return null;
	}

	public AnalysisItem<T> getSubItem() {
		return this.subItem;
	}

	public void setSubItem(final AnalysisItem<T> subItem) {
		this.subItem = subItem;
	}

	public boolean isGrowHeight() {
		return this.growHeight;
	}

	public void setGrowHeight(final boolean growHeight) {
		this.growHeight = growHeight;
	}
}
