/*
 * Shows the details of the contact selected in a table, or a placeholder shape saying that no
 * contact is selected. As a row selection listener, tableRowSelected passes the selected row's
 * node to setMasterNode. setMasterNode binds the contact panel and switches state, and switchState
 * fades one view in and the other out. Both views stay in the panel and are stacked: the shape
 * covers the whole area and the contact panel sits inside the borders.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.ContactPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ContactDetailsPanel extends
		DefaultDetailsPanel<SupplierLight> implements Table2RowSelectionListener {

	private static final long serialVersionUID = 1L;

	private ContactPanel contactPanel;

	public ContactDetailsPanel(RowEditor<SupplierLight> editor,
			RDProvider provider) {
		super(editor, provider);
		shape.setText(Words.NoContactIsSelected);
		setTitleText(Words.Contact);
		setOpaque(false);
		setCustomLayouter(new Layout());
		contactPanel = new ContactPanel(null, false, false, provider, null);
		// Both faders are made permanent and both progresses start at 0. The switchState call at
		// the end of the constructor then decides which view appears first.
		contactPanel.getFader().setPermanent(true);
		shape.getFader().setPermanent(true);
		contactPanel.setProgress(0.0f);
		shape.setProgress(0.0f);
		shape.setOutLineColor(contactPanel.getComponentForeground());
		// Cleared so that the first switchState sees a change from null and actually runs the
		// fades. With an equal state, switchState would return without doing anything.
		currentState = null;
		addToView(contactPanel);
		addToView(shape);
		switchState(Button.ButtonState.STATE_NOTSELECTED);
	}

	@Override
	public void switchState(Button.ButtonState newState) {
		// Calls that repeat the current state do nothing, so the fades are not restarted on every
		// row selection.
		if (currentState != newState) {
			currentState = newState;
			if (currentState == Button.ButtonState.STATE_SELECTED) {
				contactPanel.fadeIn();
				shape.fadeOut(false);
			} else if (currentState == Button.ButtonState.STATE_NOTSELECTED) {
				contactPanel.fadeOut(false);
				shape.fadeIn();
			}
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, contactPanel);
		return focusList;

	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		contactPanel.kill();
		contactPanel = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		contactPanel.setEnabled(isEnabled);
	}

	public void setMasterNode(Node<?> n) {
		// A null node only matters while a contact is shown. The contact panel keeps its last
		// bound node and is simply faded out behind the shape.
		if (n == null && currentState == Button.ButtonState.STATE_SELECTED) {
			switchState(Button.ButtonState.STATE_NOTSELECTED);
		} else if (n != null) {
			// Every non-null node is rebound, even when the panel is already in the selected
			// state. Moving from one row to another therefore refreshes the shown contact without
			// any fade.
			contactPanel.setNode(n);
			if (currentState == Button.ButtonState.STATE_NOTSELECTED) {
				switchState(Button.ButtonState.STATE_SELECTED);
			}
		}
	}

	@Override
	public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
		if (panel != null) {
			setMasterNode(panel.getModel().getNode());
		} else {
			setMasterNode(null);
		}
		// The editor's focus cycle is rebuilt after every selection, including a cleared one,
		// because which view is visible has just changed.
		editor.createFocusCycle();
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			shape.setLocation(0, 0);
			shape.setSize(parent.getWidth(), parent.getHeight());
			contactPanel.setLocation(horizontalBorder, verticalBorder);
			contactPanel
					.setSize(parent.getWidth() - 2 * horizontalBorder,
							parent.getHeight() - verticalBorder
									* 2);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height is the contact panel's preferred height plus one vertical border above
			// and one below. For example, 120 + 5 + 5 = 130.
			int h = verticalBorder;
			h += contactPanel.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

	}

	@Override
	public void requestFocusInWindowNow() {

	}

}
