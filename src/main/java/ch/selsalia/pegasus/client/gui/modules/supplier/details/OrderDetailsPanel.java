/*
 * Edits the order-related settings of a supplier row: the order type, email and contact, delivery
 * window, default remark and footer, OCR template and, depending on company type and purchase
 * approval settings, extra field groups. The constructor builds the widgets, leaving the
 * conditional groups null, and adds them to the view; setNode then binds each widget to a child of
 * the supplier node. The checkbox and combo listeners call setEnabled again, which recomputes
 * which dependent fields are editable. The inner Layout stacks the widgets vertically and sizes
 * them, and validateParagraph checks the email addresses when orders go out by mail. Listeners
 * registered on the contacts node keep the contact choices in step and are removed in kill.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier.details;

import ch.selsalia.pegasus.client.converter.HolidayTypeCompleteConverter;
import ch.selsalia.pegasus.client.converter.OrderDeliveryWindowConverter;
import ch.selsalia.pegasus.client.converter.OrderTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.utils.ContactNameConverter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight_;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderDetailsPanel extends DefaultDetailsPanel<SupplierLight> implements NodeListener,
	InnerPopUpListener2, ItemListener {

    private static final long serialVersionUID = 1L;

    /**
     * When true, the holiday plan, receive threshold, additional conditions and known supplier
     * widgets are never created, so every use of them is guarded by this flag.
     */
    private final boolean isSolarCompany;

    private TitledItem<RDComboBox> orderBy;

    private RDTextField email;

    private TitledItem<RDComboBox> orderContact;

    private TitledItem<TextLabel> additionalConditions;

    /**
     * Opens a popup for editing the delivery conditions, which additionalConditions only displays.
     */
    private EditButton editAdditionalConditions;

    private TextLabel infoText;

    private TitledItem<RDCheckBox> knownSupplier;

    /**
     * Write right on the delivery conditions, read once at construction; it gates only the edit
     * button, not the displayed label.
     */
    private final boolean isDeliveryConditionEditable;

    private TitledItem<RDComboBox> defaultDeliveryWindow;

    private TitledItem<RDCheckBox> overrideReceiveThreshold;

    private TitledItem<RDTextField> receiveThresholdUnderFlow;

    private TitledItem<RDTextField> receiveThresholdOverFlow;

    private TitledItem<RDComboBox> holidayPlanType;

    private TitledItem<RDTextField> defaultOrderRemark;

    private TitledItem<RDTextField> defaultOrderFooter;

    private TitledItem<ScrollableTextArea> deliverySlipOCRTemplate;

    /**
     * This and the two approval fields below exist only when purchase approval is switched on in
     * the settings; they are created together, so a null check on this field covers all three.
     */
    private TitledItem<RDCheckBox> ignorePurchaseApproval;

    private TitledItem<RDCheckBox> overrideApprovalTime;

    private TitledItem<RDTextField> approvalTime;

    @SuppressWarnings("unchecked")
    public OrderDetailsPanel(RowEditor<SupplierLight> editor, RDProvider provider) {
	super(editor, provider);
	setOpaque(false);
	setTitleText(Words.OrderSettings);
	this.setCustomLayouter(new Layout());
	// Boolean.TRUE.equals treats a missing (null) solar flag as a normal company.
	this.isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
	this.isDeliveryConditionEditable = provider.isWritable(SupplierComplete_.deliveryConditions);

	this.infoText = new TextLabel();
	// Width 0 here; the real wrap width is set from the parent width during layout.
	this.infoText.setLineWrap(true, 0);
	this.infoText.setText(Words.EmailForSupplierText);
	this.infoText.setFont(infoText.getFont().deriveFont(Font.ITALIC));

	this.orderBy =
	    new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
		.getConverter(OrderTypeConverter.class)), Words.OrderBy, TitledItem.TitledItemOrientation.NORTH);
	this.orderBy.getElement().refreshPossibleValues(NodeToolkit.getAffixList(OrderTypeComplete.class));
	// Changing the order type re-runs setEnabled so the email field follows whether the new type
	// sends by mail.
	this.orderBy.getElement().addItemListener(this);
	this.email = new RDTextField(provider);
	this.orderContact =
	    new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
		.getConverter(ContactNameConverter.class)), Words.Contact, TitledItem.TitledItemOrientation.NORTH);

	if (!isSolarCompany) {
	    this.holidayPlanType =
		new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
		    .getConverter(HolidayTypeCompleteConverter.class), true), Words.HolidayPlan,
		    TitledItem.TitledItemOrientation.NORTH);
	    this.overrideReceiveThreshold =
		new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.OverrideReceiveThreshold,
		    TitledItem.TitledItemOrientation.EAST);
	    // Re-applies the current enabled state so both threshold fields switch with this checkbox.
	    this.overrideReceiveThreshold.getElement().addButtonListener((source, x, y) -> {
		setEnabled(isEnabled());
	    });
	    this.receiveThresholdUnderFlow =
		new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DOUBLE),
		    Words.ReceiveThresholdUnderflow, TitledItem.TitledItemOrientation.NORTH);
	    this.receiveThresholdOverFlow =
		new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DOUBLE),
		    Words.ReceiveThresholdOverflow, TitledItem.TitledItemOrientation.NORTH);
	    this.additionalConditions =
		new TitledItem<TextLabel>(new TextLabel(), Words.AdditionalOrderConditions,
		    TitledItem.TitledItemOrientation.NORTH);
	    this.editAdditionalConditions = new EditButton();
	    this.editAdditionalConditions.addButtonListener(this);
	    this.knownSupplier =
		new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.KnownSupplier,
		    TitledItem.TitledItemOrientation.EAST);
	}

	this.defaultDeliveryWindow =
	    new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
		.getConverter(OrderDeliveryWindowConverter.class)), Words.DeliveryTimeWindow,
		TitledItem.TitledItemOrientation.NORTH);
	this.defaultOrderRemark =
	    new TitledItem<RDTextField>(new RDTextField(provider), Words.DefaultOrderRemark,
		TitledItem.TitledItemOrientation.NORTH);
	this.defaultOrderFooter =
	    new TitledItem<RDTextField>(new RDTextField(provider), Words.DefaultOrderFooter,
		TitledItem.TitledItemOrientation.NORTH);
	// The title is a literal string, not a translated Words entry.
	this.deliverySlipOCRTemplate =
	    new TitledItem<ScrollableTextArea>(new ScrollableTextArea(null, true), "Delivery Slip OCR Template",
		TitledItem.TitledItemOrientation.NORTH);
	this.deliverySlipOCRTemplate.setIgnorePrefHeight(true);
	// Integer.MAX_VALUE lifts the length limit so long templates are accepted.
	this.deliverySlipOCRTemplate.getElement().setMaxStringLength(Integer.MAX_VALUE);

	PurchaseApprovalSettingsComplete purchaseReleaseSettings =
	    NodeToolkit
		.getAffixClass(PurchaseApprovalSettingsComplete.class).getValue();
	// Null is treated as off, which leaves the approval fields null for the whole life of the
	// panel.
	if (Boolean.TRUE.equals(purchaseReleaseSettings.getUsePurchaseApproval())) {
	    this.ignorePurchaseApproval =
		new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IgnorePurchaseApprovalProcess,
		    TitledItem.TitledItemOrientation.EAST);
	    this.overrideApprovalTime =
		new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.OverridePurchaseApprovalTime,
		    TitledItem.TitledItemOrientation.NORTH);
	    this.approvalTime =
		new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DAYTIME),
		    Words.PurchaseApprovalTime, TitledItem.TitledItemOrientation.NORTH);
	    // Re-applies the enabled state so approvalTime becomes editable only while this box is
	    // checked.
	    this.overrideApprovalTime.getElement().addButtonListener((source, x, y) -> {
		setEnabled(isEnabled());
	    });
	}

	// For an add row the widgets are bound here to the model's node; otherwise they remain unbound
	// until setNode is called.
	if (editor.getModel().isAddRow()) {
	    setNode(editor.getModel().getNode());
	}

	this.addToView(orderBy);
	this.addToView(email);
	this.addToView(infoText);
	this.addToView(orderContact);
	this.addToView(defaultDeliveryWindow);
	this.addToView(defaultOrderRemark);
	this.addToView(defaultOrderFooter);
	this.addToView(deliverySlipOCRTemplate);
	// Widgets are only added to the view when they exist; the add order mirrors the creation
	// guards above.
	if (!isSolarCompany) {
	    this.addToView(additionalConditions);
	    this.addToView(editAdditionalConditions);
	    this.addToView(knownSupplier);
	    this.addToView(overrideReceiveThreshold);
	    this.addToView(receiveThresholdUnderFlow);
	    this.addToView(receiveThresholdOverFlow);
	    this.addToView(holidayPlanType);
	}

	if (this.ignorePurchaseApproval != null) {
	    this.addToView(ignorePurchaseApproval);
	    this.addToView(overrideApprovalTime);
	    this.addToView(approvalTime);
	}
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
	super.buttonPressed(source, x, y);
	// Only the conditions edit button opens a popup; other buttons are left to the superclass call
	// above.
	if (source == this.editAdditionalConditions) {
	    // The popup works on the deliveryConditions child of the editor model's node, not on a
	    // node passed to setNode, and opens at the click position.
	    InnerPopupFactory.showEnterMessagePopup(Words.AdditionalOrderConditions, this, source, editor.getModel()
		.getNode().getChildNamed(SupplierComplete_.deliveryConditions), x, y);
	}
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
	orderBy.getElement().setNode(node.getChildNamed(SupplierComplete_.orderType));
	email.setNode(node.getChildNamed(SupplierComplete_.orderContactNumber));
	// The contact choices are built from the editor model's contacts before the contact node is
	// bound.
	orderContact.getElement().refreshPossibleValues(createOrderList());
	orderContact.getElement().setNode(node.getChildNamed(SupplierComplete_.orderContact));

	defaultDeliveryWindow.getElement().refreshPossibleValues(
	    NodeToolkit.getAffixList(OrderDeliveryWindowComplete.class));
	defaultDeliveryWindow.getElement().setNode(node.getChildNamed(SupplierComplete_.defaultDeliveryWindow));
	defaultOrderRemark.getElement().setNode(node.getChildNamed(SupplierLight_.defaultOrderRemark));
	defaultOrderFooter.getElement().setNode(node.getChildNamed(SupplierComplete_.defaultOrderFooter));
	deliverySlipOCRTemplate.getElement().setNode(node.getChildNamed(SupplierComplete_.deliverySlipOCRTemplate));

	if (!isSolarCompany) {
	    additionalConditions.getElement().setNode(node.getChildNamed(SupplierComplete_.deliveryConditions));
	    knownSupplier.getElement().setNode(node.getChildNamed(SupplierComplete_.knownSupplier));
	    overrideReceiveThreshold.getElement().setNode(node.getChildNamed(SupplierLight_.overrideReceiveThreshold));
	    receiveThresholdUnderFlow.getElement().setNode(
		node.getChildNamed(SupplierLight_.receiveThresholdUnderFlow));
	    receiveThresholdOverFlow
		.getElement().setNode(node.getChildNamed(SupplierLight_.receiveThresholdOverFlow));
	    holidayPlanType.getElement().setNode(node.getChildNamed(SupplierComplete_.holidayPlanType));
	    holidayPlanType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(HolidayPlanTypeComplete.class));
	}

	if (this.ignorePurchaseApproval != null) {
	    // An empty approval time is filled with 18:00:00 before binding, so the field opens with
	    // that value instead of blank.
	    if (node.getChildNamed(SupplierComplete_.approvalTime).getValue() == null) {
		node.getChildNamed(SupplierComplete_.approvalTime).setValue(DateUtil.getSQLTime(18, 0, 0), 0L);
	    }
	    ignorePurchaseApproval.getElement().setNode(node.getChildNamed(SupplierComplete_.ignoreApprovalProcess));
	    overrideApprovalTime.getElement().setNode(node.getChildNamed(SupplierComplete_.overrideApprovalTime));
	    approvalTime.getElement().setNode(node.getChildNamed(SupplierComplete_.approvalTime));
	}
    }

    @SuppressWarnings("unchecked")
    private Node<?> createOrderList() {
	// The view node collects the existing contact nodes themselves as children, so the combo
	// offers the supplier's own contact nodes.
	Node n = new ViewNode("OrderContacts");
	Iterator<Node> it = editor.getModel().getNode().getChildNamed(SupplierComplete_.contacts).getChilds();
	Node nn;
	while (it.hasNext()) {
	    nn = it.next();

	    n.addChild(nn, 0L);
	}
	// Registering here makes childAdded and childRemoved mirror later contact changes into the
	// choices; kill removes this listener.
	editor.getModel().getNode().getChildNamed(SupplierComplete_.contacts).addNodeListener(this);
	return n;
    }

    @Override
    public void kill() {
	// Guard makes repeated kill calls do nothing.
	if (isKilled()) {
	    return;
	}
	super.kill();
	// Each step of the chain is checked because the editor, its model or node may already be gone
	// when the panel is killed.
	if (editor != null && editor.getModel() != null && editor.getModel().getNode() != null
	    && editor.getModel().getNode().getChildNamed(SupplierComplete_.contacts) != null) {
	    editor.getModel().getNode().getChildNamed(SupplierComplete_.contacts).removeNodeListener(this);
	}

	orderBy.kill();
	infoText.kill();
	email.kill();
	orderContact.kill();
	defaultDeliveryWindow.kill();
	defaultOrderRemark.kill();
	defaultOrderFooter.kill();
	deliverySlipOCRTemplate.kill();
	// The conditional widgets are killed under the same guards used when creating them, since they
	// are null otherwise.
	if (!isSolarCompany) {
	    additionalConditions.kill();
	    editAdditionalConditions.kill();
	    knownSupplier.kill();
	    overrideReceiveThreshold.kill();
	    receiveThresholdUnderFlow.kill();
	    receiveThresholdOverFlow.kill();
	    holidayPlanType.kill();
	}

	if (this.ignorePurchaseApproval != null) {
	    this.ignorePurchaseApproval.kill();
	    this.overrideApprovalTime.kill();
	    this.approvalTime.kill();
	}
	// All widget references are cleared, so the panel must not be laid out or enabled after kill.
	orderBy = null;
	infoText = null;
	email = null;
	orderContact = null;
	additionalConditions = null;
	editAdditionalConditions = null;
	knownSupplier = null;
	defaultDeliveryWindow = null;
	overrideReceiveThreshold = null;
	receiveThresholdUnderFlow = null;
	receiveThresholdOverFlow = null;
	holidayPlanType = null;
	defaultOrderRemark = null;
	defaultOrderFooter = null;
	deliverySlipOCRTemplate = null;
	ignorePurchaseApproval = null;
	overrideApprovalTime = null;
	approvalTime = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);

	orderBy.setEnabled(isEnabled);
	infoText.setEnabled(isEnabled);
	// Email stays disabled when the selected order type does not send by mail; canBeOrderedByEmail
	// decides.
	email.setEnabled(isEnabled && canBeOrderedByEmail());
	orderContact.setEnabled(isEnabled);
	defaultDeliveryWindow.setEnabled(isEnabled);
	defaultOrderRemark.setEnabled(isEnabled);
	defaultOrderFooter.setEnabled(isEnabled);
	deliverySlipOCRTemplate.setEnabled(isEnabled);
	if (!isSolarCompany) {
	    additionalConditions.setEnabled(isEnabled);
	    // The edit button also needs write right on the delivery conditions, captured at
	    // construction.
	    editAdditionalConditions.setEnabled(isEnabled && isDeliveryConditionEditable);
	    knownSupplier.setEnabled(isEnabled);

	    overrideReceiveThreshold.setEnabled(isEnabled);
	    // Both threshold fields follow the override checkbox: with the panel enabled but the box
	    // unchecked, they stay disabled.
	    receiveThresholdUnderFlow.setEnabled(isEnabled && overrideReceiveThreshold.getElement().isChecked());
	    receiveThresholdOverFlow.setEnabled(isEnabled && overrideReceiveThreshold.getElement().isChecked());

	    holidayPlanType.setEnabled(isEnabled);
	}

	if (this.ignorePurchaseApproval != null) {
	    this.ignorePurchaseApproval.setEnabled(isEnabled);
	    this.overrideApprovalTime.setEnabled(isEnabled);
	    // The time is editable only when the override box is checked.
	    this.approvalTime.setEnabled(isEnabled && overrideApprovalTime.getElement().isChecked());
	}

    }

    @SuppressWarnings("unchecked")
    private boolean canBeOrderedByEmail() {
	// Before the combo exists, as during early setEnabled calls, email counts as allowed.
	if (orderBy != null && orderBy.getElement() != null) {
	    // check if we have orderby upfront
	    if (orderBy.getElement().getSelectedItem() == null) {
		// No order type chosen yet keeps the email field open.
		return true;
	    }
	    // The selected item is a node whose value is the OrderTypeComplete; a type with isEmail
	    // null counts as not email, TRUE returns true, FALSE returns false.
	    if (((OrderTypeComplete) ((Node) orderBy.getElement().getSelectedItem()).getValue()).getIsEmail() == null) {
		return false;
	    } else {
		return ((OrderTypeComplete) ((Node) orderBy.getElement().getSelectedItem()).getValue()).getIsEmail();
	    }
	}

	return true;
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public List<Component> getFocusComponents() {
	// Conditional widgets may be null here and are handed to CheckedListAdder as they are.
	List<Component> focusList = new ArrayList<Component>();
	CheckedListAdder.addToList(focusList, orderBy);
	CheckedListAdder.addToList(focusList, email);
	CheckedListAdder.addToList(focusList, orderContact);
	CheckedListAdder.addToList(focusList, editAdditionalConditions);
	CheckedListAdder.addToList(focusList, knownSupplier);
	CheckedListAdder.addToList(focusList, defaultDeliveryWindow);
	CheckedListAdder.addToList(focusList, overrideReceiveThreshold);
	CheckedListAdder.addToList(focusList, receiveThresholdUnderFlow);
	CheckedListAdder.addToList(focusList, receiveThresholdOverFlow);
	CheckedListAdder.addToList(focusList, holidayPlanType);
	CheckedListAdder.addToList(focusList, defaultOrderRemark);
	CheckedListAdder.addToList(focusList, defaultOrderFooter);
	CheckedListAdder.addToList(focusList, ignorePurchaseApproval);
	CheckedListAdder.addToList(focusList, overrideApprovalTime);
	CheckedListAdder.addToList(focusList, approvalTime);
	return focusList;
    }

    private class Layout extends DefaultLayout {

	@SuppressWarnings("boxing")
	@Override
	public void layoutContainer(Container parent) {
	    // Two columns share the width left after three borders; for example, a 600-pixel parent
	    // with a 10-pixel border gives (600 - 30) / 2 = 285 pixels per column.
	    int columnWidth = parent.getWidth() - 3 * horizontalBorder;
	    int cy;
	    columnWidth /= 2;

	    orderBy.setLocation(horizontalBorder, verticalBorder);
	    orderBy.setSize(columnWidth, (int) orderBy.getPreferredSize().getHeight());
	    // Email sits 5 pixels right of orderBy and is aligned to its bottom edge, because orderBy
	    // carries a title above its combo and email has none.
	    email.setLocation(
		orderBy.getX() + orderBy.getWidth() + 5,
		(int) (orderBy.getY() + orderBy.getHeight() - email.getPreferredSize().getHeight()));
	    email.setSize(columnWidth, (int) email.getPreferredSize().getHeight());

	    infoText.setLocation(horizontalBorder, email.getY() + email.getHeight() + inner_verticalBorder);
	    // Wrapping infoText to the full inner width before reading its preferred height lets the
	    // height grow with the number of wrapped lines.
	    infoText.setLineWrap(true, parent.getWidth() - 2 * horizontalBorder);
	    infoText.setSize(parent.getWidth() - 2 * horizontalBorder,
		(int) infoText.getPreferredSize().getHeight());

	    orderContact.setLocation(orderBy.getX(), infoText.getY() + infoText.getHeight() + inner_verticalBorder);
	    orderContact.setSize(parent.getWidth() - 2 * horizontalBorder,
		(int) orderContact.getPreferredSize().getHeight());

	    // cy tracks the bottom of the last placed widget so later rows start below whichever group
	    // was shown.
	    cy = orderContact.getY() + orderContact.getHeight();

	    if (!isSolarCompany) {
		additionalConditions.setLocation(orderBy.getX(), cy + inner_verticalBorder);
		// The label takes the full inner width minus the edit button and a gap, so the button fits
		// on the same row to its right.
		additionalConditions
		    .setSize((int) (parent.getWidth() - (2 * horizontalBorder + inner_horizontalBorder + editAdditionalConditions
			.getPreferredSize().getWidth())),
			(int) additionalConditions.getPreferredSize().getHeight());

		// The button is placed beside the label and lifted 3 pixels above the label's bottom edge.
		editAdditionalConditions.setLocation(additionalConditions.getX() + additionalConditions.getWidth()
		    + inner_horizontalBorder,
		    (int) (additionalConditions.getY() + additionalConditions.getHeight() - (editAdditionalConditions
			.getPreferredSize().getHeight() + 3.0)));
		editAdditionalConditions.setSize(editAdditionalConditions.getPreferredSize());

		knownSupplier.setLocation(horizontalBorder,
		    additionalConditions.getY() + additionalConditions.getHeight() + verticalBorder);
		knownSupplier.setSize(knownSupplier.getPreferredSize());
		cy = knownSupplier.getY() + knownSupplier.getHeight();
	    }

	    defaultDeliveryWindow.setLocation(horizontalBorder, cy + verticalBorder);
	    // Most fields below use a fixed width of 250 pixels rather than the column width.
	    defaultDeliveryWindow.setSize(250, (int) defaultDeliveryWindow.getPreferredSize().getHeight());

	    cy = defaultDeliveryWindow.getY() + defaultDeliveryWindow.getHeight();

	    if (!isSolarCompany) {
		overrideReceiveThreshold.setLocation(horizontalBorder,
		    defaultDeliveryWindow.getY() + defaultDeliveryWindow.getHeight() + verticalBorder);
		overrideReceiveThreshold.setSize(250, (int) overrideReceiveThreshold.getPreferredSize().getHeight());

		receiveThresholdUnderFlow.setLocation(horizontalBorder,
		    overrideReceiveThreshold.getY() + overrideReceiveThreshold.getHeight() + verticalBorder / 2);
		receiveThresholdUnderFlow.setSize(250,
		    (int) receiveThresholdUnderFlow.getPreferredSize().getHeight());

		receiveThresholdOverFlow.setLocation(horizontalBorder,
		    receiveThresholdUnderFlow.getY() + receiveThresholdUnderFlow.getHeight() + verticalBorder / 2);
		receiveThresholdOverFlow.setSize(250,
		    (int) receiveThresholdOverFlow.getPreferredSize().getHeight());

		holidayPlanType.setLocation(horizontalBorder, receiveThresholdOverFlow.getY()
		    + receiveThresholdOverFlow.getHeight() + verticalBorder);
		holidayPlanType.setSize(250,
		    (int) holidayPlanType.getPreferredSize().getHeight());
		cy = holidayPlanType.getY() + holidayPlanType.getHeight();

	    }

	    defaultOrderRemark.setLocation(horizontalBorder, cy + verticalBorder);
	    defaultOrderRemark.setSize(250, (int) defaultOrderRemark.getPreferredSize().getHeight());

	    defaultOrderFooter.setLocation(horizontalBorder, defaultOrderRemark.getY()
		+ defaultOrderRemark.getHeight() + verticalBorder);
	    defaultOrderFooter.setSize(250, (int) defaultOrderFooter.getPreferredSize().getHeight());

	    deliverySlipOCRTemplate.setLocation(horizontalBorder,
		defaultOrderFooter.getY() + defaultOrderFooter.getHeight() + verticalBorder);
	    // The OCR template spans the full inner width with a fixed height of 110, which
	    // preferredLayoutSize adds as the same constant.
	    deliverySlipOCRTemplate.setSize(parent.getWidth() - 2 * horizontalBorder, 110);

	    // Approval widgets follow the OCR template only when they were created.
	    if (ignorePurchaseApproval != null) {
		ignorePurchaseApproval.setLocation(horizontalBorder,
		    deliverySlipOCRTemplate.getY() + deliverySlipOCRTemplate.getHeight() + verticalBorder);
		ignorePurchaseApproval.setSize(ignorePurchaseApproval.getPreferredSize());

		overrideApprovalTime.setLocation(horizontalBorder,
		    ignorePurchaseApproval.getY() + ignorePurchaseApproval.getHeight() + verticalBorder);
		overrideApprovalTime.setSize(overrideApprovalTime.getPreferredSize());

		approvalTime.setLocation(horizontalBorder,
		    overrideApprovalTime.getY() + overrideApprovalTime.getHeight() + verticalBorder);
		approvalTime.setSize(approvalTime.getPreferredSize());
	    }
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // The height sum follows layoutContainer row by row with the same gaps, so a change to one
	    // method's spacing must be made in the other.
	    int h = verticalBorder;
	    // The email row shares orderBy's row, so only orderBy's height is counted for it.
	    h += orderBy.getPreferredSize().getHeight();
	    h += inner_verticalBorder;
	    // Wrapping here too makes the measured infoText height match the one used in layout.
	    infoText.setLineWrap(true, parent.getWidth() - 2 * horizontalBorder);
	    h += infoText.getPreferredSize().getHeight();
	    h += inner_verticalBorder;
	    h += orderContact.getPreferredSize().getHeight();
	    h += inner_verticalBorder;

	    if (!isSolarCompany) {
		// The edit button sits beside the conditions label, so only the label's height is added.
		h += additionalConditions.getPreferredSize().getHeight();
		h += verticalBorder;
		h += knownSupplier.getPreferredSize().getHeight();
		h += verticalBorder;
	    }

	    h += defaultDeliveryWindow.getPreferredSize().getHeight();
	    h += verticalBorder;

	    if (!isSolarCompany) {
		h += overrideReceiveThreshold.getPreferredSize().getHeight();
		h += verticalBorder / 2;
		h += receiveThresholdUnderFlow.getPreferredSize().getHeight();
		h += verticalBorder / 2;
		h += receiveThresholdOverFlow.getPreferredSize().getHeight();
		h += verticalBorder;
		h += holidayPlanType.getPreferredSize().getHeight();
		h += verticalBorder;
	    }
	    h += defaultOrderRemark.getPreferredSize().getHeight();
	    h += verticalBorder;

	    h += defaultOrderFooter.getPreferredSize().getHeight();
	    h += verticalBorder;

	    // Fixed OCR template height matching layoutContainer.
	    h += 110;
	    h += verticalBorder;

	    if (ignorePurchaseApproval != null) {
		h += ignorePurchaseApproval.getPreferredSize().getHeight();
		h += verticalBorder;

		h += overrideApprovalTime.getPreferredSize().getHeight();
		h += verticalBorder;

		h += approvalTime.getPreferredSize().getHeight();
		h += verticalBorder;
	    }

	    // Width 0 leaves the horizontal size to the parent; only the height is requested.
	    return new Dimension(0, h);
	}

    }

    @SuppressWarnings("unchecked")
    @Override
    public void childAdded(Node<?> source, Node<?> child) {
	// Keeps the contact combo's choices in step with a new child of the contacts node this panel
	// listens to.
	orderContact.getElement().getPossibleValues().addChild(child, 0L);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
	// Drops a removed contact from the combo's choices.
	orderContact.getElement().getPossibleValues().removeChild(child, 0L);
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ScreenValidationObject> validateParagraph() {
	final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	// Email is checked only when the order type is writable and the selected type has isEmail set
	// to TRUE; a null flag skips all checks.
	if (orderBy.getElement().isWritable() && orderBy.getElement().getSelectedItem() != null
	    && ((OrderTypeComplete) ((Node) orderBy.getElement().getSelectedItem()).getValue()).getIsEmail() != null
	    && ((OrderTypeComplete) ((Node) orderBy.getElement().getSelectedItem()).getValue()).getIsEmail()) {
	    /* validate email */
	    String t = email.getText();
	    // An empty field falls back to the email of the chosen order contact, looked up as a
	    // two-step path from the supplier node.
	    if (t == null || t.isEmpty()) {
		try {
		    t =
			(String) editor.getModel().getNode()
			    .getChildNamed(new DtoField[] { SupplierComplete_.orderContact, ContactComplete_.email })
			    .getValue();
		} catch (Exception e) {
		    // Any failure of the lookup, such as no contact being set, is treated like an empty
		    // address.
		    t = "";
		}
		if (t == null || t.isEmpty()) {
		    // With no address from either source, a FATAL entry blocks saving for mail orders.
		    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			Words.OrdersAreSentByMail));
		}
	    }
	    if (t != null && !t.isEmpty()) {
		final Pattern pattern =
		    Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
			+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		final List<String> emails = Arrays.asList(t.replace(" ", "").split(";"));
		for (String emailString : emails) {
		    Matcher matcher = pattern.matcher(emailString);
		    // One FATAL entry is added per bad address, naming that address.
		    if (!matcher.matches()) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			    Phrase.getPhrase(Phrase.mailHasNotCorrectFormat, emailString)));
		    }
		}
	    }
	}
	return validationObjects;
    }

    @Override
    public void valueChanged(Node<?> node) {
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {

    }

    public boolean isSwingOnly() {
	return true;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
	// A combo change fires a DESELECTED and a SELECTED event; reacting only to SELECTED re-runs
	// setEnabled once per change.
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    setEnabled(isEnabled());
	}
    }

}
