/*
 * Wraps a LegMappingTable, which maps source legs to target legs, in the view container of a
 * scrollable popup insert. The enabled state, focus components and inner-component checks are all
 * passed on to the table. Confirming with OK_FOREGROUND commits the table's edits.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.LegMappingTable;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;
import java.util.Map;

public class LegMappingPopupInsert extends ScrollablePopupInsert {

	private static final long serialVersionUID = 1L;
	private final LegMappingTable mapping;

	public LegMappingPopupInsert(final List<Node<ALegComplete>> source, final List<Node<ALegComplete>> mappingTo,
			final Node<Map<ALegComplete, ALegComplete>> mappingNode, final String t1, final String t2) {
		// Same as the full constructor, with autoMapping set to true.
		this(source, mappingTo, mappingNode, t1, t2, true);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Passes the enabled state on to the table, so the table follows the insert.
		this.mapping.setEnabled(isEnabled);
	}

	public LegMappingPopupInsert(final List<Node<ALegComplete>> source, final List<Node<ALegComplete>> mappingTo,
			final Node<Map<ALegComplete, ALegComplete>> mappingNode, final String t1, final String t2,
			final boolean autoMapping) {
		this.mapping = new LegMappingTable(source, mappingTo, mappingNode, t1, t2, "Leg Mapping", autoMapping);
		getViewContainer().setLayout(new Layout());
		getViewContainer().add(this.mapping);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return this.mapping.getFocusComponents();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		if (isOK == PopupAction.OK_FOREGROUND) {
			// The table's edits are committed only on OK_FOREGROUND, which returns an empty array.
			// Other actions return null without calling commit.
			this.mapping.commit();
			return new Object[0];
		}
		return null;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return this.mapping.isInnerComponent(c);
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred width is 0. The height is the table's preferred height plus 10 above
			// and 10 below, so a 300 high table gives 320.
			return new Dimension(0, (int) (LegMappingPopupInsert.this.mapping.getPreferredSize().getHeight() + 20));
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The table is inset 10 pixels from the left and top, and its width leaves 10 on the
			// right: a 500 wide parent gives a 480 wide table.
			LegMappingPopupInsert.this.mapping.setLocation(10, 10);
			LegMappingPopupInsert.this.mapping.setSize(parent.getWidth() - 20,
					(int) LegMappingPopupInsert.this.mapping.getPreferredSize().getHeight());
		}
	}
}
