/*
 * Builds the sales-on-board flight overview, a table of FlightLight rows with a filter bar above
 * it. createFilterChain creates the filter widgets and registers each under one of the FILTER_
 * keys. getModuleSearchParameters receives a key and value, stores the value in a matching field,
 * then rebuilds a FlightSearchConfiguration from all stored fields, limited to open flights and
 * sales-on-board stowage. isSmartScreenAllowed decides per row which actions are offered, from the
 * flight's SOB state and the Retail-in-Motion settings. The row editor stacks SOB, seal-definition
 * and bonded-equipment-seal panels, and kill releases the filter widgets that createFilterChain
 * made.
 */
package ch.selsalia.pegasus.client.gui.modules.sob;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FlightReturnsCountStateConverter;
import ch.selsalia.pegasus.client.converter.FlightStateEWithWarningConverter;
import ch.selsalia.pegasus.client.converter.LegFromAirportConverter;
import ch.selsalia.pegasus.client.converter.LegToAirportConverter;
import ch.selsalia.pegasus.client.converter.SOBIrregularityConverter;
import ch.selsalia.pegasus.client.converter.SOBStateConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.flight.details.BondedEquipmentSealsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.sob.details.SOBDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table.SmartIconConfiguration;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.FlightSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_STD_STA;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.STOWAGE_TYPE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its searches through the registered FlightSearchAlgorithm, and offers no add row and no
 * delete.
 */
