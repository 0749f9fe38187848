/*
 * Edits the basic data of a dashboard plugin row: a read-only number, a name, a plugin type and a
 * value type, each bound to a child of the row editor's model node. Choosing a type narrows the
 * value type choices. Once both are known, the node's value is replaced by a new plugin object of
 * the matching class, carrying over id, name, deletion data and eligible locations. setNode
 * rebinds every field and refills both combo boxes under the changingType flag, so the refill's
 * own selection events do not start another replacement. replacePluginType then calls setNode
 * again to show the new value. validateParagraph reports a fatal entry for an empty name or an
 * unset type or value type.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.details;

import ch.selsalia.pegasus.client.converter.DashboardPluginTypeConverter;
import ch.selsalia.pegasus.client.converter.DashboardPluginValueTypeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CateredPaxDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CustomerProductAnalysisDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginTypeE;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginValueTypeE;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DeliveredProductDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.SimpleDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.StockValueDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.StockValueListDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class AddPluginDetailsPanel extends DefaultDetailsPanel<DashboardPluginLight> implements ItemListener {

	private static final long serialVersionUID = 1L;
	private TitledItem<TextLabel> number;
	private TitledItem<RDTextField> name;
	private TitledItem<RDComboBox> pluginType;
	private TitledItem<RDComboBox> pluginValueType;

	// set while the combo boxes are refilled, so their item events are ignored
	private boolean changingType = false;

	/**
	 * Builds the four fields with their titles above them. The panel registers itself as item
	 * listener on both combo boxes so that user selections reach itemStateChanged. The number
	 * label is read-only because it only displays the stored number.
	 */
	public AddPluginDetailsPanel(RowEditor<DashboardPluginLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.BasicData);
		this.number = new TitledItem<>(new TextLabel(null, ConverterRegistry.getConverter(IntegerConverter.class)),
				Words.Number, TitledItem.TitledItemOrientation.NORTH);
		this.name = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL), Words.Name,
				TitledItem.TitledItemOrientation.NORTH);
		this.pluginType = new TitledItem<>(new RDComboBox(provider,
				ConverterRegistry.getConverter(DashboardPluginTypeConverter.class), false), Words.Type,
				TitledItem.TitledItemOrientation.NORTH);
		this.pluginValueType = new TitledItem<>(new RDComboBox(provider,
				ConverterRegistry.getConverter(DashboardPluginValueTypeConverter.class), false), Words.Value,
				TitledItem.TitledItemOrientation.NORTH);
		this.pluginType.getElement().addItemListener(this);
		this.pluginValueType.getElement().addItemListener(this);
		this.number.getElement().setReadOnlyTextField(true);

		this.setCustomLayouter(new Layout());

		this.addToView(this.number);
		this.addToView(this.name);
		this.addToView(this.pluginType);
		this.addToView(this.pluginValueType);
	}

	@Override
	public void requestFocusInWindowNow() {
		this.name.requestFocusInWindowNow();
	}

	/**
	 * Left empty, so button state changes have no effect on this panel.
	 */
	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		Node<?> node = this.editor.getModel().getNode();
		if (this.name.getElement().isWritable()
				&& (node.getChildNamed(DashboardPluginLight_.name).getValue() == null || ""
						.equals(node.getChildNamed(DashboardPluginLight_.name).getValue()))) {
			this.name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureNameIsSet));
		}
		if (this.pluginType.getElement().isWritable()
				&& node.getChildNamed(DashboardPluginLight_.pluginType).getValue() == null) {
			this.pluginType.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure type is set"));
		}
		if (this.pluginValueType.getElement().isWritable()
				&& node.getChildNamed(DashboardPluginLight_.pluginValueType).getValue() == null) {
			this.pluginValueType.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure value type is set"));
		}
		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.number.setEnabled(isEnabled);
		this.name.setEnabled(isEnabled);
		this.pluginType.setEnabled(isEnabled);
		this.pluginValueType.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.pluginType.getElement().removeItemListener(this);
		this.pluginValueType.getElement().removeItemListener(this);
		this.number.kill();
		this.name.kill();
		this.pluginType.kill();
		this.pluginValueType.kill();
		this.number = null;
		this.name = null;
		this.pluginType = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.pluginType);
		CheckedListAdder.addToList(focusList, this.pluginValueType);
		return focusList;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		this.number.getElement().setNode(node.getChildNamed(DashboardPluginLight_.number));
		this.name.getElement().setNode(node.getChildNamed(DashboardPluginLight_.name));

		this.changingType = true;
		try {
			this.pluginType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(DashboardPluginTypeE.class));
			this.pluginType.getElement().setNode(node.getChildNamed(DashboardPluginLight_.pluginType));
			this.pluginValueType.getElement().refreshPossibleValues(this.getValueTypesNode(this.getSelectedPluginType(node)));
			this.pluginValueType.getElement().setNode(node.getChildNamed(DashboardPluginLight_.pluginValueType));
		} finally {
			this.changingType = false;
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (this.changingType || e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}

		if (e.getSource() == this.pluginType.getElement().getEditor()) {
			DashboardPluginTypeE selectedType = (DashboardPluginTypeE) ((Node<?>) e.getItem()).getValue();
			this.pluginValueType.getElement().refreshPossibleValues(this.getValueTypesNode(selectedType));
			DashboardPluginValueTypeE valueType = this.getDefaultValueType(selectedType);
			if (valueType != null) {
				this.pluginValueType.getElement().setSelectedItem(new DTOProxyNode(valueType));
				this.replacePluginType(selectedType, valueType);
			}
		} else if (e.getSource() == this.pluginValueType.getElement().getEditor()) {
			this.replacePluginType(this.getSelectedPluginType(this.editor.getModel().getNode()),
					(DashboardPluginValueTypeE) ((Node<?>) e.getItem()).getValue());
		}
	}

	// replaces the node's value by a plugin of the chosen type, keeping the common data of the current one
	private void replacePluginType(DashboardPluginTypeE pluginType, DashboardPluginValueTypeE pluginValueType) {
		// Nothing is replaced until both a type and a value type are known; createPlugin could not
		// switch on a null type.
		if (pluginType == null || pluginValueType == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		Node<DashboardPluginLight> node = (Node<DashboardPluginLight>) this.editor.getModel().getNode();
		// Null for a row that has no complete plugin yet; the replacement then keeps its own
		// defaults.
		DashboardPluginComplete current = node.getValue(DashboardPluginComplete.class);
		DashboardPluginComplete replacement = this.createPlugin(pluginType, pluginValueType);

		if (current != null) {
			replacement.setId(current.getId());
			replacement.setClientOId(current.getClientOId());
			replacement.setName(current.getName());
			replacement.setIsDeleted(current.getIsDeleted());
			replacement.setDeleteTime(current.getDeleteTime());
			replacement.setDeleteUser(current.getDeleteUser());
			replacement.getEligibleLocations().addAll(current.getEligibleLocations());
		}

		// Clears the old values before setting the replacement. updateNode refreshes the node, and
		// setNode rebinds all fields to the new value's children.
		node.removeExistingValues();
		node.setValue(replacement, 0L);
		node.updateNode();
		this.setNode(node);
	}

	/**
	 * Four types have dedicated classes. CURRENT_STOCK_VALUE splits on the value type: LIST gives
	 * the list class, and any other value type gives the single value class. The simple types all
	 * share SimpleDashboardPluginComplete, which is given both enums. Any other type throws
	 * IllegalStateException.
	 */
	private DashboardPluginComplete createPlugin(DashboardPluginTypeE pluginType, DashboardPluginValueTypeE pluginValueType) {
		switch (pluginType) {
			case CATERED_PAX:
				return new CateredPaxDashboardPluginComplete();
			case DELIVERED_PRODUCT:
				return new DeliveredProductDashboardPluginComplete();
			case CUSTOMER_PRODUCT_ANALYSIS:
				return new CustomerProductAnalysisDashboardPluginComplete();
			case CURRENT_STOCK_VALUE:
				if (pluginValueType == DashboardPluginValueTypeE.LIST) {
					return new StockValueListDashboardPluginComplete();
				}
				return new StockValueDashboardPluginComplete();
			default:
				if (this.isSimplePluginType(pluginType)) {
					return new SimpleDashboardPluginComplete(pluginType, pluginValueType);
				}
				throw new IllegalStateException("Unknown Plugin selected");
		}
	}

	/**
	 * A null type yields every value type. A type that is neither listed here nor simple yields an
	 * empty list, which leaves the value type combo box with no choices.
	 */
	private Node<?> getValueTypesNode(DashboardPluginTypeE pluginType) {
		List<DashboardPluginValueTypeE> values = new ArrayList<DashboardPluginValueTypeE>();
		if (pluginType == null) {
			return NodeToolkit.getAffixList(DashboardPluginValueTypeE.class);
		}
		switch (pluginType) {
			case CATERED_PAX:
			case DELIVERED_PRODUCT:
			case CUSTOMER_PRODUCT_ANALYSIS:
				values.add(DashboardPluginValueTypeE.TIME_SERIES);
				break;
			case CURRENT_STOCK_VALUE:
				values.add(DashboardPluginValueTypeE.FIX_VALUE);
				values.add(DashboardPluginValueTypeE.LIST);
				break;
			default:
				if (this.isSimplePluginType(pluginType)) {
					values.add(DashboardPluginValueTypeE.FIX_VALUE);
					values.add(DashboardPluginValueTypeE.LIST);
				}
				break;
		}
		return INodeCreator.getDefaultImpl().createNodes(values, false, false);
	}

	/**
	 * Reads the type from the node's pluginType child; a null node gives null.
	 */
	private DashboardPluginTypeE getSelectedPluginType(Node<?> node) {
		return node == null ? null : node.getChildNamed(DashboardPluginLight_.pluginType).getValue(
				DashboardPluginTypeE.class);
	}

	/**
	 * Kept in step with getValueTypesNode, so each default is one of that type's offered choices.
	 * Stock value defaults to FIX_VALUE and simple types to LIST. For any other type it returns
	 * null, which makes itemStateChanged skip the replacement.
	 */
	private DashboardPluginValueTypeE getDefaultValueType(DashboardPluginTypeE pluginType) {
		switch (pluginType) {
			case CATERED_PAX:
			case DELIVERED_PRODUCT:
			case CUSTOMER_PRODUCT_ANALYSIS:
				return DashboardPluginValueTypeE.TIME_SERIES;
			case CURRENT_STOCK_VALUE:
				return DashboardPluginValueTypeE.FIX_VALUE;
			default:
				if (this.isSimplePluginType(pluginType)) {
					return DashboardPluginValueTypeE.LIST;
				}
				return null;
		}
	}

	/**
	 * The nine types that createPlugin builds as SimpleDashboardPluginComplete. createPlugin,
	 * getValueTypesNode and getDefaultValueType all consult this method, so adding a type here
	 * changes all three.
	 */
	private boolean isSimplePluginType(DashboardPluginTypeE pluginType) {
		switch (pluginType) {
			case TOP_10_OPEN_PURCHASE_ANALYSIS:
			case OPEN_PURCHASE_ORDER_ANALYSIS:
			case OPEN_REQUISITION_ORDER_ANALYSIS:
			case DELIVERED_PRODUCT_ANALYSIS:
			case TOP_10_DELIVERED_PRODUCT_ANALYSIS:
			case MAN_HOUR_ANALYSIS:
			case DELIVERY_DELIVERED_PRODUCT_ANALYSIS:
			case DELIVERY_TOUR_ANALYSIS:
			case TOP_10_DELIVERIES:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Stacks the four items in one column at horizontalBorder. The number is fixed at 160 wide and
	 * both combo boxes at 220, while the name spans the parent width minus both borders.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {

			// Width 0 leaves the width to the parent. Height is outer border, four item heights,
			// three inner gaps and outer border; with borders of 10, gaps of 5 and items 40 high
			// that is 10+160+15+10 = 195.
			int height = AddPluginDetailsPanel.this.verticalBorder;
			height += AddPluginDetailsPanel.this.number.getPreferredSize().getHeight();
			height += AddPluginDetailsPanel.this.inner_verticalBorder;
			height += AddPluginDetailsPanel.this.name.getPreferredSize().getHeight();
			height += AddPluginDetailsPanel.this.inner_verticalBorder;
			height += AddPluginDetailsPanel.this.pluginType.getPreferredSize().getHeight();
			height += AddPluginDetailsPanel.this.inner_verticalBorder;
			height += AddPluginDetailsPanel.this.pluginValueType.getPreferredSize().getHeight();
			height += AddPluginDetailsPanel.this.verticalBorder;

			return new Dimension(0, height);
		}

		@Override
		public void layoutContainer(Container parent) {
			AddPluginDetailsPanel.this.number.setLocation(AddPluginDetailsPanel.this.horizontalBorder,
					AddPluginDetailsPanel.this.verticalBorder);
			AddPluginDetailsPanel.this.number.setSize(160,
					(int) AddPluginDetailsPanel.this.number.getPreferredSize().getHeight());

			AddPluginDetailsPanel.this.name.setLocation(AddPluginDetailsPanel.this.horizontalBorder,
					AddPluginDetailsPanel.this.number.getY() + AddPluginDetailsPanel.this.number.getHeight()
							+ AddPluginDetailsPanel.this.inner_verticalBorder);
			AddPluginDetailsPanel.this.name.setSize(
					parent.getWidth() - 2 * AddPluginDetailsPanel.this.horizontalBorder, (int) AddPluginDetailsPanel.this.name
							.getPreferredSize().getHeight());

			AddPluginDetailsPanel.this.pluginType.setLocation(AddPluginDetailsPanel.this.horizontalBorder,
					AddPluginDetailsPanel.this.name.getY() + AddPluginDetailsPanel.this.name.getHeight()
							+ AddPluginDetailsPanel.this.inner_verticalBorder);
			AddPluginDetailsPanel.this.pluginType.setSize(220,
					(int) AddPluginDetailsPanel.this.pluginType.getPreferredSize().getHeight());

			AddPluginDetailsPanel.this.pluginValueType.setLocation(AddPluginDetailsPanel.this.horizontalBorder,
					AddPluginDetailsPanel.this.pluginType.getY() + AddPluginDetailsPanel.this.pluginType.getHeight()
							+ AddPluginDetailsPanel.this.inner_verticalBorder);
			AddPluginDetailsPanel.this.pluginValueType.setSize(220,
					(int) AddPluginDetailsPanel.this.pluginValueType.getPreferredSize().getHeight());
		}
	}
}
