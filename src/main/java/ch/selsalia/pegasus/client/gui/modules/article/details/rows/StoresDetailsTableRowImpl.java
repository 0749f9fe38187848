/*
 * Edits one store condition as a row of a sortable table, with each control bound to a child node
 * of the row model's node: preference, type, position and department. Every new type selection
 * rebuilds the info button's HTML text, so those two controls are coupled. The inner layout
 * spreads the controls over the parent table's columns 0 to 3 and places the sort controls after
 * them, so the row lines up with the table's column widths.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.rows;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.StoreConditionTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.StoresDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

public class StoresDetailsTableRowImpl extends SortableTable2RowPanel {

	private static final long serialVersionUID = 1L;
	private TextLabel sequenceLabel;
	private StorePositionSearchBox storeCB;
	private InfoButton infoButton;
	private ComboBox typeCombo;
	private ComboBox department;

	public StoresDetailsTableRowImpl(Table2RowModel model, StoresDetailsPanel panel, RDProvider provider,
			boolean isOrder, boolean isDelete) {
		super(model, isOrder, isDelete);
		// The sortable base orders rows by the preference child, the same value the sequence label
		// shows.
		setSortAttributeName(StoreConditionComplete_.preference);
		setStartEndOffset(0, 1);
		setSelectable(false);

		Converter<Integer, String> intConverter = ConverterRegistry.getConverter(IntegerPlusPlusConverter.class);
		// The label only displays the preference value through the registry's
		// IntegerPlusPlusConverter and is left out of the focus list below.
		sequenceLabel = new TextLabel(model.getNode().getChildNamed(StoreConditionComplete_.preference), intConverter);

		// Choices come from NodeToolkit's affix list for the StoreConditionTypeE enum, rendered
		// through StoreConditionTypeConverter.
		typeCombo = new ComboBox(model.getNode().getChildNamed(StoreConditionComplete_.type), NodeToolkit
				.getAffixList(StoreConditionTypeE.class), ConverterRegistry
				.getConverter(StoreConditionTypeConverter.class), false);

		storeCB = new StorePositionSearchBox();
		storeCB.setNode(model.getNode().getChildNamed(StoreConditionComplete_.position));
		department = new ComboBox(model.getNode().getChildNamed(StoreConditionComplete_.department), ComboBoxFactory
				.filterDepartments(NodeToolkit.getAffixList(InternalCostCenterComplete.class), null,
						ComboBoxFactory.DepartmentType.ALL), ConverterRegistry.getConverter(CostCenterConverter.class), true);
		// The info text is rebuilt whenever a condition type is picked; a change of the department
		// combo does not trigger this listener. The combo writes the choice to the node only after
		// this listener has run, so the new type is taken from the event.
		typeCombo.addItemListener(e -> {
			// Only SELECTED events carrying a Node item are handled, so the DESELECTED event for
			// the previous choice never rebuilds the text.
			if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof Node) {
				updateInfoButton((StoreConditionTypeE) ((Node<?>) e.getItem()).getValue());
			}
		});
		infoButton = new InfoButton();

		sequenceLabel.setProgress(1f);
		storeCB.setProgress(1f);
		department.setProgress(1f);
		setLayout(new Layout());

		// The listener reacts only to changes, so the text for the type already stored in the node
		// is set here, after infoButton exists for updateInfoButton to write into.
		updateInfoButton((StoreConditionTypeE) model.getNode().getChildNamed(StoreConditionComplete_.type).getValue());

		add(sequenceLabel);
		add(typeCombo);
		add(storeCB);
		add(department);
		add(infoButton);
	}

	/**
	 * Builds an HTML text of a bold title, a line break and a description for the given type, and
	 * installs it on the info button. The argument must not be null, because switching on a null
	 * enum throws a NullPointerException.
	 */
	private void updateInfoButton(StoreConditionTypeE storeConditionType) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<b>");
		switch (storeConditionType) {
			case PURCHASE_CHECKIN:
				buffer.append("Purchase Checkin Store</b><br/>");
				buffer.append("Store is used as default target store in Purchase Order Receive Module");
				break;
			case REQUISITION_CHECKIN:
				buffer.append("Requisition Checkin Store</b><br/>");
				buffer.append("Store is used as default target store in Requisition Order Module");
				break;
			case FLIGHT_AUTOSTOCK:
				buffer.append("Flight Auto Checkout Store</b><br/>");
				buffer.append("Store is used as default checkout store in for Flight Checkouts");
				break;
			case RETURNS_COUNT_CHECKIN:
				buffer.append("Flight Returns Count</b><br/>");
				buffer.append("Store is used as default checkin store in for Flight Checkins");
				break;
			case WASTE_CHECKIN:
				buffer.append("Flight Waste Store</b><br/>");
				buffer.append("Store is used as waste store for Flight");
				break;
			case REQUISITION_DELIVER:
				buffer.append("Requisition Deliver Store</b><br/>");
				buffer.append("Store is used as default store in Requisition Order Deliver");
				break;
			// The redirect case also appends a bold example paragraph after two line breaks,
			// describing a receive followed by an internal movement.
			case PURCHASE_CHECKIN_REDIRECT:
				buffer.append("Purchase Order Redirect Store</b><br/>");
				buffer.append("Default Redirect Store for Purchase Order <br/><br/>");
				buffer.append("<b>Example</b><br/>");
				buffer
						.append("Redirect Store is L30, Purchase Order Receive to L11 => CATIT creates Purchase Receive Transaction to L30 and the a internal Movement Transaction to L11");
				break;
		}
		infoButton.installStringViewer(buffer.toString());
	}

	/**
	 * Returns whether a store position is set, and marks the search box invalid when it is not; a
	 * true result does not clear an earlier invalid mark here.
	 */
	public boolean isStoreSelected() {
		boolean validity = storeCB.getNode().getValue() != null;
		if (!validity) {
			storeCB.setInValid();
		}
		return validity;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus goes to the store search box, which is also first in the focus list.
		storeCB.requestFocusInWindowNow();
	}

	@Override
	public void kill() {
		// Repeated calls return early, so each child is killed once before its field is cleared.
		if (isKilled()) {
			return;
		}
		super.kill();
		sequenceLabel.kill();
		typeCombo.kill();
		storeCB.kill();
		department.kill();
		infoButton.kill();
		sequenceLabel = null;
		typeCombo = null;
		storeCB = null;
		department = null;
		infoButton = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		sequenceLabel.setEnabled(isEnabled);
		typeCombo.setEnabled(isEnabled);
		storeCB.setEnabled(isEnabled);
		department.setEnabled(isEnabled);
		infoButton.setEnabled(isEnabled);
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order is store box, info button, department, then the base row's components; the
		// type combo and the sequence label are not included.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, storeCB);
		CheckedListAdder.addToList(focusList, infoButton);
		CheckedListAdder.addToList(focusList, department);
		focusList.addAll(super.getFocusComponents());
		return focusList;
	}

	/**
	 * Places controls by hand from the parent table model's column widths: column 0 sequence
	 * label, column 1 store box plus info button, column 2 type combo, column 3 department; the
	 * order of the add calls plays no part in this.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int currentX = 0;
			int w = model.getParentModel().getColumnWidth(0);
			// Each control is centred vertically with y = (row height - preferred height) / 2,
			// e.g. a 30 px row and a 20 px label give y = 5, and is inset by the cell padding on
			// both sides.
			sequenceLabel.setLocation(getCellPadding(), (int) ((parent.getHeight() - sequenceLabel
					.getPreferredSize().getHeight()) / 2));
			sequenceLabel.setSize(w - 2 * getCellPadding(), (int) sequenceLabel.getPreferredSize().getHeight());

			currentX += w;
			w = model.getParentModel().getColumnWidth(1);
			storeCB.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - storeCB.getPreferredSize()
					.getHeight()) / 2));
			// Store box and info button share column 1: with width 200, padding 4, inner padding 2
			// and a 20 px button, the box gets 200 - (8 + 2 + 20) = 170 px and the button starts 2
			// px after its right edge.
			storeCB.setSize(
					(int) (w - (2 * getCellPadding() + getInnerCellPadding() + infoButton.getPreferredSize()
							.getWidth())), (int) storeCB.getPreferredSize().getHeight());
			infoButton.setLocation(storeCB.getX() + storeCB.getWidth() + getInnerCellPadding(), (int) ((parent
					.getHeight() - infoButton.getPreferredSize().getHeight()) / 2));
			infoButton.setSize(infoButton.getPreferredSize());

			currentX += w;
			w = model.getParentModel().getColumnWidth(2);
			typeCombo.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - typeCombo
					.getPreferredSize().getHeight()) / 2));
			typeCombo.setSize(w - 2 * getCellPadding(), (int) typeCombo.getPreferredSize().getHeight());

			currentX += w;
			w = model.getParentModel().getColumnWidth(3);
			department.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - department
					.getPreferredSize().getHeight()) / 2));
			department.setSize(w - 2 * getCellPadding(), (int) department.getPreferredSize().getHeight());

			// After column 3, currentX marks where the sort controls begin and is passed to both
			// setControlsX and layoutSortButtons.
			currentX += w;
			setControlsX(currentX);

			w = model.getParentModel().getColumnWidth(4);
			layoutSortButtons(currentX, parent.getHeight());

		}

		/**
		 * Width is left to the table; height is the row's default row height.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			StoresDetailsTableRowImpl p = (StoresDetailsTableRowImpl) parent;
			return new Dimension(0, p.getDefaultRowHeight());
		}

	}

}
