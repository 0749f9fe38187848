/*
 * Builds the search side of an invoice-creation split screen: a form of filters above a table of
 * uninvoiced flights, trade goods, requisition orders and purchase orders, with per-row and bulk
 * buttons that pass chosen rows to the invoice details panel. A company whose system settings mark
 * it as a solar company gets a reduced form with only customer, name and period, and a five-column
 * table instead of eight. Every field that exists only for other companies stays null in that
 * case, so each method checks the flag before touching those fields. The Search button validates
 * the checkboxes, disables the view, shows a loading animation and hands the work to a background
 * loader. The search methods below fill a result node whose value is a list, and the inner row
 * panel builds one row per result type.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.FlightDateConverter;
import ch.selsalia.pegasus.client.converter.LegListStringConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderInvoiceConverter;
import ch.selsalia.pegasus.client.converter.RequisitionOrderInvoiceConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.invoice.InvoiceToolkit;
import ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils.ConfigFlightPopupInsert;
import ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils.InvoiceConfigurationPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitView;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewFlightStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.custom.CellViewReturnsCountStateERenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.report.OrderInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as a split view panel and as the listener for its own top-level buttons; buttonPressed
 * tells the buttons apart by identity. The table's node is the split view's first list node, so
 * the table shows whatever that node holds.
 */
