/*
 * Builds the configuration section of a purchase-order row editor. It holds a supplier search
 * field, a customer cost-center box, the delivery date, window and address, the order date and,
 * outside NoPro mode, a send-after-creation checkbox, each bound to a child node of the editor's
 * order node. The constructor fills missing defaults before it creates the widgets. Picking a
 * supplier runs through newValueSelected, then popUpClosed, which loads the full supplier in the
 * background if needed, then remoteObjectLoaded, which updates the delivery-time converter, the
 * article panel and the info button. A node listener on the supplier sets disablePopup, so a later
 * selection skips the warning dialog and existing rows are refreshed rather than removed.
 * validateParagraph checks required fields, prerequisites for sending, and whether customer-owned
 * and other articles are mixed.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow;

import ch.selsalia.pegasus.client.actions.impl.SendPurchaseOrderAction;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.OrderDeliveryWindowConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.ActivationAdapterRegistry;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.SupplierActivationAdapter;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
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
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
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

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SolarConfigurationDetailsPanel extends DefaultDetailsPanel<PurchaseOrderLight> implements InnerPopUpListener2,
		SearchTextField2Listener, NodeListener, IConfigurationDetailsPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Computed once from the inherited settings. When true, the supplier is preset and locked,
	 * setArticlePanel loads it at once, and validation treats sending as requested.
	 */
	private final boolean isNoPro;

	/**
	 * Bound to the order's supplier child node. The node first holds a SupplierLight from the
	 * search, and popUpClosed replaces it with the loaded SupplierComplete.
	 */
	private TitledItem<SearchTextField2<SupplierLight>> suppliers;

	private TitledItem<ComboBox> customer;

	private InfoButton supplierInfo;

	private TitledItem<DateChooser> deliveryDate;

	private TitledItem<ComboBox> deliveryWindow;

	private TitledItem<DateChooser> orderDate;

	/**
	 * Stays null in NoPro mode. Validation, layout, setEnabled and kill all check for null before
	 * using it.
	 */
	private TitledItem<CheckBox> sendOrderAfterCreation;

	/**
	 * Assigned later through setArticlePanel. remoteObjectLoaded checks it for null, but
	 * popUpClosed (when disablePopup is false) and updatePositions use it directly, so it must be
	 * set before supplier events arrive.
	 */
	private ArticleOrderDetailsPanel articlePanel;

	private TitledItem<ComboBox> deliveryAddress;

	/**
	 * Write right for SEND. It gates both the send validation block and whether the checkbox can
	 * be enabled.
	 */
	private final boolean canSend;

	private final boolean canPrint;

	/**
	 * Set by valueChanged when the supplier node changes, and reset at the end of
	 * newValueSelected. While it is true, the removal dialog and the clearing of rows are skipped.
	 */
	private boolean disablePopup = false;

	/**
	 * True when the user lacks the write right CAN_ORDER_WITHOUT_TEMPLATE. setEnabled then keeps
	 * the supplier field disabled.
	 */
	private boolean onlyAddFromTemplate;

	public SolarConfigurationDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.Configuration);

		this.isNoPro = CompanyUtil.isNoPro(this.settings);

		// In NoPro mode the supplier node is preset here, before the search field is bound to it,
		// so the field starts with the supplier from the NoPro exchange settings.
		Node supplierNode = editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.supplier);
		if (this.isNoPro == true) {
			NoProExchangeSettingsComplete noProSettings = NodeToolkit.getAffixClass(
					NoProExchangeSettingsComplete.class).getValue();
			supplierNode.setValue(noProSettings.getNoProAsSupplier(), 0);
		}

		this.suppliers = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(false,
				editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.supplier)), Words.Supplier,
				TitledItemOrientation.NORTH);
		this.suppliers.getElement().addSearchTextFieldListener(this);
		this.suppliers.getElement().setDefaultActivationAdapter(
				ActivationAdapterRegistry.getAdapter(SupplierActivationAdapter.class));

		this.customer = new TitledItem<ComboBox>(new ComboBox(editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.customer), NodeToolkit.getAffixList(ExternalCostCenterComplete.class),
				ConverterRegistry.getConverter(CostCenterConverter.class), true), Words.Customer, TitledItemOrientation.NORTH);

		// Rights are read once at construction. Later changes to rights are not seen by this
		// panel.
		this.onlyAddFromTemplate = provider.isWritable(APurchaseOrderAccess.CAN_ORDER_WITHOUT_TEMPLATE) == false;

		this.canSend = provider.isWritable(APurchaseOrderAccess.SEND);

		this.canPrint = provider.isWritable(APurchaseOrderAccess.PRINT);

		Node<Date> deliveryDateNode = editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryDate);

		// A new order gets tomorrow at the current time of day as its delivery date. For example,
		// created at 10:00 on the 4th, it gives 10:00 on the 5th, stored as a java.sql.Date from
		// those millis. An existing value is left as it is.
		if (deliveryDateNode.getValue() == null) {
			Calendar calendar = TimeUtil.createCalendar();
			calendar.setTimeInMillis(System.currentTimeMillis());

			calendar.add(Calendar.DAY_OF_YEAR, 1);

			deliveryDateNode.setValue(new java.sql.Date(calendar.getTimeInMillis()), 0);
		}

		// Default values come from the system settings affix. Each default below is written only
		// when the node is still null, so reopening an existing order keeps its values.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		if (editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryAddress).getValue() == null) {
			editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryAddress)
					.setValue(settings.getDefaultDeliveryAddress(), 0);
		}

		// Lists the delivery addresses from the system settings node and renders them with the
		// contact converter. The selection writes into the order's deliveryAddress node.
		this.deliveryAddress = new TitledItem<ComboBox>(new ComboBox(editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.deliveryAddress),
				NodeToolkit.getAffixClass(SystemSettingsComplete.class).getChildNamed(
						SystemSettingsComplete_.deliveryAddresses), ConverterRegistry
						.getConverter(StandaloneContactConverter.class)), Words.DeliveryAddress,
				TitledItemOrientation.NORTH);

		this.supplierInfo = new InfoButton();

		Node<OrderDeliveryWindowComplete> deliveryWindowNode = editor.getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.orderDeliveryWindow);

		// The system default receive window is used here. Selecting a supplier later overwrites it
		// with that supplier's default window.
		if (deliveryWindowNode.getValue() == null) {
			deliveryWindowNode.setValue(settings.getDefaultReceiveWindow(), 0);
		}

		this.deliveryDate = new TitledItem<DateChooser>(new DateChooser(deliveryDateNode), Words.ScheduledDeliveryDate,
				TitledItemOrientation.NORTH);
		this.deliveryWindow = new TitledItem<ComboBox>(new ComboBox(deliveryWindowNode,
				NodeToolkit.getAffixList(OrderDeliveryWindowComplete.class), ConverterRegistry
						.getConverter(DefaultObject2ObjectConverter.class), ConverterRegistry
						.getConverter(DefaultObject2ObjectConverter.class), ConverterRegistry
						.getConverter(OrderDeliveryWindowConverter.class)), Words.DeliveryTimeWindow,
				TitledItemOrientation.NORTH);

		// The order date defaults to now, with no day shift, unlike the delivery date.
		Node<Date> orderDateNode = editor.getModel().getNode().getChildNamed("orderDate");

		if (orderDateNode.getValue() == null) {
			Calendar calendar = TimeUtil.createCalendar();
			calendar.setTimeInMillis(System.currentTimeMillis());

			orderDateNode.setValue(new java.sql.Date(calendar.getTimeInMillis()), 0);
		}

		this.orderDate = new TitledItem<DateChooser>(new DateChooser(orderDateNode), Words.OrderDate,
				TitledItemOrientation.NORTH);

		if (editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryTerm).getValue() == null) {
			editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryTerm)
					.setValue(settings.getDefaultDeliveryTerm(), 0);
		}

		// Recomputed from the affix settings rather than read from the field. Outside NoPro mode,
		// the checkbox is created with the system default for sending after creation.
		boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue());

		if (isNoPro == false) {
			this.sendOrderAfterCreation = new TitledItem<CheckBox>(new CheckBox(), Words.SendPurchaseOrder,
					TitledItemOrientation.EAST);
			this.sendOrderAfterCreation.getElement().setChecked(settings.getSendPurchaseOrderAfterCreation());
		}

		// The custom Layout positions every child explicitly, so any widget added here also needs
		// a place in Layout.
		this.setCustomLayouter(new SolarConfigurationDetailsPanel.Layout());

		// Primes the delivery-time converter with whatever supplier the node already holds. That
		// may be the preset NoPro supplier, an existing order's supplier, or null.
		ConverterRegistry.getConverter(DeliveryTimeConverter.class)
				.setCurrentSupplier((SupplierReference) editor.getModel().getNode()
						.getChildNamed(PurchaseOrderComplete_.supplier).getValue());

		// Registered after the defaults are written, so the setValue calls above do not reach
		// valueChanged through this listener.
		editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.supplier).addNodeListener
				(this);

		// The order here only decides which components are added to the view. Placement comes from
		// Layout.
		this.addToView(this.suppliers);
		this.addToView(this.deliveryDate);
		this.addToView(this.deliveryWindow);
		this.addToView(this.deliveryAddress);
		if (this.sendOrderAfterCreation != null) {
			this.addToView(this.sendOrderAfterCreation);
		}
		this.addToView(this.supplierInfo);
		this.addToView(this.orderDate);
		this.addToView(this.customer);

	}

	@Override
	public boolean isSupplierChoosen() {
		return this.suppliers.getElement().isItemSelected();
	}

	/**
	 * Collects FATAL and WARNING entries and marks the offending widgets invalid. The send checks
	 * run only when the user may send and either the checkbox is ticked or the company is in NoPro
	 * mode.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();

		boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue());

		if (this.canSend == true
				&& ((this.sendOrderAfterCreation != null && this.sendOrderAfterCreation.getElement().isChecked()) || isNoPro)) {
			// Adds at most one SendPurchaseOrderAction, even though validation can run many times.
			if (!this.editor.getModel().hasActionType(SendPurchaseOrderAction.class)) {
				this.editor.getModel().addClientAction(new SendPurchaseOrderAction());
			}

			UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser();
			SupplierComplete supplier = (SupplierComplete) this.editor.getModel().getNode()
					.getChildNamed(PurchaseOrderComplete_.supplier).getValue(SupplierComplete.class);
			// A missing or empty email for the current user is only a warning. The action stays
			// queued.
			if (user.getContact().getEmail() == null || user.getContact().getEmail().isEmpty()) {
				if (this.sendOrderAfterCreation != null) {
					this.sendOrderAfterCreation.getElement().setInvalid();
				}
				validations.add(new ScreenValidationObject(ValidationStateE.WARNING,
						"Your EMail Address is not set. Unable to send Order EMail"));
			}
			if (supplier == null) {
				validations.add(new ScreenValidationObject(ValidationStateE.FATAL, "No Supplier selected."));
			}
			else if ((supplier.getOrderContactNumber() == null || supplier.getOrderContactNumber().isEmpty())
					&& (supplier.getOrderContact() == null || supplier.getOrderContact().getEmail() == null || supplier
							.getOrderContact().getEmail().isEmpty())) {
				validations.add(new ScreenValidationObject(ValidationStateE.WARNING,
						"EMail of Supplier's Order Contact not set. Unable to send Order EMail"));
			}
		}

		// The required fields are checked on every call, whatever the send setting.
		if (this.suppliers.getElement().getNode().getValue() == null) {
			this.suppliers.getElement().setInvalid();
			validations.add(new ScreenValidationObject(ValidationStateE.FATAL, "Supplier must be set"));
		}
		if (this.deliveryDate.getElement().getNode().getValue() == null) {
			this.deliveryDate.getElement().setInvalid();
			validations.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure Delivery Date is set"));
		}

		if (this.orderDate.getElement().getNode().getValue() == null) {
			this.orderDate.getElement().setInvalid();
			validations.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure Order Date is set"));
		}

		// The mixing check is skipped when the settings allow mixed orders (null counts as not
		// allowed) or in NoPro mode.
		boolean mixedOrdersAllowed = Boolean.TRUE.equals(this.settings.getAllowMixedOrdersWithCustomerOwnedArticles())
				|| isNoPro;

		if (!mixedOrdersAllowed) {
			// Stays null when unset. Then neither branch below matches and no mixing error is
			// raised.
			Boolean customerOwnedOnly = (Boolean) this.editor.getModel().getNode()
					.getChildNamed(PurchaseOrderLight_.customerOwnedOnly).getValue();

			boolean foundOwnedArticle = false, foundNotOwnedArticle = false;

			Set<BasicArticleLight> ownedArticles = new HashSet<BasicArticleLight>();
			Set<BasicArticleLight> notOwnedArticles = new HashSet<BasicArticleLight>();

			// Sorts each position's article into the owned or not-owned set. A null
			// getCustomerIsOwner counts as not owned. The sets keep each article once, even if it
			// appears in several positions.
			Iterator<Node<PurchaseOrderPositionComplete>> it = this.editor.getModel().getNode()
					.getChildNamed(PurchaseOrderComplete_.orderPositions).getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<PurchaseOrderPositionComplete> position = it.next();
				BasicArticleLight article = position
						.getChildNamed(PurchaseOrderPositionComplete_.article).getValue(BasicArticleLight.class);
				if (Boolean.TRUE.equals(article.getCustomerIsOwner())) {
					foundOwnedArticle = true;
					ownedArticles.add(article);
				}
				else {
					foundNotOwnedArticle = true;
					notOwnedArticles.add(article);
				}
			}

			// Builds a comma list and cuts the trailing comma. Articles A1 and B2 give "A1,B2,"
			// and then "A1,B2". The set is non-empty here because its flag is true, so the
			// substring never gets a negative end. The HashSet gives no fixed order.
			if (Boolean.TRUE.equals(customerOwnedOnly) && foundNotOwnedArticle == true) {
				String articlesToRemove = "";
				for (BasicArticleLight article : notOwnedArticles) {
					articlesToRemove += article.getNumber() + ",";
				}
				articlesToRemove = articlesToRemove.substring(0, articlesToRemove.length() - 1);
				validations.add(new ScreenValidationObject(ValidationStateE.FATAL,
						"This order can only contains 'customer owned' articles, please remove article " + articlesToRemove));
			}
			else if (Boolean.FALSE.equals(customerOwnedOnly) && foundOwnedArticle == true) {
				String articlesToRemove = "";
				for (BasicArticleLight article : ownedArticles) {
					articlesToRemove += article.getNumber() + ",";
				}

				articlesToRemove = articlesToRemove.substring(0, articlesToRemove.length() - 1);

				validations.add(new ScreenValidationObject(ValidationStateE.FATAL,
						"This order can only contains 'not customer owned' articles, please remove article "
								+ articlesToRemove));
			}
		}

		return validations;
	}

	/**
	 * In NoPro mode, calls popUpClosed with a non-null argument array straight away. That loads
	 * the preset supplier and, unless disablePopup is set, clears the article rows.
	 */
	public void setArticlePanel(ArticleOrderDetailsPanel panel) {
		this.articlePanel = panel;
		if (this.isNoPro == true) {
			this.popUpClosed(null, this);
		}
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	/**
	 * Lists the fields in this order, which differs from the order they were added to the view.
	 * The checkbox may be null in NoPro mode.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.suppliers);
		CheckedListAdder.addToList(focusList, this.customer);
		CheckedListAdder.addToList(focusList, this.deliveryDate);
		CheckedListAdder.addToList(focusList, this.orderDate);
		CheckedListAdder.addToList(focusList, this.deliveryWindow);
		CheckedListAdder.addToList(focusList, this.deliveryAddress);
		CheckedListAdder.addToList(focusList, this.sendOrderAfterCreation);

		return focusList;
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	/**
	 * The isKilled guard makes a second call do nothing. Each widget is killed and its field
	 * cleared, so later calls that use these fields must not follow kill.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.suppliers.kill();
		this.suppliers = null;

		this.customer.kill();
		this.customer = null;

		this.supplierInfo.kill();
		this.supplierInfo = null;

		this.deliveryWindow.kill();
		this.deliveryWindow = null;

		this.deliveryDate.kill();
		this.deliveryDate = null;

		this.deliveryAddress.kill();
		this.deliveryAddress = null;

		if (this.sendOrderAfterCreation != null) {
			this.sendOrderAfterCreation.kill();
		}
		this.sendOrderAfterCreation = null;

		this.orderDate.kill();
		this.orderDate = null;
	}

	/**
	 * In NoPro mode the supplier field is always disabled. Otherwise it follows isEnabled only
	 * when ordering without a template is allowed: enabling with onlyAddFromTemplate true still
	 * leaves it disabled. The checkbox also needs canSend.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.isNoPro == true) {
			this.suppliers.setEnabled(false);
		}
		else {
			this.suppliers.setEnabled(isEnabled && !this.onlyAddFromTemplate);
		}
		this.customer.setEnabled(isEnabled);
		this.supplierInfo.setEnabled(isEnabled);
		this.deliveryWindow.setEnabled(isEnabled);
		this.deliveryDate.setEnabled(isEnabled);
		this.orderDate.setEnabled(isEnabled);
		this.deliveryAddress.setEnabled(isEnabled);
		if (this.sendOrderAfterCreation != null) {
			this.sendOrderAfterCreation.setEnabled(isEnabled && this.canSend);
		}
	}

	/**
	 * Places the widgets in absolute positions. Row one holds the supplier field (width 200), the
	 * info button and the customer box stretched to the right edge. Below sit the delivery date on
	 * the left and a 250-wide right column with the window, then the address, with the order date
	 * level with the address. The checkbox goes under the address.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int currentY;
			SolarConfigurationDetailsPanel.this.suppliers.setLocation(SolarConfigurationDetailsPanel.this.horizontalBorder,
					SolarConfigurationDetailsPanel.this.verticalBorder);
			SolarConfigurationDetailsPanel.this.suppliers.setSize(200, (int) SolarConfigurationDetailsPanel.this.suppliers
					.getPreferredSize().getHeight());
			// Bottom-aligns the info button 3 px above the supplier field's bottom. With the
			// supplier field at y 5 and height 40, and an info button 16 high, y is 5 + 40 - 19 =
			// 26.
			SolarConfigurationDetailsPanel.this.supplierInfo
					.setLocation(SolarConfigurationDetailsPanel.this.suppliers.getX()
							+ SolarConfigurationDetailsPanel.this.suppliers.getWidth()
							+ SolarConfigurationDetailsPanel.this.inner_horizontalBorder,
							(int) (SolarConfigurationDetailsPanel.this.suppliers.getY()
									+ SolarConfigurationDetailsPanel.this.suppliers.getHeight() - (SolarConfigurationDetailsPanel.this.supplierInfo
									.getPreferredSize().getHeight() + 3.0)));
			SolarConfigurationDetailsPanel.this.supplierInfo.setSize(SolarConfigurationDetailsPanel.this.supplierInfo
					.getPreferredSize());

			SolarConfigurationDetailsPanel.this.customer.setLocation(SolarConfigurationDetailsPanel.this.supplierInfo.getX()
					+ SolarConfigurationDetailsPanel.this.supplierInfo.getWidth()
					+ SolarConfigurationDetailsPanel.this.horizontalBorder, SolarConfigurationDetailsPanel.this.suppliers.getY());
			// Fills the rest of the width and leaves horizontalBorder as the right margin. A
			// parent 800 wide with a border of 10 and the customer box at x 250 gives 800 - (10 +
			// 250) = 540.
			SolarConfigurationDetailsPanel.this.customer.setSize(
					parent.getWidth() - (SolarConfigurationDetailsPanel.this.horizontalBorder + SolarConfigurationDetailsPanel.this.customer.getX()),
					(int) SolarConfigurationDetailsPanel.this.customer.getPreferredSize().getHeight());

			currentY = SolarConfigurationDetailsPanel.this.suppliers.getY()
					+ SolarConfigurationDetailsPanel.this.suppliers.getHeight()
					+ SolarConfigurationDetailsPanel.this.verticalBorder;

			SolarConfigurationDetailsPanel.this.deliveryDate.setLocation(SolarConfigurationDetailsPanel.this.horizontalBorder,
					currentY);
			SolarConfigurationDetailsPanel.this.deliveryDate.setSize(SolarConfigurationDetailsPanel.this.deliveryDate.getPreferredSize());

			// The right column starts at the same x as the customer box, so the window, address
			// and checkbox line up under it.
			SolarConfigurationDetailsPanel.this.deliveryWindow.setLocation(
					SolarConfigurationDetailsPanel.this.supplierInfo.getX()
							+ SolarConfigurationDetailsPanel.this.supplierInfo.getWidth()
							+ SolarConfigurationDetailsPanel.this.horizontalBorder,
					SolarConfigurationDetailsPanel.this.deliveryDate.getY());
			SolarConfigurationDetailsPanel.this.deliveryWindow.setSize(250,
					(int) SolarConfigurationDetailsPanel.this.deliveryWindow.getPreferredSize().getHeight());

			SolarConfigurationDetailsPanel.this.deliveryAddress.setLocation(
					SolarConfigurationDetailsPanel.this.deliveryWindow.getX(),
					SolarConfigurationDetailsPanel.this.deliveryWindow.getY()
							+ SolarConfigurationDetailsPanel.this.deliveryWindow.getHeight()
							+ SolarConfigurationDetailsPanel.this.inner_verticalBorder);
			SolarConfigurationDetailsPanel.this.deliveryAddress.setSize(
					250,
					(int) SolarConfigurationDetailsPanel.this.deliveryAddress.getPreferredSize()
							.getHeight());

			SolarConfigurationDetailsPanel.this.orderDate.setLocation(
					SolarConfigurationDetailsPanel.this.deliveryDate.getX(),
					SolarConfigurationDetailsPanel.this.deliveryAddress.getY());
			SolarConfigurationDetailsPanel.this.orderDate.setSize(SolarConfigurationDetailsPanel.this.orderDate
					.getPreferredSize());

			currentY = SolarConfigurationDetailsPanel.this.deliveryAddress.getY()
					+ SolarConfigurationDetailsPanel.this.deliveryAddress.getHeight()
					+ SolarConfigurationDetailsPanel.this.verticalBorder;

			if (SolarConfigurationDetailsPanel.this.sendOrderAfterCreation != null) {
				SolarConfigurationDetailsPanel.this.sendOrderAfterCreation
						.setLocation(
								SolarConfigurationDetailsPanel.this.deliveryAddress.getX(),
								SolarConfigurationDetailsPanel.this.deliveryAddress.getY()
										+ SolarConfigurationDetailsPanel.this.deliveryAddress.getHeight()
										+ SolarConfigurationDetailsPanel.this.verticalBorder);
				SolarConfigurationDetailsPanel.this.sendOrderAfterCreation.setSize(250,
						(int) SolarConfigurationDetailsPanel.this.sendOrderAfterCreation.getPreferredSize().getHeight());

				currentY = SolarConfigurationDetailsPanel.this.sendOrderAfterCreation.getY()
						+ SolarConfigurationDetailsPanel.this.sendOrderAfterCreation.getHeight()
						+ SolarConfigurationDetailsPanel.this.inner_horizontalBorder;
			}

		}

		/**
		 * Width 0 leaves the width to the parent. Height adds the borders to the supplier, window,
		 * address and optional checkbox rows. For example, a border of 5 and 3, rows of 40, 40 and
		 * 40, and a checkbox of 20 give 5+40+3+40+3+40+5+20+5 = 161.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = SolarConfigurationDetailsPanel.this.verticalBorder;
			h += SolarConfigurationDetailsPanel.this.suppliers.getPreferredSize().getHeight();
			h += SolarConfigurationDetailsPanel.this.inner_verticalBorder;
			h += SolarConfigurationDetailsPanel.this.deliveryWindow.getPreferredSize().getHeight();
			h += SolarConfigurationDetailsPanel.this.inner_verticalBorder;
			h += SolarConfigurationDetailsPanel.this.deliveryAddress.getPreferredSize().getHeight();
			h += SolarConfigurationDetailsPanel.this.verticalBorder;

			if (SolarConfigurationDetailsPanel.this.sendOrderAfterCreation != null) {
				h += SolarConfigurationDetailsPanel.this.sendOrderAfterCreation.getPreferredSize().getHeight();
				h += SolarConfigurationDetailsPanel.this.verticalBorder;
			}
			return new Dimension(0, h);
		}

	}

	/**
	 * A null argument array only re-announces the focus cycle. Any other array, even an empty
	 * string as sent by newValueSelected, goes on to supplier loading. A supplier that is already
	 * complete goes straight to remoteObjectLoaded; otherwise it is fetched in the background.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... args) {
		if (args == null) {
			this.fireFocusCycleChanged(this);
		}
		else {
			if (this.suppliers.getElement().getNode().getValue(SupplierComplete.class) != null) {
				this.remoteObjectLoaded(this.suppliers.getElement().getNode());
			}
			else {
				// Runs on the loader thread. It swaps the node's SupplierLight for the full
				// SupplierComplete and returns the node. getInvoker names this panel as the
				// RemoteLoader.
				ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

					@Override
					public Node<?> loadData() throws Exception {
						SupplierLight supplierLight = SolarConfigurationDetailsPanel.this.suppliers
								.getElement().getNode().getValue();
						SupplierComplete supplier = ServiceManagerRegistry
								.getService(SupplyServiceManager.class).getSupplier(supplierLight).getValue();
						// A null response is turned into a ClientServerCallException, so the node
						// keeps the light value.
						if (supplier == null) {
							throw new ClientServerCallException("Error while load Supplier. Please restart CATIT");
						}

						// Defaults a missing cost type to NONE before the supplier is stored, so
						// later users of the node see a non-null cost type.
						if (supplier.getCostType() == null) {
							supplier.setCostType(SupplierDeliveryCostTypeE.NONE);
						}
						SolarConfigurationDetailsPanel.this.suppliers.getElement().getNode().setValue(supplier, 0);
						return SolarConfigurationDetailsPanel.this.suppliers.getElement().getNode();
					}

					@Override
					public RemoteLoader getInvoker() {
						return SolarConfigurationDetailsPanel.this;
					}

					@Override
					public long getID() {
						return 0;
					}

				};
				ThreadSafeLoader.run(run);
			}

			// Skipped when a supplier node change set disablePopup, so those rows are kept. The
			// NoPro path through setArticlePanel normally clears them.
			if (this.disablePopup == false) {
				this.articlePanel.clearRows();
			}
		}
	}

	/**
	 * A non-null supplier always overwrites the delivery window with its own default. The remark
	 * is replaced only when the supplier's default remark is not blank, so an existing remark
	 * otherwise stays.
	 */
	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> node) {
		SupplierLight supplier = (SupplierLight) node.getValue();
		if (supplier != null) {
			this.editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDeliveryWindow)
					.setValue(supplier.getDefaultDeliveryWindow(), 0);

			if (!StringUtil.isBlank(supplier.getDefaultOrderRemark())) {
				this.editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.remark)
						.setValue(supplier.getDefaultOrderRemark(), 0);
			}
		}

		// A user selection shows a warning dialog. Its own listener removes every order position
		// when the dialog closes, using the fail-safe iterator so children can be removed while
		// iterating.
		if (this.disablePopup == false) {
			InnerPopupFactory.showMessageDialog(
					"Supplier changed, all existing Order Positions will be removed.", "Attention",
					new InnerPopUpListener2() {

						@Override
						public void popUpClosed(InnerPopUp2 source, Object... args) {
							Iterator<Node> it = SolarConfigurationDetailsPanel.this.editor.getModel().getNode()
									.getChildNamed("orderPositions").getFailSafeChildIterator();

							while (it.hasNext()) {

								Node child = it.next();
								SolarConfigurationDetailsPanel.this.editor.getModel().getNode()
										.getChildNamed("orderPositions").removeChild(child, 0);
							}
						}
					}, source);
		}
		else {
			// After a supplier node change, skips the dialog and goes straight to supplier
			// loading. disablePopup is still true at this point, so popUpClosed does not clear
			// rows.
			this.popUpClosed(null, "");
		}
		// Reset after either branch, so only the next selection after a node change is treated as
		// programmatic.
		this.disablePopup = false;

	}

	/**
	 * Completes the supplier change. It points the delivery-time converter at the full supplier,
	 * tells the article panel a supplier is set if one is attached, shows the supplier condition
	 * text in the info button, and refreshes the focus cycle.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		SupplierComplete sup = node.getValue(SupplierComplete.class);
		ConverterRegistry.getConverter(DeliveryTimeConverter.class).setCurrentSupplier(sup);
		if (this.articlePanel != null) {
			this.articlePanel.setSupplierSet();
		}
		this.supplierInfo.installStringViewer(SupplierScreenToolkit.getSupplierConditionString(sup));
		this.fireFocusCycleChanged(this);
	}

	@Override
	public void requestFocusInWindowNow() {
		this.suppliers.requestFocusInWindowNow();
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	/**
	 * Fires on each change to the supplier node. It sets the flag before refreshing rows so the
	 * next newValueSelected skips the removal dialog.
	 */
	@Override
	public void valueChanged(Node<?> node) {
		this.disablePopup = true;
		this.updatePositions();
	}

	/**
	 * Re-evaluates each existing row against the current configuration. Every row in the article
	 * table must be a TableRowImpl, or the cast fails.
	 */
	private void updatePositions() {
		for (Table2RowPanel row : this.articlePanel.getTable().getRows()) {
			TableRowImpl rowImpl = (TableRowImpl) row;
			rowImpl.updatePosition(this, false);
		}
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

	/**
	 * Reads the delivery date node directly, so it reflects the value the constructor filled in or
	 * the user picked.
	 */
	@Override
	public Date getDeliveryDate() {
		return (Date) this.deliveryDate.getElement().getNode().getValue();
	}

}
