/*
 * Details panel for a sales person. It shows the contact through one ContactPanel that is bound to
 * the DTO's contact child node and stretched to fill the panel inside its borders. For an add row,
 * setNode first applies LocationUtil.ensureCurrentLocation to the DTO. Focus, enable state and
 * kill are all forwarded to the contact panel.
 */
package ch.selsalia.pegasus.client.gui.modules.salesperson.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.ContactPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<SalesPersonComplete> {

	private ContactPanel contactPanel;

	public SpecificationDetailsPanel(final RowEditor<SalesPersonComplete> editor, final RDProvider provider) {
		super(editor, provider);
		// The last argument is the contact field name from the metamodel, the same name setNode
		// uses to pick the child node.
		contactPanel = new ContactPanel(null, false, false, provider, SalesPersonComplete_.contact.getFieldName());
		setTitleText(Words.Contact);
		this.setOpaque(false);
		setCustomLayouter(new Layout());
		contactPanel.setProgress(1.0f);
		addToView(contactPanel);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, contactPanel);
		return focusList;
	}

	@Override
	public void kill() {
		// The guard makes kill run once. contactPanel is nulled afterwards, so a second call must
		// return before touching it.
		if (isKilled()) {
			return;
		}
		super.kill();
		contactPanel.kill();
		contactPanel = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// The panel fills the parent less the border on each side. For example, a parent 400
			// wide with a horizontal border of 10 gives a width of 380, placed at x = 10.
			contactPanel.setLocation(horizontalBorder, verticalBorder);
			contactPanel.setSize(parent.getWidth() - 2 * horizontalBorder, parent.getHeight() - verticalBorder * 2);
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Preferred height is the contact panel's preferred height plus the top and bottom
			// borders. A width of 0 leaves the width to the parent.
			int h = verticalBorder;
			h += contactPanel.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
	}

	@Override
	public void setNode(Node<?> node) {
		// The location is ensured only for new rows; for existing rows the DTO is left untouched.
		if (editor.getModel().isAddRow()) {
			SalesPersonComplete dto = (SalesPersonComplete) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		contactPanel.setNode(node.getChildNamed(SalesPersonComplete_.contact));
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		contactPanel.setEnabled(isEnabled);
	}
}
