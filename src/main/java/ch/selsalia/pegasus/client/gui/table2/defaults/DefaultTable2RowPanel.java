/*
 * Lays out a table row as a strip of child components, one per column. It keeps two ordered lists:
 * every added component, used to enable, query and kill them together, and the focusable subset,
 * used for focus handling. Components must be added through addLayoutComponent in column order,
 * because the layout gives the n-th added component the n-th column. Killing the row kills each
 * Killable child once and then empties both lists.
 */
package ch.selsalia.pegasus.client.gui.table2.defaults;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.popup.MouseConsumer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class DefaultTable2RowPanel extends Table2RowPanel {

	private DefaultTable2RowPanelLayout layout;

	private List<Component> focusList;

	private List<Component> elements;

	public DefaultTable2RowPanel(Table2RowModel m) {
		super(m);
		layout = new DefaultTable2RowPanelLayout(this);
		this.focusList = new ArrayList<Component>();
		this.elements = new ArrayList<Component>();
		setLayout(layout);
	}

	/**
	 * Registers with the layout first, then in the lists, then as a Swing child, so the third call
	 * places its component in the third column.
	 */
	public void addLayoutComponent(Component component, DefaultTable2RowPanelLayout.LayoutType type) {
		layout.layoutElement(component, type);
		if (component instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) component);
		}
		elements.add(component);
		add(component);
	}

	public void setControlIndex(int controlIndex) {
		layout.setControlIndex(controlIndex);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		for (Component component : elements) {
			component.setEnabled(isEnabled);
		}
	}

	@Override
	public boolean isInnerComponent(Component c) {
		for (Component element : elements) {
			if (element instanceof MouseConsumer) {
				boolean b = ((MouseConsumer) element).isInnerComponent(c);
				if (b) {
					return true;
				}
			}
		}
		return super.isInnerComponent(c);
	}

	@Override
	public Object getObject4Column(int column) {
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		return focusList;
	}

	/**
	 * Focuses the first focusable component that was added; a row with none does nothing.
	 */
	@Override
	public void requestFocusInWindowNow() {
		if (!focusList.isEmpty()) {
			focusList.get(0).requestFocusInWindow();
		}
	}

	@Override
	public void kill() {
		// The guard makes repeated kills a no-op, so children are never killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		for (Component component : elements) {
			if (component instanceof Killable) {
				((Killable) component).kill();
			}
		}
		elements.clear();
		focusList.clear();
	}
}
