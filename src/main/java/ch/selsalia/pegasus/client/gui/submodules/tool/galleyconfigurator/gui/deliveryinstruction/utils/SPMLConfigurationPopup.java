/*
 * Shows, in a scrollable popup, one table of every equipment distribution rule marked as SPML
 * across all galley distribution rules of a delivery instruction, so that their spmlSequenceNumber
 * order can be changed with each row's arrow buttons. The constructor builds a two-column model.
 * Its row factory creates an EquipmentDistributionView for each equipment rule node. The model is
 * fed the view node built by createSPMLList, and rows are ordered with the SPML sequence
 * comparator. Each row shows the equipment position code, a HOLD marker and the summed quantities
 * of its insert rules. Enablement combines the caller's flag with the submodule's lock state, and
 * kill releases the table, after which the popup must not be used again.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.SPMLSequenceNumberComparator;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.SequenceNumberComparator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SPMLConfigurationPopup extends ScrollablePopupInsert {

	private static final long serialVersionUID = 1L;

	private Table2 table;

	/**
	 * Used only to sort each row's galleyEquipment children; the table orders its rows with a
	 * different, SPML-specific comparator.
	 */
	private Comparator<?> comparator;

	/**
	 * Supplies the lock state; while it reports locked, the popup and its rows refuse editing even
	 * when enabling is requested.
	 */
	private PegasusSubModule pegasus;

	public SPMLConfigurationPopup(final PegasusSubModule pegasus, final Node<DeliveryInstructionComplete> node) {
		this.pegasus = pegasus;
		this.comparator = ComparatorRegistry.getComparator(SequenceNumberComparator.class);

		this.table = new Table2(false, "", false, false);
		this.table.setComparator(ComparatorRegistry.getComparator(SPMLSequenceNumberComparator.class));
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Column 0 holds the position label at a fixed 70 px.
		columns.add(new TableColumnInfo(1, 0, Words.Position2, null, null, null, "", 70, 70, 70));
		// Column 1 is exactly wide enough for two arrow buttons plus padding on both outer sides
		// and once between them; for example, padding 4, inner padding 2 and button width 20 give
		// 8 + 2 + 40 = 50.
		int tw = 2 * this.table.getCellPadding() + this.table.getInnerCellPadding() + 2 * ArrowButton.getPreferredWidth();
		columns.add(new TableColumnInfo(0, 0, Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Nodes whose value is not an equipment distribution rule get no row panel; the list from
		// createSPMLList only holds such rules.
		this.table.setModel(new Table2Model(columns, (model) -> {
			if (model.getNode().getValue() instanceof EquipmentDistributionRuleComplete) {
				EquipmentDistributionView v = new EquipmentDistributionView(model);
				v.setUseControlSkin(Table2RowPanel.TableControlsType.TWO);
				return v;
			}
			return null;
		}));
		this.setProgress(1);
		this.table.getModel().allInitiated();
		this.table.updateOrder();

		createSPMLList(node);

		// The model takes a freshly built view node as its root; rows are sorted before
		// writeNumber so the numbers written to spmlSequenceNumber follow the sorted order.
		this.table.getModel().setNode(createSPMLList(node));
		this.table.updateOrder();
		this.table.writeNumber("spmlSequenceNumber", 0);

		this.getViewContainer().setLayout(new Layout());
		this.getViewContainer().add(this.table);
	}

	// collects the SPML equipment rules of all galley distribution rules into one view node
	private Node createSPMLList(final Node<DeliveryInstructionComplete> instruction) {
		// A new unnamed container node is built on every call, so the instruction's own child
		// lists are not modified by grouping.
		ViewNode currentNode = new ViewNode("");
		Iterator<Node<?>> it = instruction.getChildNamed(new String[] { "galleyDistributionRules" }).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<GalleyDistributionRuleComplete> gdrc = (Node<GalleyDistributionRuleComplete>) it.next();
			Iterator<Node<?>> it2 = gdrc.getChildNamed(new String[] { "equipmentDistributionRules" }).getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node<EquipmentDistributionRuleComplete> edrc = (Node<EquipmentDistributionRuleComplete>) it2.next();
				// Boolean.TRUE.equals treats a null or false isSPMLEquipment value as not SPML, so
				// such rules are left out.
				if (Boolean.TRUE.equals(edrc.getChildNamed(new String[] { "isSPMLEquipment" }).getValue())) {
					currentNode.addChild(edrc, 0);
				}
			}
		}
		// With no galley rules or no SPML rules the node has no children and the table shows no
		// rows.
		return currentNode;
	}

	@Override
	public void kill() {
		// A second kill returns here, before table.kill would be reached with the table already
		// cleared.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.table.kill();
		this.table = null;
		this.comparator = null;
	}

	/**
	 * A null node clears the table and disables the popup; otherwise the node is handed to the
	 * model under the name galleyDistributionRules and the popup is enabled.
	 */
	public void setNode(final Node<?> node) {
		if (node == null) {
			this.table.resetTable();
			this.setEnabled(false);
		}
		else {
			this.table.getModel().setNode("galleyDistributionRules", false, new Node[] { node });
			this.setEnabled(true);
		}
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// Editing needs both the request and an unlocked submodule, but the table's enabled flag
		// follows only the request, so a locked popup shows an enabled yet read-only table.
		boolean enable = isEnabled && !this.pegasus.isLocked();
		super.setEnabled(enable);
		this.table.setEditable(enable);
		this.table.setEnabled(isEnabled);
	}

	/**
	 * Places the table at the top left, filling the whole parent, and reports no preferred size of
	 * its own.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			SPMLConfigurationPopup.this.table.setLocation(0, 0);
			SPMLConfigurationPopup.this.table.setSize(parent.getWidth(),
					parent.getHeight() - SPMLConfigurationPopup.this.table.getY());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension(0, 0);
		}

	}

	/**
	 * Row panel for one SPML equipment rule: a text label in column 0 and sort arrow buttons in
	 * column 1 that move the row by its spmlSequenceNumber.
	 */
	private class EquipmentDistributionView extends SortableTable2RowPanel {

		private static final long serialVersionUID = 1L;

		private Node node;

		private Node equipmentNode;

		private TextLabel position;

		private Node insertDistributionRule;

		private boolean isInit;

		public EquipmentDistributionView(final Table2RowModel m) {
			super(m);
			this.setSortAttributeName("spmlSequenceNumber");
			this.setStartEndOffset(0, 1);
			// Rows can only be reordered in this popup, not removed.
			this.disableDeleteButton();
			this.isInit = true;
			this.setLayout(new EquipmentRowLayout());
			this.node = m.getNode();
			// A rule with no sequence number gets 1 so that sorting and arrow moves always have a
			// value to compare.
			if (this.node.getChildNamed(new String[] { "spmlSequenceNumber" }).getValue() == null) {
				this.node.getChildNamed(new String[] { "spmlSequenceNumber" }).setValue(1, 0);
			}

			this.insertDistributionRule = this.node.getChildNamed(new String[] { "insertDistributionRule" });
			this.equipmentNode = this.node.getChildNamed(new String[] { "galleyEquipment" });
			// Equipment children are ordered with the outer popup's sequence-number comparator
			// before the row reads from them.
			this.equipmentNode.sortChilds(comparator);
			String text = ((GalleyEquipmentComplete) this.equipmentNode.getValue()).getPositionCode();
			if (((GalleyEquipmentComplete) this.equipmentNode.getValue()).getEquipmentSetType() == GalleyEquipmentSetTypeE.HOLD) {
				text = text + " (HOLD)";
			}

			int totalAmount = 0;
			Iterator<Node<?>> it = this.node.getChildNamed(EquipmentDistributionRuleComplete_.insertDistributionRule)
					.getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<DeliverySpaceDistributionRuleComplete> nq = (Node<DeliverySpaceDistributionRuleComplete>) it.next();
				Integer v = nq.getChildNamed(DeliverySpaceDistributionRuleComplete_.quantity).getValue();
				totalAmount += v;
			}
			// The label reads position code, optional HOLD marker and the summed insert
			// quantities; for example code A1 on a HOLD set with quantities 3 and 4 gives "A1
			// (HOLD)( 7)".
			text = text + "( " + totalAmount + ")";
			this.position = new TextLabel(text);
			this.position.setProgress(1);

			this.add(this.position);

			this.isInit = false;
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// As in the popup, editing also depends on the lock, while the label's enabled state
			// follows only the request.
			boolean enable = isEnabled && !pegasus.isLocked();
			super.setEnabled(enable);
			this.position.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			// A row without a model has nothing to release, so kill stops here and leaves its
			// fields as they are.
			if (this.model == null) {
				return;
			}
			super.kill();
			this.node = null;
			this.equipmentNode = null;
			this.insertDistributionRule = null;
			if (this.position != null) {
				this.position.kill();
			}
			this.position = null;
		}

		private class EquipmentRowLayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// The label is inset by the cell padding on both sides and centred vertically in
				// column 0; the sort controls start at column 0's right edge. For example, width
				// 70 and padding 4 put the label at x 4 with width 62 and the controls at x 70.
				int currentX = 0;
				int w = EquipmentDistributionView.this.model.getParentModel().getColumnWidth(0);
				int inset = EquipmentDistributionView.this.model.getParentModel().getTable().getCellPadding();

				if (EquipmentDistributionView.this.position != null) {
					EquipmentDistributionView.this.position.setLocation(currentX + inset, (int) ((parent.getHeight()
							- EquipmentDistributionView.this.position.getPreferredSize().getHeight()) / 2d));
					EquipmentDistributionView.this.position.setSize(w - 2 * inset,
							(int) EquipmentDistributionView.this.position.getPreferredSize().getHeight());
				}
				currentX += w;

				w = EquipmentDistributionView.this.model.getParentModel().getColumnWidth(1);
				EquipmentDistributionView.this.setControlsX(currentX);
				EquipmentDistributionView.this.layoutSortButtons(currentX, parent.getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// The width is nominal; the row height is the table's default row height.
				return new Dimension(20, EquipmentDistributionView.this.getDefaultRowHeight());
			}

		}

	}

	/**
	 * Same as setNode(null): the table is emptied and the popup disabled.
	 */
	public void resetTable() {
		this.setNode(null);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	/**
	 * No values are handed back for any action; whatever the rows change stays in the nodes they
	 * display.
	 */
	@Override
	public Object[] getValues(final PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return false;
	}

}
