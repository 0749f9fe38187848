/*
 * Drives a paged, sortable table screen of FlightLight rows for retail deliveries: it builds the
 * filter bar, turns each filter event into a FlightSearchConfiguration, and supplies the columns,
 * row editors and per-row action rules. Filter values live in instance fields. Each call to
 * getModuleSearchParameters changes one field, or resets them all, and then rebuilds the whole
 * configuration from every field. SystemSettingsComplete, read through NodeToolkit, decides which
 * filters, columns and actions appear, mainly through getSolarCompanyType, getRetailAutoName and
 * the invoice auto-close and auto-send flags. createFilterChain must run before a reset search or
 * kill, since both use the editor and combo boxes it creates.
 */
package ch.selsalia.pegasus.client.gui.modules.retail;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.FlightCustomsDocumentsConverter;
import ch.selsalia.pegasus.client.converter.FlightTrackingNumberConverter;
import ch.selsalia.pegasus.client.converter.LogTimeConverter;
import ch.selsalia.pegasus.client.converter.LogUserConverter;
import ch.selsalia.pegasus.client.converter.RetailStateEWithWarningConverter;
import ch.selsalia.pegasus.client.converter.SalesPersonConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.retail.details.NewRetailDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.retail.details.OrderNumbersDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.retail.details.ProductsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.retail.details.RemarkDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.retail.details.SolarHandlingCostsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.retail.details.StateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.retail.details.TimeDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils.CategoryConverter;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.InputMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.FlightSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.RetailInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.STOWAGE_TYPE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Typed on FlightLight rows with FLIGHT_COLUMN as the sort key; the data handler, search algorithm
 * and row editors below all work on that same row type.
 */
