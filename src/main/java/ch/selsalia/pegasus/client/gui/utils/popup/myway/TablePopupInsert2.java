/*
 * Shows an already built Table2 inside the popup's viewport. The viewport's preferred size is the
 * table's preferred size, and on layout the table is stretched over the whole viewport. Focus
 * handling and inner-component checks are handed to the table.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class TablePopupInsert2 extends PopupInsert1 {

	private static final long serialVersionUID = 1L;

	private Table2 table;

	/**
	 * The table goes into the viewport obtained from the superclass, not onto this panel itself.
	 */
	public TablePopupInsert2(Table2 table) {
		this.table = table;
		this.getViewPort().setLayout(new Layout());
		this.getViewPort().add(this.table);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return this.table.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// Delegates to the table, which decides whether c belongs to it.
		return this.table.isInnerComponent(c);
	}

	@Override
	public boolean validateContent() {
		return true;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return TablePopupInsert2.this.table.getPreferredSize();
		}

		@Override
		public void layoutContainer(Container parent) {
			TablePopupInsert2.this.table.setLocation(0, 0);
			TablePopupInsert2.this.table.setSize(parent.getSize());
		}

	}

}
