/*
 * Swing details panel for a purchase order's configuration: delivery address, scheduled delivery
 * date, delivery time window, order date, customer cost center, and a button that re-enables
 * quantity changes. The constructor builds each titled field, loads the combo box choices,
 * registers the panel as the button's listener, installs the inner two-column Layout and adds the
 * fields to the view. setNode binds each field to a child of the order node. setEnabled works out
 * editability from the order state, the review state and access rights. A button press is passed
 * on to the positions panel given at construction, and kill releases the fields once.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.OrderDeliveryWindowConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SolarConfigurationDetailsPanel extends DefaultDetailsPanel<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDComboBox> deliveryWindow;

	private TitledItem<RDDateChooser> deliveryDate;

	private TitledItem<RDDateChooser> orderDate;

	private TitledItem<RDComboBox> deliveryAddress;

	private TitledItem<RDComboBox> customer;

	private TitledItem<TextButton> reactivateAmountChange;

	/**
	 * Positions panel shared with this one; pressing the reactivate button turns on amount changes
	 * there and refreshes its enabled state.
	 */
	private final OrderPositionsDetailsPanel panel;

	public SolarConfigurationDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider provider,
			OrderPositionsDetailsPanel panel) {
		super(editor, provider);
		this.panel = panel;

		setTitleText(Words.Configuration);
		deliveryAddress = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
				.getConverter(StandaloneContactConverter.class)), Words.DeliveryAddress, TitledItemOrientation.NORTH);

		// Delivery address choices are read from the deliveryAddresses child of the
		// SystemSettingsComplete affix class node, not from the order itself.
		deliveryAddress.getElement().refreshPossibleValues(
				NodeToolkit.getAffixClass(SystemSettingsComplete.class).getChildNamed(
						SystemSettingsComplete_.deliveryAddresses));

		deliveryDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.ScheduledDeliveryDate,
				TitledItemOrientation.NORTH);

		deliveryWindow = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
				.getConverter(OrderDeliveryWindowConverter.class)), Words.DeliveryTimeWindow,
				TitledItemOrientation.NORTH);
		// Delivery window choices come from the affix list of all OrderDeliveryWindowComplete
		// entries.
		deliveryWindow.getElement().refreshPossibleValues(NodeToolkit.getAffixList(OrderDeliveryWindowComplete.class));

		reactivateAmountChange = new TitledItem<TextButton>(new TextButton(Words.Enable),
				Words.EnableQuantityChange, TitledItemOrientation.EAST);

		customer = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
				.getConverter(CostCenterConverter.class), true), Words.Customer, TitledItemOrientation.NORTH);
		// Customer choices come from the affix list of ExternalCostCenterComplete entries.
		customer.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ExternalCostCenterComplete.class));
		orderDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.OrderDate,
				TitledItemOrientation.NORTH);
		// The panel is the button's listener, so buttonPressed must tell this button apart from
		// other sources.
		reactivateAmountChange.getElement().addButtonListener(this);

		setCustomLayouter(new Layout());

		addToView(deliveryAddress);
		addToView(deliveryDate);
		addToView(deliveryWindow);
		addToView(reactivateAmountChange);
		addToView(orderDate);
		addToView(customer);
	}

	private boolean showTaxZone() {
		return Boolean.TRUE.equals(settings.getAllowTaxZoneRelatedSupplierCondition());
	}

	/**
	 * Focus order starts with customer, unlike the order in which fields are added to the view.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> list = new ArrayList<Component>();
		CheckedListAdder.addToList(list, customer);
		CheckedListAdder.addToList(list, deliveryAddress);
		CheckedListAdder.addToList(list, deliveryDate);
		CheckedListAdder.addToList(list, deliveryWindow);
		CheckedListAdder.addToList(list, reactivateAmountChange);
		CheckedListAdder.addToList(list, orderDate);
		return list;
	}

	@Override
	public void buttonPressed(Button source, int subAction, int ID) {
		super.buttonPressed(source, subAction, ID);
		// Identity comparison against the button element; presses from any other source are
		// handled by super alone.
		if (source == reactivateAmountChange.getElement()) {
			panel.enableAmountChange();
			// Re-applying the panel's own current enabled flag makes its fields pick up the amount
			// change that was just enabled.
			panel.setEnabled(panel.isEnabled());
		}

	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Order state is read from the model node and must be non-null, since equals is called on
		// it.
		OrderStateE e = (OrderStateE) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.state)
				.getValue();
		boolean canEdit = false;
		if (e.equals(OrderStateE.PLACED)) {
			canEdit = true;
		} else {
			canEdit = false;
		}
		// Holding EDIT_CLOSED_ORDER lifts the PLACED-only rule, e.g. a CANCELLED order becomes
		// editable for such a user.
		boolean canEditClosedOrder = provider.isWritable(PurchaseOrderAccess.EDIT_CLOSED_ORDER);
		if (!canEdit && canEditClosedOrder) {
			canEdit = true;
		}
		OrderReviewStateE o = (OrderReviewStateE) editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.reviewState).getValue();
		OrderStateE s = (OrderStateE) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.state)
				.getValue();

		boolean isApproved = false;
		// A missing review state counts as not approved.
		if (o == null) {
			isApproved = false;
		} else {
			if (o.equals(OrderReviewStateE.APPROVED)) {
				isApproved = true;
			} else {
				isApproved = false;
			}
		}
		// The closed-order right also overrides approval, so an APPROVED order stays editable for
		// users who hold it.
		if (isApproved && canEditClosedOrder) {
			isApproved = false;
		}

		// Example: a PLACED, APPROVED order without EDIT_CLOSED_ORDER gives canEdit true and
		// isApproved true, so all five fields are disabled.
		deliveryAddress.setEnabled(enabled && canEdit && !isApproved);
		deliveryDate.setEnabled(enabled && canEdit && !isApproved);
		deliveryWindow.setEnabled(enabled && canEdit && !isApproved);
		orderDate.setEnabled(enabled && canEdit && !isApproved);
		customer.setEnabled(enabled && canEdit && !isApproved);
		boolean canChangeAmountAnyway = provider.isWritable(PurchaseOrderAccess.CHANGE_AMOUNT_ANYWAY);
		// The reactivate button ignores canEdit and the review state; it needs only the panel to
		// be enabled, the CHANGE_AMOUNT_ANYWAY right and a state other than CANCELLED.
		reactivateAmountChange.setEnabled(enabled && canChangeAmountAnyway && e != OrderStateE.CANCELLED);

	}

	@Override
	public void kill() {
		// The guard makes repeated kill calls return at once.
		if (isKilled()) {
			return;
		}
		super.kill();
		deliveryAddress.kill();
		deliveryDate.kill();
		deliveryWindow.kill();
		reactivateAmountChange.kill();
		orderDate.kill();
		customer.kill();

		// References are cleared after the fields are killed, so no field method may be called on
		// this panel afterwards.
		deliveryAddress = null;
		deliveryDate = null;
		deliveryWindow = null;
		reactivateAmountChange = null;
		orderDate = null;
		customer = null;

	}

	/**
	 * Selection state changes are ignored by this panel.
	 */
	@Override
	public void switchState(ButtonState selected) {
		// NOOP
	}

	@Override
	public void setNode(Node<?> currentNode) {
		super.setNode(currentNode);
		// Each field is bound to its matching child of the order node; only customer is looked up
		// through the PurchaseOrderLight_ key.
		deliveryAddress.getElement().setNode(currentNode.getChildNamed(PurchaseOrderComplete_.deliveryAddress));
		deliveryDate.getElement().setNode(currentNode.getChildNamed(PurchaseOrderComplete_.deliveryDate));
		deliveryWindow.getElement().setNode(currentNode.getChildNamed(PurchaseOrderComplete_.orderDeliveryWindow));
		orderDate.getElement().setNode(currentNode.getChildNamed(PurchaseOrderComplete_.orderDate));

		customer.getElement().setNode(currentNode.getChildNamed(PurchaseOrderLight_.customer));
	}

	@Override
	public void requestFocusInWindowNow() {
		// Initial focus goes to the delivery date, although the focus list starts with customer.
		deliveryDate.requestFocusInWindowNow();
	}

	/**
	 * Two columns: deliveryDate over orderDate at preferred size on the left, then customer,
	 * deliveryWindow and deliveryAddress on the right, each w2tl wide, with the button spanning
	 * the full width below.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height adds the preferred heights of deliveryDate, orderDate, deliveryWindow,
			// deliveryAddress and the button, with their borders; customer is not counted. Width 0
			// leaves the width to the parent.
			int h = verticalBorder;
			h += deliveryDate.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += orderDate.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += deliveryWindow.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += deliveryAddress.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += reactivateAmountChange.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Half of the width left after three horizontal borders, e.g. width 600 and border 10
			// give (600 - 30) / 2 = 285.
			int w2tl = (parent.getWidth() - 3 * horizontalBorder) / 2;
			deliveryDate.setLocation(horizontalBorder, verticalBorder);
			deliveryDate.setSize(deliveryDate.getPreferredSize());

			orderDate.setLocation(horizontalBorder, deliveryDate.getY() + deliveryDate.getHeight()
					+ inner_verticalBorder);
			orderDate.setSize(orderDate.getPreferredSize());

			// The right column starts one horizontal border to the right of the delivery date's
			// actual width.
			customer.setLocation(deliveryDate.getX() + deliveryDate.getWidth() + horizontalBorder, verticalBorder);
			// Customer takes the delivery window's preferred height, not its own.
			customer.setSize(w2tl, (int) deliveryWindow.getPreferredSize().getHeight());

			deliveryWindow.setLocation(deliveryDate.getX() + deliveryDate.getWidth() + horizontalBorder,
					customer.getY() + customer.getHeight() + inner_verticalBorder);
			deliveryWindow.setSize(w2tl, (int) deliveryWindow.getPreferredSize().getHeight());

			deliveryAddress.setLocation(deliveryWindow.getX(), deliveryWindow.getY() + deliveryWindow.getHeight()
					+ inner_verticalBorder);
			deliveryAddress.setSize(w2tl, (int) deliveryAddress.getPreferredSize().getHeight());

			// The button's y depends only on the right column's bottom plus a full vertical
			// border; with width 600 and border 10 it is 580 wide.
			reactivateAmountChange.setLocation(horizontalBorder, deliveryAddress.getY() + deliveryAddress.getHeight()
					+ verticalBorder);
			reactivateAmountChange.setSize(parent.getWidth() - 2 * horizontalBorder, (int) reactivateAmountChange
					.getPreferredSize().getHeight());
		}
	}

	/**
	 * Adds no checks of its own and returns the superclass list unchanged.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = super.validateParagraph();

		return validationObjects;
	}
}
