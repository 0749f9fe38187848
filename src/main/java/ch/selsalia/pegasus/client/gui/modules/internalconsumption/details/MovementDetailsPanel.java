/*
 * Shows the movement details of an internal consumption record in one table that fills the whole
 * panel. setNode passes the node on to the table, and setEnabled and focus requests are forwarded
 * to it as well. The panel has no validation rules of its own. kill shuts the table down once and
 * then drops it.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.InternalConsumptionInfoTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class MovementDetailsPanel extends DefaultDetailsPanel<InternalConsumptionLight> {

	private static final long serialVersionUID = 1L;
	private InternalConsumptionInfoTable table;

	public MovementDetailsPanel(RowEditor<InternalConsumptionLight> editor, RDProvider provider) {
		super(editor, provider);

		this.setTitleText(Words.Details);
		this.setCustomLayouter(new Layout());

		// The table is built for the movementDetailInformation field of the complete record, not
		// for a field of the light record this panel is typed on.
		this.table = new InternalConsumptionInfoTable(InternalConsumptionComplete_.movementDetailInformation, provider);

		this.addToView(this.table);
	}

	@Override
	public void requestFocusInWindowNow() {
		this.table.requestFocusInWindowNow();

	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		// The table is the only focusable element, so the list has at most this one entry.
		CheckedListAdder.addToList(focusList, this.table);
		return focusList;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// A new empty list on every call means this panel never reports a validation problem.
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.table.setEnabled(isEnabled);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void kill() {
		// The guard makes a second kill a no-op, so the table, which is null after the first call,
		// is not touched again.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.table.kill();
		this.table = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The table always takes the full parent area, with no border.
			MovementDetailsPanel.this.table.setLocation(0, 0);
			MovementDetailsPanel.this.table.setSize(parent.getWidth(), parent.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A width of 0 leaves the width to the parent, while the height is fixed at 250
			// pixels.
			return new Dimension(0, 250);
		}
	}



	@Override
	public void setNode(Node<?> node) {
		// The whole record node goes to the table, which picks out its own fields.
		this.table.setNode(node);
	}
}
