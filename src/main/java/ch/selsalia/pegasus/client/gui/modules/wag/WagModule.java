/*
 * Drives a flight-based overview screen: a filter chain of delivery number, transport number,
 * restaurant and period feeds getModuleSearchParameters, which remembers the last value of each
 * filter in fields and rebuilds a complete FlightSearchConfiguration on every call. The
 * configuration always restricts to open flights and to a restaurant set, takes its customer from
 * the default stowing list of the current restaurant delivery settings, and adds sort order and
 * page from the inherited table state. Results are loaded asynchronously through
 * WagModuleDataHandler and the registered flight search algorithm. Rows open a row editor built
 * from order, remark and product detail panels. Smart screens, analysis modules and deletion are
 * granted only for specific access identifiers and flight states.
 */
package ch.selsalia.pegasus.client.gui.modules.wag;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.FlightCustomsDocumentsConverter;
import ch.selsalia.pegasus.client.converter.FlightTrackingNumberConverter;
import ch.selsalia.pegasus.client.converter.LogTimeConverter;
import ch.selsalia.pegasus.client.converter.RestaurantConverter;
import ch.selsalia.pegasus.client.converter.WAGStateEConverter;
import ch.selsalia.pegasus.client.gui.modules.wag.details.OrderDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.wag.details.ProductsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.wag.details.RemarkDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.InputMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.FlightSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WagAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class WagModule extends
		ScreenTableView<FlightLight, FLIGHT_COLUMN> implements
		ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	// the names for the filter nodes
	private static final String FILTER_FLIGHT = "flight_number";

	/**
	 * Filter names are the keys the filter chain passes back as the name argument of
	 * getModuleSearchParameters.
	 */
	private static final String FILTER_ORDER_NUMBER = "flight_order_number";

	private static final String FILTER_RESTAURANT = "flight_restaurant";

	private static final String FILTER_PERIOD = "flight_period";

	// to remember the filter criteria names
	private String filterCriteria1;

	/**
	 * Remembered filter values persist between calls, so a change to one filter keeps all the
	 * others and only a reset clears them together.
	 */
	private String filterCriteriaOrderNumber;

	private RestaurantComplete filterRestaurant;

	private PeriodComplete filterPeriod;

	public WagModule() {
		super(FlightLight.class);
		// Switches the inherited screen to asynchronous searching before the title is built.
		this.isSynchronSearch = false;
		updateTitle();

		TextLabel title = getTitle();
		title.setText(Words.WeisseArenaGruppe);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return WagAccess.MODULE_WAG;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Default sort property combines the outbound code column with the suffix shown in the
		// string.
		c.addProperty("sortedColumn", FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.OUTBOUND_CODE + "<>true");
		return c;
	}

	@Override
	protected boolean showDeletedComboBox() {
		return false;
	}

	@Override
	protected void createFilterChain(long id) {
		// Width overrides are set before any field is added so the added fields use them.
		filterChain.setDefaultComboWidth(100);
		filterChain.overrideDefaultComboBoxWidth(140);
		filterChain.overrideDefaultSearchBoxWidth(140);
		filterChain.overrideDefaultSearchField2Width(130);
		String searchName = Words.DeliveryNo;
		filterChain.addSearchField(FILTER_FLIGHT, searchName, "");
		// The transport number field is labelled with a fixed string rather than a Words entry.
		filterChain.addSearchField(FILTER_ORDER_NUMBER, "TRANSPORT NO", "");
		filterChain.addRestaurantSearchField(FILTER_RESTAURANT);
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		// The period selection starts with the default search period; the true argument and
		// setCheckBoxEnabled give it a checkbox.
		TitledPeriodEditor period = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(),
				"Period",
				true);
		period.setCheckBoxEnabled();
		filterChain.addResetButton();
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ASearchConfiguration<FlightLight, FLIGHT_COLUMN> getModuleSearchParameters(
			Object name,
			Object value,
			boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears every remembered filter, so the configuration built below uses only the
		// defaults.
		if (isReset) {
			filterCriteria1 = null;
			filterCriteriaOrderNumber = null;
			filterPeriod = null;
			filterRestaurant = null;
		} else if (name == FILTER_FLIGHT) {
			filterCriteria1 = (String) value;
		} else if (name == FILTER_ORDER_NUMBER) {
			filterCriteriaOrderNumber = (String) value;
		} else if (name == FILTER_PERIOD) {
			TitledPeriodEditor ed = (TitledPeriodEditor) value;
			PeriodComplete per = new PeriodComplete();
			per.setStartDate(ed.getStartDate());
			per.setEndDate(ed.getEndDate());
			filterPeriod = per;
		} else if (name == FILTER_RESTAURANT) {
			// Any value that is not a RestaurantComplete, such as an empty selection, clears the
			// restaurant filter.
			if (value instanceof RestaurantComplete) {
				filterRestaurant = (RestaurantComplete) value;
			} else {
				filterRestaurant = null;
			}
		}
		// The search configuration is built anew on each call from the remembered filter fields
		// and the inherited table state.
		FlightSearchConfiguration c = new FlightSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setFlightNumber(filterCriteria1);
		c.setCustomsDocumentId(filterCriteriaOrderNumber);
		c.setFilterByRestaurant(true);

		RestaurantDeliverySettingsComplete restaurantSettings;
		// Reads the affix node for restaurant delivery settings; its value and default stowing
		// list must be present, because both are dereferenced without a check to get the customer.
		Node<RestaurantDeliverySettingsComplete> node =
				NodeToolkit.getAffixClass(
						RestaurantDeliverySettingsComplete.class);
		restaurantSettings = node.getValue();
		c.setCustomer(restaurantSettings.getDefaultStowingList().getCustomer());
		// A chosen restaurant narrows the search to that one restaurant; without one, every
		// restaurant accessible to the current user is allowed.
		if (filterRestaurant != null) {
			c.getPossibleRestaurants().add(filterRestaurant);
		} else {
			UserServiceManager accessor = ServiceManagerRegistry.getService(
					UserServiceManager.class);
			UserComplete currentUser = accessor.getCurrentUser();
			c.setPossibleRestaurants(currentUser.getAccessibleRestaurants());
		}
		c.setOnlyOpenFlights(true);
		// The chosen period is used only when both dates are set; a half-filled or missing period
		// falls back to a fixed start date with an open end at the SQL infinity date.
		if ((filterPeriod != null) && (filterPeriod.getStartDate() != null) && (filterPeriod.getEndDate() != null)) {
			c.setDayPeriod(new PeriodComplete(filterPeriod));
		} else {
			// set arbitrary
			c.setDayPeriod(new PeriodComplete(DateUtil.getSQLDate(2020, 01, 01), DateUtil.getSQLInfinityDate()));
		}
		// Searches by flight code by default; a non-blank transport number switches the search
		// type and puts that number into the flight number field, replacing the delivery number
		// set above.
		c.setSearchFlightType(FlightSearchTypeE.FLIGHT_CODE);
		if (!StringUtil.isBlank(filterCriteriaOrderNumber)) {
			c.setSearchFlightType(FlightSearchTypeE.CUSTOMS_DOCUMENT_ID);
			c.setFlightNumber(filterCriteriaOrderNumber);
		}
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Only a search started by the pagination control keeps its page; the control counts from
		// 1, so page 3 becomes index 2, and any other source starts again at index 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Guards against a negative index, e.g. a current page of 0 giving -1, by clamping it to
		// 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {

		// Only the order export analysis sub-module is allowed in this module.
		if (subModule.getModule().getInvokingName().equals(WagAccess.ANALYSIS_ORDER_EXPORT.getIdentifier())) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<FlightLight> model) {

		// A smart screen is offered only for a row holding a flight with an id and only for the
		// delivery slip print screen; any exception while checking also yields false.
		try {
			if ((model == null) || (model.getNode() == null) ||
					(model.getNode().getValue() == null)) {
				return false;
			}
			FlightLight flight = (FlightLight) model.getNode().getValue(FlightLight.class);
			if (flight.getId() == null) {
				return false;
			}
			if (!screen.getInvokingName().equals(WagAccess.PRINT_WAG_DELIVERY_SLIP.getIdentifier())) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public boolean isDeletable(RowModel<FlightLight> model) {
		FlightLight flight = (FlightLight) model.getNode().getValue(FlightLight.class);
		// A flight may be deleted only while its state is OPEN and its invoice is not closed; a
		// null invoice flag counts as not closed.
		if (!Boolean.TRUE.equals(flight.getIsInvoiceClosed()) && (flight.getFlightState() == FlightStateE.OPEN)) {
			return true;
		}
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<FlightLight> getRowEditorFactory() {

		// The editor asks for confirmation with the given message before saving; all detail panels
		// share one RDProvider created for add or edit mode.
		return (model) -> {
			RowEditor<FlightLight> rowEditor = new InputMessageProvidedRowEditor<FlightLight>(model,
					"Are you sure to save current order?");
			RDProvider p = this.createProvider(model.isAddRow());
			OrderDataDetailsPanel numberAndNamePanel = new OrderDataDetailsPanel(rowEditor, p);
			RemarkDetailsPanel remarkPanel = new RemarkDetailsPanel(rowEditor, p);
			ProductsDetailsPanel productsPanel = new ProductsDetailsPanel(rowEditor, p);

			CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
			// Order data and remark panels sit side by side in one paragraph, with only the remark
			// panel growing horizontally.
			c1.add(numberAndNamePanel, new TableLayoutConstraint(0, 0, 0.0, 1.0));
			c1.add(remarkPanel, new TableLayoutConstraint(1, 0, 1.0, 1.0));

			CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
			c2.add(c1, new TableLayoutConstraint(0, 0, 1.0, 1.0));

			rowEditor.add(c2, new TableLayoutConstraint(0, 0, 1.0, 1.0));
			// Products are placed below the combined paragraph and do not take extra vertical
			// space.
			rowEditor.add(productsPanel, new TableLayoutConstraint(0, 2, 1.0, 0.0));
			// Focus order is order data, products, then remarks, independent of the visual
			// placement.
			rowEditor.addToFocusQueue(numberAndNamePanel);
			rowEditor.addToFocusQueue(productsPanel);
			rowEditor.addToFocusQueue(remarkPanel);
			// allInstalled is called after all panels are added and before the enable state is
			// pushed down to them.
			rowEditor.allInstalled();
			rowEditor.updateEnableStateToDetailsPanel();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new WagModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		// Each column pairs a header, a converter, the sort column used by
		// getModuleSearchParameters, and the FlightLight attribute shown.
		info.add(new TableColumnInfo(
				Words.State,
				"",
				WAGStateEConverter.class,
				FLIGHT_COLUMN.STATE, "",
				TableColumnInfo.state3WithExpandWidth,
				TableColumnInfo.state3WithExpandWidth,
				TableColumnInfo.state3WithExpandWidth));

		info.add(new TableColumnInfo(
				Words.DeliveryNo,
				"",
				FlightTrackingNumberConverter.class,
				FLIGHT_COLUMN.TRACKING_NUMBER,
				FlightLight_.trackingNumber, 100, 100,
				100));

		info.add(new TableColumnInfo(
				Words.Transport,
				"",
				FlightCustomsDocumentsConverter.class,
				FLIGHT_COLUMN.CUSTOMS_ORDER_ID,
				FlightLight_.customsDocuments,
				180, 180,
				180));

		info.add(new TableColumnInfo(
				Words.Restaurant,
				"",
				RestaurantConverter.class,
				FLIGHT_COLUMN.RESTAURANT,
				FlightLight_.restaurant,
				TableColumnInfo.flightCategoryWidth,
				TableColumnInfo.flightCategoryWidth,
				TableColumnInfo.flightCategoryWidth));

		info.add(new TableColumnInfo(
				Words.Customer,
				"",
				CustomerCodeConverter.class,
				FLIGHT_COLUMN.CARRIER,
				FlightLight_.customer,
				TableColumnInfo.customerCodeWidth,
				TableColumnInfo.customerCodeWidth,
				TableColumnInfo.customerCodeWidth));
		// The delivery date column shows the flight's realstd attribute but sorts by planned
		// departure.
		info.add(new TableColumnInfo(
				Words.DeliveryDate,
				"",
				DateConverter.class,
				FLIGHT_COLUMN.PLANNED_DEPARTURE,
				FlightLight_.realstd, TableColumnInfo.dateColumnWidth + 15,
				TableColumnInfo.dateColumnWidth + 15,
				TableColumnInfo.dateColumnWidth + 15));
		// The invoiced column has no sort column, so it offers no sort.
		info.add(new TableColumnInfo(
				Words.Invoiced,
				"",
				BooleanConverter.class,
				null,
				FlightLight_.isInvoiceClosed,
				TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith));
		info.add(new TableColumnInfo(
				Words.LastUpdate,
				"",
				LogTimeConverter.class,
				FLIGHT_COLUMN.LAST_UPDATE,
				FlightLight_.log,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth));
		return info;
	}

	@Override
	public SearchAlgorithm<FlightLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(FlightSearchAlgorithm.class);
	}
}