public class SalesOnBoardModule extends ScreenTableView<FlightLight, FLIGHT_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter keys are passed to filterChain in createFilterChain and compared with == in
     * getModuleSearchParameters, so the caller must pass back these same String constants as the
     * name.
     */
    private static final String FILTER_SEARCH_FLIGHT_NUMBER = "flight_number";

    private static final String FILTER_STATE = "flight_state";

    private static final String FILTER_PERIOD = "flight_period";

    private static final String FILTER_CARRIER = "flight_carrier";

    private static final String FILTER_SOB_STATE = "flightSobState";

    private static final String FILTER_HAUL_TYPE = "flightHaulType";

    private static final String FILTER_RC_STATE = "rcState";

    private static final String FILTER_IRREGULARITY = "irState";

    /**
     * Flight-number text from the search field; null after a reset.
     */
    private String filterCriteria1;

    /**
     * Exact flight state to match; null means no single state is required.
     */
    private FlightStateE filterCriteria2;

    /**
     * Day period copied from the period editor; a reset leaves it in place, so the last chosen
     * period stays in effect.
     */
    private PeriodComplete filterCriteria3;

    /**
     * Carrier chosen in the customer search field; null when All is chosen or after a reset.
     */
    private CustomerLight filterCriteria4;

    private TitledPeriodEditor periodeditor;

    /**
     * Required SOB state; null means the SOB state is not restricted.
     */
    private SalesOnBoardStateE sobState;

    private ReturnsCountStateE rcState;

    /**
     * Haul types picked in the multi-selection; null when the selection sends a value that is
     * neither an array nor a Boolean.
     */
    private List<HaulTypeComplete> haulType;

    /**
     * Three-way irregularity filter: true for irregular flights only, false for flights without
     * one, null for no restriction.
     */
    private Boolean irregularity;

    public static IStowingListLight currentStowingList;

    private ComboBox irCombo;

    private ComboBox stateCombo;

    private ComboBox sobstateCombo;

    private ComboBox rcStateCombo;

    /**
     * Sent as setShowNullHaulTypes; set from a Boolean value of the haul-type filter and set back
     * to false on reset.
     */
    private Boolean haultypeActivated = false;

    private MultiSelectionPanel<MultiHaulTypeSelectionComboBox> haulPanel;

    /**
     * Chooses whether the period is matched on STA, STD or both; its selection is read on every
     * configuration build, not stored in a field.
     */
    private ComboBox periodSearchMode;

    /**
     * True only for the AllExceptPlannedAndCancelled state label or an unknown state string;
     * copied into setIgnoreCancelledFlights.
     */
    private boolean ignoreCancelledFlights;

    public SalesOnBoardModule() {
        // The base view is typed to FlightLight rows, the same DTO the search configuration and
        // the columns work on.
        super(FlightLight.class);

        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Makes a second kill a no-op; without it the widgets nulled below would be dereferenced
        // again.
        if (isKilled()) {
            return;
        }
        // Assumes createFilterChain has run, since each widget below is used without a null check;
        // nulling them afterwards drops the view's references to the killed widgets.
        super.kill();
        periodeditor.kill();
        stateCombo.kill();
        sobstateCombo.kill();
        rcStateCombo.kill();
        haulPanel.kill();
        periodSearchMode.kill();
        irCombo.kill();

        periodeditor = null;
        stateCombo = null;
        sobstateCombo = null;
        rcStateCombo = null;
        haulPanel = null;
        periodSearchMode = null;
        irCombo = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        // Access definition of the sales-on-board module, which this view reports as its invoker.
        return SalesOnBoardAccess.MODULE_SALES_ON_BOARD;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        // Default filter state: the sort property joins the outbound-code column constant and true
        // with a <> separator, and the period uses the same default search period that
        // createFilterChain loads into the period editor.
        FilterChainConfiguration c = new FilterChainConfiguration();
        c.addProperty(
                "sortedColumn", FLIGHT_SCHEDULE_COLUMN.OUTBOUND_CODE + "<>" + true);

        c.addProperty(FILTER_PERIOD, FilterChainConfiguration.getDefaultSearchPeriodString());
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        // Flight-state choices come from the shared factory; its String labels such as All are
        // what getModuleSearchParameters checks against.
        stateCombo = ComboBoxFactory.getFlightStateComboBox(true);

        filterChain.addSearchField(
                FILTER_SEARCH_FLIGHT_NUMBER, Words.FlightNumber, "");
        filterChain.addSelectionComboBox(stateCombo, FILTER_STATE, Words.State, Words.All);

        // The three STA/STD modes, with staStd preselected, are attached to the period editor
        // below and read back as a FLIGHT_STD_STA in getModuleSearchParameters.
        periodSearchMode = new ComboBox();
        periodSearchMode.addItem(FLIGHT_STD_STA.staOnly);
        periodSearchMode.addItem(FLIGHT_STD_STA.stdOnly);
        periodSearchMode.addItem(FLIGHT_STD_STA.staStd);
        periodSearchMode.setSelectedItem(FLIGHT_STD_STA.staStd);

        // Loads the period editor with the default period so the first search uses the same range
        // as getDefaultConfiguration.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        periodeditor = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "", true);
        // Commits the period when focus leaves the editor, so a typed date is used without a
        // separate confirm step.
        periodeditor.setCommitOnFocusLost(true);
        periodeditor.setComboBox(periodSearchMode);
        periodeditor.setComboBoxWidth(100);
        filterChain.addCustomerSearchField(FILTER_CARRIER);

        // SOB-state items are plain labels that getModuleSearchParameters turns back into
        // SalesOnBoardStateE by equals; the None label is built with WordsToolkit.toCapitalLetter
        // here and there, so both places must build it the same way.
        this.sobstateCombo = new ComboBox();
        sobstateCombo.addItem(Words.All);
        sobstateCombo.addItem(WordsToolkit.toCapitalLetter(Words.None));
        sobstateCombo.addItem(Words.Sent);
        sobstateCombo.addItem(Words.Received);
        sobstateCombo.setSelectedItem(Words.All);

        // Registered with width 90 under FILTER_SOB_STATE; its default value is
        // STOWAGE_TYPE_COLUMN.ALL.
        filterChain.addSelectionComboBox(
                sobstateCombo, 90, FILTER_SOB_STATE, Words.SobState, STOWAGE_TYPE_COLUMN.ALL);

        // Irregularity combo from the factory; its labels IrregularityOnly and NoIrregularity are
        // mapped to true and false later.
        irCombo = ComboBoxFactory.getSobIRStateComboBox(true);

        filterChain.addSelectionComboBox(irCombo, 120, FILTER_IRREGULARITY, Words.Irregularity, Words.All);

        rcStateCombo = ComboBoxFactory.getReturnCountStateComboBox(true);
        filterChain.addSelectionComboBox(rcStateCombo, FILTER_RC_STATE, Words.RcState, Words.All);

        // The haul-type combo starts from an empty node list; its selection reaches
        // getModuleSearchParameters as an Object array or a Boolean.
        MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(
                INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));

        this.haulPanel = new MultiSelectionPanel<>(haulCombo);
        // Keeps the haul-type selection persistent.
        haulPanel.setShouldPersist(true);
        filterChain.addMultiSelection(this.haulPanel, FILTER_HAUL_TYPE, Words.HaulType);
        filterChain.addResetButton();
        // Width overrides are set after every field has been added to the chain.
        filterChain.overrideDefaultComboBoxWidth(140);
        filterChain.overrideDefaultSearchBoxWidth(140);
        filterChain.overrideDefaultSearchField2Width(130);
    }

    @Override
    public ASearchConfiguration<FlightLight, FLIGHT_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

        // A reset clears every criterion except the period and the haul-type list, and unchecks
        // the period editor's check box.
        if (isReset) {
            filterCriteria1 = null;
            filterCriteria2 = null;
            filterCriteria4 = null;
            sobState = null;
            periodeditor.setCheckBoxChecked(false);
            haultypeActivated = false;
            rcState = null;
            irregularity = null;
            ignoreCancelledFlights = false;
        } else {
            // Only the one field named by name changes; all other criteria keep their earlier
            // values and are still copied into the configuration below.
            if (name == FILTER_SEARCH_FLIGHT_NUMBER) {
                filterCriteria1 = (String)value;
            } else if (name == FILTER_STATE) {
                // An enum value selects one exact state. Labels: All and AllExceptPlanned both
                // clear the state and keep cancelled flights, AllExceptPlannedAndCancelled clears
                // it and drops cancelled flights, and any other string sets ignoreCancelledFlights
                // but keeps the previous state; e.g. choosing AllExceptPlannedAndCancelled sends
                // flightState null with ignoreCancelledFlights true.
                if (value instanceof FlightStateE) {
                    filterCriteria2 = (FlightStateE)value;
                    ignoreCancelledFlights = false;
                } else if (value instanceof String) {
                    if (value.equals(Words.All)) {
                        filterCriteria2 = null;
                        ignoreCancelledFlights = false;
                    } else if (value.equals(Words.AllExceptPlanned)) {
                        filterCriteria2 = null;
                        ignoreCancelledFlights = false;
                    } else if (value.equals(Words.AllExceptPlannedAndCancelled)) {
                        filterCriteria2 = null;
                        ignoreCancelledFlights = true;
                    } else {
                        ignoreCancelledFlights = true;
                    }
                } else {
                    // Neither an enum nor a String clears the state but leaves
                    // ignoreCancelledFlights as it was.
                    filterCriteria2 = null;
                }
            } else if (name == FILTER_PERIOD) {
                // The value here is the period editor itself; its start and end dates are copied
                // into a new PeriodComplete.
                TitledPeriodEditor ed = (TitledPeriodEditor)value;
                PeriodComplete per = new PeriodComplete();
                per.setStartDate(ed.getStartDate());
                per.setEndDate(ed.getEndDate());
                filterCriteria3 = per;
            } else if (name == FILTER_HAUL_TYPE) {

                // An array becomes a new list, each element cast to HaulTypeComplete, e.g. two
                // picked types give a list of two. A Boolean only toggles the null-haul-type flag
                // and leaves the list as it was; anything else clears the list.
                if (value instanceof Object[]) {
                    this.haulType = new ArrayList<HaulTypeComplete>();
                    for (Object element : (Object[])value) {
                        haulType.add((HaulTypeComplete)element);
                    }
                } else if (value instanceof Boolean) {
                    this.haultypeActivated = (Boolean)value;
                } else {
                    this.haulType = null;
                }
            } else if (name == FILTER_CARRIER) {
                // Words.All is matched by reference; any other value is taken as the chosen
                // CustomerLight.
                if (value == Words.All) {
                    filterCriteria4 = null;

                } else {
                    filterCriteria4 = (CustomerLight)value;
                }

            } else if (name == FILTER_SOB_STATE) {

                // The value must not be null here, since equals is called on it. A label matching
                // none of the four leaves sobState unchanged.
                if (value.equals(Words.Sent)) {
                    this.sobState = SalesOnBoardStateE.SENT;
                } else if (value.equals(Words.Received)) {
                    this.sobState = SalesOnBoardStateE.RECEIVED;
                } else if (value.equals(WordsToolkit.toCapitalLetter(Words.None))) {
                    this.sobState = SalesOnBoardStateE.NONE;
                } else if (value.equals(Words.All)) {
                    this.sobState = null;
                }
            } else if (name == FILTER_RC_STATE) {
                // Anything other than a ReturnsCountStateE, such as the All label, removes the
                // returns-count restriction.
                if (value instanceof ReturnsCountStateE) {
                    this.rcState = (ReturnsCountStateE)value;
                } else {
                    rcState = null;
                }
            } else if (name == FILTER_IRREGULARITY) {
                // IrregularityOnly gives true and NoIrregularity false; every other value, String
                // or not, gives null.
                if (value instanceof String) {
                    if (value.equals(Words.IrregularityOnly)) {
                        this.irregularity = true;
                    } else if (value.equals(Words.NoIrregularity)) {
                        this.irregularity = false;
                    } else {
                        this.irregularity = null;
                    }
                } else {
                    this.irregularity = null;
                }
            }
        }

        // Built fresh from all stored fields on each call. The open-flights-only and
        // sales-on-board stowage restrictions are fixed, whatever the filters hold.
        FlightSearchConfiguration c = new FlightSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setCustomer(filterCriteria4);
        c.setFlightNumber(filterCriteria1);
        c.setFlightState(filterCriteria2);
        c.setHaulTypeList(this.haulType);
        c.setShowNullHaulTypes(this.haultypeActivated);
        c.setDayPeriod(filterCriteria3);
        // periodSearchMode must still hold a FLIGHT_STD_STA, because its selection is cast on
        // every call.
        c.setFlightStdSta((FLIGHT_STD_STA)periodSearchMode.getSelectedItem());
        c.setHasSobIrregularity(this.irregularity);
        c.setSobState(sobState);
        c.setOnlyOpenFlights(true);
        c.setIgnoreCancelledFlights(ignoreCancelledFlights);
        c.setRcState(rcState);
        c.setStowageType(STOWAGE_TYPE_COLUMN.SALES_ON_BOARD);
        // The sort column is set only once currentColumnAttribute is known; otherwise the
        // configuration keeps its own default.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination widget counts from 1 and the configuration from 0, so page 3 becomes 2; a
        // change from any other source starts again on the first page.
        if (source == this.pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }

        // Clamps the page at 0, e.g. a current page of 0 would give -1 and is raised to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        // Raw cast so the FlightSearchConfiguration fits the generic return type.
        return (ASearchConfiguration) c;
    }

    @Override
    public boolean hasAddAccess() {
        return false;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Only delegates to the base view.
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<FlightLight> getSearchAlgorithm() {
        // Uses the registry's FlightSearchAlgorithm instance rather than creating one.
        return SearchAlgorithmRegistry.getSearchAlgorithm(FlightSearchAlgorithm.class);
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<FlightLight> model) {
        // Only a row holding a DTO with a non-null id gets any action; rows without a value or id
        // get none.
        if (model.getNode().getValue() != null && ((ADTO)model.getNode().getValue()).getId() != null) {
            // Send SOB data is allowed only in state NONE and receive only in state SENT; e.g. a
            // flight in SENT offers receive but not send.
            if (screen.getInvokingName().equals(SalesOnBoardAccess.ACTION_SEND_SOB_DATA.getIdentifier())) {
                if (((FlightLight)model.getNode().getValue()).getSobState() == SalesOnBoardStateE.NONE) {
                    return true;
                } else {
                    return false;
                }
            } else if (screen.getInvokingName().equals(SalesOnBoardAccess.ACTION_RECEIVE_SOB_DATA.getIdentifier())) {
                if (((FlightLight)model.getNode().getValue()).getSobState() == SalesOnBoardStateE.SENT) {
                    return true;
                } else {
                    return false;
                }
            } else if (screen.getInvokingName().equals(FlightAccess.EXPORT_RETAIL_IN_MOTION.getIdentifier())
                    || screen.getInvokingName().equals(FlightAccess.TOOL_EDIT_RIM_TRANSACTIONS.getIdentifier())
                    || screen.getInvokingName()
                            .equals(FlightAccess.ACTION_MOVE_RIM_TRANSACTIONS.getIdentifier())
                    || screen.getInvokingName()
                            .equals(FlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER.getIdentifier())
                    || screen.getInvokingName()
                            .equals(FlightAccess.ACTION_CHECKOUT_SOB_DATA.getIdentifier())) {

                // Reads the system and Retail-in-Motion settings through NodeToolkit each time
                // this branch is checked.
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

                RetailInMotionSettingsComplete rimSettings = NodeToolkit.getAffixClass(
                        RetailInMotionSettingsComplete.class).getValue();
                boolean showCheckout = true;

                // Without system settings, or with the Retail-in-Motion interface not switched on,
                // these five actions start as not allowed.
                if (settings == null || !Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface())) {
                    showCheckout = false;
                } else {

                    // Switch and move actions need a flight that already has Retail-in-Motion
                    // transactions.
                    if (screen.getInvokingName()
                            .equals(AFlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER.getIdentifier())
                            || screen.getInvokingName().equals(
                                    AFlightAccess.ACTION_MOVE_RIM_TRANSACTIONS.getIdentifier())) {
                        FlightLight flight = model.getDTO();
                        if (!Boolean.TRUE.equals(flight.getHasRetailInMotionTransactions())) {
                            showCheckout = false;
                        }
                    }
                    // Checkout is hidden once it has been done for this flight.
                    if (screen.getInvokingName().equals(
                            AFlightAccess.ACTION_CHECKOUT_SOB_DATA.getIdentifier())) {
                        FlightLight flight = model.getDTO();
                        if (Boolean.TRUE.equals(flight.getRetailInMotionCheckoutDone())) {
                            showCheckout = false;
                        }
                    }
                }
                if (showCheckout) {
                    return true;
                }
                // Even when the checks above fail, all five actions are allowed while the setting
                // to change the flight state to en route on RC checkout is on.
                if (settings != null && settings.getChangeFlightStateToEnRouteWhenRcCheckout()) {
                    return true;
                }
                return false;
            }
            // Any other action is allowed for a row that has an id.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isDeletable(RowModel<FlightLight> model) {
        return false;
    }

    @Override
    protected SmartIconConfiguration getPossibleSmartIcons() {
        return SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<FlightLight> getRowEditorFactory() {
        // Builds a new editor for each row model; save asks for confirmation with the
        // AreYouSureToSaveCurrentFlight message.
        return model -> {
            RowEditor<FlightLight> rowEditor = new MessageProvidedRowEditor<FlightLight>(model,
                    Words.AreYouSureToSaveCurrentFlight);

            // One RDProvider, made from whether the row is the add row, is shared by all three
            // panels.
            RDProvider p = createProvider(model.isAddRow());

            SOBDetailsPanel sobDetailsPanel = new SOBDetailsPanel(rowEditor, p);
            SealDefinitionDetailsPanel sealDefinitionDetailsPanel = new SealDefinitionDetailsPanel(rowEditor, p);
            BondedEquipmentSealsDetailsPanel bondedEquipmentSealsDetailsPanel = new BondedEquipmentSealsDetailsPanel(
                    rowEditor, p);

            // The SOB and seal-definition panels go into one CombinedDetailsParagraph at (0,0) and
            // (1,0), weighted 0.30f and 0.70f; that paragraph fills cell (0,0) of the editor and
            // the bonded-equipment-seals panel cell (0,1).
            CombinedDetailsParagraph detailsParagraph = new CombinedDetailsParagraph();
            detailsParagraph.add(sobDetailsPanel, new TableLayoutConstraint(0, 0, 0.30f, 1));
            detailsParagraph.add(sealDefinitionDetailsPanel, new TableLayoutConstraint(1, 0, 0.70f, 1));

            rowEditor.add(detailsParagraph, new TableLayoutConstraint(0, 0, 1, 1));
            rowEditor.add(bondedEquipmentSealsDetailsPanel, new TableLayoutConstraint(0, 1, 1, 1));

            // Focus moves through the panels in the order SOB, seal definition, bonded equipment
            // seals.
            rowEditor.addToFocusQueue(sobDetailsPanel);
            rowEditor.addToFocusQueue(sealDefinitionDetailsPanel);
            rowEditor.addToFocusQueue(bondedEquipmentSealsDetailsPanel);
            // allInstalled and the enable-state update come only after every panel has been added
            // and queued, so all three panels are covered.
            rowEditor.allInstalled();
            rowEditor.updateEnableStateToDetailsPanel();

            // Ties the editor to this view's table.
            rowEditor.setVisibleContainer(getTable());

            return rowEditor;

        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new data handler per call, given the current loadingId and this view.
        return new SalesOnBoardModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // The State and Irregularity columns always come first, and customer, stowing list, SOB
        // state and returns count always come last.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        columns.add(new TableColumnInfo(Words.State, "", FlightStateEWithWarningConverter.class,
                FlightSearchConfiguration.FLIGHT_COLUMN.STATE, "", 131, 131, 131));
        columns.add(new TableColumnInfo(Words.Irregularity, "", SOBIrregularityConverter.class, null, "", 30, 30, 30));

        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        // The middle columns are the same six in both branches; only their order differs, decided
        // by CompanyUtil.isSCK on the system settings.
        boolean isSCK = CompanyUtil.isSCK(s);
        if (isSCK) {
            // For isSCK the arrival side (inbound code, STA, from-airport) comes before the
            // departure side.
            columns.add(new TableColumnInfo(Words.Inbound, "", StringConverter.class,
                    FlightSearchConfiguration.FLIGHT_COLUMN.INBOUND_CODE, FlightLight_.inboundCode, 30, Integer.MAX_VALUE, 30));
            columns.add(new TableColumnInfo(Words.Sta, "", DateTimeConverter.class,
                    FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_ARRIVAL, FlightLight_.sta, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
            columns.add(new TableColumnInfo(Words.From, "", LegFromAirportConverter.class, null, FlightLight_.legs, TableColumnInfo.airportColumnWidth,
                    TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth));
            columns.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class,
                    FlightSearchConfiguration.FLIGHT_COLUMN.OUTBOUND_CODE, FlightLight_.outboundCode, 30, Integer.MAX_VALUE, 30));
            columns.add(new TableColumnInfo(Words.Std, "", DateTimeConverter.class,
                    FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_DEPARTURE, FlightLight_.std, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
            columns.add(new TableColumnInfo(Words.To, "", LegToAirportConverter.class, null, FlightLight_.legs, TableColumnInfo.airportColumnWidth,
                    TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth));

        } else {
            // Otherwise the departure side (outbound code, STD, to-airport) comes first, then the
            // arrival side.
            columns.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class,
                    FlightSearchConfiguration.FLIGHT_COLUMN.OUTBOUND_CODE, FlightLight_.outboundCode, 30, Integer.MAX_VALUE, 30));
            columns.add(new TableColumnInfo(Words.Std, "", DateTimeConverter.class,
                    FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_DEPARTURE, FlightLight_.std, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
            columns.add(new TableColumnInfo(Words.To, "", LegToAirportConverter.class, null, FlightLight_.legs, TableColumnInfo.airportColumnWidth,
                    TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth));

            columns.add(new TableColumnInfo(Words.Inbound, "", StringConverter.class,
                    FlightSearchConfiguration.FLIGHT_COLUMN.INBOUND_CODE, FlightLight_.inboundCode, 30, Integer.MAX_VALUE, 30));
            columns.add(new TableColumnInfo(Words.Sta, "", DateTimeConverter.class,
                    FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_ARRIVAL, FlightLight_.sta, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
            columns.add(new TableColumnInfo(Words.From, "", LegFromAirportConverter.class, null, FlightLight_.legs, TableColumnInfo.airportColumnWidth,
                    TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth));

        }

        columns.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
                FlightSearchConfiguration.FLIGHT_COLUMN.CARRIER, FlightLight_.customer, 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Stowing, "", StowingListNameConverter.class,
                FlightSearchConfiguration.FLIGHT_COLUMN.STOWINGLIST, FlightLight_.activeStowingList, 85, Integer.MAX_VALUE, 85));
        columns.add(new TableColumnInfo(Words.SobState, "", SOBStateConverter.class, null,
                FlightLight_.sobState, 48, 48, 48));
        // Like Irregularity, this column is given an empty string instead of a FlightLight_
        // attribute and no sort column constant.
        columns.add(new TableColumnInfo(Words.Returnscount, "", FlightReturnsCountStateConverter.class, null, "", 48, 48, 48));
        return columns;
    }
}
