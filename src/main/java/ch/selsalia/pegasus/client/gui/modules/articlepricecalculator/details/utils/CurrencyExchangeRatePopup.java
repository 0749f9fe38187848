/*
 * Popup that shows a CurrencyExchangeRateEditTable for the given node and stretches the table over
 * the whole popup area. The table accepts edits only when the popup is built as a draft. Focus
 * components, inner-component checks and cleanup are passed on to the table. getValues tells
 * confirmation from cancel only by returning a non-null array or null.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.CurrencyExchangeRateEditTable;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class CurrencyExchangeRatePopup extends PopUpInsert {

	private static final long serialVersionUID = 1L;
	private RDProvider provider;
	private CurrencyExchangeRateEditTable table;
	/**
	 * Fixed at construction; it decides whether the table is enabled.
	 */
	private boolean isDraft;

	public CurrencyExchangeRatePopup(Node node, RDProvider p, boolean isDraft) {
		this.provider = p;
		this.isDraft = isDraft;
		table = new CurrencyExchangeRateEditTable(p, node);
		setLayout(new Layout());
		// A popup that is not a draft shows the rates but disables the table.
		table.setEnabled(isDraft);
		add(table);
	}

	@Override
	public void kill() {
		// The isKilled guard makes repeated kill calls return early, so the table is killed once.
		if (isKilled()) {
			return;
		}
		super.kill();
		table.kill();
		// After this, table is null, so getFocusComponents and isInnerComponent must not be called
		// on a killed popup.
		table = null;
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;

	}

	@Override
	public List<Component> getFocusComponents() {
		return table.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// CANCEL gives null. Any other action gives a one-element array whose slot is null, so the
		// result carries no data, only the fact that it was not cancelled.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}

	@Override
	public boolean isInnerComponent(Component c) {
		if (table.isInnerComponent(c)) {
			return true;
		}
		return false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred size is always 250 by 400 pixels, whatever the table holds.
			return new Dimension(250, 400);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The table is placed at the origin and sized to the parent's full width and height,
			// so it fills the popup.
			table.setLocation(0, 0);
			table.setSize(parent.getWidth(), parent.getHeight());
		}
	}
}
