/*
 * Edits a customer's delivery settings in a panel of titled widgets, each bound to one child of
 * the customer node. Which widgets exist is fixed at construction. A solar company gets only the
 * delivery contact, the notify and special-barcode checkboxes and, if a setting allows it, the
 * choose-delivery-contact checkbox; other companies get the full set, two of which also depend on
 * settings. setNode must run before the widgets show data, and it builds the contact view that
 * feeds the delivery contact combo, which the NodeListener callbacks keep in step. setEnabled,
 * kill, the focus list and the inner Layout all repeat the same solar and null checks, so a widget
 * added to one must be handled in all of them.
 */
package ch.selsalia.pegasus.client.gui.modules.customer.details;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.utils.ContactNameConverter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Typed on CustomerLight, yet most bindings read children named by CustomerComplete_, so the node
 * given to setNode must carry those children. The results of getChildNamed are used without null
 * checks.
 */
public class DeliveryDetailsPanel extends DefaultDetailsPanel<CustomerLight> implements NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Evaluated once per instance, after the superclass constructor has returned, so settings must
	 * already be set by then; a null solar type counts as false. Every later branch assumes this
	 * value matches the one used in the constructor, because the non-solar widgets exist only when
	 * it was false.
	 */
	private final boolean isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());

	/**
	 * View node listing the delivery contact choices: the customer's contacts followed by its
	 * headquarters. It stays null until setNode builds it, and childAdded and childRemoved write
	 * into it.
	 */
	private Node<?> contactsList;

	/**
	 * Always created. Its list of choices is filled in setNode from contactsList, and it is given
	 * ContactNameConverter at construction.
	 */
	private TitledItem<RDComboBox> deliveryContact;

	/**
	 * This and each widget field down to enableMinMaxPaxForService stay null in a solar company,
	 * except chooseDeliveryContact, notifyFlightOrderReceived and useSpecialBarcode.
	 */
	private TitledItem<RDCheckBox> predefinedSeals;

	private TitledItem<RDSearchComboBox> labelSearch;

	private TitledItem<RDSearchComboBox> spmlLabelSearch;

	private TitledItem<RDSearchComboBox> invoiceSheetSearch;
	
	private TitledItem<RDCheckBox> defaultFlightScheduleAutoCheckout;

	private TitledItem<RDCheckBox> manMinuteOnComponentAreMandatory;

	private TitledItem<RDCheckBox> showExpiryDateForAdditionals;

	private TitledItem<RDCheckBox> customerProductNumberForLabelBarCode;

	private TitledItem<RDCheckBox> useAdditionalOrderAmountForLabelCount;

	private TitledItem<RDCheckBox> showSendDeliverySlipOptionAtFlight;

	private TitledItem<RDCheckBox> useMultiPax;

	/**
	 * Created only for a non-solar company when settings.getUsePickNPayCustomer() is TRUE;
	 * otherwise null. Every use checks for null.
	 */
	private TitledItem<RDCheckBox> pickNPayCustomer;

	/**
	 * Created only for a non-solar company when viewSettings.getShowCustomerGlobalLocationNumber()
	 * is TRUE; otherwise null. validateParagraph tests the same view setting before it requires a
	 * value.
	 */
	private TitledItem<RDTextField> globalLocationNumber;

	/**
	 * Depends only on settings.getCanChooseDeliveryContactForDeliverySlip(), not on the solar
	 * flag, so it can exist in a solar company too.
	 */
	private TitledItem<RDCheckBox> chooseDeliveryContact;

	private TitledItem<RDCheckBox> useLotNumberForAdditionals;

	private TitledItem<RDCheckBox> performTransactionReturnsCountData;

	private TitledItem<RDCheckBox> calculateAdditionalOrderLabelCountFromProductPackSize;

	/**
	 * Controls whether customerSpecificDefaultExpiry below can be edited; a button listener added
	 * in the constructor re-applies setEnabled on each click.
	 */
	private TitledItem<RDCheckBox> useCustomerSpecificDefaultExpiry;

	/**
	 * Integer field (TextFieldType.INT). It is enabled only while the panel is enabled and
	 * useCustomerSpecificDefaultExpiry is checked.
	 */
	private TitledItem<RDTextField> customerSpecificDefaultExpiry;

	private TitledItem<RDCheckBox> notifyFlightOrderReceived;
	
	private TitledItem<RDCheckBox> showLabelTextForAdditionalOrders;

	/**
	 * Uses INT_NULLABLE, unlike customerSpecificDefaultExpiry, which uses INT.
	 */
	private TitledItem<RDTextField> defaultPaletteSize;
	
	private TitledItem<RDCheckBox> enableMinMaxPaxForService;
	
	private TitledItem<RDCheckBox> useSpecialBarcode;

	/**
	 * Creates every widget this company and its settings call for, then adds them to the view.
	 * Each creation condition here must match the null or solar checks in every other method.
	 */
	public DeliveryDetailsPanel(RowEditor<CustomerLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.DeliverySettings);
		// The Layout reads the widget fields only when it is asked to measure or place them, so
		// installing it before they exist does not touch them.
		setCustomLayouter(new Layout());
		deliveryContact = new TitledItem<>(
				new RDComboBox(provider, ConverterRegistry.getConverter(ContactNameConverter.class), true),
				Words.DeliveryContact, TitledItem.TitledItemOrientation.NORTH);
		// Everything in this block is skipped for a solar company, which leaves these fields null.
		if (!isSolarCompany) {
			predefinedSeals = new TitledItem<>(new RDCheckBox(provider), Words.PredefinedSeals,
					TitledItem.TitledItemOrientation.EAST);
			labelSearch = new TitledItem<>(new RDSearchComboBox(provider, RDSearchComboBox.BoxSearchTypes.LABELLAYOUT),
					Words.DefaultLabel, TitledItem.TitledItemOrientation.NORTH);
			spmlLabelSearch = new TitledItem<>(
					new RDSearchComboBox(provider, RDSearchComboBox.BoxSearchTypes.SPMLLABELLAYOUT),
					Words.DefaultSpmlLabel, TitledItem.TitledItemOrientation.NORTH);
			invoiceSheetSearch = new TitledItem<>(
					new RDSearchComboBox(provider, RDSearchComboBox.BoxSearchTypes.INVOICE),
					Words.InvoiceSheet, TitledItem.TitledItemOrientation.NORTH);
			useMultiPax = new TitledItem<>(new RDCheckBox(provider), Words.UseMultiPax,
					TitledItem.TitledItemOrientation.EAST);
			manMinuteOnComponentAreMandatory = new TitledItem<>(new RDCheckBox(provider),
					Words.ManMinuteOnComponentsAreMandatory, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
			defaultFlightScheduleAutoCheckout = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.Autocheckout, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
			showExpiryDateForAdditionals = new TitledItem<>(new RDCheckBox(provider),
					Words.ShowExpiryDatePerAdditional, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
			customerProductNumberForLabelBarCode = new TitledItem<>(new RDCheckBox(provider),
					Words.ShowCustomerProductNumberForLabelBarcode, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
			enableMinMaxPaxForService = new TitledItem<>(new RDCheckBox(provider),
					Words.EnableMinMaxPaxForService, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);

			// Nested inside the non-solar block, so a solar company never gets this field even
			// when the view setting is on.
			if (Boolean.TRUE.equals(viewSettings.getShowCustomerGlobalLocationNumber())) {
				globalLocationNumber = new TitledItem<>(new RDTextField(provider), Words.GlobalLocationNumber,
						TitledItem.TitledItemOrientation.NORTH);
			}

			// Same nesting as above: both a non-solar company and the pick-n-pay setting are
			// needed.
			if (Boolean.TRUE.equals(settings.getUsePickNPayCustomer())) {
				pickNPayCustomer = new TitledItem<>(new RDCheckBox(provider), Words.PickNPayCustomer,
						TitledItem.TitledItemOrientation.EAST);
			}
			useAdditionalOrderAmountForLabelCount = new TitledItem<>(new RDCheckBox(provider),
					Words.UseAdditionalOrderAmountForLabelCount,
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
			
			showSendDeliverySlipOptionAtFlight = new TitledItem<>(new RDCheckBox(provider),
					Words.ShowSendDeliverySlipByMail, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);

			useLotNumberForAdditionals = new TitledItem<>(new RDCheckBox(provider), Words.UseLotNumberForAdditionals,
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);

			performTransactionReturnsCountData = new TitledItem<>(new RDCheckBox(provider), Words.PerformTransactionReturnsCountData, 
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);

			calculateAdditionalOrderLabelCountFromProductPackSize = new TitledItem<>(new RDCheckBox(provider), Words.CalculateAdditionalOrderLabelCountFromProductLabelCount,
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);

			useCustomerSpecificDefaultExpiry = new TitledItem<>(new RDCheckBox(provider), Words.UseCustomerSpecificExpiryDate, 
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
			
			// refresh the enabled state so the expiry field follows the checkbox
			useCustomerSpecificDefaultExpiry.getElement().addButtonListener((source, x, y) -> {
				// Passing isEnabled() keeps the panel's own state unchanged while setEnabled
				// re-derives the expiry field's state from the checkbox.
				setEnabled(isEnabled());
			});
			// INT restricts the expiry field to integer input.
			customerSpecificDefaultExpiry = new TitledItem<>(new RDTextField(provider, TextFieldType.INT), Words.CustomerSpecificExpiryDate, 
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
			
			defaultPaletteSize = new TitledItem<>(new RDTextField(provider, TextFieldType.INT_NULLABLE), 
					Words.DefaultPaletteSize, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
			
			showLabelTextForAdditionalOrders = new TitledItem<>(new RDCheckBox(provider), Words.ShowLabelTextForAdditionals, 
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);

		}
		// Outside the solar check, so this checkbox depends on the setting alone.
		if (Boolean.TRUE.equals(settings.getCanChooseDeliveryContactForDeliverySlip())) {
			chooseDeliveryContact = new TitledItem<>(new RDCheckBox(provider), Words.ChooseDeliveryContact,
					ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
		}
		// This and useSpecialBarcode are created for every company, so the later methods use them
		// without null checks.
		notifyFlightOrderReceived = new TitledItem<>(new RDCheckBox(provider), Words.NotifyOrderReceived,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
		
		useSpecialBarcode = new TitledItem<>(new RDCheckBox(provider), Words.UseSpecialBarcode,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
		
		// Screen positions come from Layout, not from the order of these calls.
		addToView(deliveryContact);
		if (!isSolarCompany) {
			addToView(predefinedSeals);
			addToView(labelSearch);
			addToView(spmlLabelSearch);
			addToView(useMultiPax);
			addToView(defaultFlightScheduleAutoCheckout);
			addToView(manMinuteOnComponentAreMandatory);
			addToView(customerProductNumberForLabelBarCode);
			addToView(useLotNumberForAdditionals);
			addToView(performTransactionReturnsCountData);
			addToView(calculateAdditionalOrderLabelCountFromProductPackSize);
			addToView(invoiceSheetSearch);
			addToView(defaultPaletteSize);
			addToView(enableMinMaxPaxForService);
			
			// The two optional widgets are added only when they were created above.
			if (globalLocationNumber != null) {
				addToView(globalLocationNumber);
			}
			if (pickNPayCustomer != null) {
				addToView(pickNPayCustomer);
			}
			addToView(showExpiryDateForAdditionals);
			addToView(useAdditionalOrderAmountForLabelCount);
			addToView(showLabelTextForAdditionalOrders); 
			addToView(showSendDeliverySlipOptionAtFlight);
			addToView(useCustomerSpecificDefaultExpiry);
			addToView(customerSpecificDefaultExpiry);
		}
		// chooseDeliveryContact can be null in any company, so it is checked here as in every
		// other method.
		if (chooseDeliveryContact != null) {
			addToView(chooseDeliveryContact);
		}
		addToView(notifyFlightOrderReceived);
		addToView(useSpecialBarcode);
	}


	/**
	 * Focus goes to the delivery contact combo, the one widget every configuration creates. It is
	 * null after kill.
	 */
	@Override
	public void requestFocusInWindowNow() {
		deliveryContact.requestFocusInWindowNow();
	}

	/**
	 * Builds the focus list in the order of the calls below, which is not the order Layout places
	 * the widgets in. Every field is passed whether or not it was created, including fields left
	 * null for a solar company or when a setting is off.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, deliveryContact);
		CheckedListAdder.addToList(focusList, predefinedSeals);
		CheckedListAdder.addToList(focusList, labelSearch);
		CheckedListAdder.addToList(focusList, spmlLabelSearch);
		CheckedListAdder.addToList(focusList, invoiceSheetSearch);
		CheckedListAdder.addToList(focusList, useMultiPax);
		CheckedListAdder.addToList(focusList, defaultFlightScheduleAutoCheckout);
		CheckedListAdder.addToList(focusList, manMinuteOnComponentAreMandatory);
		CheckedListAdder.addToList(focusList, showExpiryDateForAdditionals);
		CheckedListAdder.addToList(focusList, pickNPayCustomer);
		CheckedListAdder.addToList(focusList, globalLocationNumber);
		CheckedListAdder.addToList(focusList, customerProductNumberForLabelBarCode);
		CheckedListAdder.addToList(focusList, useAdditionalOrderAmountForLabelCount);
		CheckedListAdder.addToList(focusList, chooseDeliveryContact);
		CheckedListAdder.addToList(focusList, showSendDeliverySlipOptionAtFlight);
		CheckedListAdder.addToList(focusList, useLotNumberForAdditionals);
		CheckedListAdder.addToList(focusList, performTransactionReturnsCountData);
		CheckedListAdder.addToList(focusList, calculateAdditionalOrderLabelCountFromProductPackSize);
		CheckedListAdder.addToList(focusList, useCustomerSpecificDefaultExpiry);
		CheckedListAdder.addToList(focusList, customerSpecificDefaultExpiry);
		CheckedListAdder.addToList(focusList, notifyFlightOrderReceived);
		CheckedListAdder.addToList(focusList, useSpecialBarcode);
		CheckedListAdder.addToList(focusList, showLabelTextForAdditionalOrders);
		CheckedListAdder.addToList(focusList, defaultPaletteSize);
		CheckedListAdder.addToList(focusList, enableMinMaxPaxForService);
		return focusList;
	}

	/**
	 * Enables or disables every created widget alongside the panel itself. The constructor's
	 * expiry-checkbox listener also calls it to refresh the dependent field.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		deliveryContact.setEnabled(isEnabled);
		if (!isSolarCompany) {
			predefinedSeals.setEnabled(isEnabled);
			labelSearch.setEnabled(isEnabled);
			spmlLabelSearch.setEnabled(isEnabled);
			useMultiPax.setEnabled(isEnabled);
			showExpiryDateForAdditionals.setEnabled(isEnabled);
			invoiceSheetSearch.setEnabled(isEnabled);
			defaultFlightScheduleAutoCheckout.setEnabled(isEnabled);
			if (pickNPayCustomer != null) {
				pickNPayCustomer.setEnabled(isEnabled);
			}
			manMinuteOnComponentAreMandatory.setEnabled(isEnabled);
			if (globalLocationNumber != null) {
				globalLocationNumber.setEnabled(isEnabled);
			}
			customerProductNumberForLabelBarCode.setEnabled(isEnabled);
			useAdditionalOrderAmountForLabelCount.setEnabled(isEnabled);
			showSendDeliverySlipOptionAtFlight.setEnabled(isEnabled);
			useLotNumberForAdditionals.setEnabled(isEnabled);
			performTransactionReturnsCountData.setEnabled(isEnabled);
			calculateAdditionalOrderLabelCountFromProductPackSize.setEnabled(isEnabled);
			useCustomerSpecificDefaultExpiry.setEnabled(isEnabled);
			// The expiry field needs both conditions. For example, a panel enabled with the
			// checkbox unchecked gives true && false, so the field is disabled; after a click
			// checks the box, the listener calls setEnabled(true) and the field is enabled.
			customerSpecificDefaultExpiry.setEnabled(isEnabled && useCustomerSpecificDefaultExpiry.getElement().isChecked());
			defaultPaletteSize.setEnabled(isEnabled);
			showLabelTextForAdditionalOrders.setEnabled(isEnabled);
			enableMinMaxPaxForService.setEnabled(isEnabled);
		}
		// Checked for null in every company, because this widget depends on a setting, not on the
		// solar flag.
		if (chooseDeliveryContact != null) {
			chooseDeliveryContact.setEnabled(isEnabled);
		}
		notifyFlightOrderReceived.setEnabled(isEnabled);
		useSpecialBarcode.setEnabled(isEnabled);
	}

	/**
	 * Releases every created widget and then drops the references. No method that reads the widget
	 * fields may run after this.
	 */
	@Override
	public void kill() {
		// Makes a second call a no-op. Without it, the widget calls below would hit the fields
		// already set to null.
		if (isKilled()) {
			return;
		}
		// The panel itself is killed before its widgets.
		super.kill();
		deliveryContact.kill();
		// Only the non-solar widgets are killed inside this check, since a solar company never
		// created them.
		if (!isSolarCompany) {
			predefinedSeals.kill();
			labelSearch.kill();
			useMultiPax.kill();
			spmlLabelSearch.kill();
			defaultFlightScheduleAutoCheckout.kill();
			manMinuteOnComponentAreMandatory.kill();
			showExpiryDateForAdditionals.kill();
			invoiceSheetSearch.kill();
			if (globalLocationNumber != null) {
				globalLocationNumber.kill();
			}
			if (pickNPayCustomer != null) {
				pickNPayCustomer.kill();
			}
			customerProductNumberForLabelBarCode.kill();
			useAdditionalOrderAmountForLabelCount.kill();
			showSendDeliverySlipOptionAtFlight.kill();
			useLotNumberForAdditionals.kill();
			performTransactionReturnsCountData.kill();
			calculateAdditionalOrderLabelCountFromProductPackSize.kill();
			useCustomerSpecificDefaultExpiry.kill();
			customerSpecificDefaultExpiry.kill();
			defaultPaletteSize.kill();
			showLabelTextForAdditionalOrders.kill();
			enableMinMaxPaxForService.kill();
		}
		if (chooseDeliveryContact != null) {
			chooseDeliveryContact.kill();
		}
		notifyFlightOrderReceived.kill();
		useSpecialBarcode.kill();
		
		// Every field is nulled without a check, which is harmless for fields that are already
		// null.
		deliveryContact = null;
		predefinedSeals = null;
		labelSearch = null;
		useMultiPax = null;
		spmlLabelSearch = null;
		defaultFlightScheduleAutoCheckout = null;
		manMinuteOnComponentAreMandatory = null;
		showExpiryDateForAdditionals = null;
		invoiceSheetSearch = null;
		globalLocationNumber = null;
		pickNPayCustomer = null;
		customerProductNumberForLabelBarCode = null;
		useAdditionalOrderAmountForLabelCount = null;
		chooseDeliveryContact = null;
		showSendDeliverySlipOptionAtFlight = null;
		useLotNumberForAdditionals = null;
		performTransactionReturnsCountData = null;
		calculateAdditionalOrderLabelCountFromProductPackSize = null;
		useCustomerSpecificDefaultExpiry = null;
		customerSpecificDefaultExpiry = null;
		notifyFlightOrderReceived = null;
		useSpecialBarcode = null; 		
		showLabelTextForAdditionalOrders = null;
		defaultPaletteSize = null;
		enableMinMaxPaxForService = null;
	}

	/**
	 * Reads values from the editor's model node, not from the widgets. It returns an empty list
	 * unless every condition below holds. For example, with the pick-n-pay setting on,
	 * pickNPayCustomer TRUE in the node, the location number shown and its value blank, the result
	 * holds one FATAL entry asking for the global location number.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// The same settings checks that decide whether the two widgets exist. The error is raised
		// only when both the pick-n-pay checkbox and the location number field were created.
		if (Boolean.TRUE.equals(settings.getUsePickNPayCustomer())) {
			// Boolean.TRUE.equals treats a null or FALSE node value as not a pick-n-pay customer.
			if (Boolean.TRUE.equals(getEditor().getModel().getNode().getChildNamed(CustomerComplete_.pickNPayCustomer)
					.getValue())) {
				if (Boolean.TRUE.equals(viewSettings.getShowCustomerGlobalLocationNumber())) {
					// The node value is cast to String, so the globalLocationNumber child must
					// hold a String or null.
					if (StringUtil.isBlank((String) getEditor().getModel().getNode()
							.getChildNamed(CustomerComplete_.globalLocationNumber).getValue())) {
						validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
								Words.EnsureGlobalLocationNumberIsSet));
					}
				}
			}
		}
		return validationObjects;
	}

	/**
	 * Builds a fresh view node of delivery contact choices from the editor's model node, not from
	 * any argument. It replaces contactsList and registers this panel as a listener on the
	 * contacts node, so later contact changes reach childAdded and childRemoved.
	 */
	private Node<?> createContactView() {
		// A new ViewNode with an empty name replaces any earlier contactsList on each call.
		contactsList = new ViewNode("");
		Iterator<Node> it = editor.getModel().getNode().getChildNamed(CustomerComplete_.contacts).getChilds();
		while (it.hasNext()) {
			Node contacts = it.next();
			// Each contact is added as a child with 0L as the second argument, the same value
			// childAdded and childRemoved pass.
			contactsList.addChild(contacts, 0L);
		}
		// The headquarters node is added after all contacts, so it ends up among the choices next
		// to them.
		contactsList.addChild(editor.getModel().getNode().getChildNamed(CustomerComplete_.headQuarters), 0L);
		// The listener is added on each call, and setNode calls this method on every rebind.
		editor.getModel().getNode().getChildNamed(CustomerComplete_.contacts).addNodeListener(this);
		return contactsList;
	}

	/**
	 * Binds the panel and each created widget to its child of the given node. The contact choices
	 * must be refreshed before the delivery contact combo is bound to its deliveryContact child.
	 */
	@Override
	public void setNode(Node<?> node) {
		// The superclass is bound first; createContactView then reads editor.getModel().getNode()
		// rather than the node argument.
		super.setNode(node);
		// createContactView also replaces contactsList, so the combo receives the newly built
		// view.
		deliveryContact.getElement().refreshPossibleValues(createContactView());
		deliveryContact.getElement().setNode(node.getChildNamed(CustomerComplete_.deliveryContact));
		if (!isSolarCompany) {
			labelSearch.getElement().setNode(node.getChildNamed(CustomerComplete_.defaultLabel));
			spmlLabelSearch.getElement().setNode(node.getChildNamed(CustomerComplete_.defaultSpmlLabel));
			// Named through CustomerLight_, whereas the neighbouring bindings use
			// CustomerComplete_ names.
			invoiceSheetSearch.getElement().setNode(node.getChildNamed(CustomerLight_.defaultInvoiceSheet));
			predefinedSeals.getElement()
					.setNode(node.getChildNamed(CustomerComplete_.predefineSealsForEquipments));
			useMultiPax.getElement()
					.setNode(node.getChildNamed(CustomerLight_.useMultiPax));
			defaultFlightScheduleAutoCheckout.getElement().setNode( node.getChildNamed(CustomerLight_.autoCheckoutCustomer));
			manMinuteOnComponentAreMandatory.getElement().setNode(node.getChildNamed(CustomerLight_.manMinutesOnComponentAreMandatory));
			showExpiryDateForAdditionals.getElement().setNode(node.getChildNamed(CustomerLight_.showExpiryDatePerAdditionalOrder));
			// The optional widgets are bound only if the constructor created them.
			if (globalLocationNumber != null) {
				globalLocationNumber.getElement()
						.setNode(node.getChildNamed(CustomerComplete_.globalLocationNumber));
			}
			if (pickNPayCustomer != null) {
				pickNPayCustomer.getElement().setNode(node.getChildNamed(CustomerComplete_.pickNPayCustomer));
			}
			customerProductNumberForLabelBarCode.getElement().setNode(node.getChildNamed(CustomerLight_.customerProductNumberForLabelBarCode));
			useAdditionalOrderAmountForLabelCount.getElement().setNode(node.getChildNamed(CustomerLight_.useAdditionalOrderAmountForLabelCount));
			showSendDeliverySlipOptionAtFlight.getElement().setNode(node.getChildNamed(CustomerLight_.showSendDeliverySlipOptionAtFlight));
			useLotNumberForAdditionals.getElement().setNode(node.getChildNamed(CustomerLight_.useLotNumber));
			performTransactionReturnsCountData.getElement().setNode(node.getChildNamed(CustomerLight_.performTransactionReturnsCountData));
			calculateAdditionalOrderLabelCountFromProductPackSize.getElement().setNode(node.getChildNamed(CustomerLight_.calculateAdditionalOrderLabelCountFromProductPackSize));
			useCustomerSpecificDefaultExpiry.getElement().setNode(node.getChildNamed(CustomerLight_.useCustomerSpecificDefaultExpiry));
			customerSpecificDefaultExpiry.getElement().setNode(node.getChildNamed(CustomerLight_.customerSpecificDefaultExpiry));
			defaultPaletteSize.getElement().setNode(node.getChildNamed(CustomerLight_.defaultPaletteSize));
			showLabelTextForAdditionalOrders.getElement().setNode(node.getChildNamed(CustomerLight_.showLabelTextForAdditioinalOrders));
			enableMinMaxPaxForService.getElement().setNode(node.getChildNamed(CustomerLight_.enableMinMaxPaxForService));
		}
		// chooseDeliveryContact is bound outside the solar check because it can exist in either
		// kind of company.
		if (chooseDeliveryContact != null) {
			chooseDeliveryContact.getElement()
					.setNode(node.getChildNamed(CustomerLight_.chooseDeliveryContactAtFlight));
		}
		notifyFlightOrderReceived.getElement().setNode(node.getChildNamed(CustomerLight_.notifyFlightOrderReceived));
		useSpecialBarcode.getElement().setNode(node.getChildNamed(CustomerLight_.useSpecialBarcode));
	}

	/**
	 * Mirrors a contact added to the customer's contacts node into the combo's choices. It runs
	 * only after setNode has built contactsList and registered the listener.
	 */
	public void childAdded(Node<?> source, Node<?> child) {
		contactsList.addChild(child, 0L);
	}

	/**
	 * Mirrors a removed contact out of contactsList, using the same 0L argument as the adds.
	 */
	public void childRemoved(Node<?> source, Node<?> child) {
		contactsList.removeChild(child, 0L);
	}

	/**
	 * Left empty, so only single-child adds and removes change the contact view.
	 */
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	/**
	 * Left empty, so value changes on the contacts node do not rebuild contactsList.
	 */
	public void valueChanged(Node<?> node) {
	}

	/**
	 * Stacks the widgets in one column with verticalBorder gaps. The only exception is the expiry
	 * checkbox and its field, which are separated by inner_verticalBorder. Both methods must keep
	 * the same set of widgets and the same solar and null checks as the constructor.
	 */
	private class Layout extends DefaultLayout {
		/**
		 * Sums the preferred heights and gaps of every created widget; width is left to the
		 * parent. For example, in a solar company without chooseDeliveryContact, with
		 * verticalBorder 5 and heights of 40, 20 and 20, h = 5 + 40 + 5 + 20 + 5 + 20 = 95.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// h is an int, so each double height added with += is narrowed back to int at that
			// step.
			int h = verticalBorder;
			h += deliveryContact.getPreferredSize().getHeight();
			h += verticalBorder;
			if (!isSolarCompany) {
				h += predefinedSeals.getPreferredSize().getHeight();
				h += verticalBorder;
				h += labelSearch.getPreferredSize().getHeight();
				h += verticalBorder;
				h += spmlLabelSearch.getPreferredSize().getHeight();
				h += verticalBorder;
				h += invoiceSheetSearch.getPreferredSize().getHeight();
				h += verticalBorder;
				h += useMultiPax.getPreferredSize().getHeight();
				h += verticalBorder;
				h += defaultFlightScheduleAutoCheckout.getPreferredSize().getHeight();
				h += verticalBorder;
				h += manMinuteOnComponentAreMandatory.getPreferredSize().getHeight();
				h += verticalBorder;
				h += showExpiryDateForAdditionals.getPreferredSize().getHeight();
				h += verticalBorder;
				h += customerProductNumberForLabelBarCode.getPreferredSize().getHeight();
				h += verticalBorder;
				h += useAdditionalOrderAmountForLabelCount.getPreferredSize().getHeight();
				h += verticalBorder;				
				if (pickNPayCustomer != null) {
					h += pickNPayCustomer.getPreferredSize().getHeight();
					h += verticalBorder;
				}
				if (globalLocationNumber != null) {
					h += globalLocationNumber.getPreferredSize().getHeight();
					h += verticalBorder;
				}
				h += showSendDeliverySlipOptionAtFlight.getPreferredSize().getHeight();
				h += verticalBorder;
				h += useLotNumberForAdditionals.getPreferredSize().getHeight();
				h += verticalBorder;
				h += performTransactionReturnsCountData.getPreferredSize().getHeight();
				h += verticalBorder;
				h += calculateAdditionalOrderLabelCountFromProductPackSize.getPreferredSize().getHeight();
				h += verticalBorder;
				h += useCustomerSpecificDefaultExpiry.getPreferredSize().getHeight();
				// Uses the smaller inner gap, matching layoutContainer, so the expiry field sits
				// close to its checkbox.
				h += inner_verticalBorder;
				h += customerSpecificDefaultExpiry.getPreferredSize().getHeight();
				h += verticalBorder;
				h += defaultPaletteSize.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			if (chooseDeliveryContact != null) {
				h += chooseDeliveryContact.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			h += notifyFlightOrderReceived.getPreferredSize().getHeight();
			h += verticalBorder;
			// No border is added after useSpecialBarcode here; the widgets summed below add their
			// own trailing borders.
			h += useSpecialBarcode.getPreferredSize().getHeight();
			if (!isSolarCompany) {
				h += showLabelTextForAdditionalOrders.getPreferredSize().getHeight();
				h += verticalBorder;
				h += enableMinMaxPaxForService.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			// Width 0 leaves the width to the parent container; layoutContainer stretches some
			// widgets to it.
			return new Dimension(0, h);
		}

		/**
		 * Places the widgets top to bottom. cy holds the next free y: each widget's bottom plus a
		 * gap. The combos, search boxes, pick-n-pay checkbox and location number field span the
		 * parent's width less both borders; the other checkboxes and text fields keep their
		 * preferred size.
		 */
		@Override
		public void layoutContainer(Container parent) {
			deliveryContact.setLocation(horizontalBorder, verticalBorder);
			// Full width minus both borders. For example, a 400-pixel parent with horizontalBorder
			// 10 gives 400 - 2 * 10 = 380. The height is the preferred height cast to int.
			deliveryContact.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) deliveryContact.getPreferredSize().getHeight());
			// cy starts below the delivery contact combo, which leaves it correct for a solar
			// company that skips the block below.
			int cy = deliveryContact.getY() + deliveryContact.getHeight() + verticalBorder;
			if (!isSolarCompany) {
				predefinedSeals.setLocation(horizontalBorder, cy);
				predefinedSeals.setSize(parent.getWidth() - 2 * horizontalBorder,
						(int) predefinedSeals.getPreferredSize().getHeight());
				labelSearch.setLocation(horizontalBorder,
						predefinedSeals.getY() + predefinedSeals.getHeight() + verticalBorder);
				labelSearch.setSize(parent.getWidth() - 2 * horizontalBorder,
						(int) labelSearch.getPreferredSize().getHeight());
				spmlLabelSearch.setLocation(horizontalBorder,
						labelSearch.getY() + labelSearch.getHeight() + verticalBorder);
				spmlLabelSearch.setSize(parent.getWidth() - 2 * horizontalBorder,
						(int) spmlLabelSearch.getPreferredSize().getHeight());
				invoiceSheetSearch.setLocation(horizontalBorder, spmlLabelSearch.getY() + spmlLabelSearch.getHeight() + verticalBorder);
				invoiceSheetSearch.setSize(parent.getWidth() - 2 * horizontalBorder,
						(int) invoiceSheetSearch.getPreferredSize().getHeight());                                                
				useMultiPax.setLocation(horizontalBorder,
						invoiceSheetSearch.getY() + invoiceSheetSearch.getHeight() + verticalBorder);
				useMultiPax.setSize(parent.getWidth() - 2 * horizontalBorder,
						(int) useMultiPax.getPreferredSize().getHeight());
				defaultFlightScheduleAutoCheckout.setLocation(horizontalBorder,
						useMultiPax.getY() + useMultiPax.getHeight() + verticalBorder);
				defaultFlightScheduleAutoCheckout.setSize(parent.getWidth() - 2 * horizontalBorder,
						(int) defaultFlightScheduleAutoCheckout.getPreferredSize().getHeight());
				manMinuteOnComponentAreMandatory.setLocation(horizontalBorder,
						defaultFlightScheduleAutoCheckout.getY() + defaultFlightScheduleAutoCheckout.getHeight() + verticalBorder);
				// From here on, the checkboxes take their preferred size, including width, instead
				// of stretching across the parent.
				manMinuteOnComponentAreMandatory.setSize(manMinuteOnComponentAreMandatory.getPreferredSize());
				showExpiryDateForAdditionals.setLocation(horizontalBorder, manMinuteOnComponentAreMandatory.getY() + manMinuteOnComponentAreMandatory.getHeight() + verticalBorder);
				showExpiryDateForAdditionals.setSize(showExpiryDateForAdditionals.getPreferredSize());
				customerProductNumberForLabelBarCode.setLocation(horizontalBorder, showExpiryDateForAdditionals.getY() + showExpiryDateForAdditionals.getHeight() + verticalBorder);
				customerProductNumberForLabelBarCode.setSize(customerProductNumberForLabelBarCode.getPreferredSize());
				useAdditionalOrderAmountForLabelCount.setLocation(horizontalBorder, customerProductNumberForLabelBarCode.getY() + customerProductNumberForLabelBarCode.getHeight() + verticalBorder);
				useAdditionalOrderAmountForLabelCount.setSize(useAdditionalOrderAmountForLabelCount.getPreferredSize());
				// cy is resynchronised here so the two optional widgets below can be skipped
				// without leaving a gap.
				cy = useAdditionalOrderAmountForLabelCount.getY() + useAdditionalOrderAmountForLabelCount.getHeight() + verticalBorder;
				if (pickNPayCustomer != null) {
					pickNPayCustomer.setLocation(horizontalBorder, cy);
					pickNPayCustomer.setSize(parent.getWidth() - 2 * horizontalBorder,
							(int) pickNPayCustomer.getPreferredSize().getHeight());
					// Advances cy only when pick-n-pay was placed, so the next widget moves up
					// when it is absent.
					cy = pickNPayCustomer.getY() + pickNPayCustomer.getHeight() + verticalBorder;
				}
				if (globalLocationNumber != null) {
					globalLocationNumber.setLocation(horizontalBorder, cy);
					globalLocationNumber.setSize(parent.getWidth() - 2 * horizontalBorder,
							(int) globalLocationNumber.getPreferredSize().getHeight());
					cy = globalLocationNumber.getY() + globalLocationNumber.getHeight() + verticalBorder;
				}
				showSendDeliverySlipOptionAtFlight.setLocation(horizontalBorder, cy);
				showSendDeliverySlipOptionAtFlight.setSize(showSendDeliverySlipOptionAtFlight.getPreferredSize());
				cy = showSendDeliverySlipOptionAtFlight.getY() + showSendDeliverySlipOptionAtFlight.getHeight() + verticalBorder;
				useLotNumberForAdditionals.setLocation(horizontalBorder, cy);
				useLotNumberForAdditionals.setSize(useLotNumberForAdditionals.getPreferredSize());
				cy = useLotNumberForAdditionals.getY() + useLotNumberForAdditionals.getHeight() + verticalBorder;
				performTransactionReturnsCountData.setLocation(horizontalBorder, cy);
				performTransactionReturnsCountData.setSize(performTransactionReturnsCountData.getPreferredSize());
				cy = performTransactionReturnsCountData.getY() + performTransactionReturnsCountData.getHeight() + verticalBorder;
				calculateAdditionalOrderLabelCountFromProductPackSize.setLocation(horizontalBorder, cy);
				calculateAdditionalOrderLabelCountFromProductPackSize.setSize(calculateAdditionalOrderLabelCountFromProductPackSize.getPreferredSize());
				cy = calculateAdditionalOrderLabelCountFromProductPackSize.getY() + calculateAdditionalOrderLabelCountFromProductPackSize.getHeight() + verticalBorder;
				useCustomerSpecificDefaultExpiry.setLocation(horizontalBorder, cy);
				useCustomerSpecificDefaultExpiry.setSize(useCustomerSpecificDefaultExpiry.getPreferredSize());
				// inner_verticalBorder keeps the expiry field right under its checkbox, matching
				// preferredLayoutSize.
				cy = useCustomerSpecificDefaultExpiry.getY() + useCustomerSpecificDefaultExpiry.getHeight() + inner_verticalBorder;
				customerSpecificDefaultExpiry.setLocation(horizontalBorder, cy);
				customerSpecificDefaultExpiry.setSize(customerSpecificDefaultExpiry.getPreferredSize());
				cy = customerSpecificDefaultExpiry.getY() + customerSpecificDefaultExpiry.getHeight() + verticalBorder;
			}
			if (chooseDeliveryContact != null) {
				chooseDeliveryContact.setLocation(horizontalBorder, cy);
				chooseDeliveryContact.setSize(chooseDeliveryContact.getPreferredSize());
				cy = chooseDeliveryContact.getY() + chooseDeliveryContact.getHeight() + verticalBorder;
			}
			notifyFlightOrderReceived.setLocation(horizontalBorder, cy);
			notifyFlightOrderReceived.setSize(notifyFlightOrderReceived.getPreferredSize());
			cy = notifyFlightOrderReceived.getY() + notifyFlightOrderReceived.getHeight() + verticalBorder;
			useSpecialBarcode.setLocation(horizontalBorder, cy);
			useSpecialBarcode.setSize(useSpecialBarcode.getPreferredSize());
			cy = useSpecialBarcode.getY() + useSpecialBarcode.getHeight() + verticalBorder;
			// These three non-solar widgets are placed after the always-present checkboxes, so
			// they appear at the bottom of the column.
			if (!isSolarCompany) {
				showLabelTextForAdditionalOrders.setLocation(horizontalBorder, cy);
				showLabelTextForAdditionalOrders.setSize(showLabelTextForAdditionalOrders.getPreferredSize());
				cy = showLabelTextForAdditionalOrders.getY() + showLabelTextForAdditionalOrders.getHeight() + verticalBorder;
				defaultPaletteSize.setLocation(horizontalBorder, cy);
				defaultPaletteSize.setSize(defaultPaletteSize.getPreferredSize());
				cy = defaultPaletteSize.getY() + defaultPaletteSize.getHeight() + verticalBorder;
				enableMinMaxPaxForService.setLocation(horizontalBorder, cy);
				enableMinMaxPaxForService.setSize(enableMinMaxPaxForService.getPreferredSize());
				cy = enableMinMaxPaxForService.getY() + enableMinMaxPaxForService.getHeight() + verticalBorder;
			}
		}
	}

	/**
	 * Always returns true.
	 */
	public boolean isSwingOnly() {
		return true;
	}

}
