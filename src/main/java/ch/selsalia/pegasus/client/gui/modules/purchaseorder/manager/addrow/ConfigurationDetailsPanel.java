/*
 * Builds the configuration section of the purchase order row editor: supplier search, department,
 * customer, dates, delivery window, address, terms, customer-owned and halal filters, optional
 * location and tax zone fields, and checkboxes for sending, printing and reorder. Each widget is
 * bound to a child node of the editor's purchase order node, and the constructor fills empty nodes
 * with defaults before the widgets are built. Choosing a supplier runs through newValueSelected,
 * which may ask before clearing the order positions, and then popUpClosed, which loads the
 * complete supplier and passes it to remoteObjectLoaded to update the article panel and the info
 * button. validateParagraph checks the form and queues the send and print client actions. The
 * article panel must be set with setArticlePanel before a supplier selection or a supplier value
 * change reaches this panel, because those paths call it without a null check.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow;

import ch.selsalia.pegasus.client.actions.impl.PrintPurchaseOrderForReceiving;
import ch.selsalia.pegasus.client.actions.impl.PrintPurchaseOrderSheet;
import ch.selsalia.pegasus.client.actions.impl.SendPurchaseOrderAction;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.DeliveryTermConverter;
import ch.selsalia.pegasus.client.converter.OrderDeliveryWindowConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils.DeliveryTimeConverter;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils.TableRowImpl;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils.IConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory.DepartmentType;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.ActivationAdapterRegistry;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.SupplierActivationAdapter;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.SupplierScreenToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.APurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierDeliveryCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.core.util.TimeUtil;
import ch.selsalia.util.PrinterToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConfigurationDetailsPanel extends DefaultDetailsPanel<PurchaseOrderLight> implements InnerPopUpListener2, SearchTextField2Listener, NodeListener, IConfigurationDetailsPanel {

	private static final long serialVersionUID = 1L;

	private TitledItem<SearchTextField2<SupplierLight>> suppliers;
	private InfoButton supplierInfo;
	private TitledItem<DateChooser> deliveryDate;
	private TitledItem<ComboBox> deliveryWindow;
	private TitledItem<ComboBox> deliveryTerms;
	private TitledItem<DateChooser> orderDate;
	private TitledItem<CheckBox> sendOrderAfterCreation;
	private TitledItem<CheckBox> printReceiveSheet;
	private TitledItem<CheckBox> printOrderSheet;
	/**
	 * Linked panel that holds the order positions; it is cleared, told about a new supplier, or
	 * asked to refresh its rows from this panel.
	 */
	private ArticleOrderDetailsPanel articlePanel;
	/**
	 * Department combo, limited to internal cost centers filtered for purchase orders.
	 */
	private TitledItem<ComboBox> internalCostCenter;
	private TitledItem<ComboBox> customer;
	private TitledItem<ComboBox> deliveryAddress;
	/**
	 * Created only when the view settings show locations, so it is null otherwise; every later use
	 * is guarded by the same setting.
	 */
	private TitledItem<RDMultiLocationComboBox> locations;
	private TitledItem<CheckBox> reorder;
	/**
	 * This checkbox and the tax zone combo below are created only when canChooseTaxZone is true,
	 * and they stay null otherwise.
	 */
	private TitledItem<CheckBox> useTaxZone;
	private TitledItem<ComboBox> taxZone;
	/**
	 * Tri-state filter: its listener writes null, true or false into the order's customerOwnedOnly
	 * node.
	 */
	private TitledItem<ComboBox> customerOwnedOnly;
	private TitledItem<ComboBox> halalOnly;
	/**
	 * Right to send the order; it gates both the checkbox state and the send action queued during
	 * validation.
	 */
	private final boolean canSend;
	/**
	 * Right to print; it gates both print checkboxes and the print actions queued during
	 * validation.
	 */
	private final boolean canPrint;

	/**
	 * Set by valueChanged when the supplier node changes. While it is true, newValueSelected shows
	 * no warning dialog and popUpClosed keeps the article rows; newValueSelected resets it to
	 * false at its end.
	 */
	private boolean disablePopup = false;

	/**
	 * True when the user lacks the right to order without a template; setEnabled then locks
	 * supplier, department and customer.
	 */
	private boolean onlyAddFromTemplate;
	/**
	 * When true, the supplier is preset from the exchange settings and the supplier field is
	 * always disabled.
	 */
	private boolean isNoPro = false;

	/**
	 * Sets defaults on the model nodes first, then creates the widgets bound to them, registers
	 * listeners, adds the widgets to the view and finally applies the enabled state. The supplier
	 * node listener is added only after the preset supplier value is written, so that preset does
	 * not trigger valueChanged.
	 */
	public ConfigurationDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.Configuration);
		// Reads the settings field of the base panel; the supplier preset and the enable rules
		// both depend on the result.
		isNoPro = CompanyUtil.isNoPro(settings);

		Node supplierNode = editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.supplier);
		if (isNoPro) {
			NoProExchangeSettingsComplete noProSettings = NodeToolkit
					.getAffixClass(NoProExchangeSettingsComplete.class).getValue();
			// The supplier is written before the search field is created, so the field starts with
			// this value.
			supplierNode.setValue(noProSettings.getNoProAsSupplier(), 0L);
		}
		suppliers = new TitledItem<SearchTextField2<SupplierLight>>(
				SearchTextField2Factory.getSupplierSearchField(false, supplierNode), Words.Supplier,
				TitledItemOrientation.NORTH);
		suppliers.getElement().addSearchTextFieldListener(this);
		suppliers.getElement().setDefaultActivationAdapter(
				ActivationAdapterRegistry.getAdapter(SupplierActivationAdapter.class));
		// Rights are read once here and kept for the panel's lifetime; setEnabled and
		// validateParagraph use the stored flags.
		onlyAddFromTemplate = !provider.isWritable(APurchaseOrderAccess.CAN_ORDER_WITHOUT_TEMPLATE);
		canSend = provider.isWritable(APurchaseOrderAccess.SEND);
		canPrint = provider.isWritable(APurchaseOrderAccess.PRINT);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
					TitledItemOrientation.NORTH);
			locations.getElement().setNode(
					editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.eligibleLocations));
		}
		// The combo's list comes from the internal cost center affix list, filtered by
		// ComboBoxFactory to purchase order departments.
		internalCostCenter = new TitledItem<ComboBox>(new ComboBox(editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.costCenter), ComboBoxFactory.filterDepartments(
				NodeToolkit.getAffixList(InternalCostCenterComplete.class), null, DepartmentType.PURCHASE_ORDER),
				ConverterRegistry.getConverter(CostCenterConverter.class), true), Words.Department,
				TitledItemOrientation.NORTH);
		// The possible values are set again from the same filtered list.
		internalCostCenter.getElement().refreshPossibleValues(
				ComboBoxFactory.filterDepartments(NodeToolkit.getAffixList(InternalCostCenterComplete.class), null,
						DepartmentType.PURCHASE_ORDER));
		customer = new TitledItem<ComboBox>(new ComboBox(editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.customer),
				NodeToolkit.getAffixList(ExternalCostCenterComplete.class),
				ConverterRegistry.getConverter(CostCenterConverter.class), true), Words.Customer,
				TitledItemOrientation.NORTH);

		// This setting decides both the initial filter selection here and whether the article
		// ownership and halal checks run in validateParagraph.
		boolean mixedOrdersAllowed = Boolean.TRUE.equals(settings.getAllowMixedOrdersWithCustomerOwnedArticles());
		customerOwnedOnly = new TitledItem<ComboBox>(ComboBoxFactory.getCustomerOwned(mixedOrdersAllowed),
				Words.CustomerOwnedOnly, TitledItemOrientation.NORTH);
		// The initial selection is made before the item listener is registered, so it does not
		// pass through that listener and does not write the node.
		if (mixedOrdersAllowed) {
			customerOwnedOnly.getElement().setSelectedItem(Words.All);
		} else {
			customerOwnedOnly.getElement().setSelectedItem(Words.CustomerOwnedOnly);
		}
		// Maps the selected label to the node value: All gives null, meaning no restriction,
		// CustomerOwned gives true and NotCustomerOwned gives false. Any other item leaves the
		// node as it is. Only SELECTED events count, so the paired DESELECTED event of a change is
		// ignored.
		customerOwnedOnly.getElement().addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					if (e.getItem().equals(Words.All)) {
						editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.customerOwnedOnly).setValue(null,
								0);
					} else if (e.getItem().equals(Words.CustomerOwned)) {
						editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.customerOwnedOnly)
								.setValue(true, 0);
					} else if (e.getItem().equals(Words.NotCustomerOwned)) {
						editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.customerOwnedOnly)
								.setValue(false, 0);
					}
				}

			}
		});

		// The factory is called with the inverted flag. Unlike the customer-owned filter, both
		// branches also write the halal node directly: null when halal orders are not used, false
		// otherwise.
		boolean withAll = Boolean.TRUE.equals(viewSettings.getUseHalalOnlyOrders());
		halalOnly = new TitledItem<ComboBox>(ComboBoxFactory.getHalal(!withAll), Words.HalalOrder,
				TitledItemOrientation.NORTH);
		if (!withAll) {
			halalOnly.getElement().setSelectedItem(Words.All);
			editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.halalOrder).setValue(null, 0);
		} else {
			halalOnly.getElement().setSelectedItem(Words.NotHalalOnly);
			editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.halalOrder).setValue(false, 0);
		}

		// Same mapping as the customer-owned listener: All gives null, HalalOnly gives true,
		// NotHalalOnly gives false, and only SELECTED events act.
		halalOnly.getElement().addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					if (e.getItem().equals(Words.All)) {
						editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.halalOrder).setValue(null, 0);
					} else if (e.getItem().equals(Words.HalalOnly)) {
						editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.halalOrder).setValue(true, 0);
					} else if (e.getItem().equals(Words.NotHalalOnly)) {
						editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.halalOrder).setValue(false, 0);
					}
				}

			}
		});

		Node<java.sql.Date> deliveryDateNode = editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.deliveryDate);
		// An empty delivery date defaults to one day after now. For example, an order opened at
		// 14:00 on a Monday starts with Tuesday at 14:00, held as a java.sql.Date built from those
		// milliseconds.
		if (deliveryDateNode.getValue() == null) {
			Calendar c = TimeUtil.createCalendar();
			c.setTimeInMillis(System.currentTimeMillis());
			c.add(Calendar.DAY_OF_YEAR, 1);
			deliveryDateNode.setValue(new Date(c.getTimeInMillis()), 0);
		}

		// This local shadows the settings field. It is read from the system settings affix and
		// supplies the delivery address, receive window, delivery term and checkbox defaults
		// below.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		// Defaults are written only into empty nodes, so an order that already has an address
		// keeps it.
		if (editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryAddress).getValue() == null) {
			editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryAddress)
					.setValue(settings.getDefaultDeliveryAddress(), 0);
		}
		deliveryAddress = new TitledItem<ComboBox>(new ComboBox(editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.deliveryAddress), NodeToolkit
				.getAffixClass(SystemSettingsComplete.class)
				.getChildNamed(SystemSettingsComplete_.deliveryAddresses),
				ConverterRegistry.getConverter(StandaloneContactConverter.class)), Words.DeliveryAddress,
				TitledItemOrientation.NORTH);
		supplierInfo = new InfoButton();
		Node<OrderDeliveryWindowComplete> deliveryWindowNode = editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.orderDeliveryWindow);
		// An empty delivery window gets the receive window from the system settings; choosing a
		// supplier later overwrites it with that supplier's default.
		if (deliveryWindowNode.getValue() == null) {
			deliveryWindowNode.setValue(settings.getDefaultReceiveWindow(), 0);
		}
		deliveryDate = new TitledItem<DateChooser>(new DateChooser(deliveryDateNode), Words.ScheduledDeliveryDate,
				TitledItemOrientation.NORTH);
		deliveryWindow = new TitledItem<ComboBox>(new ComboBox(deliveryWindowNode, NodeToolkit
				.getAffixList(OrderDeliveryWindowComplete.class), ConverterRegistry
				.getConverter(DefaultObject2ObjectConverter.class), ConverterRegistry
				.getConverter(DefaultObject2ObjectConverter.class), ConverterRegistry
				.getConverter(OrderDeliveryWindowConverter.class)), Words.DeliveryTimeWindow,
				TitledItemOrientation.NORTH);

		// Unlike the other children, this node is looked up by a literal name. An empty order date
		// defaults to the current time.
		Node<java.sql.Date> orderDateNode = editor.getModel().getNode().getChildNamed("orderDate");
		if (orderDateNode.getValue() == null) {
			Calendar c = TimeUtil.createCalendar();
			c.setTimeInMillis(System.currentTimeMillis());
			orderDateNode.setValue(new Date(c.getTimeInMillis()), 0);
		}
		orderDate = new TitledItem<DateChooser>(new DateChooser(orderDateNode), Words.OrderDate,
				TitledItemOrientation.NORTH);

		if (editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryTerm).getValue() == null) {
			editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryTerm)
					.setValue(settings.getDefaultDeliveryTerm(), 0);
		}
		deliveryTerms = new TitledItem<ComboBox>(new ComboBox(editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.deliveryTerm),
				NodeToolkit.getAffixList(DeliveryTermComplete.class),
				ConverterRegistry.getConverter(DeliveryTermConverter.class)), Words.IncoTerms,
				TitledItemOrientation.NORTH);

		sendOrderAfterCreation = new TitledItem<CheckBox>(new CheckBox(), Words.SendPurchaseOrder,
				TitledItemOrientation.EAST);
		// The send and receive-sheet checkboxes are not bound to nodes; their defaults come from
		// the system settings and they are only read during validation.
		sendOrderAfterCreation.getElement().setChecked(settings.getSendPurchaseOrderAfterCreation());
		printReceiveSheet = new TitledItem<CheckBox>(new CheckBox(), Words.PrintReceiveSheet,
				TitledItemOrientation.EAST);
		printReceiveSheet.getElement().setChecked(settings.getSendOrderToReceiver());

		printOrderSheet = new TitledItem<CheckBox>(new CheckBox(), Words.PrintOrderSheet, TitledItemOrientation.EAST);
		printOrderSheet.getElement().setChecked(false);

		reorder = new TitledItem<CheckBox>(new CheckBox(), Words.Reorder, TitledItemOrientation.EAST);
		reorder.getElement().setChecked(false);

		// When tax zones are allowed, the checkbox and the combo are bound to the order's
		// useTaxZone and taxZone nodes.
		if (canChooseTaxZone()) {
			useTaxZone = new TitledItem<CheckBox>(new CheckBox(editor.getModel().getNode()
					.getChildNamed(PurchaseOrderComplete_.useTaxZone)), Words.UseTaxZone, TitledItemOrientation.EAST);
			taxZone = new TitledItem<ComboBox>(new ComboBox(editor.getModel().getNode()
					.getChildNamed(PurchaseOrderComplete_.taxZone),
					NodeToolkit.getAffixList(TaxZoneComplete.class), ConverterRegistry
							.getConverter(TaxZoneConverter.class), true), Words.TaxZone, TitledItemOrientation.NORTH);
			// Re-applying the current enabled state makes setEnabled switch the tax zone combo on
			// or off to match the checkbox.
			useTaxZone.getElement().addButtonListener((source, x, y) -> {
				setEnabled(isEnabled());
			});
		}

		setCustomLayouter(new Layout());
		// The delivery time converter is pointed at the supplier the order starts with;
		// remoteObjectLoaded updates it after each loaded supplier.
		ConverterRegistry.getConverter(DeliveryTimeConverter.class)
				.setCurrentSupplier((SupplierReference) supplierNode.getValue());
		supplierNode.addNodeListener(this);
		// With a preset supplier no selection event occurs, so popUpClosed is called directly with
		// a non-null argument array to load the complete supplier.
		if (isNoPro) {
			popUpClosed(null, this);
		}

		addToView(suppliers);
		addToView(internalCostCenter);
		addToView(customer);
		addToView(deliveryDate);
		addToView(deliveryWindow);
		addToView(deliveryAddress);
		addToView(deliveryTerms);
		addToView(sendOrderAfterCreation);
		addToView(printReceiveSheet);
		addToView(printOrderSheet);
		addToView(supplierInfo);
		addToView(orderDate);
		addToView(reorder);
		addToView(customerOwnedOnly);
		addToView(halalOnly);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(locations);
		}
		if (canChooseTaxZone()) {
			addToView(useTaxZone);
			addToView(taxZone);
		}
		// Applies the right- and settings-based rules in setEnabled to every widget created above.
		setEnabled(isEnabled());
	}

	/**
	 * Whether tax zones can be chosen. Construction, layout, setEnabled and kill all test this
	 * setting, so the tax zone widgets exist exactly when it is true.
	 */
	private boolean canChooseTaxZone() {
		return Boolean.TRUE.equals(settings.getAllowTaxZoneRelatedSupplierCondition());
	}

	@Override
	public boolean isSupplierChoosen() {
		return suppliers.getElement().isItemSelected();
	}

	/**
	 * Checks the form and returns the issues found, an empty list when none. As a side effect,
	 * each ticked send or print option that the user may use adds its client action to the model
	 * once, guarded by hasActionType. Fields found wrong are marked invalid. FATAL entries cover a
	 * missing supplier, dates, a location count other than one and article mix conflicts. WARNING
	 * entries cover a missing user email, missing supplier contact details and a missing default
	 * printer.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> o = new ArrayList<>();
		if (canSend && sendOrderAfterCreation.getElement().isChecked()) {
			if (!editor.getModel().hasActionType(SendPurchaseOrderAction.class)) {
				editor.getModel().addClientAction(new SendPurchaseOrderAction());
			}
			UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser();
			SupplierComplete supplier = (SupplierComplete) editor.getModel().getNode()
					.getChildNamed(PurchaseOrderComplete_.supplier).getValue(SupplierComplete.class);
			// The user's contact email is needed to send; a null or empty address only warns and
			// does not block.
			if (user.getContact().getEmail() == null || user.getContact().getEmail().isEmpty()) {
				sendOrderAfterCreation.getElement().setInvalid();
				o.add(new ScreenValidationObject(ValidationStateE.WARNING,
						"Your EMail Address is not set. Unable to send Order EMail"));
			}
			// A null supplier is reported here when sending, and again below by the general
			// supplier check, so both FATAL messages can appear.
			if (supplier == null) {
				o.add(new ScreenValidationObject(ValidationStateE.FATAL, "No Supplier selected."));
			} else if ((supplier.getOrderContactNumber() == null || supplier.getOrderContactNumber().isEmpty())
					&& (supplier.getOrderContact().getEmail() == null || supplier.getOrderContact().getEmail()
							.isEmpty())) {
				o.add(new ScreenValidationObject(ValidationStateE.WARNING,
						"EMail of Supplier's Order Contact not set. Unable to send Order EMail"));
			}
		}
		if (canPrint && printReceiveSheet.getElement().isChecked()) {
			if (!editor.getModel().hasActionType(PrintPurchaseOrderForReceiving.class)) {
				editor.getModel().addClientAction(new PrintPurchaseOrderForReceiving());
			}
			if (PrinterToolkit.getDefaultPrinter() == null) {
				printReceiveSheet.getElement().setInvalid();
				o.add(new ScreenValidationObject(ValidationStateE.WARNING,
						"No default Printer defined. Unable to print Purchase Receive Order Sheet"));
			}
		}
		if (canPrint && printOrderSheet.getElement().isChecked()) {
			if (!editor.getModel().hasActionType(PrintPurchaseOrderSheet.class)) {
				editor.getModel().addClientAction(new PrintPurchaseOrderSheet());
			}
			if (PrinterToolkit.getDefaultPrinter() == null) {
				printOrderSheet.getElement().setInvalid();
				o.add(new ScreenValidationObject(ValidationStateE.WARNING,
						"No default Printer defined. Unable to print Purchase Order Sheet"));
			}
		}
		if (suppliers.getElement().getNode().getValue() == null) {
			suppliers.getElement().setInvalid();
			o.add(new ScreenValidationObject(ValidationStateE.FATAL, "Supplier must be set"));
		}
		// The location field must hold exactly one child: none and more than one are both fatal.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			if (locations.getElement().getNode().getChildCount() == 0) {
				locations.getElement().setInvalid();
				o.add(new ScreenValidationObject(ValidationStateE.FATAL, "No Location is set"));
			} else if (locations.getElement().getNode().getChildCount() > 1) {
				locations.getElement().setInvalid();
				o.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure only one Location is set"));
			}
		}

		if (deliveryDate.getElement().getNode().getValue() == null) {
			deliveryDate.getElement().setInvalid();
			o.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure Delivery Date is set"));
		}
		if (orderDate.getElement().getNode().getValue() == null) {
			orderDate.getElement().setInvalid();
			o.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure Order Date is set"));
		}

		boolean mixedOrdersAllowed = Boolean.TRUE.equals(settings.getAllowMixedOrdersWithCustomerOwnedArticles());
		// The ownership and halal checks run only when mixed orders with customer-owned articles
		// are not allowed. With the mix allowed, neither check runs.
		if (!mixedOrdersAllowed) {
			Boolean customerOwnedOnly = (Boolean) editor.getModel().getNode()
					.getChildNamed(PurchaseOrderLight_.customerOwnedOnly).getValue();
			Boolean halalOrder = (Boolean) editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.halalOrder)
					.getValue();

			boolean foundOwnedArticle = false;
			boolean foundNotOwnedArticle = false;

			boolean foundHalalArticle = false;
			boolean foundNotHalalArticle = false;

			Set<BasicArticleLight> ownedArticles = new HashSet<>();
			Set<BasicArticleLight> notOwnedArticles = new HashSet<>();

			Set<BasicArticleLight> halalArticles = new HashSet<BasicArticleLight>();
			Set<BasicArticleLight> notHalalArticles = new HashSet<BasicArticleLight>();

			// Each position's article is sorted into an owned or not-owned set and, separately, a
			// halal or not-halal set. A null flag counts as not owned or not halal.
			Iterator<Node<PurchaseOrderPositionComplete>> it = editor.getModel().getNode()
					.getChildNamed(PurchaseOrderComplete_.orderPositions).getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<PurchaseOrderPositionComplete> position = it.next();
				BasicArticleLight article = position.getChildNamed(PurchaseOrderPositionComplete_.article).getValue(
						BasicArticleLight.class);
				if (Boolean.TRUE.equals(article.getCustomerIsOwner())) {
					foundOwnedArticle = true;
					ownedArticles.add(article);
				} else {
					foundNotOwnedArticle = true;
					notOwnedArticles.add(article);
				}

				if (Boolean.TRUE.equals(article.getHalal())) {
					foundHalalArticle = true;
					halalArticles.add(article);
				} else {
					foundNotHalalArticle = true;
					notHalalArticles.add(article);
				}
			}
			// A null halalOrder, meaning All, skips both branches. When the flag is true, the
			// not-halal articles are listed; when false, the halal ones are.
			if (Boolean.TRUE.equals(halalOrder) && foundNotHalalArticle) {
				String articlesToRemove = "";
				for (BasicArticleLight article : notHalalArticles) {
					articlesToRemove += article.getNumber() + ",";
				}
				// Removes the trailing comma. The set is never empty here, because the found flag
				// is set together with an add. For example, numbers A1 and B2 give "A1,B2," and
				// then "A1,B2", in HashSet iteration order.
				articlesToRemove = articlesToRemove.substring(0, articlesToRemove.length() - 1);
				o.add(new ScreenValidationObject(ValidationStateE.FATAL,
						"This order can only contains 'halal' articles, please remove article " + articlesToRemove));
			} else if (Boolean.FALSE.equals(halalOrder) && foundHalalArticle) {
				String articlesToRemove = "";
				for (BasicArticleLight article : halalArticles) {
					articlesToRemove += article.getNumber() + ",";
				}
				articlesToRemove = articlesToRemove.substring(0, articlesToRemove.length() - 1);
				o.add(new ScreenValidationObject(ValidationStateE.FATAL,
						"This order can only contains 'not halal' articles, please remove article " + articlesToRemove));
			}

			// Works independently of the halal check, so one validation can report both conflicts.
			if (Boolean.TRUE.equals(customerOwnedOnly) && foundNotOwnedArticle) {
				String articlesToRemove = "";
				for (BasicArticleLight article : notOwnedArticles) {
					articlesToRemove += article.getNumber() + ",";
				}
				articlesToRemove = articlesToRemove.substring(0, articlesToRemove.length() - 1);
				o.add(new ScreenValidationObject(ValidationStateE.FATAL,
						"This order can only contains 'customer owned' articles, please remove article "
								+ articlesToRemove));
			} else if (Boolean.FALSE.equals(customerOwnedOnly) && foundOwnedArticle) {
				String articlesToRemove = "";
				for (BasicArticleLight article : ownedArticles) {
					articlesToRemove += article.getNumber() + ",";
				}
				articlesToRemove = articlesToRemove.substring(0, articlesToRemove.length() - 1);
				o.add(new ScreenValidationObject(ValidationStateE.FATAL,
						"This order can only contains 'not customer owned' articles, please remove article "
								+ articlesToRemove));
			}
		}

		return o;
	}

	/**
	 * Must be called before any supplier event reaches this panel, since remoteObjectLoaded,
	 * popUpClosed and updatePositions use the panel directly.
	 */
	public void setArticlePanel(ArticleOrderDetailsPanel panel) {
		this.articlePanel = panel;
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	/**
	 * The list order sets the focus order. The location and tax zone fields may be null when their
	 * settings are off, and they are still handed to CheckedListAdder.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, suppliers);
		CheckedListAdder.addToList(focusList, internalCostCenter);
		CheckedListAdder.addToList(focusList, customer);
		CheckedListAdder.addToList(focusList, deliveryDate);
		CheckedListAdder.addToList(focusList, orderDate);
		CheckedListAdder.addToList(focusList, deliveryWindow);
		CheckedListAdder.addToList(focusList, deliveryAddress);
		CheckedListAdder.addToList(focusList, deliveryTerms);
		CheckedListAdder.addToList(focusList, customerOwnedOnly);
		CheckedListAdder.addToList(focusList, halalOnly);
		CheckedListAdder.addToList(focusList, sendOrderAfterCreation);
		CheckedListAdder.addToList(focusList, printReceiveSheet);
		CheckedListAdder.addToList(focusList, printOrderSheet);
		CheckedListAdder.addToList(focusList, reorder);
		CheckedListAdder.addToList(focusList, locations);
		CheckedListAdder.addToList(focusList, useTaxZone);
		CheckedListAdder.addToList(focusList, taxZone);
		return focusList;

	}

	@Override
	public void switchState(Button.ButtonState newState) {
		// we don't do anything here.
	}

	/**
	 * Repeated calls return at once because of isKilled. The base panel is killed first, then each
	 * widget is killed and its reference dropped. Locations is killed only when the view settings
	 * created it, but the field is cleared in every case.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		suppliers.kill();
		suppliers = null;
		supplierInfo.kill();
		supplierInfo = null;
		internalCostCenter.kill();
		internalCostCenter = null;
		customer.kill();
		customer = null;
		deliveryWindow.kill();
		deliveryWindow = null;
		deliveryDate.kill();
		deliveryDate = null;
		deliveryAddress.kill();
		deliveryAddress = null;
		deliveryTerms.kill();
		deliveryTerms = null;
		sendOrderAfterCreation.kill();
		sendOrderAfterCreation = null;
		printReceiveSheet.kill();
		printReceiveSheet = null;
		printOrderSheet.kill();
		printOrderSheet = null;
		orderDate.kill();
		orderDate = null;
		customerOwnedOnly.kill();
		customerOwnedOnly = null;
		halalOnly.kill();
		halalOnly = null;

		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.kill();
		}
		locations = null;
		reorder.kill();
		reorder = null;
		if (canChooseTaxZone()) {
			taxZone.kill();
			taxZone = null;
			useTaxZone.kill();
			useTaxZone = null;
		}
	}

	/**
	 * Applies the enabled state and overlays the other rules. A preset supplier stays disabled.
	 * Template-only ordering locks supplier, department and customer. Send and print need their
	 * rights. The tax zone combo follows its checkbox.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (isNoPro) {
			suppliers.setEnabled(false);
		} else {
			suppliers.setEnabled(isEnabled && !onlyAddFromTemplate);
		}
		supplierInfo.setEnabled(isEnabled);
		internalCostCenter.setEnabled(isEnabled && !onlyAddFromTemplate);
		customer.setEnabled(isEnabled && !onlyAddFromTemplate);
		deliveryWindow.setEnabled(isEnabled);
		deliveryDate.setEnabled(isEnabled);
		orderDate.setEnabled(isEnabled);
		deliveryAddress.setEnabled(isEnabled);
		deliveryTerms.setEnabled(isEnabled);
		sendOrderAfterCreation.setEnabled(isEnabled && canSend);
		printReceiveSheet.setEnabled(isEnabled && canPrint);
		printOrderSheet.setEnabled(isEnabled && canPrint);
		customerOwnedOnly.setEnabled(isEnabled);
		halalOnly.setEnabled(isEnabled);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.setEnabled(isEnabled);
		}
		reorder.setEnabled(isEnabled);
		if (canChooseTaxZone()) {
			useTaxZone.setEnabled(isEnabled);
			taxZone.setEnabled(isEnabled && useTaxZone.getElement().isChecked());
		}

	}

	/**
	 * Absolute layout with two columns. The left column, at horizontalBorder, holds the supplier,
	 * the dates, the locations and the tax zone; the right column starts past the info button.
	 * Each position is computed from components already placed, so the statement order matters.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			suppliers.setLocation(horizontalBorder, verticalBorder);
			suppliers.setSize(200, (int) suppliers.getPreferredSize().getHeight());
			// The info button sits right of the supplier field, with its bottom 3 pixels above the
			// field's bottom. For example, a field at y 10 with height 40 and a button 20 high
			// puts the button at y 27.
			supplierInfo.setLocation((suppliers.getX() + suppliers.getWidth() + inner_horizontalBorder),
					(int) (suppliers.getY() + suppliers.getHeight() - (supplierInfo.getPreferredSize().getHeight() + 3)));
			supplierInfo.setSize(supplierInfo.getPreferredSize());

			internalCostCenter.setLocation((supplierInfo.getX() + supplierInfo.getWidth() + inner_horizontalBorder),
					verticalBorder);
			internalCostCenter.setSize(250, (int) internalCostCenter.getPreferredSize().getHeight());

			customer.setLocation((supplierInfo.getX() + supplierInfo.getWidth() + inner_horizontalBorder),
					internalCostCenter.getY() + internalCostCenter.getHeight() + inner_verticalBorder);
			customer.setSize(250, (int) customer.getPreferredSize().getHeight());

			deliveryDate.setLocation(horizontalBorder, customer.getY() + customer.getHeight() + inner_verticalBorder);
			deliveryDate.setSize(deliveryDate.getPreferredSize());

			deliveryWindow.setLocation(internalCostCenter.getX(), customer.getY() + customer.getHeight()
					+ inner_verticalBorder);
			deliveryWindow.setSize(250, (int) deliveryWindow.getPreferredSize().getHeight());

			deliveryAddress.setLocation(internalCostCenter.getX(), deliveryWindow.getY() + deliveryWindow.getHeight()
					+ inner_verticalBorder);
			deliveryAddress.setSize(250, (int) deliveryAddress.getPreferredSize().getHeight());

			// The order date shares the delivery address row, but in the left column.
			orderDate.setLocation(deliveryDate.getX(), deliveryAddress.getY());
			orderDate.setSize(orderDate.getPreferredSize());

			deliveryTerms.setLocation(deliveryAddress.getX(), deliveryAddress.getY() + deliveryAddress.getHeight()
					+ inner_verticalBorder);
			deliveryTerms.setSize(250, (int) deliveryTerms.getPreferredSize().getHeight());

			customerOwnedOnly.setLocation(deliveryTerms.getX(), deliveryTerms.getY() + deliveryTerms.getHeight()
					+ inner_verticalBorder);
			customerOwnedOnly.setSize(250, (int) customerOwnedOnly.getPreferredSize().getHeight());

			halalOnly.setLocation(deliveryTerms.getX(), customerOwnedOnly.getY() + customerOwnedOnly.getHeight()
					+ inner_verticalBorder);
			halalOnly.setSize(250, (int) halalOnly.getPreferredSize().getHeight());

			// cy tracks the bottom of the left column, below halalOnly, or below the locations
			// when they are shown, so the tax zone block starts beneath whichever was placed last.
			int cy = halalOnly.getY() + halalOnly.getHeight();
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				locations.setLocation(deliveryDate.getX(), halalOnly.getY() + halalOnly.getHeight());
				locations.setSize(locations.getPreferredSize());
				cy = locations.getY() + locations.getHeight();
			}

			if (canChooseTaxZone()) {
				useTaxZone.setLocation(deliveryDate.getX(), cy + verticalBorder * 2);
				useTaxZone.setSize(useTaxZone.getPreferredSize());

				taxZone.setLocation(deliveryDate.getX(), useTaxZone.getY() + useTaxZone.getHeight()
						+ inner_verticalBorder);
				taxZone.setSize(75, (int) taxZone.getPreferredSize().getHeight());
			}

			// The checkboxes continue the right column below halalOnly, with a full border as the
			// first gap.
			sendOrderAfterCreation.setLocation(halalOnly.getX(), halalOnly.getY() + halalOnly.getHeight()
					+ verticalBorder);
			sendOrderAfterCreation.setSize(250, (int) sendOrderAfterCreation.getPreferredSize().getHeight());

			printReceiveSheet.setLocation(sendOrderAfterCreation.getX(),
					(sendOrderAfterCreation.getY() + sendOrderAfterCreation.getHeight() + inner_verticalBorder));
			printReceiveSheet.setSize(250, (int) printReceiveSheet.getPreferredSize().getHeight());

			printOrderSheet.setLocation(printReceiveSheet.getX(),
					(printReceiveSheet.getY() + printReceiveSheet.getHeight() + inner_verticalBorder));
			printOrderSheet.setSize(250, (int) printOrderSheet.getPreferredSize().getHeight());

			reorder.setLocation(printReceiveSheet.getX(), (printOrderSheet.getY() + printOrderSheet.getHeight()
					+ inner_verticalBorder));
			reorder.setSize(250, (int) reorder.getPreferredSize().getHeight());
		}

		/**
		 * Returns width 0, leaving the width to the parent, and a height summed from the right
		 * column's preferred heights and gaps. Each compound addition of a double to the int h
		 * truncates toward zero.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = verticalBorder;
			h += suppliers.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += customer.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += deliveryWindow.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += deliveryAddress.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += deliveryTerms.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += customerOwnedOnly.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += halalOnly.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += sendOrderAfterCreation.getPreferredSize().getHeight();
			h += verticalBorder;
			h += printReceiveSheet.getPreferredSize().getHeight();
			h += verticalBorder;
			h += printOrderSheet.getPreferredSize().getHeight();
			h += verticalBorder;
			h += reorder.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}
	}

	/**
	 * A null argument array only signals a focus cycle change. Any other call, such as the ones
	 * from the constructor and newValueSelected, starts the supplier load: when the node already
	 * holds a complete supplier, remoteObjectLoaded runs at once; otherwise the supplier is
	 * fetched through ThreadSafeLoader. Afterwards the article rows are cleared unless a supplier
	 * value change set disablePopup.
	 */
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		if (xargs == null) {
			fireFocusCycleChanged(this);
		} else {
			if (suppliers.getElement().getNode().getValue(SupplierComplete.class) != null) {
				remoteObjectLoaded(suppliers.getElement().getNode());
			} else {
				ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
					// Fetches the complete supplier for the light value in the node, failing with
					// a ClientServerCallException when the service returns null. A missing cost
					// type defaults to NONE. The node's value is replaced with the complete
					// object, and the node is returned.
					@Override
					public Node<?> loadData() throws Exception {
						SupplierLight s = suppliers.getElement().getNode().getValue();
						SupplierComplete ss = ServiceManagerRegistry
								.getService(SupplyServiceManager.class).getSupplier(s).getValue();
						if (ss == null) {
							throw new ClientServerCallException("Error while load Supplier. Please restart CATIT");
						}
						if (ss.getCostType() == null) {
							ss.setCostType(SupplierDeliveryCostTypeE.NONE);
						}
						suppliers.getElement().getNode().setValue(ss, 0L);
						return suppliers.getElement().getNode();
					}

					// Names this panel as the loader; the panel implements remoteObjectLoaded,
					// which the synchronous branch above calls directly.
					@Override
					public RemoteLoader getInvoker() {
						return ConfigurationDetailsPanel.this;
					}

					@Override
					public long getID() {
						return 0L;
					}
				};
				ThreadSafeLoader.run(run);
			}

			if (!disablePopup) {
				articlePanel.clearRows();
			}
		}
	}

	/**
	 * Copies the supplier's default delivery window into the order, a null default included, and
	 * its default remark only when that remark is not blank. If the article table has rows and
	 * disablePopup is false, a dialog warns first and removes every order position when closed.
	 * Otherwise popUpClosed is called with one empty-string argument, which counts as non-null and
	 * starts the supplier load.
	 */
	@Override
	public void newValueSelected(@SuppressWarnings("rawtypes") SearchTextField2 source, Node<?> n) {
		SupplierLight supplier = (SupplierLight) n.getValue();
		if (supplier != null) {
			editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDeliveryWindow)
					.setValue(supplier.getDefaultDeliveryWindow(), 0);
			if (!StringUtil.isBlank(supplier.getDefaultOrderRemark())) {
				editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.remark)
						.setValue(supplier.getDefaultOrderRemark(), 0);
			}
		}
		if (articlePanel != null && articlePanel.getTable() != null && articlePanel.getTable().getRowCount() != 0
				&& !disablePopup) {
			InnerPopupFactory.showMessageDialog("Supplier changed, all existing Order Positions will be removed.",
					"Attention", new InnerPopUpListener2() {
						@Override
						public void popUpClosed(InnerPopUp2 source, Object... xargs) {
							// The fail-safe iterator is used because children are removed from the
							// same node during the loop.
							Iterator<Node> it = editor.getModel().getNode().getChildNamed("orderPositions")
									.getFailSafeChildIterator();
							while (it.hasNext()) {
								Node m = it.next();
								editor.getModel().getNode().getChildNamed("orderPositions").removeChild(m, 0l);
							}
						}
					}, source);
		} else {
			popUpClosed(null, "");
		}

		// Resets the flag, so only the selection following a supplier value change skips the
		// dialog.
		disablePopup = false;
	}

	/**
	 * Handles a node holding a complete supplier: it points the delivery time converter at it,
	 * tells the article panel a supplier is set, shows the supplier's conditions in the info
	 * button and notifies focus listeners.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		SupplierComplete sup = node.getValue(SupplierComplete.class);
		ConverterRegistry.getConverter(DeliveryTimeConverter.class)
				.setCurrentSupplier(sup);
		articlePanel.setSupplierSet();
		supplierInfo.installStringViewer(SupplierScreenToolkit.getSupplierConditionString(sup));
		fireFocusCycleChanged(this);
	}

	@Override
	public void requestFocusInWindowNow() {
		suppliers.requestFocusInWindowNow();
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
	}

	@Override
	public java.sql.Date getDeliveryDate() {
		return (java.sql.Date) deliveryDate.getElement().getNode().getValue();
	}

	/**
	 * Called when the supplier node changes, since the constructor registered this panel on it. It
	 * sets disablePopup so the following selection keeps the positions, then recomputes every
	 * article row for the new supplier.
	 */
	public void valueChanged(Node<?> node) {
		disablePopup = true;
		updatePositions();
	}

	/**
	 * Every row in the article table must be a TableRowImpl, because of the cast.
	 */
	private void updatePositions() {
		for (Table2RowPanel row : articlePanel.getTable().getRows()) {
			TableRowImpl rowImpl = ((TableRowImpl) row);
			rowImpl.updatePosition(this, false);
		}
	}

	/**
	 * Child changes of the supplier node are ignored; only value changes matter to this panel.
	 */
	public void childAdded(Node<?> source, Node<?> child) {
	}

	public void childRemoved(Node<?> source, Node<?> child) {
	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	/**
	 * Returning true marks the callbacks as Swing-only for the node framework.
	 */
	public boolean isSwingOnly() {
		return true;
	}
}