public class RetailModule extends ScreenTableView<FlightLight, FLIGHT_COLUMN>
		implements Module {
	
	private static final long		serialVersionUID		= 1L;

	/**
	 * Filter keys are given to filterChain when each control is added, then compared by reference
	 * in getModuleSearchParameters; FILTER_PERIOD is also the property key for the default period
	 * in getDefaultConfiguration.
	 */
	private static final String		FILTER_FLIGHT			= "flight_number";	//$NON-NLS-1$
	private static final String		FILTER_ORDER_NUMBER		= "flight_order_number";	//$NON-NLS-1$
	private static final String		FILTER_SALES_PERSON		= "flight_sales_person";	//$NON-NLS-1$
	private static final String		FILTER_STATE			= "flight_state";	//$NON-NLS-1$
	private static final String		FILTER_PERIOD			= "flight_period";	//$NON-NLS-1$
	private static final String		FILTER_CARRIER			= "flight_carrier";	//$NON-NLS-1$
	private static final String		FILTER_FLIGHT_CAT		= "category";	//$NON-NLS-1$
	private static final String		FILTER_INVOICE_STATE	= "invoice_state";	//$NON-NLS-1$
	
	/**
	 * Current filter criteria persist between filter events and are all copied into every search
	 * configuration, so the last value chosen in each control keeps applying until it is changed
	 * or reset.
	 */
	private String					flightNumberFilter;
	private String					filterCriteriaOrderNumber;
	private FlightStateE			flightStateFilter;
	private PeriodComplete			periodFilter;
	private CustomerLight			customerFilter;
	private SalesPersonComplete		filterCriteriaSalesPerson;
	
	private STOWAGE_TYPE_COLUMN		stowageTypeFilter		= STOWAGE_TYPE_COLUMN.ALL; //should be all in retailmodule
	/**
	 * Both flags are changed by the state combo's text entries and by a reset; see
	 * getModuleSearchParameters.
	 */
	private Boolean					onlyOpenFlights			= false;
	private Boolean					ignoreCancelledFlights	= false;
	
	private FlightCategoryComplete flightCategoryFilter;
	
	/**
	 * When this is null, the search type falls back to FLIGHT_CODE.
	 */
	private FlightSearchTypeE flightSearchTypeFilter;
	
	/**
	 * Controls are created in createFilterChain and released in kill; flightCategories stays null
	 * when getSolarCompanyType is TRUE.
	 */
	private TitledPeriodEditor periodEditor;
	private ComboBox		stateCombo;
	private ComboBox		flightCategories;
	private ComboBox		invoiceStateCombo;
	
	private RetailInvoiceStateE	filterCriteriaInvoiceState;

	/**
	 * Passes the row class to the base view and turns off isSynchronSearch before any search is
	 * started.
	 */
	public RetailModule() {
		super(FlightLight.class);
		this.isSynchronSearch = false;
	}
	
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.periodEditor.kill();
		this.stateCombo.kill();
		if (this.flightCategories != null) {
			this.flightCategories.kill();
		}
		this.invoiceStateCombo.kill();
		this.periodEditor = null;
		this.stateCombo = null;
		this.flightCategories = null;
		this.invoiceStateCombo = null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.modules.Module#getInvoker()
	 */
	@Override
	public AccessDefinitionComplete getInvoker() {
		return RetailAccess.MODULE_RETAIL;
	}

	/** {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getDefaultConfiguration()
	 */
	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Sorts by OUTBOUND_CODE by default; the value joins the column name and true with <>,
		// giving OUTBOUND_CODE<>true.
		c.addProperty("sortedColumn", String.valueOf(FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.OUTBOUND_CODE) + "<>true"); //$NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
		// Starts with the same default period that createFilterChain puts into the period editor
		// and that a reset restores.
		c.addProperty(FILTER_PERIOD, FilterChainConfiguration.getDefaultSearchPeriodString());
		return c;
	}

	/** {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#showDeletedComboBox()
	 */
	@Override
	protected boolean showDeletedComboBox() {
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#createFilterChain(long)
	 */
	@Override
	protected void createFilterChain(long id) {
    	// Settings are read once here and decide which optional controls are added: order number,
    	// flight category and sales person appear only when getSolarCompanyType is not TRUE.
    	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class ).getValue();
		
		this.filterChain.setDefaultComboWidth(100);
		this.filterChain.overrideDefaultComboBoxWidth(140);
		this.filterChain.overrideDefaultSearchBoxWidth(140);
		this.filterChain.overrideDefaultSearchField2Width(130);
		// Both state combos are created before they are added and preselect Words.All, which
		// getModuleSearchParameters maps to no filter.
		this.stateCombo = ComboBoxFactory.getRetailStateComboBox(true);
		this.stateCombo.setSelectedItem(Words.All);
		
		this.invoiceStateCombo = ComboBoxFactory.getRetailInvoiceStateComboBox(true);
		this.invoiceStateCombo.setSelectedItem(Words.All);
		
		// With automatic retail naming the box is labelled for delivery numbers only; otherwise
		// its label also names the delivery name, matching the Name column that getTableColumnInfo
		// adds in that case.
		String searchName = Boolean.TRUE.equals(settings.getRetailAutoName()) ? Words.DeliveryNo : Words.DeliveryNoOrName;
		this.filterChain.addSearchField(FILTER_FLIGHT, searchName,"");
		// Without the order-number field, the reset button is widened to 120 instead.
		if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			this.filterChain.addSearchField(FILTER_ORDER_NUMBER, Words.OrderNo,"");
		} else {
			this.filterChain.setResetButtonWidth(120);
		}
		this.filterChain.addSelectionComboBox(this.stateCombo, FILTER_STATE, Words.State,Words.All);
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		// The period editor starts on the default period and commits when it loses focus, so a
		// typed date is committed as soon as the user moves away.
		this.periodEditor = this.filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "", true); //$NON-NLS-1$
		this.periodEditor.setCommitOnFocusLost(true);
		this.periodEditor.setComboBoxWidth(100);
		this.filterChain.addCustomerSearchField(FILTER_CARRIER);
		
		// The category combo starts with no values; remoteObjectLoaded fills it and adds
		// Words.All.
		if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			this.flightCategories = new ComboBox(null, null, ConverterRegistry.getConverter(FlightCategoryConverter.class));
			this.filterChain.addSelectionComboBox(this.flightCategories, FILTER_FLIGHT_CAT, Words.Category, Words.All);
		}
		this.filterChain.addSelectionComboBox(this.invoiceStateCombo, FILTER_INVOICE_STATE, Words.InvoiceState,Words.All);
		if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			this.filterChain.addSalesPersonSearchField(FILTER_SALES_PERSON);
		}
		this.filterChain.addResetButton();
	}
	
	/** {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getModuleSearchParameters(java.lang.Object, java.lang.Object, boolean, boolean, java.awt.Component)
	 */
	@Override
	public ASearchConfiguration<FlightLight, FlightSearchConfiguration.FLIGHT_COLUMN> getModuleSearchParameters(Object name,
			Object value, boolean isReset,
			boolean getEmptyConfig, Component source) {
		// A reset ignores name and value, clears every criterion, and restores the default period
		// both in periodEditor's date choosers and in periodFilter.
		if (isReset) {
			this.flightNumberFilter = null;
			this.filterCriteriaOrderNumber = null;
			this.flightStateFilter = null;
			PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
			this.periodEditor.getStartDateChooser().getEditor().setSelectedDate(p.getStartDate());
			this.periodEditor.getEndDateChooser().getEditor().setSelectedDate(p.getEndDate());
			this.periodFilter = p;
			this.customerFilter = null;
			this.stowageTypeFilter = STOWAGE_TYPE_COLUMN.ALL;
			this.onlyOpenFlights = false;
			this.ignoreCancelledFlights = false;
			this.flightCategoryFilter = null;
			this.flightSearchTypeFilter = null;
			this.filterCriteriaSalesPerson = null;
			this.filterCriteriaInvoiceState = null;
		} else {

			// Names are matched with ==, so only the same constant instances given to filterChain
			// select a branch. The state check stands apart from the else-if chain below, which no
			// state name enters. Example: choosing the text Words.AllExceptPlannedAndCancelled
			// gives no state filter, with onlyOpenFlights and ignoreCancelledFlights both true.
			// Picking a FlightStateE clears onlyOpenFlights but leaves ignoreCancelledFlights as
			// it was.
			if (name == FILTER_STATE) {
				if (value instanceof FlightStateE) {
					this.flightStateFilter = (FlightStateE) value;
					this.onlyOpenFlights = false;
				} else if(value instanceof String){
					if(value.equals(Words.All)){
						this.flightStateFilter = null;
						this.onlyOpenFlights = false;
						this.ignoreCancelledFlights = false;
					} else if(value.equals(Words.AllExceptPlanned)){
						this.flightStateFilter = null;
						this.onlyOpenFlights = true;
						this.ignoreCancelledFlights = false;
					} else if(value.equals(Words.AllExceptPlannedAndCancelled)){
						this.flightStateFilter = null;
						this.onlyOpenFlights = true;
						this.ignoreCancelledFlights = true;
					} else {
						this.flightStateFilter = null;
						this.onlyOpenFlights = false;
					}
				} else {
					this.flightStateFilter = null;
					this.onlyOpenFlights = false;
				}
			}

			if (name == FILTER_FLIGHT) {
				// Text fields pass a String, possibly null, which is stored as given.
				this.flightNumberFilter = (String) value;
			} else if (name == FILTER_ORDER_NUMBER) {
				this.filterCriteriaOrderNumber = (String) value;
			} else if (name == FILTER_PERIOD) {
				// The period editor passes itself as the value; a new PeriodComplete is built from
				// its two dates rather than keeping the editor.
				TitledPeriodEditor ed = (TitledPeriodEditor) value;
				PeriodComplete per = new PeriodComplete();
				per.setStartDate(ed.getStartDate());
				per.setEndDate(ed.getEndDate());
				this.periodFilter = per;
			} else if (name == FILTER_CARRIER) {
				// Words.All is compared by reference; any other value is cast to CustomerLight.
				if (value == Words.All) {
					this.customerFilter = null;
				} else {
					this.customerFilter = (CustomerLight) value;
				}
			} else if (name == FILTER_FLIGHT_CAT) {
				// The combo may hand over the DTO itself or a Node wrapping it; any other value,
				// such as Words.All, clears the filter. The sales person branch below follows the
				// same rule.
				if(value instanceof FlightCategoryComplete) {
					this.flightCategoryFilter = (FlightCategoryComplete) value;
				} else if(value instanceof Node<?>) {
					this.flightCategoryFilter = ((Node<FlightCategoryComplete>)value).getValue();
				} else {
					this.flightCategoryFilter = null;
				}
			}  else if (name == FILTER_SALES_PERSON) {
				if(value instanceof SalesPersonComplete) {
					this.filterCriteriaSalesPerson = (SalesPersonComplete) value;
				} else if(value instanceof Node<?>) {
					this.filterCriteriaSalesPerson = ((Node<SalesPersonComplete>)value).getValue();
				} else {
					this.filterCriteriaSalesPerson = null;
				}
			}  else if (name == FILTER_INVOICE_STATE) {
				// A value that is neither the enum nor a String leaves the previous invoice state
				// in place.
				if(value instanceof RetailInvoiceStateE) {
					this.filterCriteriaInvoiceState = (RetailInvoiceStateE) value;
				} else if(value instanceof String) {
					this.filterCriteriaInvoiceState = null;
				}
			}
		}

		// The configuration is rebuilt from all fields on every call, not only from the one that
		// changed; setFromRetailModule marks it as coming from this screen.
		FlightSearchConfiguration c = new FlightSearchConfiguration();
		// numberOfShownResults comes from the base view and caps how many rows one request asks
		// for.
		c.setNumResults(this.numberOfShownResults);
		c.setCustomer(this.customerFilter);
		c.setFlightNumber(this.flightNumberFilter);
		c.setCustomsDocumentId(this.filterCriteriaOrderNumber);
		c.setFlightState(this.flightStateFilter);
		c.setDayPeriod(this.periodFilter);
		c.setStowageType(this.stowageTypeFilter);
		c.setCategory(this.flightCategoryFilter);
		c.setIgnoreCancelledFlights(this.ignoreCancelledFlights);
		c.setOnlyOpenFlights(this.onlyOpenFlights);
		c.setSalesPerson(this.filterCriteriaSalesPerson);
		c.setRetailInvoiceState(this.filterCriteriaInvoiceState);
		c.setFromRetailModule(true);
		
		// A non-null delivery-number text is also copied into the customs document id, so one
		// search box matches either field. An order-number value set just above is kept
		// whenever both are present.
		String v = this.flightNumberFilter;
		if (v != null) {
			c.setFlightNumber(v);
			if (this.filterCriteriaOrderNumber == null) {
				c.setCustomsDocumentId(v);
			}
		}
		// Search type precedence: an order number forces CUSTOMS_DOCUMENT_ID; otherwise the stored
		// type is used, or FLIGHT_CODE when none is stored.
		if (this.flightSearchTypeFilter == null) {
			c.setSearchFlightType(FlightSearchTypeE.FLIGHT_CODE);
		} else {
			c.setSearchFlightType(this.flightSearchTypeFilter);
		}
		if (this.filterCriteriaOrderNumber != null) {
			c.setSearchFlightType(FlightSearchTypeE.CUSTOMS_DOCUMENT_ID);
		}
		
		// The sort column is left at the configuration default until a column has been chosen;
		// direction follows isAsc.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination pages are one-based and the request is zero-based, so page 3 becomes 2. Any
		// other source restarts at page 0, and a pager page of 0, which gives -1, is clamped to 0.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		if (c.getPageNumber() < 0 ) {
			c.setPageNumber(0);
		}
		return c;
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#isAnalysisModuleAllowed(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete)
	 */
	@Override
	public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {
		// Hides the two analysis submodules that update pre-orders or max pax; every other
		// submodule is allowed.
		if (subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_UPDATE_PRE_ORDERS.getIdentifier())) {
			return false;
		}
		if (subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_UPDATE_MAX_PAX.getIdentifier())) {
			return false;
		}
		return true;
	}
	
	/** {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#isSmartScreenAllowed(ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete, ch.selsalia.pegasus.client.gui.table.RowModel)
	 */
	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<FlightLight> model) {
		// Actions need a loaded, saved flight: a missing model, node, value or id gives false, and
		// any exception during the checks below also gives false.
		try {
			if (model == null || model.getNode() == null || model.getNode().getValue() == null) {
				return false;
			}
			FlightLight flight = (FlightLight) model.getNode().getValue(FlightLight.class);
			if (flight.getId() == null) {
				return false;
			}
			
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class ).getValue();
			
			// Closing the invoice is offered only while it is still open, the flight is not
			// CANCELLED, and the settings do not close invoices automatically.
			if (screen.getInvokingName().equals(RetailAccess.ACTION_CLOSE_RETAIL_INVOICE.getIdentifier())) {
				if (flight.getIsInvoiceClosed() || flight.getFlightState() == FlightStateE.CANCELLED) {
					return false;
				}
				if (Boolean.TRUE.equals(settings.getRetailAutoCloseInvoice())) {
					return false;
				}
			}
			
			// Cancelling requires an invoice that is already closed.
			if (screen.getInvokingName().equals(RetailAccess.ACTION_CANCEL_RETAIL_INVOICE.getIdentifier())) {
				if (!flight.getIsInvoiceClosed()) {
					return false;
				}
			}
			
			// The delivery slip print is never offered from this screen.
			if (screen.getInvokingName().equals(RetailAccess.PRINT_FLIGHT_DELIVERY_SLIP.getIdentifier())) {
				return false;
			}
			
			// Sending requires a closed, unsent invoice and no automatic sending. Example: closed,
			// not sent and auto-send FALSE gives true; the same flight with auto-send TRUE gives
			// false.
			if (screen.getInvokingName().equals(RetailAccess.ACTION_SEND_RETAIL_INVOICE.getIdentifier())) {
				if (!flight.getIsInvoiceClosed()) {
					return false;
				}
				if (flight.getInvoiceSent()) {
					return false;
				}
				if (Boolean.TRUE.equals(settings.getRetailAutoSendInvoice())) {
					return false;
				}
				
			}
			
			// Any other screen is allowed once the flight checks above have passed.
			return true;
		} catch (Exception e) {
		}
		return false;
	}
	
	/** {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.modules.HeadlessModule#remoteObjectLoaded(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Refills the categories from the loaded list, then adds and selects Words.All so the
		// filter starts unrestricted; skipped when the category combo was not created.
		if (this.flightCategories != null) {
			this.flightCategories.refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
			this.flightCategories.addItem(Words.All);
			this.flightCategories.setSelectedItem(Words.All);
		}
		super.remoteObjectLoaded(node);
	}
	
	/** {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#isDeletable(ch.selsalia.pegasus.client.gui.table.RowModel)
	 */
	@Override
	public boolean isDeletable(RowModel<FlightLight> model) {
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getPossibleSmartIcons()
	 */
	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getRowEditorFactory()
	 */
	@Override
	protected RowEditorFactory<FlightLight> getRowEditorFactory() {
		// Builds a new editor for each row; the model's isAddRow decides between two layouts and
		// is also passed to createProvider for every panel.
		return model -> {

			RowEditor<FlightLight> rowEditor = new InputMessageProvidedRowEditor<FlightLight>(model, Words.AreYouSureToSaveFlight);
			RDProvider p = createProvider(model.isAddRow());
			if (rowEditor.getModel().isAddRow()) {
				// A new row gets NewRetailDetailsPanel for number and name, in place of the state
				// panel used for existing rows.
				NewRetailDetailsPanel numberAndNamePanel = new NewRetailDetailsPanel(rowEditor, p);
				TimeDetailsPanel timePanel = new TimeDetailsPanel(rowEditor, p);
				OrderNumbersDetailsPanel orderNumberPanel = new OrderNumbersDetailsPanel(rowEditor, p);
				RemarkDetailsPanel remarkPanel = new RemarkDetailsPanel(rowEditor, p);
				ProductsDetailsPanel productsPanel = new ProductsDetailsPanel(rowEditor, p);
				SolarHandlingCostsDetailsPanel handlings = new SolarHandlingCostsDetailsPanel(rowEditor, p);
				
				// c1 holds the number, time and remark panels side by side and is wrapped in c2
				// before it goes into the editor's first position.
				CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
				CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();

				c1.add(numberAndNamePanel, new TableLayoutConstraint(0, 0, 0, 1));
				c1.add(timePanel, new TableLayoutConstraint(1, 0, 0, 1));
				c1.add(remarkPanel, new TableLayoutConstraint(2, 0, 1, 1));
				
				c2.add(c1, new TableLayoutConstraint(0, 0, 1, 1));

				rowEditor.add(c2, new TableLayoutConstraint(0, 0, 1, 1));
				
				CombinedDetailsParagraph c3 = new CombinedDetailsParagraph();

				// Products and handling costs get the same 0.5 values in their constraints, so the
				// two share their paragraph; order numbers go into the next position below.
				c3.add(productsPanel, new TableLayoutConstraint(0, 0, 0.5, 1));
				c3.add(handlings, new TableLayoutConstraint(1, 0, 0.5, 1));
				
				rowEditor.add(c3, new TableLayoutConstraint(0, 2, 1 , 0));

				rowEditor.add(orderNumberPanel, new TableLayoutConstraint(0, 3, 1 , 0));
				
				// Focus queue order for a new row: number and name, time, products, handling
				// costs, order numbers, remark.
				rowEditor.addToFocusQueue(numberAndNamePanel);
				rowEditor.addToFocusQueue(timePanel);
				rowEditor.addToFocusQueue(productsPanel);
				rowEditor.addToFocusQueue(handlings);
				rowEditor.addToFocusQueue(orderNumberPanel);
				rowEditor.addToFocusQueue(remarkPanel);

			} else {
				StateDetailsPanel statePanel = new StateDetailsPanel(rowEditor, p);
				TimeDetailsPanel timePanel = new TimeDetailsPanel(rowEditor, p);
				OrderNumbersDetailsPanel ordersPanel = new OrderNumbersDetailsPanel(rowEditor, p);
				RemarkDetailsPanel remarkPanel = new RemarkDetailsPanel(rowEditor, p);
				ProductsDetailsPanel productPanel = new ProductsDetailsPanel(rowEditor, p);
				SolarHandlingCostsDetailsPanel handlings = new SolarHandlingCostsDetailsPanel(rowEditor, p);
				
				CombinedDetailsParagraph h1 = new CombinedDetailsParagraph();
				CombinedDetailsParagraph h12 = new CombinedDetailsParagraph();
				CombinedDetailsParagraph h2 = new CombinedDetailsParagraph();


				// Existing rows use the same panels except the state panel. Handling costs are
				// laid out but not queued, so the focus order is state, time, products, order
				// numbers, remark.
				h12.add(productPanel, new TableLayoutConstraint(0, 0, 0.5, 0.5));
				h12.add(handlings, new TableLayoutConstraint(1, 0, 0.5, 0.5));

				h1.add(statePanel, new TableLayoutConstraint(0, 0, 0, 1));
				h1.add(timePanel, new TableLayoutConstraint(1, 0, 0, 1));
				h1.add(remarkPanel, new TableLayoutConstraint(2, 0, 1, 1));

				h2.add(ordersPanel, new TableLayoutConstraint(0, 0, 1, 1));

				rowEditor.add(h1, new TableLayoutConstraint(0, 0, 1, 0));
				rowEditor.add(h12,  new TableLayoutConstraint(0, 2, 1, 0));
				rowEditor.add(h2, new TableLayoutConstraint(0, 3, 1, 0));
				rowEditor.addToFocusQueue(statePanel);
				rowEditor.addToFocusQueue(timePanel);
				rowEditor.addToFocusQueue(productPanel);
				rowEditor.addToFocusQueue(ordersPanel);
				rowEditor.addToFocusQueue(remarkPanel);
			}
			// These three calls run only after every panel is added and queued, so they see the
			// complete editor.
			rowEditor.allInstalled();
			rowEditor.updateEnableStateToDetailsPanel();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getModuleDataHandler()
	 */
	@Override
	protected IDataHandler getModuleDataHandler() {
		// Passes the current loadingId together with this module to the handler that loads rows.
		return new RetailModuleDataHandler(this.loadingId, this);
	}
	
	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getTableColumnInfo()
	 */
	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// Columns depend on settings. Example: a solar company with automatic naming gets eight
		// columns: state, delivery number (200 wide, unbounded maximum), customer, delivery date,
		// invoice closed, invoice sent, last update and user. A non-solar company without
		// automatic naming and with product commission on gets thirteen, adding order number,
		// name, category, pick-n-pay and sales person, with delivery number at 100.
		List<TableColumnInfo> info = new ArrayList<>();
    	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class ).getValue();
    	info.add(new TableColumnInfo(Words.State, "", RetailStateEWithWarningConverter.class, FLIGHT_COLUMN.STATE, "", TableColumnInfo.state3WithExpandWidth, TableColumnInfo.state3WithExpandWidth, TableColumnInfo.state3WithExpandWidth)); //$NON-NLS-1$
    	if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
	    	info.add(new TableColumnInfo(Words.DeliveryNo, "", FlightTrackingNumberConverter.class, FLIGHT_COLUMN.TRACKING_NUMBER, FlightLight_.trackingNumber, 100, 100, 100)); //$NON-NLS-1$
	    	info.add(new TableColumnInfo(Words.OrderNo, "", FlightCustomsDocumentsConverter.class, FLIGHT_COLUMN.CUSTOMS_ORDER_ID, FlightLight_.customsDocuments, 100, 100, 100)); //$NON-NLS-1$
    	} else {
    		info.add(new TableColumnInfo(Words.DeliveryNo, "", FlightTrackingNumberConverter.class, FLIGHT_COLUMN.TRACKING_NUMBER, FlightLight_.trackingNumber, 200, Integer.MAX_VALUE, 200)); //$NON-NLS-1$
    	}
    	if (!Boolean.TRUE.equals(settings.getRetailAutoName())) {
    		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, FLIGHT_COLUMN.OUTBOUND_CODE, FlightLight_.outboundCode, 160, 200, 160)); //$NON-NLS-1$
    	}
    	info.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class, FLIGHT_COLUMN.CARRIER, FlightLight_.customer, TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth)); //$NON-NLS-1$
		if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			info.add(new TableColumnInfo(Words.Category, "", CategoryConverter.class, FLIGHT_COLUMN.CATEGORY, FlightLight_.category, TableColumnInfo.flightCategoryWidth, TableColumnInfo.flightCategoryWidth, TableColumnInfo.flightCategoryWidth)); //$NON-NLS-1$
		}
		info.add(new TableColumnInfo(Words.DeliveryDate, "", DateTimeConverter.class, FLIGHT_COLUMN.PLANNED_DEPARTURE, FlightLight_.realstd, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth)); //$NON-NLS-1$
		
		if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			// Pick-n-pay reads a nested path built from #, the customer field name, a dash and the
			// customer's pickNPayCustomer field name; like the two invoice columns it has a null
			// FLIGHT_COLUMN.
			info.add(new TableColumnInfo(Words.PickNPay, "", BooleanConverter.class, null, "#"+ FlightComplete_.customer.getFieldName() + "-" + CustomerComplete_.pickNPayCustomer.getFieldName(), TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith)); //$NON-NLS-1$
		} 
		info.add(new TableColumnInfo(Words.InvoiceClosed, "", BooleanConverter.class, null, FlightLight_.isInvoiceClosed, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith)); //$NON-NLS-1$
		info.add(new TableColumnInfo(Words.InvoiceSent, "", BooleanConverter.class, null, FlightLight_.invoiceSent, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith)); //$NON-NLS-1$
		
		
		if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			if (Boolean.TRUE.equals(settings.getProductCommissionActive())) {
				info.add(new TableColumnInfo(Words.SalesPerson, "", SalesPersonConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.SALES_PERSON, FlightLight_.commissionSalesPerson, 120, 120, 120));
			}
		}
		
		// Last update and user both read the log field and differ only in converter; the user
		// column uses DISPATCH as its FLIGHT_COLUMN.
		info.add(new TableColumnInfo(Words.LastUpdate, "", LogTimeConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.LAST_UPDATE, FlightLight_.log, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth)); //$NON-NLS-1$
		info.add(new TableColumnInfo(Words.User, "", LogUserConverter.class, FLIGHT_COLUMN.DISPATCH, FlightLight_.log, 160, 160, 160)); //$NON-NLS-1$
		return info;
	}
	
	
	/** {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getSearchAlgorithm()
	 */
	@Override
	public SearchAlgorithm<FlightLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(FlightSearchAlgorithm.class);
	}
	

	
}