public class InvoiceSearchDetailsPanel extends SplitView implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * True when the company in the system settings has a solar company type; a null type counts as
	 * false because of Boolean.TRUE.equals. It is fixed at construction and chooses between the
	 * reduced and the full form in the constructor, both layouts, the row panels and
	 * searchFlights.
	 */
	final boolean isSolarCompany;

	/**
	 * Customer filter shared by the flight and trade goods searches; its value is also the source
	 * for the fill-empty-customers button.
	 */
	private TitledItem<SearchComboBox> customer;

	/**
	 * One free-text field reused by every search: a flight number for flights, a name for trade
	 * goods, and an order number filter for orders when it parses as an int.
	 */
	private TitledItem<SearchTextField> name;

	/**
	 * Its start and end dates feed every search configuration and every invoice item added from
	 * the table.
	 */
	private TitledPeriodEditor period;

	/**
	 * Created only for non-solar companies, like every other filter field down to airport; null
	 * otherwise.
	 */
	private TitledItem<ComboBox> category;

	private TitledItem<MultiSelectionPanel<MultiHaulTypeSelectionComboBox>> haulPanel;

	private TitledItem<ComboBox> department;

	private TitledItem<ComboBox> flightState;

	/**
	 * Package-visible, like the other three type checkboxes, so code elsewhere in the package can
	 * read which result types to search.
	 */
	TitledItem<CheckBox> tradeGoods;

	TitledItem<CheckBox> flights;

	TitledItem<CheckBox> requisitions;

	TitledItem<CheckBox> purchase;

	private TitledItem<CheckBox> onlyClosed;

	private TitledItem<ComboBox> dateType;

	private TitledItem<SearchComboBox> supplier;

	private TitledItem<ComboBox> requisitionInternalDepartment;

	private TitledItem<ComboBox> requisitionAirlineDepartment;

	private TitledItem<SearchTextField2> airport;

	/**
	 * Non-null only while a loading animation is shown; ensureAnimation creates it and
	 * removeAnimation clears it, and the outer layout centres it while it exists.
	 */
	private LoadingAnimation animation;

	private TextButton search;

	private TextButton addAll;

	/**
	 * Non-solar only; copies the top customer into the order rows that have none.
	 */
	private TextButton fillAllEmptyCustomers;

	/**
	 * Package-visible; its row model is bound to the split view's first list node in the
	 * constructor.
	 */
	Table2 table;

	/**
	 * Pixel gaps read from string attributes; both are used as spacing throughout the outer
	 * layout.
	 */
	private int horizontalBorder;

	private int verticalBorder;

	SplitScreenView view;

	/**
	 * Receives every row passed on by the addAll button and by each row's own add button.
	 */
	private InvoiceDetailsPanel invoicePanel;

	/**
	 * Selects staOnly, stdOnly or staStd as the period matching mode of the flight search; it is
	 * placed inside the period editor. Null for solar companies, whose flight search always uses
	 * stdOnly.
	 */
	private ComboBox periodSearchMode;

	/**
	 * Builds every widget, the table columns and the component tree in one pass. The non-solar
	 * widgets must exist before they are added, and the table model gets its columns before the
	 * list node is attached.
	 */
	public InvoiceSearchDetailsPanel(final SplitScreenView view, final InvoiceDetailsPanel panel) {
		this.view = view;
		this.invoicePanel = panel;
		isSolarCompany = Boolean.TRUE.equals(NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue().getCompany()
				.getSolarCompanyType());
		// Both borders are converted from attribute strings to int once here; later attribute
		// changes do not move the layout.
		horizontalBorder = AttributesConverter.getInteger4String(AttributeLoader
				.getAttributeLoader().getAttribute("table_details_horizontal_border"));
		verticalBorder = AttributesConverter.getInteger4String(AttributeLoader
				.getAttributeLoader().getAttribute("table_details_vertical_border"));

		customer = new TitledItem<>(SearchComboBoxFactory.getCustomerSearchField(true,
				new DTOProxyNode<CustomerLight>()), Words.Customer,
				TitledItem.TitledItemOrientation.NORTH);
		if (!isSolarCompany) {
			supplier = new TitledItem<>(SearchComboBoxFactory.getSupplierSearchField(true,
					new DTOProxyNode<SupplierLight>()), Words.Supplier,
					TitledItem.TitledItemOrientation.NORTH);

		}

		name = new TitledItem<>(new SearchTextField(), Words.Name,
				TitledItem.TitledItemOrientation.NORTH);

		// The period editor starts with the current day as both its start and end date.
		java.sql.Date d = new java.sql.Date(System.currentTimeMillis());
		PeriodComplete p = new PeriodComplete(d, d);
		EmbeddedDTONode<PeriodComplete> n = new EmbeddedDTONode<PeriodComplete>();
		n.setValue(p, 0);
		period = new TitledPeriodEditor(n, true, null);
		period.setComboBoxWidth(100);
		period.setInnerGap(-1);
		if (!isSolarCompany) {
			onlyClosed = new TitledItem<>(new CheckBox(), Words.OnlyClosed,
					TitledItem.TitledItemOrientation.EAST);
			dateType = new TitledItem<>(new ComboBox(), Words.DateSelection,
					TitledItem.TitledItemOrientation.NORTH);
			// Only these two date types are offered. Both order searches use the scheduled
			// delivery date only when SCHEDULED_DELIVERY_DATE is selected; any other selection,
			// including none, selects the other mode.
			dateType.getElement().addItem(ConfigFlightPopupInsert.DateSelectionType.DELIVER_DATE);
			dateType.getElement()
					.addItem(ConfigFlightPopupInsert.DateSelectionType.SCHEDULED_DELIVERY_DATE);

			// The three cost center combos start with an empty proxy node and no choices;
			// dataLoaded fills their choices later from NodeToolkit's cost center list.
			department = new TitledItem<>(new ComboBox(new DTOProxyNode<CostCenterComplete>(),
					null, ConverterRegistry.getConverter(DepartmentConverter.class), true),
					Words.Department, TitledItem.TitledItemOrientation.NORTH);
			// The factory's combo leaves out the planned state; searchFlights also drops planned
			// flights on its own.
			flightState = new TitledItem<>(ComboBoxFactory.getFlightStateComboBoxWithoutPlanned(),
					Words.FlightState, TitledItem.TitledItemOrientation.NORTH);
			tradeGoods = new TitledItem<>(new CheckBox(), Words.TradeGoods,
					TitledItem.TitledItemOrientation.EAST);
			flights = new TitledItem<>(new CheckBox(), Words.Flights,
					TitledItem.TitledItemOrientation.EAST);
			requisitions = new TitledItem<>(new CheckBox(), Words.RequisitionOrder,
					TitledItem.TitledItemOrientation.EAST);
			purchase = new TitledItem<>(new CheckBox(), Words.PurchaseOrder,
					TitledItem.TitledItemOrientation.EAST);

			// The haul type combo starts from nodes for an empty list of haul types.
			MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(INodeCreator
					.getDefaultImpl().createNodes(new ArrayList<HaulTypeComplete>(), false));
			haulPanel = new TitledItem<>(new MultiSelectionPanel<MultiHaulTypeSelectionComboBox>(
					haulCombo), Words.HaulType, TitledItem.TitledItemOrientation.NORTH);
			airport = new TitledItem<>(SearchTextField2Factory.getAirportSearchField(true,
					new DTOProxyNode<AirportComplete>()), Words.DeliveryAirport,
					TitledItem.TitledItemOrientation.NORTH);

			requisitionInternalDepartment = new TitledItem<>(
					new ComboBox(new DTOProxyNode<CostCenterComplete>(), null, ConverterRegistry
							.getConverter(DepartmentConverter.class), true),
					Words.RequiredByDepartment, TitledItem.TitledItemOrientation.NORTH);

			requisitionAirlineDepartment = new TitledItem<>(
					new ComboBox(new DTOProxyNode<CostCenterComplete>(), null, ConverterRegistry
							.getConverter(DepartmentConverter.class), true),
					Words.OrderedForDepartment, TitledItem.TitledItemOrientation.NORTH);

			// The default mode is staStd. Once the combo is placed in the period editor,
			// searchFlights reads its selection directly.
			periodSearchMode = new ComboBox();
			periodSearchMode.addItem(FlightSearchConfiguration.FLIGHT_STD_STA.staOnly);
			periodSearchMode.addItem(FlightSearchConfiguration.FLIGHT_STD_STA.stdOnly);
			periodSearchMode.addItem(FlightSearchConfiguration.FLIGHT_STD_STA.staStd);
			periodSearchMode.setSelectedItem(FlightSearchConfiguration.FLIGHT_STD_STA.staStd);
			period.setComboBox(periodSearchMode);

			// The category combo gets the flight categories at construction, and dataLoaded
			// refreshes them later.
			category = new TitledItem<>(new ComboBox(null,
					NodeToolkit.getAffixList(FlightCategoryComplete.class),
					ConverterRegistry.getConverter(FlightCategoryConverter.class), true),
					Words.Category, TitledItem.TitledItemOrientation.NORTH);
			fillAllEmptyCustomers = new TextButton("Fill empty Customers");
			fillAllEmptyCustomers.addButtonListener(this);
		}

		search = new TextButton(Words.Search);
		search.addButtonListener(this);
		addAll = new TextButton(Words.AddAll);
		addAll.addButtonListener(this);
		// Columns are added in the order the row layout reads them by index. Solar companies drop
		// Legs, RcState and UninvoicedParts, so the row layout reads their Date and Add columns
		// at indices 3 and 4.
		table = new Table2(false, "", false, false);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// tw is reused as the width of several fixed columns. It is 100 for State and, for solar
		// companies, also for Date, because the non-solar branch is the only code that changes it
		// before Date.
		int tw = 100;
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", tw, tw, tw));
		// Name has a minimum and preferred width of 40 and no practical maximum, so it can take
		// the spare width.
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE,
				40));
		columns.add(new TableColumnInfo(Words.Customer, null, null, null, "",
				TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth,
				TableColumnInfo.customerCodeWidth));
		if (!isSolarCompany) {
			columns.add(new TableColumnInfo(Words.Legs, null, null, null, "",
					TableColumnInfo.legsWidth, TableColumnInfo.legsWidth,
					TableColumnInfo.legsWidth));
			// The RcState width is the state3 constant plus padding on both sides. For example,
			// with state3 20 and padding 3 it is 26.
			tw = TableColumnInfo.state3 + 2 * table.getCellPadding();
			columns.add(new TableColumnInfo(Words.RcState, null, null, null, "", tw, tw, tw));
			// The Date width is one period column plus two time columns plus padding on both
			// sides. For example, 80 + 2 * 50 + 2 * 3 gives 186.
			tw = TableColumnInfo.periodColumnWidth + 2 * TableColumnInfo.timeColumnWidth + 2
					* table.getCellPadding();
		}
		// Date is column 5 for non-solar companies and column 3 for solar ones. The row layout
		// picks the index by the same flag.
		columns.add(new TableColumnInfo(Words.Date, null, null, null, "", tw, tw, tw));
		if (!isSolarCompany) {
			columns.add(new TableColumnInfo(Words.UninvoicedParts, null, null, null, "", 135, 135,
					135));
		}
		// The Add column fits one medium button plus padding on both sides and 10 spare pixels.
		tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + table.getCellPadding() * 2 + 10;
		columns.add(new TableColumnInfo(Words.Add, null, null, null, "", tw, tw, tw));
		// Only the Name column grows with the table width. Indices 3 and 4 are Legs and RcState,
		// or Date and Add for solar companies.
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(1);
		columns.get(2).setxExpand(0);
		columns.get(3).setxExpand(0);
		columns.get(4).setxExpand(0);

		// The model creates one TableRowImpl for each row model, and the type of the row's value
		// decides its widgets.
		table.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
		// Binding the split view's list node makes its content the table's rows.
		table.getModel().setNode(view.getSplitView1List());
		setLayout(new Layout());

		// These widgets are added only when they exist; for solar companies they are null, and
		// adding a null component to an AWT container throws.
		if (!isSolarCompany) {
			add(requisitionInternalDepartment);
			add(requisitionAirlineDepartment);
			add(category);
			add(haulPanel);
			add(supplier);
			add(flights);
			add(tradeGoods);
			add(requisitions);
			add(purchase);
			add(flightState);
			add(department);
			add(onlyClosed);
			add(dateType);
			add(airport);
			add(fillAllEmptyCustomers);
		}
		// Shared widgets added for both kinds of company; the table and addAll come last.
		add(customer);
		add(name);
		add(period);
		add(search);
		add(table);
		add(addAll);

	}

	/**
	 * Creates, starts and fades in the animation only when none is showing, so repeated calls
	 * during one search keep a single animation. Index 0 puts it first in the container's z-order,
	 * so it paints above the form and the table. revalidate runs on every call so the layout
	 * centres it.
	 */
	private void ensureAnimation() {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(Words.Load);
			this.add(animation, 0);
			animation.start();
			animation.fadeIn();
		}
		this.revalidate();
	}

	/**
	 * Fades out and stops the animation and clears the field, so the layout stops placing it and
	 * the next ensureAnimation builds a new one. Does nothing when no animation is shown.
	 */
	final void removeAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation.stop();
			animation = null;
		}
	}

	/**
	 * Replaces the table's node with an empty Node, which detaches the split view list and leaves
	 * no rows.
	 */
	@Override
	public void resetData() {
		table.getModel().setNode(new Node());
	}

	/**
	 * Non-solar fields are touched only inside the flag check because they are null for solar
	 * companies.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (!isSolarCompany) {
			flights.setEnabled(isEnabled);
			tradeGoods.setEnabled(isEnabled);
			category.setEnabled(isEnabled);
			haulPanel.setEnabled(isEnabled);
			requisitions.setEnabled(isEnabled);
			purchase.setEnabled(isEnabled);
			department.setEnabled(isEnabled);
			flightState.setEnabled(isEnabled);
			onlyClosed.setEnabled(isEnabled);
			dateType.setEnabled(isEnabled);
			supplier.setEnabled(isEnabled);
			requisitionInternalDepartment.setEnabled(isEnabled);
			requisitionAirlineDepartment.setEnabled(isEnabled);
			airport.setEnabled(isEnabled);
			fillAllEmptyCustomers.setEnabled(isEnabled);
		}
		customer.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
		period.setEnabled(isEnabled);
		search.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		addAll.setEnabled(isEnabled);
	}

	/**
	 * Returns at once when already killed, so a second call does nothing. It kills every child
	 * widget first and then drops the references.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (!isSolarCompany) {
			flights.kill();
			tradeGoods.kill();
			category.kill();
			haulPanel.kill();
			requisitions.kill();
			purchase.kill();
			department.kill();
			flightState.kill();
			onlyClosed.kill();
			dateType.kill();
			supplier.kill();
			requisitionInternalDepartment.kill();
			requisitionAirlineDepartment.kill();
			airport.kill();
			fillAllEmptyCustomers.kill();
		}
		customer.kill();
		name.kill();
		period.kill();
		search.kill();
		table.kill();
		addAll.kill();

		customer = null;
		name = null;
		period = null;
		flights = null;
		tradeGoods = null;
		search = null;
		table = null;
		addAll = null;
		category = null;
		haulPanel = null;
		requisitions = null;
		purchase = null;
		department = null;
		flightState = null;
		onlyClosed = null;
		dateType = null;
		supplier = null;
		requisitionInternalDepartment = null;
		requisitionAirlineDepartment = null;
		airport = null;
		fillAllEmptyCustomers = null;
	}

	/**
	 * Builds the list in this fixed order: customer and name, then the flight filters, period,
	 * type checkboxes, date type, onlyClosed, the two buttons and the requisition filters. The
	 * table and addAll are not part of it.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, customer);
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, flightState);
		CheckedListAdder.addToList(focusList, haulPanel);
		CheckedListAdder.addToList(focusList, supplier);
		CheckedListAdder.addToList(focusList, department);
		CheckedListAdder.addToList(focusList, category);
		CheckedListAdder.addToList(focusList, period);
		CheckedListAdder.addToList(focusList, flights);
		CheckedListAdder.addToList(focusList, tradeGoods);
		CheckedListAdder.addToList(focusList, requisitions);
		CheckedListAdder.addToList(focusList, purchase);
		CheckedListAdder.addToList(focusList, dateType);
		CheckedListAdder.addToList(focusList, onlyClosed);
		CheckedListAdder.addToList(focusList, search);
		CheckedListAdder.addToList(focusList, fillAllEmptyCustomers);
		CheckedListAdder.addToList(focusList, requisitionInternalDepartment);
		CheckedListAdder.addToList(focusList, requisitionAirlineDepartment);
		CheckedListAdder.addToList(focusList, airport);

		return focusList;
	}

	/**
	 * Passes the container to every widget that exists for this kind of company, mirroring the
	 * guards in setEnabled and kill.
	 */
	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		super.setVisibleContainer(pane);
		if (!isSolarCompany) {
			flightState.setVisibleContainer(pane);
			category.setVisibleContainer(pane);
			flights.setVisibleContainer(pane);
			tradeGoods.setVisibleContainer(pane);
			haulPanel.setVisibleContainer(pane);
			department.setVisibleContainer(pane);
			supplier.setVisibleContainer(pane);
			fillAllEmptyCustomers.setVisibleContainer(pane);
			dateType.setVisibleContainer(pane);
			onlyClosed.setVisibleContainer(pane);
			requisitions.setVisibleContainer(pane);
			purchase.setVisibleContainer(pane);
			requisitionInternalDepartment.setVisibleContainer(pane);
			requisitionAirlineDepartment.setVisibleContainer(pane);
			airport.setVisibleContainer(pane);
		}
		customer.setVisibleContainer(pane);
		name.setVisibleContainer(pane);
		period.setVisibleContainer(pane);
		search.setVisibleContainer(pane);
		table.setVisibleContainer(pane);
		addAll.setVisibleContainer(pane);
	}

	/**
	 * The customer search field receives the initial focus.
	 */
	@Override
	public void requestFocusInWindowNow() {
		customer.getElement().requestFocusInWindowNow();
	}

	/**
	 * Handles the three top-level buttons; the add button on each row has its own listener in the
	 * row panel.
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {

		// Copies the customer from the top search field into every row whose own customer search
		// field (order rows) is empty. Flight and trade goods rows are left unchanged.
		if (source == fillAllEmptyCustomers) {
			// Uses the customer chosen in the top search field. Without one, an error dialog is
			// shown and no row changes.
			CustomerLight customer = (CustomerLight) this.customer.getElement().getNode().getValue();
			if (customer == null) {
				InnerPopupFactory
						.showErrorDialog(
								ScreenValidationObject
										.createList(new ScreenValidationObject[] { new ScreenValidationObject(
												ScreenValidationObject.ValidationStateE.FATAL,
												"Select Customer in 'Customer Search Field'.") }),
								"Unable to insert Customer to empty Invoice entries", this);
				return;
			}
			// we have a valid customer in search field select. apply it to all
			// entries on the
			// screen
			for (Table2RowPanel row : this.table.getRows()) {
				TableRowImpl rowImpl = (TableRowImpl) row;
				// Only order rows have a customer search field. Only those whose value is still
				// null get the top customer, so a customer already chosen in a row is kept.
				if (rowImpl.customerSearch != null && rowImpl.customerSearch.getNode() != null
						&& rowImpl.customerSearch.getNode().getValue() == null) {
					rowImpl.customerSearch.getNode().setValue(customer, 0L);
				}
			}
			return;
		}

		if (source == search) {
			// Solar companies have no type checkboxes and skip this check. For others at least one
			// of the four types must be ticked; otherwise an error dialog is shown and no search
			// starts.
			if (!isSolarCompany && !(flights.getElement().isChecked())
					&& !(tradeGoods.getElement().isChecked())
					&& !(requisitions.getElement().isChecked())
					&& !(purchase.getElement().isChecked())) {
				InnerPopupFactory
						.showErrorDialog(
								ScreenValidationObject
										.createList(new ScreenValidationObject[] { new ScreenValidationObject(
												ScreenValidationObject.ValidationStateE.FATAL,
												"Nothing selected to search. Please select 'Flights', 'Trade Goods', 'Requisition' or 'Purchase'.") }),
								"Unable to search not invoiced items", this);
				return;
			}

			// The whole view is disabled and the animation shown before the background work
			// starts. The closure receives this panel for both of its arguments and runs through
			// ThreadSafeLoader.
			view.setEnabled(false);
			ensureAnimation();
			ThreadSafeExecutable run = new InvoiceSearchDetailsPanelClosure(this, this);
			ThreadSafeLoader.run(run);

		} else if (source == addAll) {
			// Does nothing when no table node exists, for example once kill has set the table to
			// null.
			if ((table == null) || (table.getModel() == null)
					|| (table.getModel().getNode() == null)) {
				return;
			}

			// The first pass only validates. A row without a customer clears hasCustomerSet and,
			// if it has a customer search field, marks that field invalid. Every row is checked,
			// so all gaps are marked at once.
			boolean hasCustomerSet = true;
			for (Table2RowPanel r : table.getRows()) {
				TableRowImpl ri = (TableRowImpl) r;
				CustomerLight sc = null;
				// Order rows take the customer from their editable search field, flight rows from
				// the flight's customer child, and any other row from the trade goods customer
				// child.
				if (ri.getModel().getNode().getValue() instanceof PurchaseOrderLight) {
					sc = (CustomerLight) ri.customerSearch.getNode().getValue();
				} else if (ri.getModel().getNode().getValue() instanceof RequisitionOrderLight) {
					sc = (CustomerLight) ri.customerSearch.getNode().getValue();
				} else if (ri.getModel().getNode().getValue() instanceof FlightLight) {
					sc = (CustomerLight) ri.getModel().getNode().getChildNamed(FlightLight_.customer).getValue();
				} else {
					sc = (CustomerLight) ri.getModel().getNode().getChildNamed(TradeGoodsLight_.customer)
							.getValue();
				}
				if (sc == null) {
					hasCustomerSet = false;
				}
				if (sc == null && ri.customerSearch != null) {
					ri.customerSearch.setInvalid();
				}
			}

			// If any row lacks a customer, no row is added at all.
			if (!hasCustomerSet) {
				InnerPopupFactory.showErrorDialog("Ensure all Customers are set", this);
				return;
			}

			// The second pass hands each row to the invoice panel in table order, with the period
			// from the editor. Each call is separate, so the rows are added one after another.
			for (Table2RowPanel r : table.getRows()) {
				TableRowImpl ri = (TableRowImpl) r;
				CustomerLight sc = null;
				if (ri.getModel().getNode().getValue() instanceof PurchaseOrderLight) {
					sc = (CustomerLight) ri.customerSearch.getNode().getValue();
				} else if (ri.getModel().getNode().getValue() instanceof RequisitionOrderLight) {
					sc = (CustomerLight) ri.customerSearch.getNode().getValue();
				} else {
					if (ri.getModel().getNode().getValue() instanceof FlightLight) {
						sc = (CustomerLight) ri.getModel().getNode().getChildNamed(FlightLight_.customer).getValue();
					} else {
						sc = (CustomerLight) ri.getModel().getNode().getChildNamed(TradeGoodsLight_.customer)
								.getValue();
					}
					sc = (CustomerLight) ri.getModel().getNode().getChildNamed("customer").getValue();
				}

				invoicePanel.addInvoiceItems(ri.getModel().getNode(), sc,
						new PeriodComplete(period.getStartDate(), period.getEndDate()));
			}
		}
	}

	/**
	 * Appends uninvoiced trade goods matching the customer, the optional name and the period to
	 * the list held by results. An existing list is kept and appended to, so several searches can
	 * collect into the same node.
	 */
	final void searchTradeGoods(final Node results) throws ServiceException {
		TradeGoodsSearchConfiguration c = new TradeGoodsSearchConfiguration();
		c.setCustomer((CustomerReference) customer.getElement().getNode().getValue());
		// A null or empty name sets no name filter.
		if ((name.getElement().getText() != null) && !name.getElement().getText().isEmpty()) {
			c.setName(name.getElement().getText());
		}
		c.setPeriod(new PeriodComplete(period.getStartDate(), period.getEndDate()));
		c.setIsInvoiced(false);
		SearchResultIterator<TradeGoodsLight> sri = new SearchResultIterator<TradeGoodsLight>(c);

		// Each hit is appended. If results holds no list yet, a new ArrayList is set first and the
		// hit goes into it. With no hits the node's value is left as it was.
		while (sri.hasNext()) {
			TradeGoodsLight n = sri.next();
			if (results.getValue() instanceof List<?>) {
				((List<TradeGoodsLight>) results.getValue()).add(n);
			} else {
				results.setValue(new ArrayList<TradeGoodsLight>(), 0L);
				((List<TradeGoodsLight>) results.getValue()).add(n);
			}
		}
	}

	/**
	 * Searches uninvoiced flights of invoice type NORMAL within the period and keeps those that
	 * may still be invoiced. Non-solar companies also filter by period mode, category, flight
	 * state, haul types and delivery airport. Solar companies always use stdOnly and only the
	 * customer, name and period.
	 */
	final void searchFlights(final Node results) throws ServiceException {

		FlightSearchConfiguration c = new FlightSearchConfiguration();
		c.setCustomer((CustomerLight) customer.getElement().getNode().getValue());
		// The name field is sent as a flight number when it is not empty.
		if ((name.getElement().getText() != null) && !name.getElement().getText().isEmpty()) {
			c.setFlightNumber(name.getElement().getText());
		}
		PeriodComplete p = new PeriodComplete(period.getStartDate(), period.getEndDate());
		c.setIsInvoiced(false);
		c.setSearchedType(InvoiceTypeE.NORMAL);
		c.setDayPeriod(p);
		if (!isSolarCompany) {
			c.setFlightStdSta((FlightSearchConfiguration.FLIGHT_STD_STA) periodSearchMode.getSelectedItem());
		} else {
			c.setFlightStdSta(FlightSearchConfiguration.FLIGHT_STD_STA.stdOnly);
		}
		if (!isSolarCompany) {
			FlightCategoryComplete cat = null;
			// The category selection may be a Node wrapping a category or a category itself.
			// Anything else, such as no selection, sends a null category.
			if (category.getElement().getSelectedItem() instanceof Node<?>) {
				cat = (FlightCategoryComplete) ((Node<?>) category.getElement().getSelectedItem())
						.getValue();
			} else if (category.getElement().getSelectedItem() instanceof FlightCategoryComplete) {
				cat = (FlightCategoryComplete) category.getElement().getSelectedItem();
			}
			c.setCategory(cat);
			if (flightState.getElement() != null
					&& flightState.getElement().getSelectedItem() != null) {
				// A String selection is one of the word entries: Words.All clears the state filter
				// and Words.AllExceptPlanned only sets the open-flights flag. Any other String
				// sets neither. An enum selection sets both the open-flights flag and that exact
				// state.
				if (flightState.getElement().getSelectedItem() instanceof String) {
					if (flightState.getElement().getSelectedItem().equals(Words.All)) {
						c.setFlightState(null);
					} else if (flightState.getElement().getSelectedItem()
							.equals(Words.AllExceptPlanned)) {
						c.setOnlyOpenFlights(true);
					}
				} else if (flightState.getElement().getSelectedItem() instanceof FlightStateE) {
					FlightStateE fs = (FlightStateE) flightState.getElement().getSelectedItem();
					c.setOnlyOpenFlights(true);
					c.setFlightState(fs);
				}
			}

			// When the haul panel is activated, the selected haul types become a list, which is
			// empty if none are selected, and flights without a haul type are included too. When
			// it is not activated, no haul type list is sent and flights without a haul type are
			// not asked for.
			if (haulPanel.getElement().isActivated()) {
				List<HaulTypeComplete> types = new ArrayList<>();
				Object[] oo = haulPanel.getElement().getSelectedObjects();
				if (oo != null) {
					for (Object o : haulPanel.getElement().getSelectedObjects()) {
						types.add((HaulTypeComplete) o);
					}
				}
				c.setHaulTypeList(types);
				c.setShowNullHaulTypes(true);
				c.setHaulType(null);
			} else {
				c.setHaulTypeList(null);
				c.setShowNullHaulTypes(false);
			}
			// The delivery airport is read from the airport field's node and may be null.
			c.setDeliveryAirport((AirportComplete) airport.getElement().getNode().getValue());
		}

		SearchResultIterator<FlightLight> sri = new SearchResultIterator<FlightLight>(c);

		// Planned flights are always skipped. A cancelled flight is kept if at least one of its
		// five predefine-invoice flags is true. For example, a cancelled flight with only the meal
		// flag set is kept, and one with all five false is skipped. Flights in every other state
		// are kept.
		while (sri.hasNext()) {
			FlightLight f = sri.next();
			if (f.getFlightState() == FlightStateE.PLANNED) {
				continue;
			}
			if (f.getFlightState() == FlightStateE.CANCELLED) {
				boolean take = false;
				if (f.getPredefineInvoiceCanceledFlightAdditional()) {
					take = true;
				}
				if (f.getPredefineInvoiceCanceledFlightHandling()) {
					take = true;
				}
				if (f.getPredefineInvoiceCanceledFlightHandlingFromStowing()) {
					take = true;
				}
				if (f.getPredefineInvoiceCanceledFlightMeal()) {
					take = true;
				}
				if (f.getPredefineInvoiceCanceledFlightStandard()) {
					take = true;
				}
				if (!take) {
					continue;
				}
			}
			// The flight is appended the same way as trade goods, with a new list created when
			// results holds none.
			if (results.getValue() instanceof List<?>) {
				((List<FlightLight>) results.getValue()).add(f);
			} else {
				results.setValue(new ArrayList<FlightLight>(), 0L);
				((List<FlightLight>) results.getValue()).add(f);
			}
		}
	}

	/**
	 * Asks the order service for invoicable purchase orders in the period, filtered by internal
	 * department, date type and supplier. Only orders in state CLOSED are kept; the onlyClosed
	 * checkbox plays no part here.
	 */
	protected void searchPurchaseOrders(final Node results) throws ServiceException {
		OrderInvoiceReportConfiguration configuration = new OrderInvoiceReportConfiguration();
		configuration
				.setPeriod(new PeriodComplete(period.getStartDate(), period.getEndDate()));
		configuration
				.setInternalDepartment((CostCenterComplete) department.getElement().getNode().getValue());
		configuration.setUseScheduleDeliveryDate(dateType
				.getElement().getSelectedItem() == ConfigFlightPopupInsert.DateSelectionType.SCHEDULED_DELIVERY_DATE);
		configuration.setSupplier((SupplierLight) supplier.getElement().getNode().getValue());
		List<PurchaseOrderComplete> ret = ServiceManagerRegistry
				.getService(OrderServiceManager.class).findInvoicablePurchaseOrders(
						configuration).getList();

		// The name text counts as an order number when it parses as an int. Any failure, including
		// empty or non-numeric text, is caught and leaves poNo null, so every number matches. For
		// example, "42" keeps only order 42 and "abc" keeps all of them.
		Integer poNo = null;
		try {
			int i = Integer.valueOf(name.getElement().getText());
			poNo = i;
		} catch (Exception e) {
			// ignore
		}

		// An empty service result removes all child nodes of results and resets the table, so rows
		// from an earlier search disappear.
		if (ret.isEmpty()) {
			results.removeAllChilds();
			table.resetTable();
		}

		for (PurchaseOrderComplete n : ret) {
			if (n.getState() != OrderStateE.CLOSED) {
				continue;
			}
			// With a number given, an order is kept only when its number is equal by int value.
			if ((poNo == null) || (poNo.intValue() == n.getNumber().intValue())) {
				if (results.getValue() instanceof List<?>) {
					((List<PurchaseOrderComplete>) results.getValue()).add(n);
				} else {
					results.setValue(new ArrayList<PurchaseOrderComplete>(), 0L);
					((List<PurchaseOrderComplete>) results.getValue()).add(n);
				}
			}
		}
	}

	/**
	 * Does the same for requisition orders, sending both requisition department filters, the
	 * onlyClosed flag, the date type and includeRedirect set to false to the service.
	 */
	protected void searchRequisitions(final Node results) throws ServiceException {
		OrderInvoiceReportConfiguration configuration = new OrderInvoiceReportConfiguration();
		configuration
				.setPeriod(new PeriodComplete(period.getStartDate(), period.getEndDate()));
		configuration.setInternalDepartment((CostCenterComplete)
				requisitionInternalDepartment.getElement().getNode().getValue());
		configuration.setAirlineDepartment((CostCenterComplete) requisitionAirlineDepartment
				.getElement().getNode().getValue());
		configuration.setOnlyClosed(onlyClosed.getElement().isChecked());
		configuration.setUseScheduleDeliveryDate(dateType
				.getElement().getSelectedItem() == ConfigFlightPopupInsert.DateSelectionType.SCHEDULED_DELIVERY_DATE);
		configuration.setIncludeRedirect(false);
		List<RequisitionOrderComplete> ret = ServiceManagerRegistry
				.getService(OrderServiceManager.class).findInvoicableRequisitionOrders(
						configuration).getList();
		// Non-numeric, empty or null text makes Integer.valueOf throw NumberFormatException, which
		// leaves rqNo null so no number filter applies.
		Integer rqNo = null;
		try {
			int i = Integer.valueOf(name.getElement().getText());
			rqNo = i;
		} catch (NumberFormatException e) {
			// ignore
		}

		// With no results, the node's children are removed and its list is emptied or replaced by
		// a new empty list, so results holds a list value after an empty search.
		if (ret.isEmpty()) {
			results.removeAllChilds();
			if (results.getValue() instanceof List<?>) {
				((List<RequisitionOrderComplete>) results.getValue()).clear();
			} else {
				results.setValue(new ArrayList<RequisitionOrderComplete>(), 0L);
			}
		} else {

			for (RequisitionOrderComplete n : ret) {
				// onlyClosed is checked again on the client: when it is ticked, any order that is
				// not CLOSED is skipped. A parsed number skips every order with a different
				// number. For example, onlyClosed off and name "7" keeps only order 7, in any
				// state.
				if ((onlyClosed.getElement().isChecked() && n.getState() != OrderStateE.CLOSED)
						|| (rqNo != null && rqNo.intValue() != n.getNumber().intValue())) {
					continue;
				}

				if (results.getValue() instanceof List<?>) {
					((List<RequisitionOrderComplete>) results.getValue()).add(n);
				} else {
					results.setValue(new ArrayList<RequisitionOrderComplete>(), 0L);
					((List<RequisitionOrderComplete>) results.getValue()).add(n);
				}
			}
		}
	}

	/**
	 * Places the search form by absolute positions. Widgets go in rows from the top left, each
	 * placed after the previous one with horizontalBorder gaps, and the table takes the height
	 * left between the form and the addAll button.
	 */
	private class Layout extends DefaultLayout {

		/**
		 * Reports a zero preferred size; the panel's size comes from its parent, and
		 * layoutContainer only divides it.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {

			// Centres the animation while it exists. For example, a 100 by 100 animation in an 800
			// by 600 panel goes to (350, 250).
			if (animation != null) {
				animation.setLocation((int) ((parent.getWidth() - animation.getPreferredSize()
						.getWidth()) / 2), (int) ((parent.getHeight() - animation
								.getPreferredSize().getHeight()) / 2));
				animation.setSize(animation.getPreferredSize());
			}
			// Customer sits at the top-left border and name below it with half a vertical border
			// between. For example, with a vertical border of 10 and a customer height of 40, name
			// starts at y 55.
			customer.setLocation(horizontalBorder, verticalBorder);
			customer.setSize(195, (int) customer.getPreferredSize().getHeight());
			name.setLocation(horizontalBorder, customer.getY() + customer.getHeight() + verticalBorder
					/ 2);
			name.setSize(195, (int) name.getPreferredSize().getHeight());
			// In the non-solar form, row one holds customer, flightState, category, period and the
			// flights and requisitions checkboxes. Row two holds name, haulPanel, supplier,
			// department, dateType and onlyClosed. Most positions are read from widgets placed
			// earlier, so these statements cannot be reordered.
			if (!isSolarCompany) {
				haulPanel.setLocation(name.getX() + name.getWidth() + horizontalBorder,
						name.getY());
				haulPanel.setSize(haulPanel.getPreferredSize());
				flightState.setLocation(customer.getX() + customer.getWidth() + horizontalBorder,
						customer.getY());
				// flightState takes the width of haulPanel below it, so both columns line up.
				flightState.setSize(haulPanel.getWidth(), (int) flightState.getPreferredSize()
						.getHeight());
				supplier.setLocation(haulPanel.getX()
						+ haulPanel.getWidth() + horizontalBorder, haulPanel.getY());
				supplier.setSize(200, (int) supplier.getPreferredSize().getHeight());
				department.setLocation(supplier.getX() + supplier.getWidth() + horizontalBorder,
						haulPanel.getY());
				department.setSize(200, (int) department.getPreferredSize().getHeight());
				dateType.setLocation(department.getX() + department.getWidth() + horizontalBorder,
						department.getY());
				dateType.setSize(200, (int) dateType.getPreferredSize().getHeight());
				// onlyClosed is bottom-aligned with dateType, 5 pixels lower. For example,
				// dateType at y 55 with height 40 and an onlyClosed height of 20 gives y 80.
				int y = 5 + dateType.getY() + dateType.getHeight()
						- (int) onlyClosed.getPreferredSize().getHeight();
				onlyClosed.setLocation(
						dateType.getX() + dateType.getWidth() + horizontalBorder, y);
				onlyClosed.setSize(200, (int) onlyClosed.getPreferredSize().getHeight());
				category.setLocation(haulPanel.getX() + haulPanel.getWidth() + horizontalBorder,
						flightState.getY());
				category.setSize(120, (int) category.getPreferredSize().getHeight());
				// Period sits right of category, 2 pixels above the top border, and the checkbox
				// block starts 7 pixels below the border.
				period.setLocation(category.getX() + category.getWidth() + horizontalBorder,
						verticalBorder - 2);
				period.setSize(period.getPreferredSize());
				flights.setLocation(period.getX() + period.getWidth() + horizontalBorder,
						verticalBorder + 7);
				flights.setSize(flights.getPreferredSize());
				// tradeGoods stacks under flights with a 2 pixel overlap. requisitions and
				// purchase form a second column 15 pixels to the right of it.
				tradeGoods.setLocation(flights.getX(), flights.getY()
						+ flights.getHeight() - 2);
				tradeGoods.setSize(tradeGoods.getPreferredSize());
				requisitions.setLocation(tradeGoods.getX() + tradeGoods.getWidth() + 15,
						flights.getY());
				requisitions.setSize(requisitions.getPreferredSize());
				purchase.setLocation(requisitions.getX(), tradeGoods.getY());
				purchase.setSize(purchase.getPreferredSize());

			} else {
				period.setLocation(customer.getX() + customer.getWidth() + horizontalBorder,
						customer.getY());
				period.setSize(period.getPreferredSize());
			}
			// Search is right-aligned at the border and bottom-aligned with the name field.
			search.setLocation(
					(int) (parent.getWidth() - (search.getPreferredSize().getWidth() + horizontalBorder)),
					(int) (name.getY() + name.getHeight() - search.getPreferredSize().getHeight()));
			search.setSize(search.getPreferredSize());
			// cy marks the bottom of the form; the table starts one vertical border below it.
			int cy = search.getY() + search.getHeight();
			if (!isSolarCompany) {
				// The fill button sits under search with their right edges aligned; the gap is
				// horizontalBorder even though it is vertical.
				fillAllEmptyCustomers.setLocation(
						(int) (search.getX() + search.getWidth() - fillAllEmptyCustomers
								.getPreferredSize().getWidth()),
						search.getY() + search.getHeight() + horizontalBorder);

				fillAllEmptyCustomers.setSize(fillAllEmptyCustomers.getPreferredSize());
				// Row three holds the two requisition department combos and the airport field,
				// starting one vertical border below name.
				requisitionInternalDepartment.setLocation(
						horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
				requisitionInternalDepartment.setSize(200,
						(int) requisitionInternalDepartment.getPreferredSize().getHeight());
				requisitionAirlineDepartment.setLocation(
						requisitionInternalDepartment.getX()
								+ requisitionInternalDepartment.getWidth() + horizontalBorder,
						requisitionInternalDepartment.getY());
				requisitionAirlineDepartment.setSize(200, (int) requisitionAirlineDepartment
								.getPreferredSize().getHeight());
				airport.setLocation(
						requisitionAirlineDepartment.getX() + requisitionAirlineDepartment
								.getWidth() + horizontalBorder, requisitionInternalDepartment
								.getY());

				airport.setSize(200, (int) airport.getPreferredSize().getHeight());
				// In the non-solar form the table starts below row three instead of below the
				// search button.
				cy = requisitionInternalDepartment.getY()
						+ requisitionInternalDepartment.getHeight();
			}

			// The table spans the width minus 2 pixels per side. Its height is what remains after
			// two vertical borders and the addAll button: with a parent height of 600, table y
			// 120, border 5 and a button height of 25, it is 445.
			table.setLocation(2, cy + verticalBorder);
			table.setSize(parent.getWidth() - 4, (int) (parent.getHeight() - (table.getY()
					+ 2 * verticalBorder + addAll.getPreferredSize().getHeight())));

			// addAll goes bottom right, one vertical border under the table.
			addAll.setLocation(
					(int) (parent.getWidth() - (addAll.getPreferredSize().getWidth() + horizontalBorder)),
					table.getY() + table.getHeight() + verticalBorder);
			addAll.setSize(addAll.getPreferredSize());

		}

	}

	/**
	 * Builds one table row for a single search result, with widgets chosen by the type of the row
	 * node's value: flight, trade goods, requisition order or purchase order. Widgets a type lacks
	 * stay null and are null-checked where used. The row is the listener for its own add button.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private CellViewFlightStateERenderer flightState;
		private TextLabel name;
		/**
		 * Read-only customer text for flight and trade goods rows. Order rows get the editable
		 * customerSearch instead, which the outer fill and addAll logic reads.
		 */
		private TextLabel customer;
		private SearchTextField2 customerSearch;

		/**
		 * Legs text for non-solar flight rows and an empty label for trade goods rows.
		 */
		private TextLabel destination;
		private TextLabel date;
		/**
		 * Returns count state, shown only on non-solar flight rows.
		 */
		private CellViewReturnsCountStateERenderer renderer;
		/**
		 * Present on non-solar flight rows and on trade goods rows, built from the row node.
		 */
		private InvoiceConfigurationPanel uninvoicedParts;
		private AddButton addButton;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			this.setUseControlSkin(TableControlsType.ONE);
			// Flight row: state, name with the flight code, customer, date and, for non-solar
			// companies, legs, returns state and uninvoiced parts.
			if (m.getNode().getValue() instanceof FlightLight) {
				String fName = "";
				Node dNode = m.getNode();
				FlightLight flight = (FlightLight) m.getNode().getValue();
				// RETURN flights are named by their outboundCode child and all others by
				// inboundCode.
				if (flight.getFlightType() == FlightTypeE.RETURN) {
					fName = (String) m.getNode().getChildNamed("outboundCode").getValue();
				} else {
					fName = (String) m.getNode().getChildNamed("inboundCode").getValue();
				}
				if (!isSolarCompany) {
					// Appends the leg passenger count in brackets; for example "X1" with a count
					// of 42 becomes "X1 (42)".
					fName = fName + " (" + InvoiceToolkit.getLegPaxCount(flight) + ")";
				}
				flightState = new CellViewFlightStateERenderer((FlightLight) m.getNode()
						.getValue());
				flightState.setCalculationWarningInset(0);
				name = new TextLabel(fName);
				// The customer text is converted once from the flight's customer when the row is
				// built.
				customer = new TextLabel(ConverterRegistry
						.getConverter(CustomerConverter.class).convert(flight.getCustomer(),
								null, new Object[] {}));
				if (!isSolarCompany) {
					renderer = new CellViewReturnsCountStateERenderer(
							flight.getReturnsCountState(), flight);
					uninvoicedParts = new InvoiceConfigurationPanel(m.getNode());
					destination = new TextLabel(dNode.getChildNamed(FlightLight_.legs),
							ConverterRegistry.getConverter(LegListStringConverter.class));

				}
				// The date comes from the whole flight node through FlightDateConverter.
				date = new TextLabel(dNode, ConverterRegistry.getConverter(FlightDateConverter.class));
			} else if (m.getNode().getValue() instanceof TradeGoodsLight) {
				name = new TextLabel(m.getNode().getChildNamed("sellName"));
				customer = new TextLabel(m.getNode().getChildNamed("customer"),
						ConverterRegistry.getConverter(CustomerConverter.class));
				date = new TextLabel(m.getNode().getChildNamed("sellDate"),
						ConverterRegistry.getConverter(DateConverter.class));
				uninvoicedParts = new InvoiceConfigurationPanel(m.getNode());
				destination = new TextLabel("");
			} else if (m.getNode().getValue() instanceof RequisitionOrderLight) {
				name = new TextLabel(m.getNode(),
						ConverterRegistry.getConverter(RequisitionOrderInvoiceConverter.class));
				date = new TextLabel(m.getNode().getChildNamed(RequisitionOrderLight_.requiredOn),
						ConverterRegistry.getConverter(DateConverter.class));
				DTOProxyNode<CustomerLight> prox = new DTOProxyNode<>();
				RequisitionOrderLight o1 = (RequisitionOrderLight) m.getNode().getValue();
				if (o1.getRequiredBy() instanceof ExternalCostCenterComplete) {
					ExternalCostCenterComplete ic = (ExternalCostCenterComplete) o1
							.getRequiredBy();
					prox.setValue(ic.getCustomer(), 0L);
				}
				customerSearch = SearchTextField2Factory.getCustomerSearchField(true, prox);
			} else if (m.getNode().getValue() instanceof PurchaseOrderLight) {
				name = new TextLabel(m.getNode(),
						ConverterRegistry.getConverter(PurchaseOrderInvoiceConverter.class));
				DTOProxyNode<CustomerLight> prox = new DTOProxyNode<>();

				// A purchase row is pre-filled from the customer's external cost center customer
				// when both levels of that path exist; otherwise the field starts empty.
				if (m.getNode().getChildNamed(PurchaseOrderLight_.customer) != null) {
					if (m.getNode().getChildNamed(
							PurchaseOrderLight_.customer,
							ExternalCostCenterComplete_.customer) != null) {
						prox.setValue((CustomerLight) m.getNode().getChildNamed(
								PurchaseOrderLight_.customer,
								ExternalCostCenterComplete_.customer).getValue(), 0L);
					}
				}
				customerSearch = SearchTextField2Factory.getCustomerSearchField(true, prox);
				date = new TextLabel(m.getNode().getChildNamed(PurchaseOrderLight_.orderDate),
						ConverterRegistry.getConverter(DateConverter.class));
			}
			// Every row has an add button, and this row listens to it.
			addButton = new AddButton();
			addButton.addButtonListener(this);
			setLayout(new Layout());
			// Only created widgets are added; name, date and the add button are always present for
			// the four known value types.
			if (flightState != null) {
				add(flightState);
			}
			add(name);
			if (customer != null) {
				add(customer);
			}
			if (customerSearch != null) {
				add(customerSearch);
			}
			if (renderer != null) {
				add(renderer);
			}
			add(date);
			if (uninvoicedParts != null) {
				add(uninvoicedParts);
			}
			add(addButton);
			if (destination != null) {
				add(destination);
			}

		}

		/**
		 * Rows offer no focus components of their own.
		 */
		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		/**
		 * Gives the name text for column 0 and the date node's value for column 1; any other
		 * column gives null.
		 */
		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
				case 0:
					return name.getText();
				case 1:
					return date.getNode().getValue();
			}
			return null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			name.setEnabled(isEnabled);
			if (flightState != null) {
				flightState.setEnabled(isEnabled);
			}
			if (renderer != null) {
				renderer.setEnabled(isEnabled);
			}
			if (customer != null) {
				customer.setEnabled(isEnabled);
			}
			if (customerSearch != null) {
				customerSearch.setEnabled(isEnabled);
			}

			date.setEnabled(isEnabled);
			if (uninvoicedParts != null) {
				uninvoicedParts.setEnabled(isEnabled);
			}
			addButton.setEnabled(isEnabled);
			if (destination != null) {
				destination.setEnabled(isEnabled);
			}
		}

		/**
		 * Returns at once when already killed. Otherwise it kills each widget that exists and
		 * drops all references.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			if (customer != null) {
				customer.kill();
			}
			date.kill();
			if (flightState != null) {
				flightState.kill();
			}
			flightState = null;
			if (uninvoicedParts != null) {
				uninvoicedParts.kill();
			}
			addButton.kill();
			if (destination != null) {
				destination.kill();
			}
			if (customerSearch != null) {
				customerSearch.kill();
			}
			if (renderer != null) {
				renderer.kill();
			}
			name = null;
			customer = null;
			date = null;
			uninvoicedParts = null;
			addButton = null;
			renderer = null;
			destination = null;
			customerSearch = null;

		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {

			// Order rows read the customer from their search field and other rows from the node's
			// customer child.
			CustomerLight sc = null;
			if (customerSearch != null) {
				sc = (CustomerLight) customerSearch.getNode().getValue();
			} else {
				sc = (CustomerLight) model.getNode().getChildNamed("customer").getValue();
			}

			// Without a customer an error dialog is shown and nothing is added.
			if (sc == null) {
				InnerPopupFactory.showErrorDialog("Please selected Customer first", this);
				return;
			}

			// Adds only this row's node, with the editor's current period.
			invoicePanel.addInvoiceItems(
					model.getNode(),
					sc,
					new PeriodComplete(period.getStartDate(), period.getEndDate())
						);
		}

		/**
		 * Lays out each widget in its column by adding up the table model's column widths from
		 * left to right. Each widget is inset by the cell padding on both sides and centred
		 * vertically.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// A row is as high as the default row height, with no preferred width.
				return new Dimension(0, getDefaultRowHeight());
			}

			/**
			 * {@inheritDoc}
			 *
			 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
			 */
			@Override
			public void layoutContainer(final Container parent) {
				// Places each widget into the column at the same index as in the outer
				// constructor: 0 state, 1 name, 2 customer, 3 legs, 4 returns state, 5 date, 6
				// uninvoiced parts, 7 add. Solar companies only have 0 to 2, 3 date and 4 add.
				int currentX = 0;

				/*
				 * Layout all columns
				 */

				/*
				 * Status Column: Sign
				 */
				int w = model.getParentModel().getColumnWidth(0);
				// Only flight rows have a state widget; other rows leave column 0 empty but still
				// advance currentX.
				if (flightState != null) {
					flightState.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - flightState.getPreferredSize()
									.getHeight()) / 2.));
					flightState.setSize(w - 2 * getCellPadding(),
							(int) flightState.getPreferredSize().getHeight());
				}

				// currentX always moves by the full column width, so each column starts where the
				// previous one ends.
				currentX = currentX + w;

				w = model.getParentModel().getColumnWidth(1);

				/*
				 * Name
				 */
				name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name
						.getPreferredSize().getHeight()) / 2.));
				name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());

				currentX = currentX + w;

				/*
				 * Customer
				 */

				w = model.getParentModel().getColumnWidth(2);

				// A row shows either the customer label or the customer search field in this
				// column, never both, as the constructor creates at most one.
				if (customer != null) {
					customer.setLocation(
							currentX + getCellPadding(),
							(int) ((parent.getHeight() - customer.getPreferredSize()
									.getHeight()) / 2.));
					customer.setSize(w - 2 * getCellPadding(),
							(int) customer.getPreferredSize().getHeight());
				}

				if (customerSearch != null) {
					customerSearch.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - customerSearch.getPreferredSize()
									.getHeight()) / 2.));
					customerSearch.setSize(w - 2 * getCellPadding(),
							(int) customerSearch.getPreferredSize().getHeight());
				}

				currentX = currentX + w;

				/*
				 * Destination
				 */
				w = isSolarCompany ? 0 : model.getParentModel().getColumnWidth(3);
				// For solar companies w is 0 for the legs and returns columns, so currentX does
				// not move and the date lands directly after customer.
				if (destination != null) {
					destination.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - destination.getPreferredSize()
									.getHeight()) / 2.));
					destination.setSize(w - 2 * getCellPadding(),
							(int) destination.getPreferredSize().getHeight());
				}

				currentX = currentX + w;

				/*
				 * Returns count state
				 */
				w = isSolarCompany ? 0 : model.getParentModel().getColumnWidth(4);
				// The returns renderer exists only on non-solar flight rows.
				if (renderer != null) {
					renderer.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - renderer.getPreferredSize()
									.getHeight()) / 2.));
					renderer.setSize(w - 2 * getCellPadding(),
							(int) renderer.getPreferredSize().getHeight());
				}

				currentX = currentX + w;

				/*
				 * Date
				 */

				w = model.getParentModel().getColumnWidth(isSolarCompany ? 3 : 5);
				// The date uses column 3 for solar and 5 otherwise, matching the order in which
				// the outer constructor added the columns.
				date.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2.));
				date.setSize(w - 2 * getCellPadding(),
						(int) date.getPreferredSize().getHeight());
				currentX = currentX + w;

				w = isSolarCompany ? 0 : model.getParentModel().getColumnWidth(6);

				/*
				 * Uninvoiced parts
				 */
				if (uninvoicedParts != null) {
					// Uninvoiced parts take the full row height from the top rather than being
					// centred.
					uninvoicedParts.setLocation(currentX + getCellPadding(), 0);
					uninvoicedParts.setSize(w - 2 * getCellPadding(), parent.getHeight());
				}
				currentX = currentX + w;
				// The Add column is index 4 for solar and 7 otherwise; the button keeps its
				// preferred size instead of this width.
				w = model.getParentModel().getColumnWidth(isSolarCompany ? 4 : 7);

				// The controls and the add button start where the Add column begins. For example,
				// if columns 0 to 6 add up to 900, the button sits at 900 plus padding.
				setControlsX(currentX);
				addButton.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - addButton.getPreferredSize().getHeight()) / 2.0));
				addButton.setSize(addButton.getPreferredSize());

			}

		}

	}

	/**
	 * Refreshes the choices of the three cost center combos and the category combo from
	 * NodeToolkit's lists. Only non-solar companies have these combos, so solar companies skip the
	 * refresh.
	 */
	public void dataLoaded() {
		if (!isSolarCompany) {
			department.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(CostCenterComplete.class));
			requisitionAirlineDepartment.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(CostCenterComplete.class));
			requisitionInternalDepartment.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(CostCenterComplete.class));
			category.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(FlightCategoryComplete.class));
		}
	}
}
