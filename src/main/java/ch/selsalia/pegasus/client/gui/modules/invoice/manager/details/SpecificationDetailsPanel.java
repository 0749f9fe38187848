/*
 * Shows and edits the basic data of one invoice row: customer, contact, invoice type, hint,
 * period, invoice date, state, description, option checkboxes, and buttons that open popups for
 * the invoice's configuration entries. The constructor builds a different widget set depending on
 * company flags read from the system settings. Later methods repeat those branch tests before
 * touching widgets that may be null. setNode binds the widgets to child nodes of the invoice node,
 * writes defaults, fills the allowed state choices, and ends in ensureClosed, which derives
 * isClosed and reruns setEnabled. Node, item and search listeners feed later changes back into the
 * same enable, state and contact refresh paths, and kill detaches and drops everything.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager.details;

import ch.selsalia.pegasus.client.converter.ContactConverter;
import ch.selsalia.pegasus.client.converter.InvoiceHintConverter;
import ch.selsalia.pegasus.client.converter.InvoiceStateEConverter2;
import ch.selsalia.pegasus.client.converter.InvoiceTypeEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils.ConfigFlightPopupInsert;
import ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils.ConfigFlightPopupInsert.InvoiceConfigType;
import ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils.DateChooserPopupInsert;
import ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils.ManualInvoiceEntriesPopupInsert;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2.SearchTypes;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.HandlingCostInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.ManualInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ManualInvoiceConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.ProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.PurchaseInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.RequisitionInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.TradeGoodInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Details panel for an InvoiceLight row, driven by a RowEditor and an RDProvider whose isWritable
 * answers govern several enable rules. It listens in three ways: as NodeListener on the customer
 * and state child nodes (valueChanged), as ItemListener on the invoice-type combo
 * (itemStateChanged), and as SearchTextField2Listener on the customer search field
 * (newValueSelected). Each path ends in re-enabling widgets, re-deriving the closed state or
 * reloading contacts. Placement is done by hand in the inner Layout class.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<InvoiceLight> implements NodeListener, ItemListener,
	SearchTextField2Listener {

    private static final long serialVersionUID = 1L;
    private TitledItem<SearchTextField2<CustomerLight>> customer;
    private TitledPeriodEditor period;
    private TitledItem<RDComboBox> state;
    private TitledItem<RDComboBox> usedContact;
    private TitledItem<RDDateChooser> invoiceDate;
    private TitledItem<RDCheckBox> excludeVAT;
    private TitledItem<RDCheckBox> excludeAT;
    private TitledItem<RDCheckBox> groupByClass;
    private TitledItem<RDCheckBox> splitMeals;
    /**
     * Vertical separator between the invoice date chooser and the period editor; Layout places it
     * 10 px below the row top and makes it 10 px shorter than the date chooser.
     */
    private VerticalSeparator sep1;
    /**
     * Created only when CompanyUtil.isSCK holds for the system settings and null otherwise, so
     * each use is guarded by a null check.
     */
    private TitledItem<RDSearchTextField2<AirportComplete>> deliveryAirport;
    /**
     * Created only in isNoPro mode, where it takes the place of usedContact.
     */
    private TitledItem<RDCheckBox> paid;
    private HorizontalSeparator sep2;
    private TextLabel optionTitle;
    private TitledItem<EditButton> editFlight;
    private TitledItem<EditButton> editTradeGoods;
    private TitledItem<EditButton> editServiceProducts;
    private TitledItem<EditButton> editCustoms;
    private TitledItem<EditButton> editRequisitions;
    private TitledItem<EditButton> editPurchases;
    private TitledItem<EditButton> editProducts;
    private TitledItem<EditButton> editHandlingCosts;
    /**
     * hint and invoiceType are created only when neither isSolarCompany nor isNoPro holds.
     */
    private TitledItem<RDComboBox> hint;
    private TitledItem<RDComboBox> invoiceType;
    private TitledItem<RDTextField> description;
    /**
     * Built only outside both isSolarCompany and isNoPro, and only when the view settings ask to
     * show locations.
     */
    private TitledItem<RDMultiLocationComboBox> locations;
    private TitledItem<RDCheckBox> groupExportByCabinClass;
    private TitledItem<RDCheckBox> groupByProductType;
    private TitledItem<RDCheckBox> sheetConfigurationByDate;
    /**
     * Holds Words.FlightsStillHasWarnings when ensureStateList finds that the invoice may not be
     * closed, and empty text otherwise.
     */
    private TextLabel warningsText;
    /**
     * Added to the view only for existing invoices; setEnabled enables it only for a CANCELLED
     * invoice without a referenced invoice.
     */
    private TextButton createCreditNote;
    /**
     * Names the linked invoice: the credit note for a cancelled invoice, or the cancelled invoice
     * for a credit note; filled in by setNode.
     */
    private TextLabel referencedInvoice;
    /**
     * Whether the provider allows writing the configurations of InvoiceComplete; setEnabled
     * requires it for every edit button.
     */
    private boolean isConfigurable = true;
    /**
     * Derived by ensureClosed from the state. When true, it disables the period, contact, invoice
     * type and option checkboxes, and also the customer, hint and description unless the invoice
     * is a manual credit note.
     */
    private boolean isClosed = false;
    /**
     * Fixed at construction: true for a new row. It selects the initial focus, keeps the
     * credit-note button out of the view, and makes Layout skip the options block and the state
     * row.
     */
    private boolean isAdd = false;
    /**
     * Final, read once from the company settings. In this mode the option checkboxes, hint, type,
     * locations and every edit button except editFlight are not created.
     */
    private final boolean isSolarCompany;
    /**
     * Final, read once via CompanyUtil.isNoPro. In this mode the customer is preset on new rows,
     * paid replaces usedContact, and setNode forces the tax flags. Among the edit buttons only
     * editFlight and editServiceProducts are created, and editFlight gets no listener.
     */
    private final boolean isNoPro;

    /**
     * Builds the widgets in a fixed sequence: read the settings, create the mode-dependent
     * widgets, register listeners, then call addToView. The period, separator, date, description,
     * hint and type come last. Only the customer field and the period editor receive nodes here;
     * the other widgets are bound in setNode.
     */
    public SpecificationDetailsPanel(RowEditor<InvoiceLight> editor, RDProvider provider) {
	super(editor, provider);

	// Kept as a copy for focus, the credit-note button and Layout; setNode asks the model again on
	// each call.
	this.isAdd = editor.getModel().isAddRow();

	setTitleText(Words.BasicData);
	setCustomLayouter(new Layout());

	// The system settings come from NodeToolkit's affix store, and both company flags below stay
	// fixed for the panel's lifetime because they are final.
	SystemSettingsComplete settings = NodeToolkit.getAffixClass(
		SystemSettingsComplete.class).getValue();
	// Boolean.TRUE.equals counts a null solar company type as false.
	this.isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
	this.isNoPro = CompanyUtil.isNoPro(settings);

	if (CompanyUtil.isSCK(settings)) {
	    // only used at sck
	    this.deliveryAirport = new TitledItem<RDSearchTextField2<AirportComplete>>(
		    new RDSearchTextField2<AirportComplete>(provider, SearchTypes.AIRPORT, true),
		    Words.DeliveryAirport, TitledItemOrientation.NORTH);
	}

	// For a new row in isNoPro mode, the customer node is preset to the exchange settings'
	// customer before the search field below is built on that same node.
	if (this.isNoPro && editor.getModel().isAddRow()) {
	    NoProExchangeSettingsComplete noProSettings = NodeToolkit.getAffixClass(
		    NoProExchangeSettingsComplete.class).getValue();
	    editor.getModel().getNode().getChildNamed(InvoiceLight_.customer)
		    .setValue(noProSettings.getNoProAsCustomer(), 0L);
	}

	this.customer = new TitledItem<SearchTextField2<CustomerLight>>(
		SearchTextField2Factory.getCustomerSearchField(false,
			editor.getModel().getNode().getChildNamed(InvoiceLight_.customer)),
		Words.Customer, TitledItemOrientation.NORTH);

	this.isConfigurable = provider.isWritable(InvoiceComplete_.configurations);
	this.state = new TitledItem<RDComboBox>(new RDComboBox(provider,
		ConverterRegistry.getConverter(InvoiceStateEConverter2.class)), Words.State, TitledItemOrientation.NORTH);
	this.state.getElement().setOverrideName(InvoiceComplete_.state);

	if (!this.isNoPro) {
	    this.usedContact = new TitledItem<RDComboBox>(new RDComboBox(provider,
		    ConverterRegistry.getConverter(ContactConverter.class)), Words.InvoiceContact,
		    TitledItemOrientation.NORTH);
	} else {
	    // In isNoPro mode a paid checkbox, titled to its right, stands in for the contact combo.
	    this.paid = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Paid,
		    TitledItemOrientation.EAST);
	}

	if (!this.isSolarCompany && !this.isNoPro) {
	    this.excludeVAT = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ExcludeVat,
		    TitledItemOrientation.EAST);
	    this.excludeAT = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ExcludeAt,
		    TitledItemOrientation.EAST);
	    this.groupByClass = new TitledItem<RDCheckBox>(
		    new RDCheckBox(provider),
		    Phrase.getPhrase(Phrase.groupSummaryByClass, new Object[] { Words.Net }),
		    TitledItemOrientation.EAST);
	    this.splitMeals = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
		    Phrase.getPhrase(Phrase.loadStockForDate, new Object[] { Words.Net }),
		    TitledItemOrientation.EAST);
	    this.groupExportByCabinClass = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
		    Words.GroupByCabinclass, TitledItemOrientation.EAST);
	}

	this.sep2 = new HorizontalSeparator();
	this.optionTitle = new TextLabel(Words.Options);

	// editFlight exists in every mode, but it gets a button listener only outside isNoPro, and
	// setEnabled and kill touch it under the same condition.
	this.editFlight = new TitledItem<EditButton>(new EditButton(), Words.Flights, TitledItemOrientation.WEST);
	if (!this.isSolarCompany) {
	    if (!this.isNoPro) {
		this.editTradeGoods = new TitledItem<EditButton>(new EditButton(), Words.TradeGoods,
			TitledItemOrientation.WEST);
		this.editCustoms = new TitledItem<EditButton>(new EditButton(), Words.Manual, TitledItemOrientation.WEST);
	    }
	    this.editServiceProducts = new TitledItem<EditButton>(new EditButton(), Words.Services,
		    TitledItemOrientation.WEST);

	    if (!this.isNoPro) {
		this.editRequisitions = new TitledItem<EditButton>(new EditButton(), Words.RequisitionOrder,
			TitledItemOrientation.WEST);
		this.editPurchases = new TitledItem<EditButton>(new EditButton(), Words.PurchaseOrders,
			TitledItemOrientation.WEST);
		this.editProducts = new TitledItem<EditButton>(new EditButton(), Words.Products,
			TitledItemOrientation.WEST);
		this.editHandlingCosts = new TitledItem<EditButton>(new EditButton(), Words.HandlingCosts,
			TitledItemOrientation.WEST);

		// Boolean.TRUE.equals treats a null showLocation setting as hidden.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
		    this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider,
			    true), Words.Locations, TitledItemOrientation.NORTH);
		}

		this.sheetConfigurationByDate = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
			Words.OverviewByDate, TitledItemOrientation.EAST);
		this.groupByProductType = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
			Words.GroupByProductType, TitledItemOrientation.EAST);
	    }
	}

	// The credit-note button is created and listened to even for add rows, where it is never added
	// to the view.
	this.createCreditNote = new TextButton(Words.CreditNote);
	this.createCreditNote.addButtonListener(this);

	this.warningsText = new TextLabel();
	this.referencedInvoice = new TextLabel();

	// Listeners are registered under the same mode tests that created the buttons, so none of
	// these calls reaches a null button.
	if (!this.isNoPro) {
	    this.editFlight.getElement().addButtonListener(this);
	}
	if (!this.isSolarCompany) {
	    if (!this.isNoPro) {
		this.editTradeGoods.getElement().addButtonListener(this);
		this.editCustoms.getElement().addButtonListener(this);
	    }
	    this.editServiceProducts.getElement().addButtonListener(this);
	    if (!this.isNoPro) {
		this.editRequisitions.getElement().addButtonListener(this);
		this.editPurchases.getElement().addButtonListener(this);
		this.editProducts.getElement().addButtonListener(this);
		this.editHandlingCosts.getElement().addButtonListener(this);
	    }
	}
	// Customer picks come back through newValueSelected, which reloads the selectable contacts.
	this.customer.getElement().addSearchTextFieldListener(this);
	// On-screen positions are computed in Layout.layoutContainer, not from the order of these
	// addToView calls.
	addToView(this.customer);
	addToView(this.state);

	addToView(this.optionTitle);

	if (this.usedContact != null) {
	    addToView(this.usedContact);
	}

	if (this.paid != null) {
	    addToView(this.paid);
	}

	addToView(this.editFlight);
	if (!this.isSolarCompany) {
	    if (!this.isNoPro) {
		addToView(this.editTradeGoods);
		addToView(this.editCustoms);
	    }
	    addToView(this.editServiceProducts);
	    if (!this.isNoPro) {
		addToView(this.editRequisitions);
		addToView(this.editPurchases);
		addToView(this.editProducts);
		addToView(this.editHandlingCosts);
	    }
	    if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
		addToView(this.locations);
	    }
	    if (!this.isNoPro) {
		addToView(this.excludeVAT);
		addToView(this.excludeAT);
		addToView(this.groupByClass);
		addToView(this.splitMeals);
		addToView(this.groupExportByCabinClass);
		addToView(this.groupByProductType);
		addToView(this.sheetConfigurationByDate);
	    }
	}

	addToView(this.warningsText);
	// New rows cannot create a credit note, so the button stays out of the view.
	if (!this.isAdd) {
	    addToView(this.createCreditNote);
	}

	if (this.deliveryAirport != null) {
	    addToView(this.deliveryAirport);
	}

	addToView(this.referencedInvoice);

	// Bound at construction to the period child of the editor's current node; setNode later
	// re-points its start and end date nodes for each row.
	this.period = new TitledPeriodEditor(editor.getModel().getNode().getChildNamed(InvoiceLight_.period), true,
		provider, InvoiceLight_.period.getFieldName());
	this.period.setTitleText(Words.PeriodStart, Words.PeriodEnd);

	this.sep1 = new VerticalSeparator();

	this.invoiceDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.InvoiceDate,
		TitledItemOrientation.NORTH);

	this.description = new TitledItem<RDTextField>(new RDTextField(provider), Words.Description,
		TitledItemOrientation.NORTH);

	// The hint combo accepts an empty choice. The type combo feeds itemStateChanged so that
	// enablement follows the selected type.
	if (!this.isSolarCompany && !this.isNoPro) {
	    this.hint = new TitledItem<RDComboBox>(new RDComboBox(provider,
		    ConverterRegistry.getConverter(InvoiceHintConverter.class)), Words.Hint, TitledItemOrientation.NORTH);
	    this.hint.getElement().setOverrideName(InvoiceLight_.hint);
	    this.hint.getElement().setNullable(true);
	    this.invoiceType = new TitledItem<RDComboBox>(new RDComboBox(provider,
		    ConverterRegistry.getConverter(InvoiceTypeEConverter.class)), Words.InvoiceType,
		    TitledItemOrientation.NORTH);
	    this.invoiceType.getElement().addItemListener(this);
	    addToView(this.hint);
	    addToView(this.invoiceType);
	}
	addToView(this.sep2);
	addToView(this.description);
	addToView(this.period);
	addToView(this.invoiceDate);
	addToView(this.sep1);
    }

    @Override
    public boolean grabsFocus() {
	return true;
    }

    /**
     * Collects the focusable widgets in the order of the calls below. Fields left null in the
     * current company mode are passed to CheckedListAdder as they are.
     */
    @Override
    public List<Component> getFocusComponents() {
	List<Component> focusList = new ArrayList<Component>();
	CheckedListAdder.addToList(focusList, this.customer);
	CheckedListAdder.addToList(focusList, this.invoiceType);
	CheckedListAdder.addToList(focusList, this.locations);
	CheckedListAdder.addToList(focusList, this.deliveryAirport);
	CheckedListAdder.addToList(focusList, this.usedContact);
	CheckedListAdder.addToList(focusList, this.invoiceDate);
	CheckedListAdder.addToList(focusList, this.period);
	CheckedListAdder.addToList(focusList, this.excludeVAT);
	CheckedListAdder.addToList(focusList, this.excludeAT);
	CheckedListAdder.addToList(focusList, this.groupByClass);
	CheckedListAdder.addToList(focusList, this.splitMeals);
	CheckedListAdder.addToList(focusList, this.groupExportByCabinClass);
	CheckedListAdder.addToList(focusList, this.groupByProductType);
	CheckedListAdder.addToList(focusList, this.paid);
	CheckedListAdder.addToList(focusList, this.sheetConfigurationByDate);
	CheckedListAdder.addToList(focusList, this.hint);
	CheckedListAdder.addToList(focusList, this.description);
	CheckedListAdder.addToList(focusList, this.state);
	CheckedListAdder.addToList(focusList, this.createCreditNote);
	CheckedListAdder.addToList(focusList, this.editFlight);
	CheckedListAdder.addToList(focusList, this.editTradeGoods);
	CheckedListAdder.addToList(focusList, this.editCustoms);
	CheckedListAdder.addToList(focusList, this.editServiceProducts);
	CheckedListAdder.addToList(focusList, this.editRequisitions);
	CheckedListAdder.addToList(focusList, this.editPurchases);
	CheckedListAdder.addToList(focusList, this.editProducts);
	CheckedListAdder.addToList(focusList, this.editHandlingCosts);
	return focusList;
    }

    /**
     * A new invoice starts at the customer field, an existing one at the state combo.
     */
    @Override
    public void requestFocusInWindowNow() {
	if (this.isAdd) {
	    this.customer.requestFocusInWindowNow();
	} else {
	    this.state.requestFocusInWindowNow();
	}
    }

    /**
     * Button state changes need no reaction in this panel.
     */
    @Override
    public void switchState(ButtonState newState) {

    }

    /**
     * Applies the enable rules for each widget from the requested flag, isClosed, the invoice type
     * and state, and provider rights for the invoice date. Example: a CLOSED NORMAL invoice with
     * isEnabled true keeps the state combo enabled but disables the period, customer, type and
     * option checkboxes, while the edit buttons still follow isConfigurable.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	// Without a node or a node value only the base panel is updated, because every per-widget rule
	// below reads invoice values.
	if (this.editor.getModel().getNode() == null) {
	    return;
	}
	if (this.editor.getModel().getNode().getValue() == null) {
	    return;
	}

	// canceled holds only for a CANCELLED invoice with no referenced invoice yet. It alone,
	// together with isEnabled, decides whether createCreditNote is enabled.
	boolean canceled = this.editor.getModel().getNode().getChildNamed(InvoiceLight_.state).getValue() == InvoiceStateE.CANCELLED;
	canceled = canceled
		&& this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.referencedInvoice).getValue() == null;
	// defaultInvoice (NORMAL) and manualCreditNote (MANUAL_CREDIT_NOTE) cannot both hold. Any
	// other type leaves both false, which disables the option checkboxes and every edit button
	// except editFlight.
	boolean defaultInvoice = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.invoiceType)
		.getValue() == InvoiceTypeE.NORMAL;
	boolean manualCreditNote = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.invoiceType)
		.getValue() == InvoiceTypeE.MANUAL_CREDIT_NOTE;

	// The period editor follows isClosed alone. deliveryAirport and locations below reuse its
	// result, so they become read-only on a closed invoice unless it is a manual credit note.
	this.period.setEnabled(isEnabled && !this.isClosed);
	boolean editDate = isEnabled;

	// The invoice date is editable by default, but a credit note or a closed invoice needs a
	// specific provider right, and the credit-note test wins when both hold. Example: a
	// CREDIT_NOTE with a number also counts as closed, yet only
	// CAN_CHANGE_CREDIT_NOTE_INVOICE_DATE is checked.
	if (this.isClosed
		|| this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.state).getValue() == InvoiceStateE.CREDIT_NOTE) {
	    if (this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.state).getValue() == InvoiceStateE.CREDIT_NOTE) {
		editDate = this.provider.isWritable(InvoiceAccess.CAN_CHANGE_CREDIT_NOTE_INVOICE_DATE);
	    } else if (this.isClosed) {
		editDate = this.provider.isWritable(InvoiceAccess.CAN_CHANGE_CLOSED_INVOICE_DATE);
	    }
	}

	if (this.usedContact != null) {
	    // A manual credit note may pick its contact even while the panel is disabled, but not once
	    // it is closed.
	    this.usedContact.setEnabled((isEnabled || manualCreditNote) && !this.isClosed);
	}
	this.invoiceDate.setEnabled(isEnabled && editDate);
	if (this.deliveryAirport != null) {
	    this.deliveryAirport.setEnabled(this.period.isEnabled() || manualCreditNote);
	}
	if (!this.isSolarCompany && Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
	    this.locations.setEnabled(this.period.isEnabled() || manualCreditNote);
	}
	this.sep1.setEnabled(isEnabled);

	// editable keeps the customer, hint and description open on a manual credit note regardless of
	// the requested flag or isClosed.
	boolean editable = (isEnabled && !this.isClosed) || manualCreditNote;
	if (!this.isSolarCompany && !this.isNoPro) {
	    this.hint.setEnabled(editable);
	    this.invoiceType.setEnabled(isEnabled && !this.isClosed);
	}

	// When editable, the description is enabled through its TitledItem. Otherwise only the
	// element's editable flag is cleared; the element is not disabled.
	if (editable) {
	    this.description.setEnabled(editable);
	} else if (this.description != null && this.description.getElement() != null) {
	    this.description.getElement().setEditable(false);
	}
	// The customer follows editable, while the state combo follows only the requested flag. A
	// closed invoice can therefore still move to the states that ensureStateList allows.
	this.customer.setEnabled(editable);
	this.state.setEnabled(isEnabled);

	this.sep2.setEnabled(isEnabled);

	// The option checkboxes need an open NORMAL invoice. The edit buttons ignore isClosed and need
	// only the configuration right and the type: NORMAL opens all of them, and a manual credit
	// note additionally opens editCustoms, editProducts and editHandlingCosts.
	if (!this.isSolarCompany) {
	    if (!this.isNoPro) {
		this.excludeVAT.setEnabled(isEnabled && !this.isClosed && defaultInvoice);
		this.excludeAT.setEnabled(isEnabled && !this.isClosed && defaultInvoice);
		this.groupByClass.setEnabled(isEnabled && !this.isClosed && defaultInvoice);
		this.groupByProductType.setEnabled(isEnabled && !this.isClosed && defaultInvoice);
		this.sheetConfigurationByDate.setEnabled(isEnabled && !this.isClosed && defaultInvoice);
		this.splitMeals.setEnabled(isEnabled && !this.isClosed && defaultInvoice);
		this.groupExportByCabinClass.setEnabled(isEnabled && !this.isClosed && defaultInvoice);

		this.editTradeGoods.setEnabled(isEnabled && this.isConfigurable && defaultInvoice);
		this.editCustoms.setEnabled((isEnabled && this.isConfigurable && defaultInvoice)
			|| (isEnabled && this.isConfigurable && manualCreditNote));
	    }
	    this.editServiceProducts.setEnabled(isEnabled && this.isConfigurable && defaultInvoice);
	    if (!this.isNoPro) {
		this.editRequisitions.setEnabled(isEnabled && this.isConfigurable && defaultInvoice);
		this.editPurchases.setEnabled(isEnabled && this.isConfigurable && defaultInvoice);
		this.editProducts
			.setEnabled((isEnabled && this.isConfigurable && defaultInvoice)
				|| (isEnabled && this.isConfigurable && manualCreditNote));
		this.editHandlingCosts.setEnabled((isEnabled && this.isConfigurable && defaultInvoice)
			|| (isEnabled && this.isConfigurable && manualCreditNote));
	    }
	}
	this.optionTitle.setEnabled(isEnabled && !this.isClosed);

	if (!this.isNoPro) {
	    // editFlight stays disabled for a manual credit note even when the configurations are
	    // writable.
	    this.editFlight.setEnabled(isEnabled && this.isConfigurable && !manualCreditNote);
	}

	if (this.paid != null) {
	    // paid can be changed only on NORMAL invoices; isClosed does not block it.
	    this.paid.setEnabled(isEnabled && defaultInvoice);
	}

	this.warningsText.setEnabled(isEnabled);

	this.createCreditNote.setEnabled(isEnabled && canceled);
	this.referencedInvoice.setEnabled(isEnabled);
    }

    /**
     * Releases the panel once: isKilled turns repeated calls into a no-op. After super.kill it
     * detaches this listener from the period start and end date nodes when they exist, kills the
     * widgets under the same mode tests that created them, and then nulls the fields.
     */
    @Override
    public void kill() {
	if (isKilled()) {
	    return;
	}
	super.kill();
	// The editor, model or node may already be gone, so each link of the chain is checked before
	// listeners are removed.
	if (this.editor != null && this.editor.getModel() != null && this.editor.getModel().getNode() != null) {
	    if (this.editor.getModel().getNode()
		    .getChildNamed(new DtoField[] { InvoiceLight_.period, PeriodComplete_.startDate }) != null) {
		this.editor.getModel().getNode()
			.getChildNamed(new DtoField[] { InvoiceLight_.period, PeriodComplete_.startDate })
			.removeNodeListener(this);
	    }
	    if (this.editor.getModel().getNode()
		    .getChildNamed(new DtoField[] { InvoiceLight_.period, PeriodComplete_.endDate }) != null) {
		this.editor.getModel().getNode()
			.getChildNamed(new DtoField[] { InvoiceLight_.period, PeriodComplete_.endDate })
			.removeNodeListener(this);
	    }
	}

	if (this.usedContact != null) {
	    this.usedContact.kill();
	}

	this.invoiceDate.kill();
	this.sep1.kill();
	this.period.kill();
	if (!this.isSolarCompany) {
	    if (!this.isNoPro) {
		this.hint.kill();
		this.editTradeGoods.kill();
		this.editCustoms.kill();
	    }
	    this.editServiceProducts.kill();

	    if (!this.isNoPro) {
		this.editRequisitions.kill();
		this.editPurchases.kill();
		this.editProducts.kill();
		this.editHandlingCosts.kill();
	    }
	    if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
		this.locations.kill();
	    }
	    if (!this.isNoPro) {
		this.excludeVAT.kill();
		this.excludeAT.kill();
		this.groupByClass.kill();
		this.splitMeals.kill();
		this.groupExportByCabinClass.kill();
		this.warningsText.kill();
		this.invoiceType.kill();
		this.groupByProductType.kill();
		this.sheetConfigurationByDate.kill();
	    }
	}
	this.createCreditNote.kill();
	this.referencedInvoice.kill();
	this.description.kill();
	if (this.customer != null) {
	    this.customer.kill();
	}
	if (this.paid != null) {
	    this.paid.kill();
	    this.paid = null;
	}

	this.state.kill();
	this.optionTitle.kill();
	if (this.deliveryAirport != null) {
	    this.deliveryAirport.kill();
	}
	this.deliveryAirport = null;
	if (!this.isNoPro) {
	    this.editFlight.kill();
	}
	this.sep2.kill();

	this.usedContact = null;
	this.period = null;
	this.hint = null;
	this.sep1 = null;
	this.customer = null;
	this.state = null;
	this.description = null;
	this.invoiceDate = null;
	this.optionTitle = null;
	this.editFlight = null;
	this.editTradeGoods = null;
	this.editCustoms = null;
	this.editServiceProducts = null;
	this.editRequisitions = null;
	this.editPurchases = null;
	this.editProducts = null;
	this.editHandlingCosts = null;
	this.locations = null;
	this.groupExportByCabinClass = null;
	this.sep2 = null;
	this.excludeVAT = null;
	this.excludeAT = null;
	this.groupByClass = null;
	this.splitMeals = null;
	this.warningsText = null;
	this.createCreditNote = null;
	this.referencedInvoice = null;
	this.invoiceType = null;
	this.groupByProductType = null;
	this.sheetConfigurationByDate = null;
    }

    /**
     * Rebuilds the contact combo's choices from the chosen customer: its contact child nodes
     * followed by a node for its billing contact. Does nothing when no customer is set, or in
     * isNoPro mode, where usedContact does not exist. Called from setNode and after each customer
     * pick.
     */
    private void reloadSelectableContacts() {
	CustomerLight customer = (CustomerLight) this.editor.getModel().getNode()
		.getChildNamed(InvoiceLight_.customer).getValue();
	if (customer != null && !this.isNoPro) {
	    ViewNode viewNodes = new ViewNode("Contacts");
	    Node selectable = this.editor.getModel().getNode()
		    .getChildNamed(new DtoField[] { InvoiceLight_.customer, CustomerLight_.contacts });
	    // A customer with no contacts leaves only the billing contact as a choice.
	    Iterator<Node> it = selectable.getFailSafeChildIterator();
	    while (it.hasNext()) {
		viewNodes.addChild(it.next(), 0l);
	    }
	    // The billing contact is wrapped in a fresh node from INodeCreator and added last.
	    viewNodes.addChild(INodeCreator.getDefaultImpl().getNode4DTO(customer.getBillingContact(), false, false), 0l);
	    // Only an empty selection is filled with the billing contact, so a contact chosen earlier
	    // stays set when the customer changes.
	    if (this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.usedContact).getValue() == null) {
		this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.usedContact)
			.setValue(customer.getBillingContact(), 0l);
	    }
	    this.usedContact.getElement().refreshPossibleValues(viewNodes);
	}
    }

    /**
     * Binds the panel to a row node, and the order matters. super.setNode runs first. Defaults
     * (type NORMAL, today's invoice date, the isNoPro tax flags) are written before the widgets
     * are bound, so the widgets show them. ensureStateList needs the state value. ensureClosed
     * runs last because it calls setEnabled, which reads type, state and referenced invoice from
     * the node.
     */
    @Override
    public void setNode(Node<?> node) {
	super.setNode(node);
	// For a new row, LocationUtil.ensureCurrentLocation is applied to the DTO before any widget is
	// bound.
	if (this.editor.getModel().isAddRow()) {
	    InvoiceLight dto = (InvoiceLight) node.getValue();
	    LocationUtil.ensureCurrentLocation(dto);
	}
	// The period editor was built with the node current at construction, so it is re-pointed at
	// this row's start and end date nodes.
	this.period.setStartDateNode(node.getChildNamed(new DtoField[] { InvoiceLight_.period, PeriodComplete_.startDate }));
	this.period.setEndDateNode(node.getChildNamed(new DtoField[] { InvoiceLight_.period, PeriodComplete_.endDate }));

	// An invoice without a type is treated as NORMAL. The value is written into the node so that
	// setEnabled's defaultInvoice test sees it.
	if (node.getChildNamed(InvoiceLight_.invoiceType).getValue() == null) {
	    node.getChildNamed(InvoiceLight_.invoiceType).setValue(InvoiceTypeE.NORMAL, 0l);
	}

	// A missing invoice date becomes today, as a java.sql.Date built from the current millis.
	if (node.getChildNamed(InvoiceComplete_.invoiceDate).getValue() == null) {
	    node.getChildNamed(InvoiceComplete_.invoiceDate).setValue(new Date(System.currentTimeMillis()), 0l);
	}
	this.invoiceDate.getElement().setNode(node.getChildNamed(InvoiceComplete_.invoiceDate));

	// isNoPro invoices always get excludeVAT false and excludeAirportTax true, overwriting what
	// the row held; these flags have no widgets in that mode.
	if (this.isNoPro) {
	    node.getChildNamed(InvoiceComplete_.excludeVAT).setValue(Boolean.FALSE, 0l);
	    node.getChildNamed(InvoiceComplete_.excludeAirportTax).setValue(Boolean.TRUE, 0l);
	}

	if (!this.isNoPro) {
	    this.usedContact.getElement().setNode(node.getChildNamed(InvoiceComplete_.usedContact));
	    reloadSelectableContacts();
	    this.customer.getElement().setNode(node.getChildNamed(InvoiceLight_.customer));
	    // The customer node listener routes customer changes to valueChanged, which copies the
	    // customer's excludeVAT flag.
	    node.getChildNamed(InvoiceLight_.customer).addNodeListener(this);
	}
	// The state listener is registered in every mode; each state change reruns ensureClosed.
	node.getChildNamed(InvoiceLight_.state).addNodeListener(this);
	if (!this.isSolarCompany && Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
	    // The locations combo edits the eligibleLocations child, whose child count
	    // validateParagraph checks.
	    this.locations.getElement().setNode(node.getChildNamed(InvoiceLight_.eligibleLocations));
	}
	ensureStateList(node);

	this.description.getElement().setNode(node.getChildNamed(InvoiceLight_.description));

	if (!this.isSolarCompany) {
	    if (!this.isNoPro) {
		// The type and hint choices come from NodeToolkit's global lists for InvoiceTypeE and
		// InvoiceHintComplete. The possible values are loaded before each combo is bound to its
		// node.
		@SuppressWarnings("unchecked")
		Node<List<InvoiceTypeE>> invoiceTypeNode = NodeToolkit.getAffixList(InvoiceTypeE.class);
		this.invoiceType.getElement().refreshPossibleValues(invoiceTypeNode);
		this.invoiceType.getElement().setNode(node.getChildNamed(InvoiceLight_.invoiceType));

		@SuppressWarnings("unchecked")
		Node<List<InvoiceHintComplete>> hintNode = NodeToolkit.getAffixList(InvoiceHintComplete.class);
		this.hint.getElement().refreshPossibleValues(hintNode);
		this.hint.getElement().setNode(node.getChildNamed(InvoiceLight_.hint));

		this.excludeVAT.getElement().setNode(node.getChildNamed(InvoiceComplete_.excludeVAT));
		this.excludeAT.getElement().setNode(node.getChildNamed(InvoiceComplete_.excludeAirportTax));
		this.groupByClass.getElement().setNode(node.getChildNamed(InvoiceComplete_.groupForClass));
		this.splitMeals.getElement().setNode(node.getChildNamed(InvoiceComplete_.splitFood));
		this.groupExportByCabinClass.getElement().setNode(
			node.getChildNamed(InvoiceComplete_.groupExportByCabinClass));
		this.groupByProductType.getElement()
			.setNode(node.getChildNamed(InvoiceComplete_.groupByProductType));
		this.sheetConfigurationByDate.getElement().setNode(
			node.getChildNamed(InvoiceComplete_.sheetConfigurationByDate));
	    }
	    if (this.deliveryAirport != null) {
		this.deliveryAirport.getElement().setNode(node.getChildNamed(InvoiceLight_.deliveryAirport));
	    }
	}

	// The label depends on the state: a CANCELLED invoice names its credit note, a CREDIT_NOTE
	// names the cancelled invoice, and any other state clears it. Example: a credit note whose
	// referenced invoice has number 1042 shows Words.CancelledInvoice followed by a space and
	// 1042.
	if (node.getChildNamed(InvoiceComplete_.referencedInvoice).getValue() != null) {
	    if (node.getChildNamed(InvoiceLight_.state).getValue() == InvoiceStateE.CANCELLED) {
		this.referencedInvoice.setText(Words.CreditNote
			+ " "
			+ node.getChildNamed(InvoiceComplete_.referencedInvoice).getValue(
				InvoiceLight.class).getNumber());
	    } else if (node.getChildNamed(InvoiceLight_.state).getValue() == InvoiceStateE.CREDIT_NOTE) {
		this.referencedInvoice.setText(Words.CancelledInvoice
			+ " "
			+ node.getChildNamed(InvoiceComplete_.referencedInvoice).getValue(
				InvoiceLight.class).getNumber());
	    } else {
		this.referencedInvoice.setText("");
	    }
	}

	if (this.paid != null) {
	    this.paid.getElement().setNode(node.getChildNamed(InvoiceLight_.paid));
	}
	ensureClosed();
    }

    /**
     * Fills the state combo with the states reachable from the current one, then binds it. Closing
     * is blocked when a flight has an active stowing list with calculation warnings, unless the
     * provider grants CAN_CHANGE_CLOSED_INVOICE_DATE. Runs from setNode and after the flight popup
     * closes.
     */
    final void ensureStateList(Node<?> node) {
	boolean isClosable = true;
	Iterator<Node<?>> it = node.getChildNamed(InvoiceComplete_.configurations).getFailSafeChildIterator();
	while (it.hasNext()) {
	    // Only flight configurations are inspected. A flight whose stowing list has a non-empty
	    // warnings list sets isClosable to false; a flight without a stowing list or without a
	    // warnings list sets it to true. An empty warnings list leaves it unchanged, so the value
	    // after the loop comes from the last flight of either kind.
	    Node<InvoiceConfigurationComplete> c = (Node<InvoiceConfigurationComplete>) it.next();
	    if (c.getValue() instanceof FlightInvoiceConfigurationComplete) {
		Iterator<Node<?>> it2 = c.getChildNamed(FlightInvoiceConfigurationComplete_.flights)
			.getFailSafeChildIterator();
		while (it2.hasNext()) {
		    Node<FlightLight> f = (Node<FlightLight>) it2.next();
		    if (f != null && f.getValue(FlightLight.class) != null) {
			if (f.getValue(FlightLight.class).getActiveStowingList() == null) {
			    isClosable = true;
			} else if (f.getValue(FlightLight.class).getActiveStowingList().getCalculationWarnings() == null) {
			    isClosable = true;
			} else {
			    if (!f.getValue(FlightLight.class).getActiveStowingList().getCalculationWarnings().isEmpty()) {
				isClosable = false;
			    }
			}
		    }
		}
	    }
	}

	// A provider granting the closed-date right may close despite warnings; the warning text below
	// appears only when the flag is still false after this.
	if (!isClosable) {
	    isClosable = this.provider.isWritable(InvoiceAccess.CAN_CHANGE_CLOSED_INVOICE_DATE);
	}

	InvoiceStateE invoiceState = node.getChildNamed(InvoiceLight_.state).getValue();
	ViewNode stateNodes = new ViewNode("states");
	// Allowed moves: CANCELLED keeps CANCELLED and may return to CLOSED only while no invoice is
	// referenced. CHECKED may close when closable. CLOSED may be cancelled. CREDIT_NOTE is fixed.
	// PLANNED may go to CHECKED or, when closable, CLOSED, or for a manual credit note only to
	// CREDIT_NOTE. Any other state gets an empty list.
	switch (invoiceState) {
	    case CANCELLED:
		if (node.getChildNamed(InvoiceComplete_.referencedInvoice).getValue() == null) {
		    stateNodes.addChild(
			    INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CLOSED, true, false), 0l);
		}
		stateNodes.addChild(
			INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CANCELLED, true, false), 0l);
		break;
	    case CHECKED:
		stateNodes.addChild(INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CHECKED, true, false), 0l);
		if (isClosable) {
		    stateNodes.addChild(INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CLOSED, true, false),
			    0l);
		}
		break;
	    case CLOSED:
		stateNodes.addChild(INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CLOSED, true, false), 0l);
		stateNodes
			.addChild(INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CANCELLED, true, false), 0l);
		break;
	    case CREDIT_NOTE:
		stateNodes.addChild(INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CREDIT_NOTE, true, false),
			0l);
		break;
	    case PLANNED: {
		if (node.getChildNamed(InvoiceLight_.invoiceType).getValue() == InvoiceTypeE.MANUAL_CREDIT_NOTE) {
		    stateNodes.addChild(INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.PLANNED, true, false),
			    0l);
		    stateNodes.addChild(
			    INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CREDIT_NOTE, true, false), 0l);
		} else {
		    stateNodes.addChild(INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.PLANNED, true, false),
			    0l);
		    stateNodes.addChild(INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CHECKED, true, false),
			    0l);
		    if (isClosable) {
			stateNodes.addChild(
				INodeCreator.getDefaultImpl().getNode4DTO(InvoiceStateE.CLOSED, true, false), 0l);
		    }
		}
	    }
		break;
	    default:
		break;

	}
	if (!isClosable) {
	    this.warningsText.setText(Words.FlightsStillHasWarnings);
	} else {
	    this.warningsText.setText("");
	}
	// Each handled state lists itself among its choices, and the choices are refreshed before the
	// node is bound.
	this.state.getElement().refreshPossibleValues(stateNodes);
	this.state.getElement().setNode(node.getChildNamed(InvoiceLight_.state));
    }

    /**
     * Derives isClosed from the state and reapplies setEnabled with the panel's current enabled
     * flag. If reading the state throws, for example when there is no node, the invoice is treated
     * as CLOSED and editing stays locked.
     */
    private void ensureClosed() {
	InvoiceStateE state = null;
	try {
	    state = (InvoiceStateE) this.editor.getModel().getNode().getChildNamed(InvoiceLight_.state).getValue();
	} catch (Exception e) {
	    state = InvoiceStateE.CLOSED;
	}
	// Example: a CREDIT_NOTE counts as closed once the number child node exists; PLANNED and
	// CHECKED never count as closed.
	this.isClosed = state == InvoiceStateE.CLOSED
		|| state == InvoiceStateE.CANCELLED
		|| (state == InvoiceStateE.CREDIT_NOTE && this.editor.getModel().getNode()
			.getChildNamed(InvoiceLight_.number) != null);

	setEnabled(isEnabled());
    }

    /**
     * Positions every widget with absolute coordinates taken from the outer panel's border fields.
     * preferredLayoutSize and layoutContainer each walk the widgets top to bottom, so adding or
     * removing a row means changing both.
     */
    private class Layout extends DefaultLayout {

	/**
	 * Width is two outer borders, the invoice date width, three inner gaps and the period width;
	 * for example borders 10, inner gap 5, date 120 and period 300 give 20 + 120 + 15 + 300 = 455.
	 * Height sums preferred heights and gaps. Add rows end after paid and the description;
	 * existing rows also add the option title, edit buttons, state and credit-note button.
	 */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    int w = (int) (SpecificationDetailsPanel.this.horizontalBorder * 2
		    + SpecificationDetailsPanel.this.invoiceDate.getPreferredSize().getWidth()
		    + SpecificationDetailsPanel.this.inner_horizontalBorder * 3 + SpecificationDetailsPanel.this.period
		    .getPreferredSize().getWidth());
	    int h = SpecificationDetailsPanel.this.verticalBorder;

	    // Add rows skip the options block and the state row, matching layoutContainer, which
	    // places neither for them.
	    if (SpecificationDetailsPanel.this.isAdd) {
		h += (int) SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;
		if (!SpecificationDetailsPanel.this.isSolarCompany && !SpecificationDetailsPanel.this.isNoPro) {
		    h += (int) SpecificationDetailsPanel.this.invoiceType.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
			h += (int) SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    }
		}
		if (!SpecificationDetailsPanel.this.isNoPro) {
		    h += (int) SpecificationDetailsPanel.this.usedContact.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		}
		h += (int) SpecificationDetailsPanel.this.period.getPreferredSize().getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		if (!SpecificationDetailsPanel.this.isSolarCompany && !SpecificationDetailsPanel.this.isNoPro) {
		    h += (int) SpecificationDetailsPanel.this.excludeVAT.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.excludeAT.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.groupByClass.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.splitMeals.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.groupExportByCabinClass.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.groupByProductType.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;

		    // In the add branch, sheetConfigurationByDate contributes only its title height.
		    h += (int) SpecificationDetailsPanel.this.sheetConfigurationByDate.getTitlePreferredSize()
			    .getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;

		    h += (int) SpecificationDetailsPanel.this.hint.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		}

		if (SpecificationDetailsPanel.this.paid != null) {
		    h += (int) SpecificationDetailsPanel.this.paid.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		}
		h += (int) SpecificationDetailsPanel.this.description.getPreferredSize().getHeight();

	    } else {
		h += (int) SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;
		if (!SpecificationDetailsPanel.this.isSolarCompany && !SpecificationDetailsPanel.this.isNoPro) {
		    h += (int) SpecificationDetailsPanel.this.invoiceType.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
			h += (int) SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    }
		}
		if (!SpecificationDetailsPanel.this.isNoPro) {
		    h += (int) SpecificationDetailsPanel.this.usedContact.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		}
		h += (int) SpecificationDetailsPanel.this.period.getPreferredSize().getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		if (!SpecificationDetailsPanel.this.isSolarCompany && !SpecificationDetailsPanel.this.isNoPro) {
		    h += (int) SpecificationDetailsPanel.this.excludeVAT.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.excludeAT.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.groupByClass.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.sheetConfigurationByDate.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.splitMeals.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.groupExportByCabinClass.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.groupByProductType.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    h += (int) SpecificationDetailsPanel.this.hint.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		}
		// An extra inner gap comes before the description in the existing-row branch.
		h += SpecificationDetailsPanel.this.inner_verticalBorder;
		h += (int) SpecificationDetailsPanel.this.description.getPreferredSize().getHeight();

		h += (int) SpecificationDetailsPanel.this.optionTitle.getPreferredSize().getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		if (!SpecificationDetailsPanel.this.isNoPro) {
		    h += (int) SpecificationDetailsPanel.this.editFlight.getPreferredSize().getHeight();
		}
		if (!SpecificationDetailsPanel.this.isSolarCompany) {
		    if (!SpecificationDetailsPanel.this.isNoPro) {
			// The reduced gap mirrors the inner_verticalBorder - 6 spacing that layoutContainer
			// uses between the edit buttons.
			h += SpecificationDetailsPanel.this.inner_verticalBorder - 6;
			h += (int) SpecificationDetailsPanel.this.editTradeGoods.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
			h += (int) SpecificationDetailsPanel.this.editCustoms.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    }
		    h += (int) SpecificationDetailsPanel.this.editServiceProducts.getPreferredSize().getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    if (!SpecificationDetailsPanel.this.isNoPro) {
			h += (int) SpecificationDetailsPanel.this.editRequisitions.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
			h += (int) SpecificationDetailsPanel.this.editPurchases.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
			h += (int) SpecificationDetailsPanel.this.editProducts.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
			h += (int) SpecificationDetailsPanel.this.editHandlingCosts.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
		    }
		}

		if (SpecificationDetailsPanel.this.paid != null) {
		    h += (int) SpecificationDetailsPanel.this.paid.getPreferredSize().getHeight();
		}

		// A full vertical border goes above and below the state row, matching the gaps
		// layoutContainer leaves around it.
		h += SpecificationDetailsPanel.this.verticalBorder;
		h += (int) SpecificationDetailsPanel.this.state.getPreferredSize().getHeight();
		h += SpecificationDetailsPanel.this.verticalBorder;
		h += (int) SpecificationDetailsPanel.this.createCreditNote.getPreferredSize().getHeight();
	    }
	    h += SpecificationDetailsPanel.this.verticalBorder;
	    return new Dimension(w, h);

	}

	/**
	 * Places the widgets top to bottom, with h tracking the next free y. Full-width rows span the
	 * parent minus both borders. The type and delivery airport are 200 px wide. The invoice date,
	 * separator and period share one row, with the period filling the rest.
	 */
	@Override
	public void layoutContainer(Container parent) {
	    int h = SpecificationDetailsPanel.this.verticalBorder;

	    // The customer row sits at the top and spans the full width.
	    SpecificationDetailsPanel.this.customer.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
	    SpecificationDetailsPanel.this.customer.setSize(parent.getWidth()
		    - SpecificationDetailsPanel.this.horizontalBorder * 2, (int) SpecificationDetailsPanel.this.customer
		    .getPreferredSize().getHeight());

	    h += SpecificationDetailsPanel.this.customer.getHeight();
	    h += SpecificationDetailsPanel.this.inner_verticalBorder;

	    if (!SpecificationDetailsPanel.this.isSolarCompany && !SpecificationDetailsPanel.this.isNoPro) {
		SpecificationDetailsPanel.this.invoiceType
			.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
		// The invoice type gets a fixed 200 px width at the left border.
		SpecificationDetailsPanel.this.invoiceType.setSize(200,
			(int) SpecificationDetailsPanel.this.invoiceType.getPreferredSize().getHeight());

		// h is recomputed from the placed widget's bottom rather than incremented.
		h = SpecificationDetailsPanel.this.invoiceType.getY()
			+ SpecificationDetailsPanel.this.invoiceType.getHeight()
			+ SpecificationDetailsPanel.this.inner_verticalBorder;
	    }

	    // x starts at the left border and moves right of the locations combo when it is shown, so
	    // the delivery airport sits beside it on the same row.
	    int x = SpecificationDetailsPanel.this.horizontalBorder;
	    if (!SpecificationDetailsPanel.this.isSolarCompany
		    && Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
		SpecificationDetailsPanel.this.locations.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.locations.setSize(SpecificationDetailsPanel.this.locations
			.getPreferredSize());

		x = SpecificationDetailsPanel.this.locations.getX()
			+ SpecificationDetailsPanel.this.locations.getWidth()
			+ SpecificationDetailsPanel.this.inner_horizontalBorder;
	    }

	    if (SpecificationDetailsPanel.this.deliveryAirport != null) {
		SpecificationDetailsPanel.this.deliveryAirport.setLocation(x, h);
		SpecificationDetailsPanel.this.deliveryAirport
			.setSize(200,
				(int) SpecificationDetailsPanel.this.deliveryAirport.getPreferredSize()
					.getHeight());
	    }

	    if (!SpecificationDetailsPanel.this.isSolarCompany
		    && Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
		h = SpecificationDetailsPanel.this.locations.getY()
			+ SpecificationDetailsPanel.this.locations.getHeight()
			+ SpecificationDetailsPanel.this.inner_verticalBorder;
	    }

	    // The contact combo spans the full width in every mode except isNoPro.
	    if (!SpecificationDetailsPanel.this.isNoPro) {
		SpecificationDetailsPanel.this.usedContact
			.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.usedContact.setSize(parent.getWidth()
			- SpecificationDetailsPanel.this.horizontalBorder * 2, (int) SpecificationDetailsPanel.this.usedContact
			.getPreferredSize().getHeight());

		h = SpecificationDetailsPanel.this.usedContact.getY()
			+ SpecificationDetailsPanel.this.usedContact.getHeight()
			+ SpecificationDetailsPanel.this.inner_verticalBorder;
	    }

	    SpecificationDetailsPanel.this.invoiceDate.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
	    SpecificationDetailsPanel.this.invoiceDate.setSize(SpecificationDetailsPanel.this.invoiceDate
		    .getPreferredSize());
	    // sep1 starts 10 px below the row top and is 10 px shorter than the date chooser, so both
	    // end at the same bottom edge.
	    SpecificationDetailsPanel.this.sep1.setLocation(SpecificationDetailsPanel.this.invoiceDate.getX()
		    + SpecificationDetailsPanel.this.invoiceDate.getWidth()
		    + SpecificationDetailsPanel.this.inner_horizontalBorder, h + 10);

	    SpecificationDetailsPanel.this.sep1.setSize((int) SpecificationDetailsPanel.this.sep1.getPreferredSize()
		    .getWidth(), SpecificationDetailsPanel.this.invoiceDate.getHeight() - 10);

	    SpecificationDetailsPanel.this.period.setLocation(SpecificationDetailsPanel.this.sep1.getX()
		    + SpecificationDetailsPanel.this.sep1.getWidth()
		    + SpecificationDetailsPanel.this.inner_horizontalBorder, h);

	    // The period fills up to the right border. Example: parent width 600, border 10 and period
	    // x 250 give 600 - (250 + 10) = 340.
	    SpecificationDetailsPanel.this.period.setSize(parent.getWidth()
		    - (SpecificationDetailsPanel.this.period.getX() + SpecificationDetailsPanel.this.horizontalBorder),
		    (int) SpecificationDetailsPanel.this.period.getPreferredSize().getHeight());

	    // h advances by the period's height, not the date chooser's.
	    h += SpecificationDetailsPanel.this.period.getHeight();
	    h += SpecificationDetailsPanel.this.inner_verticalBorder;

	    // Each option checkbox gets its own row at preferred size in a single column.
	    if (!SpecificationDetailsPanel.this.isSolarCompany && !SpecificationDetailsPanel.this.isNoPro) {
		SpecificationDetailsPanel.this.excludeVAT.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
			h);
		SpecificationDetailsPanel.this.excludeVAT.setSize(SpecificationDetailsPanel.this.excludeVAT
			.getPreferredSize());
		h += SpecificationDetailsPanel.this.excludeVAT.getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		SpecificationDetailsPanel.this.excludeAT
			.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.excludeAT.setSize(SpecificationDetailsPanel.this.excludeAT
			.getPreferredSize());
		h += SpecificationDetailsPanel.this.excludeAT.getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		SpecificationDetailsPanel.this.groupByClass.setLocation(
			SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.groupByClass.setSize(SpecificationDetailsPanel.this.groupByClass
			.getPreferredSize());
		h += SpecificationDetailsPanel.this.groupByClass.getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		SpecificationDetailsPanel.this.splitMeals
			.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.splitMeals.setSize(SpecificationDetailsPanel.this.splitMeals
			.getPreferredSize());
		h += SpecificationDetailsPanel.this.splitMeals.getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		SpecificationDetailsPanel.this.groupExportByCabinClass.setLocation(
			SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.groupExportByCabinClass
			.setSize(SpecificationDetailsPanel.this.groupExportByCabinClass.getPreferredSize());
		h += SpecificationDetailsPanel.this.groupExportByCabinClass.getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		SpecificationDetailsPanel.this.groupByProductType.setLocation(
			SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.groupByProductType.setSize(SpecificationDetailsPanel.this.groupByProductType
			.getPreferredSize());
		h += SpecificationDetailsPanel.this.groupByProductType.getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		SpecificationDetailsPanel.this.sheetConfigurationByDate.setLocation(
			SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.sheetConfigurationByDate
			.setSize(SpecificationDetailsPanel.this.sheetConfigurationByDate.getPreferredSize());
		h += SpecificationDetailsPanel.this.sheetConfigurationByDate.getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		// The hint spans the full width below the checkboxes.
		SpecificationDetailsPanel.this.hint.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.hint.setSize(parent.getWidth()
			- SpecificationDetailsPanel.this.horizontalBorder * 2, (int) SpecificationDetailsPanel.this.hint
			.getPreferredSize().getHeight());
		h += SpecificationDetailsPanel.this.hint.getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;
	    }

	    if (SpecificationDetailsPanel.this.paid != null) {
		SpecificationDetailsPanel.this.paid.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.paid
			.setSize(SpecificationDetailsPanel.this.paid.getPreferredSize());
		h += SpecificationDetailsPanel.this.paid.getHeight();
		h += SpecificationDetailsPanel.this.verticalBorder;
	    }

	    // The description spans the full width; for add rows it is the last placed widget.
	    SpecificationDetailsPanel.this.description.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
	    SpecificationDetailsPanel.this.description.setSize(parent.getWidth()
		    - SpecificationDetailsPanel.this.horizontalBorder * 2,
		    (int) SpecificationDetailsPanel.this.description.getPreferredSize().getHeight());

	    h += SpecificationDetailsPanel.this.description.getHeight();
	    h += SpecificationDetailsPanel.this.inner_verticalBorder;

	    // The options block, state and credit-note controls are placed only for saved invoices.
	    if (!SpecificationDetailsPanel.this.isAdd) {

		SpecificationDetailsPanel.this.sep2.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);

		SpecificationDetailsPanel.this.sep2.setSize(parent.getWidth()
			- SpecificationDetailsPanel.this.horizontalBorder * 2,
			(int) SpecificationDetailsPanel.this.sep2.getPreferredSize().getHeight());

		h += SpecificationDetailsPanel.this.sep2.getHeight();
		h += SpecificationDetailsPanel.this.inner_verticalBorder;

		SpecificationDetailsPanel.this.optionTitle.setLocation(
			SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.optionTitle.setSize(SpecificationDetailsPanel.this.optionTitle
			.getPreferredSize());
		h += SpecificationDetailsPanel.this.optionTitle.getHeight();
		// Each button is drawn 5 px below h, while h advances by the inner gap minus 5 or 6, so
		// consecutive buttons sit closer together than the form rows above.
		h += SpecificationDetailsPanel.this.inner_verticalBorder - 5;

		if (!SpecificationDetailsPanel.this.isNoPro) {
		    SpecificationDetailsPanel.this.editFlight.setLocation(
			    SpecificationDetailsPanel.this.horizontalBorder, h + 5);
		    SpecificationDetailsPanel.this.editFlight.setSize(SpecificationDetailsPanel.this.editFlight
			    .getPreferredSize());
		    h += SpecificationDetailsPanel.this.editFlight.getHeight();
		}

		if (!SpecificationDetailsPanel.this.isSolarCompany) {
		    if (!SpecificationDetailsPanel.this.isNoPro) {
			h += SpecificationDetailsPanel.this.inner_verticalBorder - 6;
			SpecificationDetailsPanel.this.editTradeGoods.setLocation(
				SpecificationDetailsPanel.this.horizontalBorder, h + 5);
			SpecificationDetailsPanel.this.editTradeGoods
				.setSize(SpecificationDetailsPanel.this.editTradeGoods.getPreferredSize());
			h += SpecificationDetailsPanel.this.editTradeGoods.getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder - 6;

			SpecificationDetailsPanel.this.editCustoms.setLocation(
				SpecificationDetailsPanel.this.horizontalBorder, h + 5);
			SpecificationDetailsPanel.this.editCustoms.setSize(SpecificationDetailsPanel.this.editCustoms
				.getPreferredSize());
			h += SpecificationDetailsPanel.this.editCustoms.getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder - 6;
		    }

		    SpecificationDetailsPanel.this.editServiceProducts.setLocation(
			    SpecificationDetailsPanel.this.horizontalBorder, h + 5);
		    SpecificationDetailsPanel.this.editServiceProducts
			    .setSize(SpecificationDetailsPanel.this.editServiceProducts.getPreferredSize());
		    h += SpecificationDetailsPanel.this.editServiceProducts.getHeight();
		    h += SpecificationDetailsPanel.this.inner_verticalBorder - 6;

		    if (!SpecificationDetailsPanel.this.isNoPro) {
			SpecificationDetailsPanel.this.editRequisitions.setLocation(
				SpecificationDetailsPanel.this.horizontalBorder, h + 5);
			SpecificationDetailsPanel.this.editRequisitions
				.setSize(SpecificationDetailsPanel.this.editRequisitions.getPreferredSize());
			h += SpecificationDetailsPanel.this.editRequisitions.getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder - 6;

			SpecificationDetailsPanel.this.editPurchases.setLocation(
				SpecificationDetailsPanel.this.horizontalBorder, h + 5);
			SpecificationDetailsPanel.this.editPurchases
				.setSize(SpecificationDetailsPanel.this.editPurchases.getPreferredSize());
			h += SpecificationDetailsPanel.this.editPurchases.getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder - 6;

			SpecificationDetailsPanel.this.editProducts.setLocation(
				SpecificationDetailsPanel.this.horizontalBorder, h + 5);
			SpecificationDetailsPanel.this.editProducts
				.setSize(SpecificationDetailsPanel.this.editProducts.getPreferredSize());
			h += SpecificationDetailsPanel.this.editProducts.getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;

			SpecificationDetailsPanel.this.editHandlingCosts.setLocation(
				SpecificationDetailsPanel.this.horizontalBorder, h + 5);
			SpecificationDetailsPanel.this.editHandlingCosts
				.setSize(SpecificationDetailsPanel.this.editHandlingCosts.getPreferredSize());
			h += SpecificationDetailsPanel.this.editHandlingCosts.getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
		    }

		}

		h += SpecificationDetailsPanel.this.verticalBorder;
		SpecificationDetailsPanel.this.state.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
		// The state combo takes half the width left after three borders. Example: width 600 and
		// border 10 give (600 - 30) / 2 = 285, and referencedInvoice then starts at x 10 + 285 +
		// 10 = 305.
		SpecificationDetailsPanel.this.state.setSize(
			(parent.getWidth() - SpecificationDetailsPanel.this.horizontalBorder * 3) / 2,
			(int) SpecificationDetailsPanel.this.state.getPreferredSize().getHeight());

		// y is the state item's bottom minus half the sum of the state element's and the
		// credit-note button's preferred heights. Example: state y 400, height 40, element 24 and
		// button 20 give 440 - 22 = 418.
		SpecificationDetailsPanel.this.referencedInvoice.setLocation(SpecificationDetailsPanel.this.state.getX()
			+ SpecificationDetailsPanel.this.state.getWidth()
			+ SpecificationDetailsPanel.this.horizontalBorder, (int) (SpecificationDetailsPanel.this.state
			.getY()
			+ SpecificationDetailsPanel.this.state.getHeight()
			- (SpecificationDetailsPanel.this.state.getElement().getPreferredSize().getHeight() + SpecificationDetailsPanel.this.createCreditNote
				.getPreferredSize().getHeight()) / 2d));

		SpecificationDetailsPanel.this.referencedInvoice.setSize(SpecificationDetailsPanel.this.referencedInvoice
			.getPreferredSize());

		h += SpecificationDetailsPanel.this.state.getHeight();
		h += SpecificationDetailsPanel.this.verticalBorder;

		SpecificationDetailsPanel.this.createCreditNote.setLocation(
			SpecificationDetailsPanel.this.horizontalBorder, h);
		SpecificationDetailsPanel.this.createCreditNote
			.setSize(SpecificationDetailsPanel.this.createCreditNote.getPreferredSize());

		// warningsText uses the same column as referencedInvoice, 22 px above the state item's
		// bottom, and is as wide as the state combo.
		SpecificationDetailsPanel.this.warningsText.setLocation(SpecificationDetailsPanel.this.state.getX()
			+ SpecificationDetailsPanel.this.state.getWidth()
			+ SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.state.getY()
			+ SpecificationDetailsPanel.this.state.getHeight() - 22);
		SpecificationDetailsPanel.this.warningsText.setSize(SpecificationDetailsPanel.this.state.getWidth(),
			(int) SpecificationDetailsPanel.this.warningsText.getPreferredSize().getHeight());

	    }
	}

    }

    /**
     * Routes button presses to the configuration popups obtained from InnerPopUp2.getInnerPopUp,
     * after super.buttonPressed runs. The flight branch needs no null check because editFlight
     * exists in every mode; the other buttons exist only in some modes and are null-checked. Each
     * non-flight branch finds the invoice's configuration of the matching class, or creates one
     * with a fresh client id and the invoice set on it, adds it under configurations, and hands
     * its node to the popup.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
	super.buttonPressed(source, x, y);
	if (source == this.editFlight.getElement()) {
	    InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
	    popUp.setNotOkNullAnyway();
	    popUp.setAttributes(source, true, true, Words.EditFlights);

	    // Before the flight popup opens, each flight configuration holding more than one flight is
	    // split. Example: a configuration with flights A, B and C keeps A, while B and C are
	    // removed from its list and flights node, and each goes into a new configuration copying
	    // the handling, meals, standard and additional flags.
	    Node configs = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations);
	    Iterator<Node<InvoiceConfigurationComplete>> it = configs.getFailSafeChildIterator();
	    while (it.hasNext()) {
		Node<InvoiceConfigurationComplete> c = it.next();
		if (c.getValue() instanceof FlightInvoiceConfigurationComplete) {
		    FlightInvoiceConfigurationComplete fc = (FlightInvoiceConfigurationComplete) c.getValue();
		    if (fc.getFlights().size() > 1) {
			boolean first = true;
			Iterator<FlightLight> it2 = fc.getFlights().iterator();
			while (it2.hasNext()) {
			    FlightLight nf = it2.next();
			    if (!first) {
				// Removal goes through the iterator so the list can shrink during the walk, and
				// the matching child is also removed from the flights node.
				it2.remove();
				c.getChildNamed(FlightInvoiceConfigurationComplete_.flights).removeChild(
					INodeCreator.getDefaultImpl().getNode4DTO(nf, true, true), 0l);
				FlightInvoiceConfigurationComplete nConfig = new FlightInvoiceConfigurationComplete();
				nConfig.setClientOId(ADTO.getNextId());
				nConfig.getFlights().add(nf);
				nConfig.setHandling(fc.getHandling());
				nConfig.setMeals(fc.getMeals());
				nConfig.setStandard(fc.getStandard());
				nConfig.setAdditional(fc.getAdditional());
				configs.addChild(INodeCreator.getDefaultImpl().getNode4DTO(nConfig, true, false), 0l);
			    }
			    first = false;
			}
		    }
		}
	    }

	    // The popup receives the whole configurations node plus the current invoice type, with a
	    // requested size of 800 by 500.
	    popUp.setView(new ConfigFlightPopupInsert(configs, InvoiceConfigType.FLIGHT,
		    (InvoiceTypeE) this.editor.getModel().getNode().getChildNamed(InvoiceLight_.invoiceType).getValue()));

	    // Closing the popup recomputes the allowed states, because the flights' stowing-list
	    // warnings drive isClosable.
	    popUp.showPopUp(x, y, 800, 500, new InnerPopUpListener2() {
		@Override
		public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		    SpecificationDetailsPanel.this.ensureStateList(SpecificationDetailsPanel.this.editor.getModel()
			    .getNode());
		}

	    }, source);
	} else {
	    if (this.editTradeGoods != null && source == this.editTradeGoods.getElement()) {

		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setNotOkNullAnyway();
		popUp.setAttributes(source, true, true, Words.EditTradeGoods);

		Node<?> n = getTradeGoodsConfigurationNode();
		if (n == null) {
		    // On the first press for a fresh invoice no trade-goods configuration exists, so one
		    // is created and added; later presses find and reuse it.
		    TradeGoodInvoiceConfigurationComplete f = new TradeGoodInvoiceConfigurationComplete();
		    f.setClientOId(ADTO.getNextId());
		    f.setInvoice((InvoiceComplete) this.editor.getModel().getNode().getValue());
		    n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
		    this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations).addChild(n, 0l);
		}
		popUp.setView(new ConfigFlightPopupInsert(n, InvoiceConfigType.TRADEGOODS, null));
		popUp.showPopUp(x, y, 600, 500, null, source);
	    } else if (this.editCustoms != null && source == this.editCustoms.getElement()) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setNotOkNullAnyway();
		popUp.setAttributes(source, true, true, Words.ManualInvoice);
		// The manual-entries popup shows no cancel button and opens frameless.
		popUp.hideCancelButton();
		Node<?> n = getCustomConfigurationNode();
		if (n == null) {
		    ManualInvoiceConfigurationComplete f = new ManualInvoiceConfigurationComplete();
		    f.setClientOId(ADTO.getNextId());
		    f.setInvoice((InvoiceComplete) this.editor.getModel().getNode().getValue());
		    n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
		    this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations).addChild(n, 0l);
		}
		popUp.setView(new ManualInvoiceEntriesPopupInsert(n, this.provider));
		popUp.showPopUp(x, y, 600, 500, null, source, PopupType.FRAMELESS);
	    } else if (this.editServiceProducts != null && source == this.editServiceProducts.getElement()) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setNotOkNullAnyway();
		popUp.setAttributes(source, true, true, Words.ConfigServiceProducts);
		Node<?> n = getServiceProductConfigurationNode();
		if (n == null) {
		    ServiceProductInvoiceConfigurationComplete f = new ServiceProductInvoiceConfigurationComplete();
		    f.setClientOId(ADTO.getNextId());
		    f.setInvoice((InvoiceComplete) this.editor.getModel().getNode().getValue());
		    n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
		    this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations).addChild(n, 0l);
		}
		popUp.setView(new ConfigFlightPopupInsert(n, InvoiceConfigType.SERVICEPRODUCT, null));
		popUp.showPopUp(x, y, 600, 500, null, source);
	    } else if (this.editRequisitions != null && source == this.editRequisitions.getElement()) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setNotOkNullAnyway();
		popUp.setAttributes(source, true, true, Words.ConfigRequsitions);
		Node<?> n = getRequisitionConfigurationNode();
		if (n == null) {
		    RequisitionInvoiceConfigurationComplete f = new RequisitionInvoiceConfigurationComplete();
		    f.setClientOId(ADTO.getNextId());
		    f.setInvoice((InvoiceComplete) this.editor.getModel().getNode().getValue());
		    n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
		    this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations).addChild(n, 0l);
		}
		popUp.setView(new ConfigFlightPopupInsert(n, InvoiceConfigType.REQUISITION, null));
		popUp.showPopUp(x, y, 600, 500, null, source);
	    } else if (this.editPurchases != null && source == this.editPurchases.getElement()) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setNotOkNullAnyway();
		popUp.setAttributes(source, true, true, Words.ConfigPurchases);
		Node<?> n = getPurchaseConfigurationNode();
		if (n == null) {
		    PurchaseInvoiceConfigurationComplete f = new PurchaseInvoiceConfigurationComplete();
		    f.setClientOId(ADTO.getNextId());
		    f.setInvoice((InvoiceComplete) this.editor.getModel().getNode().getValue());
		    n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
		    this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations).addChild(n, 0l);
		}
		popUp.setView(new ConfigFlightPopupInsert(n, InvoiceConfigType.PURCHASE, null));
		popUp.showPopUp(x, y, 600, 500, null, source);
	    } else if (this.editProducts != null && source == this.editProducts.getElement()) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setNotOkNullAnyway();
		popUp.setAttributes(source, true, true, Words.ConfigProducts);
		Node<?> n = getProductConfigurationNode();
		if (n == null) {
		    ProductInvoiceConfigurationComplete f = new ProductInvoiceConfigurationComplete();
		    f.setClientOId(ADTO.getNextId());
		    f.setInvoice((InvoiceComplete) this.editor.getModel().getNode().getValue());
		    n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
		    this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations).addChild(n, 0l);
		}
		popUp.setView(new ConfigFlightPopupInsert(n, InvoiceConfigType.PRODUCT, null));
		popUp.showPopUp(x, y, 600, 500, null, source);
	    } else if (this.editHandlingCosts != null && source == this.editHandlingCosts.getElement()) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setNotOkNullAnyway();
		popUp.setAttributes(source, true, true, "Config Handling Costs");
		Node<?> n = getHandlingConfigurationNode();
		if (n == null) {
		    HandlingCostInvoiceConfigurationComplete f = new HandlingCostInvoiceConfigurationComplete();
		    f.setClientOId(ADTO.getNextId());
		    f.setInvoice((InvoiceComplete) this.editor.getModel().getNode().getValue());
		    n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
		    this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations).addChild(n, 0l);
		}
		popUp.setView(new ConfigFlightPopupInsert(n, InvoiceConfigType.HANDLING_COSTS, null));
		popUp.showPopUp(x, y, 600, 500, null, source);
	    } else if (source == this.createCreditNote) {
		// Pressing createCreditNote disables the editor and shows the committing animation before
		// the date popup opens, with today as the initial date. If the popup closes with
		// arguments, the first is taken as the chosen date node and passed to createCreditNote.
		// With null arguments the animation is hidden and the editor re-enabled here.
		this.editor.showCommittingAnimation(Words.CreateCreditNote);
		this.editor.setEnabled(false);
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setNotOkNullAnyway();
		popUp.setAttributes(source, true, true, Words.SelectCreditNoteDate);
		popUp.setView(new DateChooserPopupInsert(INodeCreator.getDefaultImpl().getNode4DTO(
			new Date(System.currentTimeMillis()), false, false), Words.SelectCreditNoteDate));
		popUp.showPopUp(x, y, -1, -1, new InnerPopUpListener2() {
		    @Override
		    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
			if (xargs != null) {
			    createCreditNote((Node<Date>) xargs[0]);
			} else {
			    SpecificationDetailsPanel.this.editor.hideCommittingAnimation();
			    SpecificationDetailsPanel.this.editor.setEnabled(true);
			}
		    }
		}, source);
	    }
	}
    }

    /**
     * Wraps the panel and the chosen date node in SpecificationDetailsPanelClosure3 and runs it
     * through ThreadSafeLoader.run. This method neither hides the committing animation nor
     * re-enables the editor.
     */
    public void createCreditNote(Node<Date> node) {
	ThreadSafeExecutable run = new SpecificationDetailsPanelClosure3(this, node);
	ThreadSafeLoader.run(run);
    }

    /**
     * Returns the first configuration child whose value is a ManualInvoiceConfigurationComplete,
     * or null. With several configurations of one class only the first is found, so buttonPressed
     * always edits that one; the helpers below use the same first-match lookup for their own
     * classes.
     */
    private Node<?> getCustomConfigurationNode() {
	Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations)
		.getChilds();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getValue() instanceof ManualInvoiceConfigurationComplete) {
		return n;
	    }
	}
	return null;
    }

    /**
     * Same first-match lookup, for FlightInvoiceConfigurationComplete.
     */
    private Node<?> getFlightConfigurationNode() {
	Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations)
		.getChilds();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getValue() instanceof FlightInvoiceConfigurationComplete) {
		return n;
	    }
	}
	return null;
    }

    private Node<?> getTradeGoodsConfigurationNode() {
	Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations)
		.getChilds();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getValue() instanceof TradeGoodInvoiceConfigurationComplete) {
		return n;
	    }
	}
	return null;
    }

    private Node<?> getServiceProductConfigurationNode() {
	Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations)
		.getChilds();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getValue() instanceof ServiceProductInvoiceConfigurationComplete) {
		return n;
	    }
	}
	return null;
    }

    private Node<?> getRequisitionConfigurationNode() {
	Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations)
		.getChilds();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getValue() instanceof RequisitionInvoiceConfigurationComplete) {
		return n;
	    }
	}
	return null;
    }

    private Node<?> getPurchaseConfigurationNode() {
	Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations)
		.getChilds();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getValue() instanceof PurchaseInvoiceConfigurationComplete) {
		return n;
	    }
	}
	return null;
    }

    private Node<?> getProductConfigurationNode() {
	Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations)
		.getChilds();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getValue() instanceof ProductInvoiceConfigurationComplete) {
		return n;
	    }
	}
	return null;
    }

    private Node<?> getHandlingConfigurationNode() {
	Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations)
		.getChilds();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getValue() instanceof HandlingCostInvoiceConfigurationComplete) {
		return n;
	    }
	}
	return null;
    }

    /**
     * Tells the two nodes registered in setNode apart by field name. A customer change copies the
     * new customer's excludeVAT flag into the invoice, overwriting any earlier choice; clearing
     * the customer leaves the flag as it is. A state change reruns ensureClosed, which re-derives
     * isClosed and reapplies setEnabled.
     */
    @Override
    public void valueChanged(Node<?> node) {
	if (node.getName().equals(InvoiceLight_.customer.getFieldName())) {
	    CustomerLight c = (CustomerLight) node.getValue();
	    if (c != null) {
		this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.excludeVAT).setValue(c.getExcludeVAT(), 0l);
	    }
	} else if (node.getName().equals(InvoiceLight_.state.getFieldName())) {
	    ensureClosed();
	}
    }

    /**
     * Child add and remove events from the observed nodes need no handling here.
     */
    @Override
    public void childAdded(Node<?> source, Node<?> child) {

    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {

    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {

    }

    /**
     * Each failed check adds one FATAL entry. The checks are: the customer is set; outside
     * isNoPro, each flight configuration invoices something and a manual configuration with
     * positions has a delivery airport; when locations are shown and writable, exactly one is
     * chosen; and the period passes ValidationUtil.validatePeriod.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
	List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	if (this.editor.getModel().getNode().getChildNamed(InvoiceLight_.customer).getValue() == null) {
	    validationObjects
		    .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			    Words.CustomerMustBeSet));
	}

	if (!this.isNoPro) {
	    Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(InvoiceComplete_.configurations)
		    .getFailSafeChildIterator();
	    while (it.hasNext()) {
		Node<InvoiceConfigurationComplete> n = (Node<InvoiceConfigurationComplete>) it.next();
		if (n.getValue() instanceof FlightInvoiceConfigurationComplete) {
		    // These flags are unboxed into primitive booleans, so each node must hold a non-null
		    // value.
		    boolean meals = n.getChildNamed(FlightInvoiceConfigurationComplete_.meals).getValue();
		    boolean standard = n.getChildNamed(FlightInvoiceConfigurationComplete_.standard)
			    .getValue();
		    boolean handling = n.getChildNamed(FlightInvoiceConfigurationComplete_.handling)
			    .getValue();
		    boolean additional = n
			    .getChildNamed(FlightInvoiceConfigurationComplete_.additional).getValue();
		    boolean handlingFromStowing = n.getChildNamed(
			    FlightInvoiceConfigurationComplete_.handlingFromStowing).getValue();
		    // Example: all five flags false gives one EnsureSomethingIsInvoiced entry for that
		    // configuration; any single true flag passes.
		    if (!meals && !standard && !handling && !additional && !handlingFromStowing) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureSomethingIsInvoiced));
		    }
		} else if (n.getValue() instanceof ManualInvoiceConfigurationComplete) {
		    // A manual configuration without positions passes even without a delivery airport.
		    if (n.getChildNamed(ManualInvoiceConfigurationComplete_.positions).getChildCount() > 0
			    && n.getChildNamed(ManualInvoiceConfigurationComplete_.deliveryAirport).getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureDeliveryAirportIsSet));
		    }
		}
	    }
	}

	// Zero and several locations both fail, and the combo is marked invalid. Example: two chosen
	// locations give a child count of 2 and OnlyOneLocationMustBeSet.
	if (!this.isSolarCompany
		&& Boolean.TRUE.equals(this.viewSettings.getShowLocation())
		&& this.locations.getElement().isWritable() && this.locations.getElement().getNode().getChildCount() != 1) {
	    this.locations.getElement().setInvalid();
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
		    Words.OnlyOneLocationMustBeSet));
	}

	// The period dates are looked up by the path strings period-startDate and period-endDate, and
	// the period editor is passed along as well.
	validationObjects.addAll(ValidationUtil.validatePeriod(
		this.editor.getModel().getNode().getChildNamed(new String[] { "period-startDate" }), this.editor
			.getModel().getNode().getChildNamed(new String[] { "period-endDate" }), this.period));

	return validationObjects;
    }

    public boolean isSwingOnly() {
	return true;
    }

    /**
     * Fires when the invoice-type combo changes. Reapplying setEnabled lets the type-dependent
     * rules take effect, for example disabling editFlight for MANUAL_CREDIT_NOTE.
     */
    @Override
    public void itemStateChanged(ItemEvent arg0) {
	setEnabled(isEnabled());
    }

    /**
     * A customer picked in the search field refreshes the contact choices; in isNoPro mode
     * reloadSelectableContacts returns without doing anything.
     */
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {
	reloadSelectableContacts();
    }
}
