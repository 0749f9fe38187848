/*
 * Builds the daily-operations flight list: a filterable, paged, sortable table of FlightLight rows
 * for a single day, with per-row editors and gating of sub-screens. createFilterChain creates the
 * filter widgets. Each filter change is passed to getModuleSearchParameters as a name/value pair.
 * That method updates one stored criterion and then rebuilds a complete FlightSearchConfiguration
 * from every stored criterion, so earlier choices stay in force between calls. The configuration
 * is run by the FlightSearchAlgorithm taken from the registry, and rows are loaded by
 * FlightDailyOpsModuleDataHandler. isSmartScreenAllowed and isAnalysisModuleAllowed then decide,
 * per row, which actions, tools, prints and analyses are offered. kill releases the filter
 * widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.dailyops;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FlightStateEWithWarningConverter;
import ch.selsalia.pegasus.client.converter.FlightTrackingNumberConverter;
import ch.selsalia.pegasus.client.converter.LegFromAirportConverter;
import ch.selsalia.pegasus.client.converter.LegToAirportConverter;
import ch.selsalia.pegasus.client.converter.LogTimeConverter;
import ch.selsalia.pegasus.client.converter.LogUserConverter;
import ch.selsalia.pegasus.client.converter.PaxConfigConverter;
import ch.selsalia.pegasus.client.converter.StowingListAircraftConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.flight.FlightModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdHocFlightDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdHocStwDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdditionalOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AlaCarteMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.BondedEquipmentSealsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.CustomsDocumentsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.DelaysDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.EditPaxDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.FlightStateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.RegularOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.RemarkDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SpecialMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.TrucksDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.HandlingCostDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.StowingListDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.InputMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.FlightSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightDailyOpsAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_STD_STA;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.STOWAGE_TYPE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class FlightDailyOpsModule extends ScreenTableView<FlightLight, FLIGHT_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;
    private static final String FILTER_FLIGHT = "flight_number";
    private static final String FILTER_CUSTOMER = "filter_customer";
    private static final String FILTER_DATE = "flight_date";
    private static final String FILTER_STATE = "filter_state";
    private static final String FILTER_STOWAGE_TYPE = "flight_stowage_type";
    private static final String FILTER_RC_STATE = "filter_rc_state";
    private static final String FILTER_STA_STD = "filter_sta_std";
    private static final String FILTER_HAUL_TYPE = "flightHaulType";
    private static final String FILTER_AIS_NEEDED = "aisPrintNeeded";
    private static final String FILTER_DELIVERY_AIRPORT = "DeliveryAirport";
    /**
     * Flight number or name text from FILTER_FLIGHT, sent as the flight number criterion; null
     * after a reset.
     */
    private String filterCriteria1;
    /**
     * Customer chosen in FILTER_CUSTOMER; null whenever the field yields anything that is not a
     * CustomerLight.
     */
    private CustomerLight filterCriteria2;
    /**
     * Single flight state to match. It is null for every choice given as a word (All and the two
     * All-except choices), which are expressed through onlyOpenFlights and ignoreCancelledFlights
     * instead.
     */
    private FlightStateE filterCriteria3;
    /**
     * Day chosen in FILTER_DATE. When null, the search falls back to getDefaultTime, so an empty
     * date still searches a concrete day.
     */
    private Date filterCriteria4;
    /**
     * Starts at ALL and is set back to ALL on reset, so the stowage type sent is ALL until a
     * choice is made.
     */
    private STOWAGE_TYPE_COLUMN filterCriteria5 = STOWAGE_TYPE_COLUMN.ALL;
    /**
     * Returns-count state to match; null means no restriction and is also what any String
     * selection maps to.
     */
    private ReturnsCountStateE rcState;
    private FLIGHT_STD_STA staStd;
    /**
     * Haul types picked in the multi-selection panel. A non-array value other than Boolean sets it
     * to null, while an empty array gives an empty list.
     */
    private List<HaulTypeComplete> haulType;
    /**
     * Sent to the search as showNullHaulTypes. It is set only when the haul panel reports a
     * Boolean.
     */
    private Boolean haultypeActivated = false;
    /**
     * Three states: null means any, true comes from Words.HasChanges and false from
     * Words.NoChanges.
     */
    private Boolean aisPrintNeeded;
    /**
     * Filled only through FILTER_DELIVERY_AIRPORT, a field that createFilterChain adds only when
     * CompanyUtil.isSCK is true for the system settings.
     */
    private AirportComplete selectedDeliveryAirport;
    /**
     * Static, so one value is shared by every instance of this module in the running client.
     */
    public static IStowingListLight currentStowingList;
    /**
     * Filter widgets created in createFilterChain; kill kills each one that exists and then clears
     * the reference.
     */
    private ComboBox stateCombo;
    private ComboBox stowageTypeCombo;
    private ComboBox rcStateBox;
    /**
     * Derived from the word chosen in the state combo, not set directly by any widget. Both of
     * these flags go false on reset and for Words.All.
     */
    private boolean onlyOpenFlights;
    private boolean ignoreCancelledFlights;

    /**
     * Its current selection, not the staStd field, is what getModuleSearchParameters puts into the
     * search. This widget must therefore exist whenever a search configuration is built.
     */
    private ComboBox periodSearchMode;
    private MultiSelectionPanel<MultiHaulTypeSelectionComboBox> haulPanel;
	private ComboBox aisPrintBox;

    /**
     * Passes FlightLight.class to the table view as the row DTO type and sets the inherited
     * isSynchronSearch flag to false before any search can run.
     */
    public FlightDailyOpsModule() {
        super(FlightLight.class);
        this.isSynchronSearch = false;
        new RDProvider(getCurrentAccessRight(getInvoker()), false);
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.stateCombo != null) {
            this.stateCombo.kill();
        }
        if (this.stowageTypeCombo != null) {
            this.stowageTypeCombo.kill();
        }
        if (this.rcStateBox != null) {
            this.rcStateBox.kill();
        }
        if (this.aisPrintBox != null) {
            this.aisPrintBox.kill();
        }
        if (this.periodSearchMode != null) {
            this.periodSearchMode.kill();
        }
        if (this.haulPanel != null) {
            this.haulPanel.kill();
        }
        this.stateCombo = null;
        this.stowageTypeCombo = null;
        this.rcStateBox = null;
        this.periodSearchMode = null;
        this.haulPanel = null;
        this.aisPrintBox = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return FlightDailyOpsAccess.MODULE_FLIGHT_DAILY_OPS;
    }

    @Override
    public RowTransferObject<FlightLight> getRowAttributes(RowModel<FlightLight> model) {
        boolean flag = false;
        return new RowTransferObject<>(model.getDTO(FlightLight.class),
                new FakeSmartScreenTableRow<FlightLight>(model), model.getParentModel().getDataHandler(), flag, model, this);
    }

    @Override
    public ASearchConfiguration<FlightLight, FLIGHT_COLUMN> getEmptySearchConfiguration() {
        return this.getSearchParameters(null, null, false, true, filterChain);
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        c.addProperty("sortedColumn", FLIGHT_COLUMN.OUTBOUND_CODE.toString() + "<>true");
        c.addProperty(FILTER_DATE, "25.04.2011");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {

        this.stateCombo = ComboBoxFactory.getFlightStateComboBox(true);
        this.stowageTypeCombo = ComboBoxFactory.getStowageTypeComboBox(true);
        this.rcStateBox = ComboBoxFactory.getReturnCountStateComboBox(true);
        this.aisPrintBox = ComboBoxFactory.getAISPrintNeededComboBox(true);
        // Preselects All so the combo shows the same value that the chain is told is its default.
        this.stateCombo.setSelectedItem(Words.All);
        this.filterChain.addSearchField(FILTER_FLIGHT, Words.DeliveryNoOrName, "");
        this.filterChain.addCustomerSearchField(FILTER_CUSTOMER);
        this.filterChain.addSelectionComboBox(this.stateCombo, FILTER_STATE, Words.State, Words.All);
        this.filterChain.addSelectionComboBox(this.stowageTypeCombo, 125, FILTER_STOWAGE_TYPE, Words.StowageType, STOWAGE_TYPE_COLUMN.ALL);
        this.filterChain.addSelectionComboBox(this.rcStateBox, 135, FILTER_RC_STATE, Words.RcState, STOWAGE_TYPE_COLUMN.ALL);
        // Built here rather than by ComboBoxFactory. It offers the three FLIGHT_STD_STA modes,
        // preselects staStd, and is read directly when the search configuration is built.
        this.periodSearchMode = new ComboBox();
        this.periodSearchMode.addItem(FLIGHT_STD_STA.staOnly);
        this.periodSearchMode.addItem(FLIGHT_STD_STA.stdOnly);
        this.periodSearchMode.addItem(FLIGHT_STD_STA.staStd);
        this.periodSearchMode.setDefaultIndex(FLIGHT_STD_STA.staStd);
        this.filterChain.addSelectionComboBox(this.periodSearchMode, 100, FILTER_STA_STD, " ", FLIGHT_STD_STA.staStd);
        // The date field starts at getDefaultTime, which is the current moment plus one day. It is
        // marked not to persist, unlike the haul panel below.
        UIStateLoadable p = this.filterChain.addDateSelection(FILTER_DATE, Words.Date, new Date(this.getDefaultTime()));
        p.setShouldPersist(false);
        // The haul combo is created from nodes made out of an empty list. Its selections reach
        // getModuleSearchParameters as an Object[] of HaulTypeComplete or as a Boolean.
        MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(INodeCreator.getDefaultImpl().createNodes(new ArrayList<Node>(), false));
        this.haulPanel = new MultiSelectionPanel<>(haulCombo);
        this.haulPanel.setShouldPersist(true);
        this.filterChain.addMultiSelection(this.haulPanel, FILTER_HAUL_TYPE ,Words.HaulType);
        this.filterChain.addSelectionComboBox(this.aisPrintBox, 110, FILTER_AIS_NEEDED, Words.AisPrint, Words.All);
        // The delivery-airport field is added only when CompanyUtil.isSCK accepts the system
        // settings. In every other case selectedDeliveryAirport stays null.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if(CompanyUtil.isSCK(settings)) {
        	this.filterChain.addAirportSearchField(FILTER_DELIVERY_AIRPORT);
        }
        this.filterChain.addResetButton();
    }

    // Default should be today + 24H
    protected long getDefaultTime() {
        // Adding 86400000 ms (24 × 60 × 60 × 1000) to the current time gives the same clock time
        // one day later. For example, 10:00 today becomes 10:00 tomorrow.
        long t = System.currentTimeMillis();
        t += 86400000L;
        return t;
    }

    @Override
    public ASearchConfiguration<FlightLight, FLIGHT_COLUMN> getModuleSearchParameters(Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

        // A reset restores every criterion it touches to its no-restriction value: nulls,
        // STOWAGE_TYPE_COLUMN.ALL, staStd, and false flags.
        if (isReset) {
            this.filterCriteria1 = null;
            this.filterCriteria2 = null;
            this.filterCriteria3 = null;
            this.filterCriteria4 = null;
            this.filterCriteria5 = STOWAGE_TYPE_COLUMN.ALL;
            this.onlyOpenFlights = false;
            this.ignoreCancelledFlights = false;
            this.rcState = null;
            this.aisPrintNeeded = null;
            this.staStd = FLIGHT_STD_STA.staStd;
            this.haultypeActivated = false;
            this.selectedDeliveryAirport = null;
        }
        else if (name == FILTER_FLIGHT) {
            this.filterCriteria1 = (String) value;
        }
        else if (name == FILTER_STA_STD) {
            this.staStd = (FLIGHT_STD_STA) value;

        }
        else if (name == FILTER_CUSTOMER) {
            if (value instanceof CustomerLight) {
                this.filterCriteria2 = (CustomerLight) value;
            }
            else {
                this.filterCriteria2 = null;
            }
        }
        else if (name == FILTER_STATE) {
            // A FlightStateE selects one exact state. The three words keep the state null and set
            // the two flags; for example, AllExceptPlannedAndCancelled gives onlyOpenFlights true
            // and ignoreCancelledFlights true. Any other String leaves all three fields as they
            // were, and a non-String, non-state value clears only filterCriteria3.
            if (value instanceof FlightStateE) {
                this.filterCriteria3 = (FlightStateE) value;
            }
            else if (value instanceof String) {
                if (value.equals(Words.All)) {
                    this.filterCriteria3 = null;
                    this.onlyOpenFlights = false;
                    this.ignoreCancelledFlights = false;
                }
                else if (value.equals(Words.AllExceptPlanned)) {
                    this.filterCriteria3 = null;
                    this.onlyOpenFlights = true;
                    this.ignoreCancelledFlights = false;
                }
                else if (value.equals(Words.AllExceptPlannedAndCancelled)) {
                    this.filterCriteria3 = null;
                    this.onlyOpenFlights = true;
                    this.ignoreCancelledFlights = true;
                }
            }
            else {
                this.filterCriteria3 = null;
            }
        }
        else if (name == FILTER_HAUL_TYPE) {
            // Each array element is cast to HaulTypeComplete, so any other element type throws
            // ClassCastException. A Boolean changes only haultypeActivated and keeps the current
            // list. Anything else, null included, drops the list.
            if (value instanceof Object[]) {
                this.haulType = new ArrayList<>();
                for (Object item : (Object[])value) {
                    this.haulType.add( (HaulTypeComplete) item);
                }
            } else if (value instanceof Boolean) {
                this.haultypeActivated = (Boolean) value;
            }
            else {
                this.haulType = null;
            }
        }
        else if (name == FILTER_DATE) {
            // A null date is allowed here; the period below then falls back to getDefaultTime.
            this.filterCriteria4 = (Date) value;
        }
        else if (name == FILTER_STOWAGE_TYPE) {
            this.filterCriteria5 = (STOWAGE_TYPE_COLUMN) value;
        }
        else if (name == FILTER_RC_STATE) {
            // Any String, such as an "all" label from the combo, clears the restriction. Every
            // other value is cast, so null passes through as no restriction.
            if (value instanceof String) {
                this.rcState = null;
            }
            else {
                this.rcState = (ReturnsCountStateE) value;
            }
        }
        else if (name == FILTER_AIS_NEEDED) {
        	// Only Words.HasChanges and Words.NoChanges restrict the search. null, Words.All and
        	// any unknown value all leave aisPrintNeeded null.
        	if(value != null) {
	            if (value.equals(Words.All)) {
	                this.aisPrintNeeded = null;
	            }
	            else if (value.equals(Words.HasChanges)) {
	                this.aisPrintNeeded = true;
	            }
	            else if (value.equals(Words.NoChanges)) {
	                this.aisPrintNeeded = false;
	            }
	            else {
	                this.aisPrintNeeded = null;
	            }
        	}
        	else {
        		this.aisPrintNeeded = null;
        	}
        }
        else if (name == FILTER_DELIVERY_AIRPORT) {
            // Takes an AirportComplete directly or unwraps one from a Node's value; the Node's
            // value must be an AirportComplete or the cast throws. Any other value clears the
            // airport.
            if (value instanceof AirportComplete) {
                this.selectedDeliveryAirport = (AirportComplete) value;
            } else if(value instanceof Node<?>) {
            	this.selectedDeliveryAirport = (AirportComplete) ((Node)value).getValue();
            }
            else {
                this.selectedDeliveryAirport = null;
            }
        }
        // Start and end of the period are the same instant. With no date chosen, the period is the
        // current moment plus 24 hours, so the search covers a single day.
        long t = this.getDefaultTime();
        if (this.filterCriteria4 != null) {
            t = this.filterCriteria4.getTime();
        }
        PeriodComplete p = new PeriodComplete(new Date(t), new Date(t));
        FlightSearchConfiguration c = new FlightSearchConfiguration();
        // Every stored criterion is copied, including null ones, so an unset criterion is sent as
        // null rather than left out.
        c.setNumResults(this.numberOfShownResults);
        c.setCustomer(this.filterCriteria2);
        c.setFlightNumber(this.filterCriteria1);
        c.setFlightState(this.filterCriteria3);
        c.setDayPeriod(p);
        c.setStowageType(this.filterCriteria5);
        c.setLastUpdate(null);
        c.setOnlyOpenFlights(this.onlyOpenFlights);
        c.setRcState(this.rcState);
        c.setHaulTypeList(this.haulType);
        c.setShowNullHaulTypes(this.haultypeActivated);
        c.setIgnoreCancelledFlights(this.ignoreCancelledFlights);
        c.setAisPrintNeeded(this.aisPrintNeeded);
        c.setDeliveryAirport(this.selectedDeliveryAirport);
        // The STA/STD mode is taken from the combo's current selection at build time.
        c.setFlightStdSta((FlightSearchConfiguration.FLIGHT_STD_STA) this.periodSearchMode.getSelectedItem()); 
        // The sort column is set only when a column header has been chosen; otherwise the
        // configuration keeps its own default.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        }
        else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination control counts pages from 1 and the search counts from 0; for example,
        // page 3 becomes 2. Changes from any other source restart at page 0, so a new filter
        // always shows the first page.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        }
        else {
            c.setPageNumber(0);
        }
        // Clamps to 0, which covers a pagination control reporting page 0 (0 − 1 = −1).
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<FlightLight> getSearchAlgorithm() {
        // Looks up the algorithm instance in SearchAlgorithmRegistry by its class.
        return SearchAlgorithmRegistry.getSearchAlgorithm(FlightSearchAlgorithm.class);
    }

    @Override
    public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {
    	RetailInMotionSettingsComplete rimSettings;
    	if(subModule.getModule().getInvokingName().equals(FlightDailyOpsAccess.ANALYSIS_UPDATE_PRE_ORDERS.getIdentifier())) {
    		return false;
    	}
    	if(subModule.getModule().getInvokingName().equals(FlightDailyOpsAccess.ANALYSIS_UPDATE_MAX_PAX.getIdentifier())) {
    		return false;
    	}
    	if(subModule.getModule().getInvokingName().equals(FlightDailyOpsAccess.ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED.getIdentifier())) {
    		return false;
    	}
    	// This check and the next are the same: present settings and TRUE
    	// getUseRetailInMotionInterface. They differ only in the identifier they match.
    	if(subModule.getModule().getInvokingName().equals(FlightDailyOpsAccess.ANALYSIS_FLIGHT_RETAIL_IN_MOTION.getIdentifier())) {
    		rimSettings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class).getValue();
    		if(rimSettings != null && Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface())) {
    			return true;
    		}
    		else {
    			return false;
    		}
    	}
    	if(subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION.getIdentifier())) {
    		rimSettings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class).getValue();
    		if(rimSettings != null && Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface())) {
    			return true;
    		}
    		else {
    			return false;
    		}
    	}
    	if(subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_EDELWEISS_PAX_VALIDATION.getIdentifier())) {
    		EdelweissSettingsComplete edelweissSettingsComplete = NodeToolkit.getAffixClass(EdelweissSettingsComplete.class)
					.getValue();
    		if(edelweissSettingsComplete != null && Boolean.TRUE.equals(edelweissSettingsComplete.getUseEdelweissInterface())) {
				return true;
			}
			return false;
    	}
    	return true;
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<FlightLight> model) {
        // Rows without a model, node, value or id get no screens, and a row without an id is one
        // not yet saved. An exception while checking, such as a value that is not an ADTO, also
        // returns false.
        try {
            if (model == null || model.getNode() == null || model.getNode().getValue() == null || ((ADTO) model.getNode().getValue()).getId() == null) {
                return false;
            }
        }
        catch (Exception e) {
            return false;
        }
        // The delivery slip is refused only for PLANNED. Every listed state returns true, and any
        // unlisted state reaches the true after the switch.
        if (screen.getInvokingName().equals(FlightAccess.ACTION_ADD_DELIVERY_SLIP.getIdentifier())) {
            FlightLight flight = model.getDTO();
            switch (flight.getFlightState()) {
                case CANCELLED:
                case CLOSED:
                case DELETED:
                case DISPATCHED:
                case EN_ROUTE:
                case OPEN:
                    return true;
                case PLANNED:
                    return false;
            }
            return true;
        }
        // Closing is refused for flights already CANCELLED or CLOSED; every other state allows it.
        if (screen.getInvokingName().equals(FlightAccess.ACTION_CLOSE_FLIGHT.getIdentifier())) {
            FlightLight flight = model.getDTO();
            switch (flight.getFlightState()) {
                case CANCELLED:
                case CLOSED:
                    return false;
            }
            return true;
        }
        // For the five non-open states listed, a fresh RDProvider decides: the screen is allowed
        // only if ignore_en_route_restrictions is writable for the current access right. OPEN is
        // always allowed. Any other state, such as PLANNED, falls through to the later checks.
        if (screen.getInvokingName().equals(AFlightAccess.ACTION_UPDATE_FORECAST_PAX.getIdentifier())) {
            FlightLight flight = model.getDTO();
            switch (flight.getFlightState()) {
                case CANCELLED:
                case CLOSED:
                case DELETED:
                case DISPATCHED:
                case EN_ROUTE:
                    RDProvider p = new RDProvider(getCurrentAccessRight(getInvoker()), false);
                    boolean ignoreRestriction = p.isWritable("ignore_en_route_restrictions");
                    return ignoreRestriction;
                case OPEN:
                    return true;
            }
        }
        // When excludeFromKitchenForecast holds a value, the print is allowed exactly when that
        // value is false. A missing child or null value falls through to the checks below.
        if (screen.getInvokingName().equals(FlightAccess.PRINT_FLIGHT_KITCHEN_FORECAST.getIdentifier())) {
            if (model.getNode().getChildNamed(FlightLight_.excludeFromKitchenForecast) != null) {
                Object o = model.getNode().getChildNamed(FlightLight_.excludeFromKitchenForecast).getValue();
                if (o != null) {
                    return !((Boolean) o);
                }
            }
        }
        // A flight whose getHasRetailInMotionTransactions is not TRUE (null included) cannot get
        // this screen. Otherwise it continues to the later checks.
        if (screen.getInvokingName().equals(AFlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER.getIdentifier())) {
            FlightLight flight = model.getDTO();
            if(!Boolean.TRUE.equals(flight.getHasRetailInMotionTransactions())) {
            	return false;
            }
        }
        if (screen.getInvokingName().equals(FlightDailyOpsAccess.ANALYSIS_UPDATE_PRE_ORDERS.getIdentifier())) {
            return false;
        }
        if (screen.getInvokingName().equals(FlightDailyOpsAccess.ANALYSIS_UPDATE_MAX_PAX.getIdentifier())) {
            return false;
        }
        if (screen.getInvokingName().equals(FlightDailyOpsAccess.ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED.getIdentifier())) {
            return false;
        }
        // A missing isInvoiceClosed child or null value counts as open. A closed invoice blocks
        // every ACTION and TOOL screen that reached this point, before the uplift rules are
        // checked.
        boolean invoiceClosed = false;
        if (model.getNode().getChildNamed(FlightLight_.isInvoiceClosed) != null) {
            Object o = model.getNode().getChildNamed(FlightLight_.isInvoiceClosed).getValue();
            if (o != null) {
                invoiceClosed = (Boolean) o;
            }
        }
        if ((screen.getType() == SubModuleTypeE.ACTION || screen.getType() == SubModuleTypeE.TOOL) && invoiceClosed == true) {
            return false;
        }
        // The uplift rules apply only when upliftCount holds a value. Returns-count tools, the
        // count work sheet and the returns-count slip need it false; the uplift-count tool, work
        // sheet and slip need it true. For example, upliftCount true allows TOOL_UPLIFT_COUNT and
        // refuses TOOL_RETURNS_COUNT_DRAWER_BASED.
        if (model.getNode().getChildNamed(FlightLight_.upliftCount) != null) {
            Object o = model.getNode().getChildNamed(FlightLight_.upliftCount).getValue();
            if (o != null) {
                boolean uplift = ((Boolean) o);
                if (screen.getInvokingName().equals(FlightDailyOpsAccess.TOOL_RETURNS_COUNT_DRAWER_BASED.getIdentifier())) {
                    if (uplift == false) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
                if (screen.getInvokingName().equals(FlightDailyOpsAccess.TOOL_RETURNS_COUNT_EQUIPMENT_BASED.getIdentifier())) {
                    if (uplift == false) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
                if (screen.getInvokingName().equals(FlightDailyOpsAccess.TOOL_UPLIFT_COUNT.getIdentifier())) {
                    if (uplift == true) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
                if (screen.getInvokingName().equals(FlightDailyOpsAccess.PRINT_COUNT_WORK_SHEET.getIdentifier())) {
                    if (uplift == false) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
                if (screen.getInvokingName().equals(FlightDailyOpsAccess.PRINT_UPLIFT_COUNT_WORK_SHEET.getIdentifier())) {
                    if (uplift == true) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
                if (screen.getInvokingName().equals(FlightDailyOpsAccess.PRINT_UPLIFT_COUNT_SLIP.getIdentifier())) {
                    if (uplift == true) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
                if (screen.getInvokingName().equals(FlightDailyOpsAccess.PRINT_RETURNS_COUNT_SLIP.getIdentifier())) {
                    if (uplift == false) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
            }
        }
        // showCheckout stays true only if both settings affixes are present, the interface flag is
        // TRUE and getAutoReceiveData is TRUE. The move and switch screens also need transactions
        // on the flight, and checkout also needs getRetailInMotionCheckoutDone not TRUE. For
        // example, with the interface on, auto-receive on and checkout done, the checkout screen
        // still appears if getChangeFlightStateToEnRouteWhenRcCheckout is TRUE.
        if(screen.getInvokingName().equals(FlightAccess.EXPORT_RETAIL_IN_MOTION.getIdentifier()) || 
        		screen.getInvokingName().equals(FlightAccess.TOOL_EDIT_RIM_TRANSACTIONS.getIdentifier()) ||
        		screen.getInvokingName().equals(FlightAccess.ACTION_MOVE_RIM_TRANSACTIONS.getIdentifier()) ||
        		screen.getInvokingName().equals(FlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER.getIdentifier()) ||
        		screen.getInvokingName().equals(FlightAccess.ACTION_CHECKOUT_SOB_DATA.getIdentifier())) {
        	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        	RetailInMotionSettingsComplete rimSettings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class).getValue();
        	boolean showCheckout = true;
        	if(settings != null && rimSettings != null && Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface())) {
        		if(screen.getInvokingName().equals(AFlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER.getIdentifier()) || 
        				screen.getInvokingName().equals(AFlightAccess.ACTION_MOVE_RIM_TRANSACTIONS.getIdentifier())) {
        			FlightLight flight = model.getDTO();
        			if(!Boolean.TRUE.equals(flight.getHasRetailInMotionTransactions())) {
        				showCheckout = false;
        			}
        		}
        		if(screen.getInvokingName().equals(AFlightAccess.ACTION_CHECKOUT_SOB_DATA.getIdentifier())) {
        			FlightLight flight = model.getDTO();
        			if(Boolean.TRUE.equals(flight.getRetailInMotionCheckoutDone())) {
        				showCheckout = false;
        			}
        		}
        		if(!Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface()) || 
        				!Boolean.TRUE.equals(rimSettings.getAutoReceiveData())) {
        			showCheckout = false;
        		}
        	}
        	else {
        		showCheckout = false;
        	}
        	// RIM check settings
        	if(showCheckout) {
        		return true;
        	}
        	// When the checks above leave showCheckout false, this system setting alone can still
        	// allow all five screens in this group.
        	if(settings != null && Boolean.TRUE.equals(settings.getChangeFlightStateToEnRouteWhenRcCheckout())) {
        		return true;
        	}
        	return false;
        }
        // The stowing editor needs an activeStowingList value on the row; without one it is
        // hidden.
        if (screen.getInvokingName().equals(FlightDailyOpsAccess.TOOL_FLIGHT_STOWING_EDITOR.getIdentifier())) {
            Object n = model.getNode().getValueForNamed("activeStowingList");
            if (n == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isDeletable(RowModel<FlightLight> model) {
        return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<FlightLight> getRowEditorFactory() {
        // Builds one editor per row model, using a confirmation message and an RDProvider created
        // from whether the row is new. New rows get the ad-hoc creation panels. Existing rows get
        // the full set of flight detail panels. Both branches end with the same three finishing
        // calls.
        return model -> {
            RowEditor<FlightLight> rowEditor = new InputMessageProvidedRowEditor<>(model, Words.AreYouSureToSaveFlight);
            RDProvider p = createProvider(model.isAddRow());
            if (rowEditor.getModel().isAddRow()) {
                // The stowing panel and the flight-data panel are linked both ways, and both use
                // the stowing panel's own leg table. Edits in one can therefore be seen by the
                // other.
                AdHocStwDetailsPanel d2 = new AdHocStwDetailsPanel(rowEditor, p);
                AdHocFlightDataDetailsPanel d3 = new AdHocFlightDataDetailsPanel(rowEditor, p);
                FlightStateDetailsPanel d1 = new FlightStateDetailsPanel(rowEditor, p);
                d2.setDetailsPanel(d3);
                d3.setStwDetailsPanel(d2);
                d2.setReferencedLegTable(d2.getLegTable());
                d3.setReferencedLegTable(d2.getLegTable());
                // c1 stacks flight data over flight state at 0.5 each. c2 places c1 beside the
                // stowing panel at 0.3 and 0.7. Focus goes to flight data first, then stowing,
                // then state.
                CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
                c1.add(d3, new TableLayoutConstraint(0, 0, 1.0, 0.5));
                c1.add(d1, new TableLayoutConstraint(0, 1, 1.0, 0.5));
                CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
                c2.add(c1, new TableLayoutConstraint(0, 0, 0.3f, 1f));
                c2.add(d2, new TableLayoutConstraint(1, 0, 0.7f, 1f));
                rowEditor.add(c2, new TableLayoutConstraint(0, 0, 1, 1));
                rowEditor.addToFocusQueue(d3);
                rowEditor.addToFocusQueue(d2);
                rowEditor.addToFocusQueue(d1);
            }
            else {
                FlightStateDetailsPanel d1 = new FlightStateDetailsPanel(rowEditor, p);
                RegularOrderDetailsPanel d40 = null;
                SpecialMenusDetailsPanel d4 = null;
                AlaCarteMenusDetailsPanel d41 = null;
                AdditionalOrderDetailsPanel d5 = null;
                DefaultDetailsPanel<FlightLight> d6 = null;
                RemarkDetailsPanel d7 = null;
                CustomsDocumentsDetailsPanel d8 = null;
                CombinedDetailsParagraph h1 = null;
                CombinedDetailsParagraph h11 = null;
                CombinedDetailsParagraph h2 = null;
                CombinedDetailsParagraph h21 = null;
                DelaysDetailsPanel d9 = null;
                HandlingCostDetailsPanel<FlightLight> d10 = null;
                HandlingCostDetailsPanel<FlightLight> d102 = null;
                TrucksDetailsPanel d11 = null;
                // The seal-definition and bonded-seals panels are created before the others
                // because d12 is passed to the stowing panel below.
                SealDefinitionDetailsPanel d12 = new SealDefinitionDetailsPanel(rowEditor, p);
                BondedEquipmentSealsDetailsPanel d13 = new BondedEquipmentSealsDetailsPanel(rowEditor, p);
                DefaultDetailsPanel<FlightLight> d2 = null;
                d7 = new RemarkDetailsPanel(rowEditor, p);
                d9 = new DelaysDetailsPanel(rowEditor, p);
                d10 = new HandlingCostDetailsPanel<>(rowEditor, p, false, false);
                d102 = new HandlingCostDetailsPanel<>(rowEditor, p, false, true);
                d40 = new RegularOrderDetailsPanel(rowEditor, p);
                d2 = new EditPaxDetailsPanel(rowEditor, p);
                d4 = new SpecialMenusDetailsPanel(rowEditor, p);
                d41 = new AlaCarteMenusDetailsPanel(rowEditor, p);
                d5 = new AdditionalOrderDetailsPanel(rowEditor, p);
                // The stowing panel receives the special-menus, additional-order and
                // seal-definition panels and the pax table of the EditPaxDetailsPanel. This
                // requires the table's data handler to be a FlightModuleDataHandler, or the cast
                // throws.
                d6 = new StowingListDetailsPanel<>(rowEditor, p, FlightLight_.activeStowingList, true,
                        (FlightModuleDataHandler) getTable().getModel().getDataHandler(), d4, d5, d12, ((EditPaxDetailsPanel) d2).getPaxTable());
                d8 = new CustomsDocumentsDetailsPanel(rowEditor, p);
                d11 = new TrucksDetailsPanel(rowEditor, p);

                // h1 pairs state with pax, h11 pairs delays with stowing at 0.2 and 0.8, h2 holds
                // customs documents, and h21 pairs the two handling-cost panels.
                h1 = new CombinedDetailsParagraph();
                h1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0d));
                h1.add(d2, new TableLayoutConstraint(1, 0, 0.5d, 1.0d));
                h11 = new CombinedDetailsParagraph();
                h11.add(d9, new TableLayoutConstraint(0, 0, 0.2f, 1.0f));
                h11.add(d6, new TableLayoutConstraint(1, 0, 0.8f, 1.0f));
                h2 = new CombinedDetailsParagraph();
                h2.add(d8, new TableLayoutConstraint(0, 0, 1.0f, 1.0f));
                h21 = new CombinedDetailsParagraph();
                h21.add(d10, new TableLayoutConstraint(0, 0, 0.5, 1.0d));
                h21.add(d102, new TableLayoutConstraint(1, 0, 0.5d, 1.0d));

                // The groups and panels are stacked at second coordinate 0 to 11. Only d12, d13
                // and d11 get a nonzero last value. Neither d12 nor d13 is placed in the focus
                // queue below.
                rowEditor.add(h1, new TableLayoutConstraint(0, 0, 1.0d, 0.0d));
                rowEditor.add(h11, new TableLayoutConstraint(0, 1, 1.0d, 0.0d));
                rowEditor.add(h2, new TableLayoutConstraint(0, 2, 1.0d, 0.0d));
                rowEditor.add(h21, new TableLayoutConstraint(0, 3, 1.0d, 0.0d));
                rowEditor.add(d7, new TableLayoutConstraint(0, 4, 1.0d, 0.0d));
                rowEditor.add(d40, new TableLayoutConstraint(0, 5, 1.0d, 0.0d));
                rowEditor.add(d4, new TableLayoutConstraint(0, 6, 1.0d, 0.0d));
                rowEditor.add(d41, new TableLayoutConstraint(0, 7, 1.0d, 0.0d));
                rowEditor.add(d5, new TableLayoutConstraint(0, 8, 1.0d, 0.0d));
                rowEditor.add(d12, new TableLayoutConstraint(0, 9, 1.0d, 1.0d));
                rowEditor.add(d13, new TableLayoutConstraint(0, 10, 1.0d, 1.0d));
                rowEditor.add(d11, new TableLayoutConstraint(0, 11, 1.0d, 1.0d));

                rowEditor.addToFocusQueue(d1);
                rowEditor.addToFocusQueue(d2);
                rowEditor.addToFocusQueue(d6);
                rowEditor.addToFocusQueue(d9);
                rowEditor.addToFocusQueue(d8);
                rowEditor.addToFocusQueue(d10);
                rowEditor.addToFocusQueue(d102);
                rowEditor.addToFocusQueue(d7);
                rowEditor.addToFocusQueue(d40);
                rowEditor.addToFocusQueue(d4);
                rowEditor.addToFocusQueue(d41);
                rowEditor.addToFocusQueue(d5);
                rowEditor.addToFocusQueue(d11);
            }
            // Runs after all panels of either branch are added. It marks installation complete,
            // updates the enabled state of the detail panels, and then binds the editor to this
            // module's table.
            rowEditor.allInstalled();
            rowEditor.updateEnableStateToDetailsPanel();
            rowEditor.setVisibleContainer(FlightDailyOpsModule.this.getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // Creates a new FlightDailyOpsModuleDataHandler on each call, bound to the current
        // loadingId and to this module.
        return new FlightDailyOpsModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // State always comes first. When CompanyUtil.isSCK holds, the inbound group (Inbound, Sta,
        // From) comes before the outbound group (Outbound, Std, To); otherwise the order is
        // reversed. The customer and remaining columns follow in a fixed order.
        List<TableColumnInfo> infos = new ArrayList<>();
        infos.add(new TableColumnInfo(Words.State, "", FlightStateEWithWarningConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.STATE, "", 131,
                131, 131));
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        boolean isSCK = CompanyUtil.isSCK(s);
        if(isSCK) {
        	infos.add(new TableColumnInfo(Words.Inbound, "", StringConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.INBOUND_CODE, FlightLight_.inboundCode, 60, 80, 60));
        	infos.add(new TableColumnInfo(Words.Sta, "", DateTimeConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_ARRIVAL, FlightLight_.realsta,
                    TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        	// From and To both read FlightLight_.legs and differ only in their converter. They
        	// pass null instead of a FLIGHT_COLUMN, as do PaxCount, Trackingno and Aircraft.
        	infos.add(new TableColumnInfo(Words.From, "", LegFromAirportConverter.class, null, FlightLight_.legs, TableColumnInfo.airportColumnWidth,
                    TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth));
        	
        	infos.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.OUTBOUND_CODE, FlightLight_.outboundCode, 60, 80, 60));
	        infos.add(new TableColumnInfo(Words.Std, "", DateTimeConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_DEPARTURE, FlightLight_.realstd,
	                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
	        infos.add(new TableColumnInfo(Words.To, "", LegToAirportConverter.class, null, FlightLight_.legs, TableColumnInfo.airportColumnWidth,
	                TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth));
        }
        else {
	        infos.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.OUTBOUND_CODE, FlightLight_.outboundCode, 60, 80, 60));
	        infos.add(new TableColumnInfo(Words.Std, "", DateTimeConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_DEPARTURE, FlightLight_.realstd,
	                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
	        infos.add(new TableColumnInfo(Words.To, "", LegToAirportConverter.class, null, FlightLight_.legs, TableColumnInfo.airportColumnWidth,
	                TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth));
	        infos.add(new TableColumnInfo(Words.Inbound, "", StringConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.INBOUND_CODE, FlightLight_.inboundCode, 60, 80, 60));
	        infos.add(new TableColumnInfo(Words.Sta, "", DateTimeConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_ARRIVAL, FlightLight_.realsta,
	                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
	        infos.add(new TableColumnInfo(Words.From, "", LegFromAirportConverter.class, null, FlightLight_.legs, TableColumnInfo.airportColumnWidth,
	                TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth));
        }
        infos.add(new TableColumnInfo(Words.Cust, "", CustomerCodeConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.CARRIER, FlightLight_.customer, 40, 40, 40));
        // PaxCount has an empty attribute name and Integer.MAX_VALUE as its second width value,
        // unlike the other fixed-width columns.
        infos.add(new TableColumnInfo(Words.PaxCount, "", PaxConfigConverter.class, null, "", 80, Integer.MAX_VALUE, 80));
        infos.add(new TableColumnInfo(Words.Trackingno, "", FlightTrackingNumberConverter.class, null, FlightLight_.trackingNumber, 60, 60, 60));
        // Stowing and Aircraft both read activeStowingList, and LastUpdate and Dispatch both read
        // log. Each pair shows a different part through its own converter.
        infos.add(new TableColumnInfo(Words.Stowing, "", StowingListNameConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.STOWINGLIST,
                FlightLight_.activeStowingList, 85, 180, 85));
        infos.add(new TableColumnInfo(Words.Aircraft, "", StowingListAircraftConverter.class, null, FlightLight_.activeStowingList, 85, 85, 85));
        infos.add(new TableColumnInfo(Words.LastUpdate, "", LogTimeConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.LAST_UPDATE, FlightLight_.log,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        infos.add(new TableColumnInfo(Words.Dispatch, "", LogUserConverter.class, FlightSearchConfiguration.FLIGHT_COLUMN.DISPATCH, FlightLight_.log, 70, 170,
                70));
        return infos;
    }
}
