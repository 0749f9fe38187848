/*
 * Shows flights of the current user location on a radar panel and drives its search from a filter
 * chain: flight number, customer, state, operations date, number of days and in/out direction.
 * Each filter change comes to getSearchParameters, which stores the value in a field and rebuilds
 * a FlightSearchConfiguration from all the stored fields together. install creates the RadarPanel
 * before setMainFrame initializes it, and most later calls use that panel. startDownload also
 * loads master data lookups in the background. The panel's selected flight decides which smart
 * screens may open.
 */
package ch.selsalia.pegasus.client.gui.modules.radar;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.AnalysisSubModuleProvider;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.DtoSubModuleProvider;
import ch.selsalia.pegasus.client.gui.modules.radar.view.RadarPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.FilterChainScreenView;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.FlightSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RadarAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;

import javax.swing.JComponent;

public class RadarModule extends FilterChainScreenView<FlightLight, FlightSearchConfiguration.FLIGHT_COLUMN> implements
        DtoSubModuleProvider<FlightLight>, AnalysisSubModuleProvider<FlightLight>,
        ConnectionToOutside<FlightLight, FlightSearchConfiguration.FLIGHT_COLUMN>,
        ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * The filter keys are used both when registering fields in createFilterChain and when matching
     * them in getSearchParameters, where they are compared by reference with ==; only the same
     * String instance matches.
     */
    private static String SEARCH_NO = "Number";

    private static String SEARCH_CUSTOMER = "Customer";

    private static String SEARCH_STATE = "State";

    private static String SEARCH_OPSDATE = "OpsDate";

    private static String SEARCH_TYPES = "Types";

    private static String DAYS_SHOWN = "Days";

    private String flightNumber;

    private CustomerLight customer;

    private FlightStateE flightState;

    private Date opsDate;

    private Boolean inbound;

    /**
     * Stays 0 until the first reset; getSearchParameters raises any value below 1 to 1 before
     * building the period.
     */
    private int days;

    private RadarPanel radar;

    /**
     * Set to true only by the AllExceptPlanned state choice, and cleared by every other state
     * choice and by a reset.
     */
    private Boolean onlyOpenFlights = false;

    private ComboBox box;

    /**
     * Instantiates a new screen view
     */
    public RadarModule() {
        super();
        // Searches run asynchronously. The node starts as an empty list node and is later shared
        // with the RadarPanel that install creates.
        isSynchronSearch = false;
        node = new ListNode();
        searchAlgorithm = SearchAlgorithmRegistry.getSearchAlgorithm(FlightSearchAlgorithm.class);
    }

    @Override
    public RDProvider getCurrentProvider() {
        return null;
    }

    @Override
    public String getOverriddenModuleRights() {
        return null;
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would find radar and box already null.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.radar.kill();
        this.radar = null;
        this.box.kill();
        this.box = null;
    }

    @Override
    protected ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getEmptySortedSearchConfiguration() {
        // With isReset true every filter field goes back to its default, so the result is the
        // unfiltered search for today over one day.
        return this.getSearchParameters(this.node, null, null, true, filterChain);
    }

    @Override
    public void setLoadData(boolean isLoading) {
        super.setLoadData(isLoading);
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default filter chain setup names the outbound-code column as sortedColumn.
        c.addProperty("sortedColumn", FlightSearchConfiguration.FLIGHT_COLUMN.OUTBOUND_CODE.toString() + "<>true");
        return c;
    }

    @Override
    protected void install() {
        // The panel's rights come from the access definition returned by getInvoker.
        RDProvider p = new RDProvider(getCurrentAccessRight(getInvoker()), false);
        this.radar = new RadarPanel(this.node, this, p);
        this.add(this.radar);
    }

    @Override
    public void setMainFrame(MainFrame mainFrame) {
        super.setMainFrame(mainFrame);
        // radar is created in install; if this ran before install it would throw a
        // NullPointerException.
        this.radar.init(mainFrame);
    }

    @Override
    protected void createFilterChain(long id) {
        this.filterChain.addSearchField(SEARCH_NO, "FLIGHT NO", "");
        this.filterChain.addCustomerSearchField(SEARCH_CUSTOMER);
        // The state combo starts at All, which getSearchParameters maps to no state filter and
        // onlyOpenFlights false.
        this.box = ComboBoxFactory.getFlightStateComboBox(true);
        this.box.setSelectedItem(Words.All);
        this.filterChain.addSelectionComboBox(this.box, SEARCH_STATE, "STATE", Words.All);
        // The date filter starts at the current day, matching the fallback used when opsDate is
        // null.
        this.filterChain.addDateSelection(SEARCH_OPSDATE, "OPS DATE", new Date(System.currentTimeMillis()));
        this.filterChain.addNumericStepper(DAYS_SHOWN, "DAYS", 1, Integer.MAX_VALUE, 1);
        // In/out choices map to inbound true, false or null (All) in getSearchParameters.
        ComboBox types = new ComboBox();
        types.addItem(Words.All);
        types.addItem(Words.Inbound);
        types.addItem(Words.Outbound);
        this.filterChain.addSelectionComboBox(types, SEARCH_TYPES, "IN/OUT", Words.All);
        this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<FlightLight, FlightSearchConfiguration.FLIGHT_COLUMN> getSearchParameters(
            Node<?> currentMetaNode, Object name, Object value, boolean isReset, Component source) {
        // A reset clears every filter and ignores name and value. Otherwise only the field whose
        // key matches name is updated; a null or unknown name changes nothing, and the
        // configuration is rebuilt from the stored fields.
        if (isReset) {
            this.flightNumber = null;
            this.customer = null;
            this.flightState = null;
            this.opsDate = null;
            this.inbound = null;
            this.days = 1;
            this.onlyOpenFlights = false;
        } else if (name == SEARCH_NO) {
            this.flightNumber = (String) value;
        } else if (name == SEARCH_CUSTOMER) {
            // The customer can arrive either as a CustomerLight or as a node that wraps one; any
            // other value leaves the previous customer in place.
            if (value instanceof CustomerLight) {
                this.customer = (CustomerLight) value;
            } else if (value instanceof Node) {
                this.customer = ((Node<CustomerLight>) value).getValue();
            }
        } else if (name == SEARCH_STATE) {
            // A concrete FlightStateE filters on that state. Any string or other value clears the
            // state, and only AllExceptPlanned turns on onlyOpenFlights.
            if (value instanceof FlightStateE) {
                this.flightState = (FlightStateE) value;
                this.onlyOpenFlights = false;
            } else if (value instanceof String) {
                if (((String) value).equals(Words.All)) {
                    this.flightState = null;
                    this.onlyOpenFlights = false;
                } else if (((String) value).equals(Words.AllExceptPlanned)) {
                    this.flightState = null;
                    this.onlyOpenFlights = true;
                } else {
                    this.flightState = null;
                    this.onlyOpenFlights = false;
                }
            } else {
                this.flightState = null;
                this.onlyOpenFlights = false;
            }
        } else if (name == SEARCH_OPSDATE) {
            if (value instanceof Date) {
                this.opsDate = (Date) value;
            } else if (value instanceof Node) {
                this.opsDate = ((Node<Date>) value).getValue();
            }
        } else if (name == SEARCH_TYPES) {
            // Any string other than Inbound or Outbound resets the direction to null. Non-string
            // values leave it unchanged.
            if (value instanceof String) {
                if (((String) value).equals(Words.Inbound)) {
                    this.inbound = true;
                } else if (((String) value).equals(Words.Outbound)) {
                    this.inbound = false;
                } else {
                    this.inbound = null;
                }
            }
        } else if (name == DAYS_SHOWN) {
            if (value instanceof Integer) {
                this.days = (Integer) value;
            }
        }

        PeriodComplete p = null;
        // With no date chosen the search falls back to today, and that date is kept in opsDate for
        // later calls.
        if (this.opsDate == null) {
            this.opsDate = new Date(System.currentTimeMillis());
        }
        // The radar is told the start date and day count before the search runs, using days as it
        // stands before the check below.
        this.radar.updateSelectedDate(this.opsDate, this.days);
        p = new PeriodComplete(this.opsDate, this.opsDate);

        FlightSearchConfiguration c = new FlightSearchConfiguration();
        // The result count is not limited, and the search is restricted to the user's current
        // location.
        c.setNumResults(Integer.MAX_VALUE);
        c.setCustomer(this.customer);
        c.setFlightNumber(this.flightNumber);
        c.setFlightState(this.flightState);
        c.setOnlyOpenFlights(this.onlyOpenFlights);
        c.getLocations().add(
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                        .getValue());

        // A value below 1 would make span negative and put the end date before the start date.
        if (this.days < 1) {
            this.days = 1;
        }
        // The period covers days whole days starting at opsDate. With days 3, span is 2 ×
        // 86,400,000 = 172,800,000 ms, so the end date is two days after the start. With days 1,
        // start and end are the same.
        long span = (86400000L) * (this.days - 1);
        Date endDate = new Date(p.getStartDate().getTime() + span);
        p.setEndDate(endDate);
        c.setDayPeriod(p);

        c.setFlightStdSta(FlightSearchConfiguration.FLIGHT_STD_STA.staStd);

        // The sort column is set only once a column has been chosen; the sort direction follows
        // isAsc every time.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }

        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }

        return c;
    }

    @Override
    protected void startDownload() {
        super.startDownload();

        // Fetches the listed master data and enum lookups off the event thread. The values are not
        // kept and loadData returns null, so only the side effects of these calls matter.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getAllCached(SpecialMenuTypeComplete.class);
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                StaticEnumServiceManager.getAllFlightStateE();
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettingsCached();
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getAllCached(AirportComplete.class);
                StaticEnumServiceManager.getAllTruckTourTypes();
                StaticEnumServiceManager.getAllSealChecks();
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getAllCached(AlaCarteMenuTypeComplete.class);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return RadarModule.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        // Runs the executable through ThreadSafeLoader with this module as its invoker and id 0.
        ThreadSafeLoader.run(run);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.radar.setEnabled(isEnabled);
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return RadarAccess.MODULE_RADAR;
    }

    @Override
    public JComponent getContentComponent() {
        return this.radar;
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<FlightLight> model) {
        // A screen is offered only when the radar has a selected flight whose value has an id;
        // otherwise every screen is refused.
        if (this.radar.getNode() != null && this.radar.getNode().getValue() != null && this.radar.getNode().getValue().getId() != null) {
            // The sales validation screen is allowed only when the RetailInMotion settings exist
            // and their interface flag is exactly TRUE; a null flag counts as off.
            if (screen.getInvokingName().equals(FlightAccess.ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION.getIdentifier())) {
                RetailInMotionSettingsComplete settings = NodeToolkit
                        .getAffixClass(RetailInMotionSettingsComplete.class)
                        .getValue();
                if (settings != null && Boolean.TRUE.equals(settings.getUseRetailInMotionInterface())) {
                    return true;
                } else {
                    return false;
                }
            }
            if (screen.getInvokingName().equals(FlightAccess.ANALYSIS_EDELWEISS_PAX_VALIDATION.getIdentifier())) {
                EdelweissSettingsComplete settings = NodeToolkit
                        .getAffixClass(EdelweissSettingsComplete.class).getValue();
                if (settings != null && Boolean.TRUE.equals(settings.getUseEdelweissInterface())) {
                    return true;
                } else {
                    return false;
                }
            }
            // For the kitchen forecast, a non-null exclude flag decides the result: excluded
            // flights are refused. A missing child or null flag falls through to the PRINT check
            // below.
            if (screen.getInvokingName().equals(FlightAccess.PRINT_FLIGHT_KITCHEN_FORECAST.getIdentifier())) {
                if (this.radar.getNode().getChildNamed(FlightLight_.excludeFromKitchenForecast) != null) {
                    Object o = this.radar.getNode().getChildNamed(FlightLight_.excludeFromKitchenForecast).getValue();
                    if (o != null) {
                        return !(Boolean) o;
                    }
                }
            }

            // Any other screen is allowed only if it is of type PRINT.
            if (screen.getType() == SubModuleTypeE.PRINT) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isDeletable(RowModel<FlightLight> model) {
        return false;
    }

    @Override
    public boolean isRestorable(RowModel<FlightLight> model) {
        return false;
    }

    @Override
    public ASearchConfiguration<FlightLight, FlightSearchConfiguration.FLIGHT_COLUMN> getFilteredSearchConfiguration() {
        // With a null name and no reset, no filter field changes; the configuration is rebuilt
        // from the current filters.
        return getSearchParameters(null, null, null, false, null);
    }

    @Override
    public ASearchConfiguration<FlightLight, FlightSearchConfiguration.FLIGHT_COLUMN> getEmptySearchConfiguration() {
        return getSearchAlgorithm().getSearchConfiguration();
    }

    @Override
    public SearchAlgorithm<FlightLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(FlightSearchAlgorithm.class);
    }

    @Override
    public int getPageNumber() {
        return 0;
    }

    @Override
    public TransferObject<FlightLight> getDtoTransferObject() {
        // Passes on the value of the flight selected on the radar, which may be null if nothing is
        // selected.
        return new TransferObject<FlightLight>(this.radar.getNode().getValue(), this);
    }

}
