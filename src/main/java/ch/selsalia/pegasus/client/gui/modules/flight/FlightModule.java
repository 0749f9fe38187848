/*
 * Builds the flight list screen: a filter bar, a table of FlightLight rows, per-row editors and
 * rules for which tools a row may open. Most of the screen depends on the system, RIM, edw and
 * trolley-scan settings, and on the company flags isFpb, isSCK and isFcp. Each filter event
 * reaches getModuleSearchParameters, which stores that one value in a criteria field and then
 * builds a new FlightSearchConfiguration from all the stored fields, so earlier choices carry over
 * between calls. createFilterChain must run before getModuleSearchParameters, remoteObjectLoaded
 * or kill, because those use combos it creates without checking them for null.
 */
package ch.selsalia.pegasus.client.gui.modules.flight;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.FlightReturnsCountStateConverter;
import ch.selsalia.pegasus.client.converter.FlightStateEWithWarningConverter;
import ch.selsalia.pegasus.client.converter.FlightTypeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.LegFromAirportConverter;
import ch.selsalia.pegasus.client.converter.LegToAirportConverter;
import ch.selsalia.pegasus.client.converter.LogTimeConverter;
import ch.selsalia.pegasus.client.converter.LogUserConverter;
import ch.selsalia.pegasus.client.converter.PaxFigureTypeConverter;
import ch.selsalia.pegasus.client.converter.RetailInMotionCheckinBooleanConverter;
import ch.selsalia.pegasus.client.converter.RetailInMotionCheckoutBooleanConverter;
import ch.selsalia.pegasus.client.converter.RetailInMotionHasTransactionsBooleanConverter;
import ch.selsalia.pegasus.client.converter.RetailInMotionImportStateConverter;
import ch.selsalia.pegasus.client.converter.RetailInMotionTransactionStateConverter;
import ch.selsalia.pegasus.client.converter.StockIrregularityConverter;
import ch.selsalia.pegasus.client.converter.StowingListAircraftConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdHocFlightDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdHocStwDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdditionalOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AlaCarteMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.BondedEquipmentSealsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.CustomsDocumentsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.DelaysDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.EditPaxDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.FlightStateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.GalleyLoadingDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.RegularOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.RemarkDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SpecialMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.TimeDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBoxConfiguration;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.ConfigurableSearchTextField;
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
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_STD_STA;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.STOWAGE_TYPE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TrolleyScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * A ScreenTableView over FlightLight rows, sorted by FLIGHT_COLUMN keys. The criteria fields below
 * hold the latest value of each filter, and the combo fields hold the widgets so that kill can
 * release them.
 */
public class FlightModule extends ScreenTableView<FlightLight, FLIGHT_COLUMN>
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /** the filter for the state combo. */
    private static final String FILTER_STATE = "flight_state";

    /** the filter for the period component. */
    private static final String FILTER_PERIOD = "flight_period";

    /** the filter for the carrier criteria. */
    private static final String FILTER_CARRIER = "flight_carrier";

    /** the filter for the last update criteria. */
    private static final String FILTER_LAST_UPDATE = "flight_last_update";

    /** the filter for the stowage type criteria. */
    private static final String FILTER_STOWAGE_TYPE = "flight_stowage_type";

    /**
     * getModuleSearchParameters compares filter names with ==, so a branch matches only when the
     * name passed in is this same String instance. Java interns equal literals, but a string built
     * at runtime would not match. This key is registered only when the system settings enable auto
     * checkout and isFpb is false.
     */
    private static final String FILTER_AUTOCHECKOUT = "flight_autocheckout";

    /** the filter where the haul type is present. */
    private static final String FILTER_HAUL_TYPE = "flightHaulType";

    /** the filter where the flight has stock transactions. */
    private static final String FILTER_HAS_STOCK_TRANSACTION = "hasStockTransactions";

    /** the filter where the flight has irregularity. */
    private static final String FILTER_HAS_IRREGLARITY = "hasIrregularity";

    /** The filter where the return count status is present */
    private static final String FILTER_RC_STATE = "rcState";

    /** the filter for flight category */
    private static final String FILTER_FLIGHT_CAT = "category";

    private static final String FILTER_HAS_SUBSTITUTIONS = "hasSubstitutions";

    /**
     * Its combo offers Words.All, Words.HasChanges and Words.NoChanges, which become null, true
     * and false in aisPrintNeeded.
     */
    private static final String FILTER_AIS_NEEDED = "aisPrintNeeded";

    /** the filter where the pax is of a certain type. */
    private static final String FILTER_SELECTED_PAX = "selectedPax";

    /**
     * Registered only when isFpb is false. The chosen template reaches the server only as a
     * reference built from its id.
     */
    private static final String FILTER_STOWING_LIST = "stowingList";

    /**
     * One text field registered under this key searches either by flight code or by customs
     * document id, as chosen in its mini combo. This is the only branch that reads the source
     * argument, which it casts to ConfigurableSearchTextField to get the search type.
     */
    private static final String FILTER_NUMBER_CUSDOCID = "Number_CustumsDocumentId";

    /**
     * Registered only when the RIM interface is enabled and isFpb is false. Words.Yes maps to true
     * and Words.NoAnswer to false in rimCheckoutDoneCriteria.
     */
    private static final String FITLER_RIM_CHECKOUT_DONE = "RimCheckoutOut";

    /**
     * Registered under the same conditions as the checkout key above. It feeds
     * rimCheckinDoneCriteria with the same Yes, NoAnswer or null mapping.
     */
    private static final String FITLER_RIM_CHECKIN_DONE = "RimCheckoutIn";

    /**
     * Registered only when CompanyUtil.isSCK holds and isFpb is false. Its value arrives either as
     * an AirportComplete or as a Node that wraps one.
     */
    private static final String FILTER_DELIVERY_AIRPORT = "DeliveryAirport";

    /**
     * Registered only when the RIM interface is enabled and isFpb is false. It feeds
     * hasRetailInMotionData.
     */
    private static final String FILTER_HAS_RETAIL_IN_MOTION_DATA = "hasRetailInMotionData";

    /**
     * Registered only when isCheckout is true, meaning the RIM interface and its auto-receive
     * option are both on, and isFpb is false.
     */
    private static final String FILTER_CHECKOUT_PERFORMED = "CheckoutPerformed";

    /**
     * Registered whenever CompanyUtil.isFCP holds, whatever isFpb says. It feeds
     * edelweissPaxUpdateCriteria.
     */
    private static final String FILTER_EDELWEISS_PAX_UPDATE = "edelweissPaxUpdate";

    /**
     * Registered only in the isFpb branch of createFilterChain, where it is the sole extra filter.
     * It feeds flightOrderReceivedCriteria.
     */
    private static final String FILTER_FLIGHT_ORDER_RECEIVED = "flightOrderReceived";

    /**
     * This constant is both an item of lastUpdateCombo and the value compared with == in the
     * FILTER_LAST_UPDATE branch. The match depends on the combo holding this exact instance, so
     * the field must not be given a new value after createFilterChain. Choosing it gives a window
     * from one hour ago until now.
     */
    private static String WITHIN_HOUR = "WITHIN 1 HOUR";

    /**
     * Choosing this item at 14:00 sets filterCriteria5 to the window from 10:00 to 14:00.
     */
    private static String WITHIN_4_HOURS = "WITHIN 4 HOURS";

    /**
     * Choosing this item at 14:00 sets filterCriteria5 to the window from 06:00 to 14:00. Any
     * other item, including Words.All, clears the window to null.
     */
    private static String WITHIN_8_HOURS = "WITHIN 8 HOURS";

    /** the currently selected flight number. */
    private String filterCriteria1;

    /** the currently selected flight state. */
    private FlightStateE filterCriteria2;

    /** the currently selected period. */
    private PeriodComplete filterCriteria3;

    /** the currently selected carrier. */
    private CustomerLight filterCriteria4;

    /** the currently selected timestamp range. */
    private TimestampPeriodComplete filterCriteria5;

    /** the currently selected stowage type. */
    private STOWAGE_TYPE_COLUMN filterCriteria6 = STOWAGE_TYPE_COLUMN.ALL;

    /**
     * Three states: null means no filter (Words.All, a null value or a reset), and true or false
     * stand for Words.On or Words.Off. Any other string leaves the previous value in place. In
     * createFilterChain a local boolean of the same name hides this field.
     */
    private Boolean autoCheckout = null;

    /** the currently selected haul type. */
    private List<HaulTypeComplete> haulType;

    /** Only open flights */
    private Boolean onlyOpenFlights = false;

    /**
     * Set to true only by Words.AllExceptPlannedAndCancelled in the state filter. Words.All,
     * Words.AllExceptPlanned and a reset set it back to false.
     */
    private Boolean ignoreCancelledFlights = false;

    /** the current state for the irregularity combo */
    private Boolean hasIrregularity;

    /** the state of the has transactions combo. */
    private Boolean hasStockTransactions;

    /** the current state of the return counts combo */
    private ReturnsCountStateE rcState;

    /** the currently selected flight category. */
    private FlightCategoryComplete flightCategoryFilter;

    private Boolean hasSubstitutions;

    /**
     * null means no filter. Any value that is not one of the three known items also resets it to
     * null.
     */
    private Boolean aisPrintNeeded;

    /** the selected pax type */
    private PaxFigureTypeComplete filterPaxType;

    /**
     * Only its id is sent, wrapped in a StowingListTemplateReference. Words.All, compared by
     * identity, clears it.
     */
    private StowingListTemplateLight filterStowingList;

    /**
     * Three states: Words.Yes gives true, Words.NoAnswer gives false, and any other value,
     * non-strings included, gives null, meaning no filter.
     */
    private Boolean hasRetailInMotionData;

    /**
     * The search type read from the flight number or customs document field. While it is null, the
     * configuration falls back to FlightSearchTypeE.FLIGHT_CODE.
     */
    private FlightSearchTypeE filterCriteria11;

    /**
     * Three-state RIM checkout criterion with the Yes, NoAnswer or null mapping.
     */
    private Boolean rimCheckoutDoneCriteria;

    /**
     * Three-state RIM checkin criterion, filled the same way as the checkout criterion.
     */
    private Boolean rimCheckinDoneCriteria;

    /**
     * Three-state criterion from the checkoutPerformed combo. It stays null when that combo was
     * never registered.
     */
    private Boolean checkoutPerformedCriteria;

    /**
     * Unwrapped from a Node when needed, and null when nothing usable was chosen.
     */
    private AirportComplete selectedDeliveryAirport;

    /**
     * Three-state criterion from the combo labelled "EDW Pax Update".
     */
    private Boolean edelweissPaxUpdateCriteria;

    /**
     * Three-state criterion from the combo labelled "Checked Orders", which exists only when isFpb
     * is true.
     */
    private Boolean flightOrderReceivedCriteria;

    /** the period editor component. */
    private TitledPeriodEditor periodeditor;

    public static IStowingListLight currentStowingList;

    /**
     * Created in createFilterChain for every configuration. kill calls kill on it without a null
     * check, so kill needs the filter chain to have been built first.
     */
    private ComboBox stateCombo;

    /**
     * Created for every configuration but added to the chain only when isFpb is false. kill still
     * checks it for null.
     */
    private ComboBox stowageTypeCombo;

    /**
     * Holds Words.All plus the three WITHIN_ constants, with Words.All selected at start.
     */
    private ComboBox lastUpdateCombo;

    /**
     * Created only when the system settings enable auto checkout, so it may stay null.
     */
    private ComboBox autoCheckoutCombo;

    /**
     * Exists only when isFpb is false. Its selection is set to persist, and its events arrive
     * either as an Object[] of haul types or as a Boolean.
     */
    private MultiSelectionPanel<MultiHaulTypeSelectionComboBox> haulPanel;

    /** The combo box for the return counts state */
    private ComboBox rcCombo;

    private ComboBox substitutionCombo;

    /**
     * Created only when auto checkout is enabled. It drives hasStockTransactions.
     */
    private ComboBox hasTransactions;

    /**
     * Created only when auto checkout is enabled. It drives hasIrregularity.
     */
    private ComboBox hasStockIrregularity;

    /**
     * Holds the three FLIGHT_STD_STA modes, with stdOnly selected at start, and is attached to the
     * period editor. getModuleSearchParameters reads its current item directly on every call
     * rather than through a filter event.
     */
    private ComboBox periodSearchMode;

    /**
     * Set from a Boolean haul-type event and sent as showNullHaulTypes. A reset sets it back to
     * FALSE.
     */
    private Boolean haultypeActivated = Boolean.FALSE;

    /**
     * Created empty in createFilterChain. remoteObjectLoaded fills it with the categories plus
     * Words.All.
     */
    private ComboBox flightCategories;

    /**
     * Created for every configuration but registered only when isFpb is false.
     */
    private ComboBox aisPrintBox;

    /**
     * Created empty. remoteObjectLoaded fills it with the pax figure types plus Words.All and
     * Words.Invoiced.
     */
    private ComboBox selectedPaxType;

    /**
     * Created only when the RIM interface is enabled.
     */
    private ComboBox retailInMotionData;

    /**
     * True only after Words.Invoiced is chosen in the pax type filter. It is sent as
     * paxTypeFinalOnly, and choosing a concrete pax type or Words.All clears it.
     */
    private boolean filterShowFinalPax;

    /**
     * Created only when the RIM interface is enabled. kill releases it and sets it to null.
     */
    private ComboBox rimCheckoutDone;

    /**
     * Created only when the RIM interface is enabled.
     */
    private ComboBox rimCheckinDone;

    /**
     * Created only when isCheckout holds.
     */
    private ComboBox checkoutPerformed;

    /**
     * Created only when CompanyUtil.isFCP holds.
     */
    private ComboBox edelweissPaxUpdateBox;

    /**
     * Created only in the isFpb branch of createFilterChain.
     */
    private ComboBox flightOrderReceivedBox;

    /**
     * Binds the view to FlightLight rows and clears the inherited isSynchronSearch flag before any
     * filter or table is built.
     */
    public FlightModule() {
        super(FlightLight.class);
        isSynchronSearch = false;
    }

    /**
     * Returns at once if the view was already killed, so a second call does nothing. Otherwise it
     * first kills the superclass, then kills each widget, and last drops the widget references.
     * periodeditor, stateCombo and periodSearchMode are dereferenced without a null check, so this
     * expects createFilterChain to have run.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        periodeditor.kill();
        stateCombo.kill();
        if (stowageTypeCombo != null) {
            stowageTypeCombo.kill();
        }
        if (lastUpdateCombo != null) {
            lastUpdateCombo.kill();
        }
        if (autoCheckoutCombo != null) {
            autoCheckoutCombo.kill();
        }
        if (haulPanel != null) {
            haulPanel.kill();
        }
        if (rcCombo != null) {
            rcCombo.kill();
        }
        if (hasTransactions != null) {
            hasTransactions.kill();
        }
        if (hasStockIrregularity != null) {
            hasStockIrregularity.kill();
        }
        periodSearchMode.kill();
        if (flightCategories != null) {
            flightCategories.kill();
        }
        if (aisPrintBox != null) {
            aisPrintBox.kill();
        }
        if (selectedPaxType != null) {
            selectedPaxType.kill();
        }
        if (retailInMotionData != null) {
            retailInMotionData.kill();
        }
        retailInMotionData = null;

        if (substitutionCombo != null) {
            substitutionCombo.kill();
        }
        if (substitutionCombo != null) {
            substitutionCombo = null;
        }
        if (rimCheckoutDone != null) {
            rimCheckoutDone.kill();
        }

        if (rimCheckoutDone != null) {
            rimCheckoutDone = null;
        }
        if (rimCheckinDone != null) {
            rimCheckinDone.kill();
        }

        if (rimCheckinDone != null) {
            rimCheckinDone = null;
        }

        if (checkoutPerformed != null) {
            checkoutPerformed.kill();
        }

        if (checkoutPerformed != null) {
            checkoutPerformed = null;
        }

        if (edelweissPaxUpdateBox != null) {
            edelweissPaxUpdateBox.kill();
        }

        if (flightOrderReceivedBox != null) {
            flightOrderReceivedBox.kill();

        }

        edelweissPaxUpdateBox = null;

        periodeditor = null;
        stateCombo = null;
        stowageTypeCombo = null;
        lastUpdateCombo = null;
        autoCheckoutCombo = null;
        haulPanel = null;
        rcCombo = null;
        hasTransactions = null;
        hasStockIrregularity = null;
        periodSearchMode = null;
        flightCategories = null;
        aisPrintBox = null;
        selectedPaxType = null;
        flightOrderReceivedBox = null;
    }

    /**
     * Decides whether the transactions, irregularity and auto-checkout columns are added, using
     * the system settings' auto-checkout flag.
     */
    private boolean showAutoCheckoutColumns() {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        return settings.getAutoCheckout();
    }

    /**
     * True exactly when showRetailInMotionColumns is true, so the combined check in
     * getTableColumnInfo depends on the RIM setting alone.
     */
    private boolean showAdditionalStateColumns() {
        if (showRetailInMotionColumns()) {
            return true;
        }
        return false;
    }

    /**
     * Boolean.TRUE.equals treats a null flag as false. The edw settings value itself is used
     * without a null check.
     */
    private boolean showLimeFlightUpdate() {
        EdelweissSettingsComplete edwSettings = NodeToolkit.getAffixClass(EdelweissSettingsComplete.class).getValue();
        return Boolean.TRUE.equals(edwSettings.getShowLimeFlightColumns());
    }

    private boolean showReturnCounts() {
        return false;
    }

    /**
     * Returns false when the RIM settings are absent or their interface flag is null or false.
     */
    private boolean showRetailInMotionColumns() {
        RetailInMotionSettingsComplete rimSettings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class)
                .getValue();
        if (rimSettings != null && Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface())) {
            return true;
        }
        return false;
    }

    /**
     * The same access definition is passed to getCurrentAccessRight in isSmartScreenAllowed when
     * it checks the right to ignore en-route restrictions.
     */
    @Override
    public AccessDefinitionComplete getInvoker() {
        return FlightAccess.MODULE_FLIGHT;
    }

    /**
     * The sort property is the column's string form and "true" joined by "<>". The period property
     * uses the chain's default search period string, the same period that a reset restores.
     */
    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        c.addProperty("sortedColumn",
                String.valueOf(FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.OUTBOUND_CODE) + "<>"
                        + String.valueOf(true));
        c.addProperty(FILTER_PERIOD, FilterChainConfiguration.getDefaultSearchPeriodString());
        return c;
    }

    @Override
    protected boolean showDeletedComboBox() {
        // we don't show the deleted combo for flights.
        return false;
    }

    /**
     * The search field and the state, period and carrier filters are always added. The isFpb flag
     * then chooses between a large set of extra filters and a single checked-orders combo, and the
     * auto-checkout, RIM and company flags decide which of the large set appear. Filters are
     * registered in the order added here.
     */
    @Override
    protected void createFilterChain(long id) {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        boolean isFpb = CompanyUtil.isFPB(settings);

        // The mini combo offers two search types, flight code and customs document id, with flight
        // code selected. The text field reports the chosen type back through its getSearchType.
        MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(FlightSearchTypeE.FLIGHT_CODE);
        MiniComboBox mcomboBox = new MiniComboBox();
        mcomboBox.setVisible(true);
        mcomboBox.addItem(FlightSearchTypeE.FLIGHT_CODE, mcbc.getPicture(FlightSearchTypeE.FLIGHT_CODE));
        mcomboBox.addItem(FlightSearchTypeE.CUSTOMS_DOCUMENT_ID,
                mcbc.getPicture(FlightSearchTypeE.CUSTOMS_DOCUMENT_ID));
        mcomboBox.setSelectedItem(FlightSearchTypeE.FLIGHT_CODE);
        filterChain.addConfigurableSearchField(FILTER_NUMBER_CUSDOCID, Words.FlightNumber, "", mcomboBox);
        // Widths are set once, after the first field, so they apply to the components that the
        // chain adds later.
        filterChain.setDefaultComboWidth(100);
        filterChain.overrideDefaultComboBoxWidth(140);
        filterChain.overrideDefaultSearchBoxWidth(140);
        filterChain.overrideDefaultSearchField2Width(130);

        RetailInMotionSettingsComplete rimSettings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class)
                .getValue();

        // This local copy hides the autoCheckout criteria field for the rest of the method. Its
        // value decides whether the auto-checkout, transactions and irregularity combos are
        // created.
        boolean autoCheckout = settings.getAutoCheckout();
        boolean isRetailInMotion = Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface());

        // Both flags must be TRUE. With the interface on but auto-receive off, no
        // checkout-performed combo is created.
        boolean isCheckout = Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface())
                && Boolean.TRUE.equals(rimSettings.getAutoReceiveData());

        // Every combo is created before any is registered, so the conditional registration blocks
        // below only add widgets that already exist.
        stateCombo = ComboBoxFactory.getFlightStateComboBox(true);
        stateCombo.setSelectedItem(Words.All);

        // Both combos start without items and are filled in remoteObjectLoaded once the remote
        // data has loaded.
        flightCategories = new ComboBox(null, null, ConverterRegistry.getConverter(FlightCategoryConverter.class));
        selectedPaxType = new ComboBox(null, null, ConverterRegistry.getConverter(PaxFigureTypeConverter.class));
        // These exact WITHIN_ instances are later compared with == against the chosen value.
        lastUpdateCombo = new ComboBox();
        lastUpdateCombo.addItem(Words.All);
        lastUpdateCombo.addItem(WITHIN_HOUR);
        lastUpdateCombo.addItem(WITHIN_4_HOURS);
        lastUpdateCombo.addItem(WITHIN_8_HOURS);
        lastUpdateCombo.setSelectedItem(Words.All);
        stowageTypeCombo = ComboBoxFactory.getStowageTypeComboBox(true);
        if (autoCheckout) {
            autoCheckoutCombo = ComboBoxFactory.getOffOnComboBox(true);
        }
        rcCombo = ComboBoxFactory.getReturnCountStateComboBox(true);
        if (autoCheckout) {
            hasTransactions = ComboBoxFactory.getYesNoComboBox(true);
            hasStockIrregularity = ComboBoxFactory.getYesNoComboBox(true);
        }
        if (isRetailInMotion) {
            retailInMotionData = ComboBoxFactory.getYesNoComboBox(true);
            rimCheckoutDone = ComboBoxFactory.getYesNoComboBox(true);
            rimCheckinDone = ComboBoxFactory.getYesNoComboBox(true);
        }
        aisPrintBox = ComboBoxFactory.getAISPrintNeededComboBox(true);

        // The state filter is registered before the isFpb split, so both variants have it.
        filterChain.addSelectionComboBox(stateCombo, FILTER_STATE, Words.State, Words.All);
        // stdOnly is the default period mode, and getModuleSearchParameters reads it from this
        // combo on every call.
        periodSearchMode = new ComboBox();
        periodSearchMode.addItem(FLIGHT_STD_STA.staOnly);
        periodSearchMode.addItem(FLIGHT_STD_STA.stdOnly);
        periodSearchMode.addItem(FLIGHT_STD_STA.staStd);
        periodSearchMode.setSelectedItem(FLIGHT_STD_STA.stdOnly);
        // The same default period is written back into the editor and into filterCriteria3 on
        // every reset.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        periodeditor = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "", true);
        // With commit on focus lost, a date typed into the editor counts once the field loses
        // focus, without the user pressing enter.
        periodeditor.setCommitOnFocusLost(true);
        periodeditor.setComboBox(periodSearchMode);
        periodeditor.setComboBoxWidth(100);

        if (isCheckout) {
            checkoutPerformed = ComboBoxFactory.getYesNoComboBox(true);
        }

        // The carrier filter is registered for every configuration. Words.All clears it.
        filterChain.addCustomerSearchField(FILTER_CARRIER);
        // For isFpb false, the stowing template, last update, stowage type, RC state, category,
        // AIS print, pax type and haul type filters are always added. Auto-checkout, RIM, delivery
        // airport and checkout-performed filters are added only when their settings allow.
        if (!isFpb) {
            filterChain.addStowingListTemplateField(FILTER_STOWING_LIST);
            filterChain.addSelectionComboBox(lastUpdateCombo, 120, FILTER_LAST_UPDATE, Words.LastUpdate, Words.All);
            filterChain.addSelectionComboBox(stowageTypeCombo, 130, FILTER_STOWAGE_TYPE, Words.StowageType,
                    STOWAGE_TYPE_COLUMN.ALL);
            if (autoCheckout) {
                filterChain.addSelectionComboBox(autoCheckoutCombo, 100, FILTER_AUTOCHECKOUT, Words.Autocheckout,
                        Words.All);
            }
            filterChain.addSelectionComboBox(rcCombo, FILTER_RC_STATE, Words.RcState, Words.All);
            if (autoCheckout) {
                filterChain.addSelectionComboBox(hasTransactions, 100, FILTER_HAS_STOCK_TRANSACTION, Words.Transactions,
                        Words.All);
                filterChain.addSelectionComboBox(hasStockIrregularity, 90, FILTER_HAS_IRREGLARITY, Words.Irregularity,
                        Words.All);
            }

            filterChain.addSelectionComboBox(flightCategories, FILTER_FLIGHT_CAT, Words.Category, Words.All);
            filterChain.addSelectionComboBox(aisPrintBox, 110, FILTER_AIS_NEEDED, Words.AisPrint, Words.All);
            filterChain.addSelectionComboBox(selectedPaxType, FILTER_SELECTED_PAX, Words.PaxType, Words.All);
            // The haul combo starts from an empty node list, and the multi-selection panel wraps
            // it.
            MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(
                    INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
            haulPanel = new MultiSelectionPanel<>(haulCombo);
            haulPanel.setShouldPersist(true);
            filterChain.addMultiSelection(haulPanel, FILTER_HAUL_TYPE, Words.HaulType);

            if (isRetailInMotion) {
                filterChain.addSelectionComboBox(retailInMotionData, 110, FILTER_HAS_RETAIL_IN_MOTION_DATA,
                        Words.RetailInmotion, Words.All);
                filterChain.addSelectionComboBox(rimCheckoutDone, 110, FITLER_RIM_CHECKOUT_DONE,
                        Words.RetailInmotionCheckoutDone, Words.All);
                filterChain.addSelectionComboBox(rimCheckinDone, 110, FITLER_RIM_CHECKIN_DONE,
                        Words.RetailInmotionCheckinDone, Words.All);

            }

            // Add delivery airport selection
            if (CompanyUtil.isSCK(settings)) {
                // Only the isSCK configuration gets the delivery airport filter.
                filterChain.addAirportSearchField(FILTER_DELIVERY_AIRPORT);
            }

            if (isCheckout) {
                filterChain.addSelectionComboBox(checkoutPerformed, 110, FILTER_CHECKOUT_PERFORMED,
                        Words.CheckoutPerformed, Words.All);
            }
        } else {
            // In the isFpb variant the checked-orders combo is the only filter beyond state,
            // period and carrier. Its label is a literal, not a Words entry.
            flightOrderReceivedBox = ComboBoxFactory.getYesNoComboBox(true);
            filterChain.addSelectionComboBox(flightOrderReceivedBox, FILTER_FLIGHT_ORDER_RECEIVED, "Checked Orders",
                    Words.All);
        }

        // This runs after the isFpb split, so the edw pax update filter can appear in either
        // variant.
        if (CompanyUtil.isFCP(settings)) {
            edelweissPaxUpdateBox = ComboBoxFactory.getYesNoComboBox(true);
            filterChain.addSelectionComboBox(edelweissPaxUpdateBox, 110, FILTER_EDELWEISS_PAX_UPDATE, "EDW Pax Update",
                    Words.All);
        }

        // The reset button is added last, after all filters.
        filterChain.addResetButton();
    }

    /**
     * Called once per filter event with the filter's name and new value. Only the branch for that
     * name updates its criteria field, and then a new FlightSearchConfiguration is filled from
     * every field. A change to one filter therefore keeps all the other selections. Values that do
     * not match a branch's expected types usually set that criterion to null, meaning no filter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ASearchConfiguration<FlightLight, FLIGHT_COLUMN> getModuleSearchParameters(Object name, Object value,
            boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears each criterion assigned below back to its no-filter value. It writes the
        // default period into both date choosers and into filterCriteria3, so the configuration
        // built afterwards searches that period.
        if (isReset) {
            filterCriteria1 = null;
            filterCriteria2 = null;
            PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
            periodeditor.getStartDateChooser().getEditor().setSelectedDate(p.getStartDate());
            periodeditor.getEndDateChooser().getEditor().setSelectedDate(p.getEndDate());
            filterCriteria3 = p;
            filterCriteria4 = null;
            filterCriteria5 = null;
            filterCriteria6 = STOWAGE_TYPE_COLUMN.ALL;
            autoCheckout = null;
            onlyOpenFlights = false;
            ignoreCancelledFlights = false;
            haultypeActivated = Boolean.FALSE;
            hasIrregularity = null;
            hasStockTransactions = null;
            rcState = null;
            flightCategoryFilter = null;
            hasSubstitutions = null;
            aisPrintNeeded = null;
            filterPaxType = null;
            filterStowingList = null;
            hasRetailInMotionData = null;
            filterCriteria11 = null;
            rimCheckinDoneCriteria = null;
            rimCheckoutDoneCriteria = null;
            selectedDeliveryAirport = null;
            checkoutPerformedCriteria = null;
            edelweissPaxUpdateCriteria = null;
            flightOrderReceivedCriteria = null;

        } else if (name == FILTER_NUMBER_CUSDOCID) {

            // The text is stored as filterCriteria1 and the search type comes from the field that
            // fired the event. Together they decide how the server treats the text.
            ConfigurableSearchTextField textfield = (ConfigurableSearchTextField) source;
            filterCriteria11 = (FlightSearchTypeE) textfield.getSearchType();
            filterCriteria1 = (String) value;
        } else if (name == FILTER_STATE) {
            // A concrete FlightStateE filters on that state. The special strings set only the open
            // and cancelled flags: Words.AllExceptPlanned gives onlyOpenFlights true and
            // ignoreCancelledFlights false, and Words.AllExceptPlannedAndCancelled gives true and
            // true.
            if (value instanceof FlightStateE) {
                filterCriteria2 = (FlightStateE) value;
                this.onlyOpenFlights = false;
            } else if (value instanceof String) {
                if (value.equals(Words.All)) {
                    filterCriteria2 = null;
                    this.onlyOpenFlights = false;
                    this.ignoreCancelledFlights = false;
                } else if (value.equals(Words.AllExceptPlanned)) {
                    filterCriteria2 = null;
                    this.onlyOpenFlights = true;
                    this.ignoreCancelledFlights = false;
                } else if (value.equals(Words.AllExceptPlannedAndCancelled)) {
                    filterCriteria2 = null;
                    this.onlyOpenFlights = true;
                    this.ignoreCancelledFlights = true;
                } else {
                    filterCriteria2 = null;
                    this.onlyOpenFlights = false;
                }
            } else {
                filterCriteria2 = null;
                this.onlyOpenFlights = false;
            }
        } else if (name == FILTER_PERIOD) {
            // For this filter the value is the period editor itself. Its current start and end
            // dates are copied into a new PeriodComplete.
            TitledPeriodEditor ed = (TitledPeriodEditor) value;
            PeriodComplete per = new PeriodComplete();
            per.setStartDate(ed.getStartDate());
            per.setEndDate(ed.getEndDate());
            filterCriteria3 = per;
        } else if (name == FILTER_CARRIER) {
            // Words.All is compared by identity. Any other value is cast to CustomerLight.
            if (value == Words.All) {
                filterCriteria4 = null;
            } else {
                filterCriteria4 = (CustomerLight) value;
            }
        } else if (name == FILTER_STOWING_LIST) {
            if (value == Words.All) {
                filterStowingList = null;
            } else {
                filterStowingList = (StowingListTemplateLight) value;
            }
        } else if (name == FILTER_LAST_UPDATE) {
            // The end is taken first and each start is computed from a second new DateTime, so the
            // window can be a few milliseconds longer than its nominal length.
            DateTime end = new DateTime();

            if (value == WITHIN_HOUR) {
                DateTime start = new DateTime().minusHours(1);
                filterCriteria5 = new TimestampPeriodComplete(new Timestamp(start.getMillis()),
                        new Timestamp(end.getMillis()));
            } else if (value == WITHIN_4_HOURS) {
                DateTime start = new DateTime().minusHours(4);
                filterCriteria5 = new TimestampPeriodComplete(new Timestamp(start.getMillis()),
                        new Timestamp(end.getMillis()));
            } else if (value == WITHIN_8_HOURS) {
                DateTime start = new DateTime().minusHours(8);
                filterCriteria5 = new TimestampPeriodComplete(new Timestamp(start.getMillis()),
                        new Timestamp(end.getMillis()));
            } else {
                filterCriteria5 = null;
            }

        } else if (name == FILTER_STOWAGE_TYPE) {
            // The value is cast straight to STOWAGE_TYPE_COLUMN. The combo's default is
            // STOWAGE_TYPE_COLUMN.ALL.
            filterCriteria6 = (STOWAGE_TYPE_COLUMN) value;
        } else if (name == FILTER_AUTOCHECKOUT) {
            if (value != null) {
                if (value.equals(Words.All)) {
                    autoCheckout = null;
                } else if (value.equals(Words.On)) {
                    autoCheckout = true;
                } else if (value.equals(Words.Off)) {
                    autoCheckout = false;
                }
            } else {
                autoCheckout = null;
            }
        } else if (name == FILTER_HAUL_TYPE) {
            // An Object[] replaces the haul list, each element cast to HaulTypeComplete. A Boolean
            // only changes haultypeActivated and leaves the list untouched. Any other value clears
            // the list. A reset does not clear haulType.
            if (value instanceof Object[]) {
                haulType = new ArrayList<>();
                for (Object a : ((Object[]) value)) {
                    haulType.add((HaulTypeComplete) a);
                }
            } else if (value instanceof Boolean) {
                haultypeActivated = (Boolean) value;
            } else {
                haulType = null;
            }
        } else if (name == FILTER_HAS_STOCK_TRANSACTION) {
            // This Yes, NoAnswer or null mapping repeats for transactions, irregularity, RIM data,
            // order received, RIM checkout, RIM checkin, edw pax update and checkout performed.
            // Words.NoAnswer is the item that means no.
            if (value instanceof String) {
                String v = (String) value;
                if (v.equals(Words.Yes)) {
                    hasStockTransactions = true;
                } else if (v.equals(Words.NoAnswer)) {
                    hasStockTransactions = false;
                } else {
                    hasStockTransactions = null;
                }
            } else {
                hasStockTransactions = null;
            }
        } else if (name == FILTER_HAS_IRREGLARITY) {
            if (value instanceof String) {
                String v = (String) value;
                if (v.equals(Words.Yes)) {
                    hasIrregularity = true;
                } else if (v.equals(Words.NoAnswer)) {
                    hasIrregularity = false;
                } else {
                    hasIrregularity = null;
                }
            } else {
                hasIrregularity = null;
            }
        } else if (name == FILTER_HAS_RETAIL_IN_MOTION_DATA) {
            if (value instanceof String) {
                String v = (String) value;
                if (v.equals(Words.Yes)) {
                    hasRetailInMotionData = true;
                } else if (v.equals(Words.NoAnswer)) {
                    hasRetailInMotionData = false;
                } else {
                    hasRetailInMotionData = null;
                }
            } else {
                hasRetailInMotionData = null;
            }
        } else if (name == FILTER_FLIGHT_ORDER_RECEIVED) {
            if (value instanceof String) {
                String v = (String) value;
                if (v.equals(Words.Yes)) {
                    flightOrderReceivedCriteria = true;
                } else if (v.equals(Words.NoAnswer)) {
                    flightOrderReceivedCriteria = false;
                } else {
                    flightOrderReceivedCriteria = null;
                }
            } else {
                flightOrderReceivedCriteria = null;
            }
        } else if (name == FITLER_RIM_CHECKOUT_DONE) {
            if (value instanceof String) {
                String v = (String) value;
                if (v.equals(Words.Yes)) {
                    rimCheckoutDoneCriteria = true;
                } else if (v.equals(Words.NoAnswer)) {
                    rimCheckoutDoneCriteria = false;
                } else {
                    rimCheckoutDoneCriteria = null;
                }
            } else {
                rimCheckoutDoneCriteria = null;
            }
        } else if (name == FITLER_RIM_CHECKIN_DONE) {
            if (value instanceof String) {
                String v = (String) value;
                if (v.equals(Words.Yes)) {
                    rimCheckinDoneCriteria = true;
                } else if (v.equals(Words.NoAnswer)) {
                    rimCheckinDoneCriteria = false;
                } else {
                    rimCheckinDoneCriteria = null;
                }
            } else {
                rimCheckinDoneCriteria = null;
            }
        } else if (name == FILTER_EDELWEISS_PAX_UPDATE) {
            if (value instanceof String) {
                String v = (String) value;
                if (v.equals(Words.Yes)) {
                    edelweissPaxUpdateCriteria = true;
                } else if (v.equals(Words.NoAnswer)) {
                    edelweissPaxUpdateCriteria = false;
                } else {
                    edelweissPaxUpdateCriteria = null;
                }
            } else {
                edelweissPaxUpdateCriteria = null;
            }
        } else if (name == FILTER_RC_STATE) {
            // Only a ReturnsCountStateE filters, so Words.All or any other value gives null.
            if (value instanceof ReturnsCountStateE) {
                rcState = (ReturnsCountStateE) value;
            } else {
                rcState = null;
            }
        } else if (name == FILTER_FLIGHT_CAT) {
            // The combo may hand over either the DTO or the Node that wraps it. A Node is
            // unwrapped with an unchecked cast, which is why the method suppresses unchecked
            // warnings.
            if (value instanceof FlightCategoryComplete) {
                flightCategoryFilter = (FlightCategoryComplete) value;
            } else if (value instanceof Node<?>) {
                flightCategoryFilter = ((Node<FlightCategoryComplete>) value).getValue();
            } else {
                flightCategoryFilter = null;
            }
        } else if (name == FILTER_SELECTED_PAX) {
            // A concrete pax type clears the final-only flag. Words.Invoiced sets the flag and
            // clears the type, and Words.All clears both. Any other string leaves both unchanged.
            if (value instanceof PaxFigureTypeComplete) {
                filterPaxType = (PaxFigureTypeComplete) value;
                filterShowFinalPax = false;
            } else if (value instanceof Node<?>) {
                filterPaxType = ((Node<PaxFigureTypeComplete>) value).getValue();
                filterShowFinalPax = false;
            } else if (value instanceof String) {
                if (Words.All.equals(value)) {
                    filterShowFinalPax = false;
                    filterPaxType = null;
                } else if (Words.Invoiced.equals(value)) {
                    filterShowFinalPax = true;
                    filterPaxType = null;
                }
            } else {
                filterShowFinalPax = false;
                filterPaxType = null;
            }
        } else if (name == FILTER_HAS_SUBSTITUTIONS) {
            if (value != null) {
                if (value.equals(Words.All)) {
                    hasSubstitutions = null;
                } else if (value.equals(Words.HasSubstitutions)) {
                    hasSubstitutions = true;
                } else if (value.equals(Words.NoSubstitutions)) {
                    hasSubstitutions = false;
                } else {
                    hasSubstitutions = null;
                }
            } else {
                hasSubstitutions = null;
            }
        } else if (name == FILTER_AIS_NEEDED) {
            // Words.HasChanges gives true and Words.NoChanges gives false. Every other value, null
            // included, gives null.
            if (value != null) {
                if (value.equals(Words.All)) {
                    aisPrintNeeded = null;
                } else if (value.equals(Words.HasChanges)) {
                    aisPrintNeeded = true;
                } else if (value.equals(Words.NoChanges)) {
                    aisPrintNeeded = false;
                } else {
                    aisPrintNeeded = null;
                }
            } else {
                aisPrintNeeded = null;
            }
        } else if (name == FILTER_DELIVERY_AIRPORT) {
            // The airport is unwrapped from a Node in the same way as the category.
            if (value instanceof AirportComplete) {
                selectedDeliveryAirport = (AirportComplete) value;
            } else if (value instanceof Node<?>) {
                selectedDeliveryAirport = ((Node<AirportComplete>) value).getValue();
            } else {
                selectedDeliveryAirport = null;
            }
        } else if (name == FILTER_CHECKOUT_PERFORMED) {
            if (value instanceof String) {
                String v = (String) value;
                if (v.equals(Words.Yes)) {
                    checkoutPerformedCriteria = true;
                } else if (v.equals(Words.NoAnswer)) {
                    checkoutPerformedCriteria = false;
                } else {
                    checkoutPerformedCriteria = null;
                }
            } else {
                checkoutPerformedCriteria = null;
            }
        }

        // A new configuration is built on every call, so nothing carries over from the last one
        // except through the criteria fields.
        FlightSearchConfiguration c = new FlightSearchConfiguration();
        c.setNumResults(numberOfShownResults);

        c.setCustomer(filterCriteria4);
        c.setFlightState(filterCriteria2);

        c.setLastUpdate(filterCriteria5);
        c.setDayPeriod(filterCriteria3);
        c.setStowageType(filterCriteria6);
        c.setAutoCheckout(autoCheckout);
        c.setHaulTypeList(haulType);
        c.setShowNullHaulTypes(haultypeActivated);
        c.setCategory(flightCategoryFilter);
        c.setHasSubstitions(hasSubstitutions);
        c.setAisPrintNeeded(aisPrintNeeded);
        c.setPaxType(filterPaxType);
        c.setPaxTypeFinalOnly(filterShowFinalPax);
        c.setHasRetailInMotionData(hasRetailInMotionData);
        c.setIgnoreCancelledFlights(ignoreCancelledFlights);
        c.setOnlyOpenFlights(onlyOpenFlights);
        c.setHasStockTransactions(hasStockTransactions);
        c.setHasIrregularity(hasIrregularity);
        c.setRcState(rcState);
        c.setRetailInMotionCheckinDone(rimCheckinDoneCriteria);
        c.setRetailInMotionCheckoutDone(rimCheckoutDoneCriteria);
        c.setDeliveryAirport(selectedDeliveryAirport);
        c.setCheckoutPerformed(checkoutPerformedCriteria);
        c.setEdelweissPaxUpdate(edelweissPaxUpdateCriteria);
        c.setFlightOrderReceived(flightOrderReceivedCriteria);
        // Without a chosen template, no stowing list criterion is set at all.
        if (filterStowingList != null) {
            c.setStowingListTemplate(new StowingListTemplateReference(filterStowingList.getId()));
        }
        // The same text goes into both the flight number and the customs document id. The search
        // type set below tells which one the search uses.
        String v = filterCriteria1;
        if (v != null) {
            c.setFlightNumber(v);
            c.setCustomsDocumentId(v);
        }

        // Until the text field has reported a type, the search defaults to flight code.
        if (filterCriteria11 == null) {
            c.setSearchFlightType(FlightSearchTypeE.FLIGHT_CODE);

        } else {
            c.setSearchFlightType(filterCriteria11);

        }

        // This reads the mode combo on every call, including resets, so it needs periodSearchMode
        // to exist.
        c.setFlightStdSta((FLIGHT_STD_STA) periodSearchMode.getSelectedItem());
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination pages count from 1 and the configuration counts from 0, so page 3 becomes 2.
        // Any other source starts again at page 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // A current page of 0 would give -1, which this clamp raises to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        // The concrete configuration is returned through a raw cast to the generic base type.
        return (ASearchConfiguration) c;

    }

    /**
     * The sub-module is found through its module's invoking name. The pre-order, max pax and
     * file-based pax forecast update analyses are always refused. The RIM and edw analyses need
     * their interface flag, and two others need a company flag. Any analysis not listed is
     * allowed.
     */
    @Override
    public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {
        if (subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_UPDATE_PRE_ORDERS.getIdentifier())) {
            return false;
        }
        if (subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_UPDATE_MAX_PAX.getIdentifier())) {
            return false;
        }
        if (subModule.getModule().getInvokingName()
                .equals(FlightAccess.ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED.getIdentifier())) {
            return false;
        }
        // The RIM-based analyses below repeat the same rule: allowed only when the RIM settings
        // exist and their interface flag is TRUE.
        if (subModule.getModule().getInvokingName()
                .equals(FlightAccess.ANALYSIS_FLIGHT_RETAIL_IN_MOTION.getIdentifier())) {
            RetailInMotionSettingsComplete settings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class)
                    .getValue();
            if (settings != null && Boolean.TRUE.equals(settings.getUseRetailInMotionInterface())) {
                return true;
            }
            return false;
        }
        if (subModule.getModule().getInvokingName()
                .equals(FlightAccess.ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION.getIdentifier())) {
            RetailInMotionSettingsComplete settings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class)
                    .getValue();
            if (settings != null && Boolean.TRUE.equals(settings.getUseRetailInMotionInterface())) {
                return true;
            }
            return false;
        }

        // Allowed only when the edw settings exist and their interface flag is TRUE. The sync
        // analysis further down uses the same rule.
        if (subModule.getModule().getInvokingName()
                .equals(FlightAccess.ANALYSIS_EDELWEISS_PAX_VALIDATION.getIdentifier())) {
            EdelweissSettingsComplete settings = NodeToolkit.getAffixClass(EdelweissSettingsComplete.class)
                    .getValue();
            if (settings != null && Boolean.TRUE.equals(settings.getUseEdelweissInterface())) {
                return true;
            }
            return false;
        }

        if (subModule.getModule().getInvokingName()
                .equals(FlightAccess.ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION.getIdentifier())) {
            RetailInMotionSettingsComplete settings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class)
                    .getValue();
            if (settings != null && Boolean.TRUE.equals(settings.getUseRetailInMotionInterface())) {
                return true;
            }
            return false;

        }

        if (subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_FLIGHT_RIM_VALIDATION.getIdentifier())) {
            RetailInMotionSettingsComplete settings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class)
                    .getValue();
            if (settings != null && Boolean.TRUE.equals(settings.getUseRetailInMotionInterface())) {
                return true;
            }
            return false;
        }

        // The 2L validation is offered only when isFCP holds, and the pickup list analysis below
        // only when isFPB holds.
        if (subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_FLIGHT_2L_VALIDATION.getIdentifier())) {
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            if (settings != null && CompanyUtil.isFCP(settings)) {
                return true;
            }
            return false;
        }

        if (subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_LIME_FLIGHT_SYNC.getIdentifier())) {
            EdelweissSettingsComplete settings = NodeToolkit.getAffixClass(EdelweissSettingsComplete.class).getValue();
            if (settings != null && Boolean.TRUE.equals(settings.getUseEdelweissInterface())) {
                return true;
            }
            return false;
        }

        if (subModule.getModule().getInvokingName().equals(FlightAccess.ANALYSIS_GUDD_PICKUP_LIST.getIdentifier())) {
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            if (settings != null && CompanyUtil.isFPB(settings)) {
                return true;
            }
            return false;
        }

        return true;

    }

    /**
     * Any exception while checking model, node or value counts as not allowed. The checks run in
     * order, and the first one that decides returns; a screen that no check claims is allowed.
     */
    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<FlightLight> model) {
        try {
            if (model == null || model.getNode() == null || model.getNode().getValue() == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // A row without an id is a new flight. It may only open the material disposition print.
        if (((ADTO) model.getNode().getValue()).getId() == null) {
            // if we have no id. we don't allow anything that is not for add
            if (screen.getInvokingName().equals(FlightAccess.PRINT_FLIGHT_MATERIAL_DISPOSITION.getIdentifier())) {
                return true;
            }
            return false;
        } else {
            // An existing flight may get a delivery slip in every state except PLANNED.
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
                    default:
                        return true;
                }
            } else if (screen.getInvokingName().equals(FlightAccess.ACTION_CLOSE_FLIGHT.getIdentifier())) {
                FlightLight flight = model.getDTO();
                if (flight == null) {
                    return false;
                }
                switch (flight.getFlightState()) {
                    case CANCELLED:
                    case CLOSED:
                        return false;
                    default:
                        return true;
                }

            } else if (screen.getInvokingName().equals(FlightAccess.ACTION_UPDATE_FORECAST_PAX.getIdentifier())) {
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
                    default:
                        break;
                }

            }

            // When the row's excludeFromKitchenForecast child holds TRUE, the kitchen forecast
            // print is hidden. A missing or null child falls through.
            if (screen.getInvokingName().equals(FlightAccess.PRINT_FLIGHT_KITCHEN_FORECAST.getIdentifier())) {
                if (model.getNode().getChildNamed(FlightLight_.excludeFromKitchenForecast) != null) {
                    Object o = model.getNode().getChildNamed(FlightLight_.excludeFromKitchenForecast).getValue();
                    if (o != null) {
                        return !((Boolean) o);
                    }
                }
            }

            // When upliftCount is set, uplift flights may open only the uplift tools, work sheet
            // and slip, and other flights only the returns-count tools, work sheet and slip.
            // Without the value, these screens fall through to later checks.
            if (model.getNode().getChildNamed(FlightLight_.upliftCount) != null) {
                Object o = model.getNode().getChildNamed(FlightLight_.upliftCount).getValue();
                if (o != null) {
                    boolean uplift = (Boolean) o;
                    if (screen.getInvokingName().equals(FlightAccess.TOOL_RETURNS_COUNT_DRAWER_BASED.getIdentifier())) {
                        if (!uplift) {
                            return true;
                        } else {
                            return false;
                        }
                    } else if (screen.getInvokingName()
                            .equals(FlightAccess.TOOL_RETURNS_COUNT_EQUIPMENT_BASED.getIdentifier())) {
                        if (!uplift) {
                            return true;
                        } else {
                            return false;
                        }

                    } else if (screen.getInvokingName().equals(FlightAccess.TOOL_UPLIFT_COUNT.getIdentifier())) {
                        if (uplift) {
                            return true;
                        } else {
                            return false;
                        }
                    } else if (screen.getInvokingName().equals(FlightAccess.PRINT_RETURNS_COUNT_WORK_SHEET.getIdentifier())) {
                        if (!uplift) {
                            return true;
                        } else {
                            return false;
                        }
                    } else if (screen.getInvokingName().equals(FlightAccess.PRINT_UPLIFT_COUNT_WORK_SHEET.getIdentifier())) {
                        if (uplift) {
                            return true;
                        } else {
                            return false;
                        }
                    } else if (screen.getInvokingName().equals(FlightAccess.PRINT_UPLIFT_COUNT_SLIP.getIdentifier())) {
                        if (uplift) {
                            return true;
                        } else {
                            return false;
                        }
                    } else if (screen.getInvokingName().equals(FlightAccess.PRINT_RETURNS_COUNT_SLIP.getIdentifier())) {
                        if (!uplift) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                }
            }

            // RIM screens are shown when the RIM interface is on, unless a screen-specific rule
            // says otherwise. Switch and move need the flight to have RIM transactions. The
            // checkout screen needs checkout not yet done and auto-receive on. If that check
            // fails, the system flag getChangeFlightStateToEnRouteWhenRcCheckout can still allow
            // it.
            if (screen.getInvokingName().equals(FlightAccess.EXPORT_RETAIL_IN_MOTION.getIdentifier())
                    || screen.getInvokingName().equals(FlightAccess.TOOL_EDIT_RIM_TRANSACTIONS.getIdentifier())
                    || screen.getInvokingName().equals(FlightAccess.ACTION_MOVE_RIM_TRANSACTIONS.getIdentifier())
                    || screen.getInvokingName().equals(FlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER.getIdentifier())
                    || screen.getInvokingName().equals(FlightAccess.ACTION_CHECKOUT_SOB_DATA.getIdentifier())) {
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

                RetailInMotionSettingsComplete rimSettings = NodeToolkit
                        .getAffixClass(RetailInMotionSettingsComplete.class)
                        .getValue();

                boolean showCheckout = true;
                if (settings != null && Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface())) {
                    if (screen.getInvokingName().equals(AFlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER.getIdentifier())
                            || screen.getInvokingName().equals(AFlightAccess.ACTION_MOVE_RIM_TRANSACTIONS.getIdentifier())) {
                        FlightLight flight = model.getDTO();

                        if (!Boolean.TRUE.equals(flight.getHasRetailInMotionTransactions())) {
                            showCheckout = false;
                        }

                    }

                    if (screen.getInvokingName().equals(AFlightAccess.ACTION_CHECKOUT_SOB_DATA.getIdentifier())) {
                        FlightLight flight = model.getDTO();

                        if (Boolean.TRUE.equals(flight.getRetailInMotionCheckoutDone())) {
                            showCheckout = false;
                        }

                        if (!Boolean.TRUE.equals(rimSettings.getAutoReceiveData())) {
                            showCheckout = false;
                        }
                    }
                } else {
                    showCheckout = false;
                }

                if (showCheckout) {
                    return true;
                }

                if (settings != null && Boolean.TRUE.equals(settings.getChangeFlightStateToEnRouteWhenRcCheckout())) {
                    return true;
                }
                return false;
            }

            // The stowing editor opens only for rows whose node holds a value for
            // activeStowingList.
            if (screen.getInvokingName().equals(FlightAccess.TOOL_FLIGHT_STOWING_EDITOR.getIdentifier())) {
                Object n = model.getNode().getValueForNamed("activeStowingList");
                if (n == null) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * The category and pax combos are filled from the loaded data, get their All and Invoiced
     * items appended, and are reset to Words.All, all before the superclass handles the node.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        flightCategories.refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
        flightCategories.addItem(Words.All);
        flightCategories.setSelectedItem(Words.All);

        selectedPaxType.refreshPossibleValues(NodeToolkit.getAffixClass(PaxFigureTypeComplete.class));
        selectedPaxType.addItem(Words.All);
        selectedPaxType.addItem(Words.Invoiced);
        selectedPaxType.setSelectedItem(Words.All);

        super.remoteObjectLoaded(node);

    }

    /**
     * Rows of this table can never be deleted.
     */
    @Override
    public boolean isDeletable(RowModel<FlightLight> model) {
        return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    /**
     * Builds a new editor for each row. Add rows get a compact layout for ad hoc flight data and
     * stowage. Existing rows get a stacked layout whose panels depend on isFpb and on trolley
     * scanning. Every panel shares one RDProvider created for the row's add or edit mode.
     */
    @Override
    protected RowEditorFactory<FlightLight> getRowEditorFactory() {
        return model -> {
            // Saving through this editor first shows the Words.AreYouSureToSaveFlight
            // confirmation.
            RowEditor<FlightLight> rowEditor = new InputMessageProvidedRowEditor<>(model, Words.AreYouSureToSaveFlight);
            RDProvider p = createProvider(model.isAddRow());
            if (rowEditor.getModel().isAddRow()) {
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                        .getValue();
                boolean isFpb = CompanyUtil.isFPB(settings);

                AdHocStwDetailsPanel d2 = new AdHocStwDetailsPanel(rowEditor, p);

                AdHocFlightDataDetailsPanel d3 = new AdHocFlightDataDetailsPanel(rowEditor, p);

                FlightStateDetailsPanel d1 = new FlightStateDetailsPanel(rowEditor, p);

                // The stowage and flight-data panels refer to each other and share the stowage
                // panel's leg table, so edits in either panel work on the same legs.
                d2.setDetailsPanel(d3);
                d3.setStwDetailsPanel(d2);
                d2.setReferencedLegTable(d2.getLegTable());
                d3.setReferencedLegTable(d2.getLegTable());

                // c1 stacks flight data over flight state at half height each. c2 puts c1 in the
                // left 30 percent of the width and the stowage panel in the right 70 percent.
                CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
                c1.add(d3, new TableLayoutConstraint(0, 0, 1.0f, 0.5f));
                c1.add(d1, new TableLayoutConstraint(0, 1, 1.0f, 0.5f));

                CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
                c2.add(c1, new TableLayoutConstraint(0, 0, 0.3f, 1f));
                c2.add(d2, new TableLayoutConstraint(1, 0, 0.7f, 1f));

                rowEditor.add(c2, new TableLayoutConstraint(0, 0, 1.0f, 1.0f));

                // Focus moves from flight data to stowage to state.
                rowEditor.addToFocusQueue(d3);
                rowEditor.addToFocusQueue(d2);
                rowEditor.addToFocusQueue(d1);
            } else {
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                        .getValue();
                boolean isFpb = CompanyUtil.isFPB(settings);

                FlightStateDetailsPanel d1 = new FlightStateDetailsPanel(rowEditor, p);
                TimeDetailsPanel d = null;
                // The time panel exists only for isFpb, and it is placed in h1 only in that
                // branch.
                if (isFpb) {
                    d = new TimeDetailsPanel(rowEditor, p, true, true);
                }
                RegularOrderDetailsPanel d40 = null;
                AlaCarteMenusDetailsPanel d41 = null;
                SpecialMenusDetailsPanel d4 = null;
                AdditionalOrderDetailsPanel d5 = null;
                DefaultDetailsPanel<FlightLight> d6 = null;
                RemarkDetailsPanel d7 = null;
                CombinedDetailsParagraph h1 = null;
                CombinedDetailsParagraph h11 = null;
                CombinedDetailsParagraph h12 = null;
                CombinedDetailsParagraph h2 = null;
                DelaysDetailsPanel d9 = null;
                HandlingCostDetailsPanel<FlightLight> d10 = null;
                HandlingCostDetailsPanel<FlightLight> d102 = null;
                TrucksDetailsPanel d11 = null;
                SealDefinitionDetailsPanel d12 = null;
                BondedEquipmentSealsDetailsPanel d13 = null;
                GalleyLoadingDetailsPanel loadingDetailsPanel = null;
                TrolleyScanSettingsComplete trolleyConfig = NodeToolkit.getAffixClass(TrolleyScanSettingsComplete.class)
                        .getValue();

                // The galley loading and trucks panels are created together, only when trolley
                // scanning is on and the flight is not PLANNED. Later code checks only
                // loadingDetailsPanel and adds both.
                if (Boolean.TRUE.equals(trolleyConfig.getUseTrolleyScan())) {
                    if (model.getDTO().getFlightState() != FlightStateE.PLANNED) {
                        loadingDetailsPanel = new GalleyLoadingDetailsPanel(rowEditor, p);
                        d11 = new TrucksDetailsPanel(rowEditor, p);
                    }
                }

                // Seal panels exist only when isFpb is false. The seal definition panel is also
                // passed to the stowing list panel.
                if (!isFpb) {
                    d12 = new SealDefinitionDetailsPanel(rowEditor, p);
                    d13 = new BondedEquipmentSealsDetailsPanel(rowEditor, p);
                } else {
                    d12 = null;
                    d13 = null;
                }

                h1 = new CombinedDetailsParagraph();
                h2 = new CombinedDetailsParagraph();
                if (!isFpb) {
                    d7 = new RemarkDetailsPanel(rowEditor, p);
                }
                if (!isFpb) {
                    d9 = new DelaysDetailsPanel(rowEditor, p);
                }
                if (!isFpb) {
                    d10 = new HandlingCostDetailsPanel<>(rowEditor, p, false, false);
                    d102 = new HandlingCostDetailsPanel<>(rowEditor, p, false, true);
                }

                // The pax panel exists in both variants. Its pax table is passed to the stowing
                // list panel.
                DefaultDetailsPanel<FlightLight> d2 = new EditPaxDetailsPanel(rowEditor, p);

                if (!isFpb) {
                    d40 = new RegularOrderDetailsPanel(rowEditor, p);
                } else {
                    d40 = null;
                }

                if (!isFpb) {
                    d4 = new SpecialMenusDetailsPanel(rowEditor, p);
                    d41 = new AlaCarteMenusDetailsPanel(rowEditor, p);
                }
                d5 = new AdditionalOrderDetailsPanel(rowEditor, p);
                if (!isFpb) {
                    // The stowing list panel gets the table's data handler cast to
                    // FlightModuleDataHandler. That works because getModuleDataHandler returns
                    // one. It also gets the special menus, additional orders and seal panels and
                    // the pax table.
                    d6 = new StowingListDetailsPanel<FlightLight>(rowEditor, p, FlightLight_.activeStowingList, true,
                            (FlightModuleDataHandler) getTable().getModel().getDataHandler(), d4, d5, d12,
                            ((EditPaxDetailsPanel) d2).getPaxTable());
                }
                CustomsDocumentsDetailsPanel d8 = new CustomsDocumentsDetailsPanel(rowEditor, p);
                h12 = new CombinedDetailsParagraph();
                h12.add(d8, new TableLayoutConstraint(0, 0, 1.0f, 1.0f));

                // For isFpb, h1 splits the width 50, 25 and 25 between state, time and pax.
                // Otherwise state and pax take half each.
                if (isFpb) {
                    h1.add(d1, new TableLayoutConstraint(0, 0, 0.5f, 1.0f));
                    h1.add(d, new TableLayoutConstraint(1, 0, 0.25f, 1.0f));
                    h1.add(d2, new TableLayoutConstraint(2, 0, 0.25f, 1.0f));
                } else {
                    h1.add(d1, new TableLayoutConstraint(0, 0, 0.5f, 1.0f));
                    h1.add(d2, new TableLayoutConstraint(1, 0, 0.5f, 1.0f));
                }

                // h11 gives delays 20 percent and stowing 80 percent, and h2 holds the two
                // handling cost panels at half each. For isFpb, h2 stays empty but is still added.
                if (!isFpb) {
                    h11 = new CombinedDetailsParagraph();
                    h11.add(d9, new TableLayoutConstraint(0, 0, 0.2f, 1.0f));
                    h11.add(d6, new TableLayoutConstraint(1, 0, 0.8f, 1.0f));
                    h2.add(d10, new TableLayoutConstraint(0, 0, 0.5f, 1.0f));
                    h2.add(d102, new TableLayoutConstraint(1, 0, 0.5f, 1.0f));
                }

                // nextIndex numbers the rows. With isFpb false and no trolley scanning, the rows
                // run h1=0, h11=1, h12=2, h2=3, remarks 4, regular orders 5, special menus 6, à la
                // carte 7, additional orders 8, and the two seal panels 9 and 10. With isFpb there
                // are four rows: h1, h12, h2 and additional orders.
                int nextIndex = 0;

                rowEditor.add(h1, new TableLayoutConstraint(0, nextIndex++, 1.0f, 0.0f));

                if (!isFpb) {
                    rowEditor.add(h11, new TableLayoutConstraint(0, nextIndex++, 1.0f, 0.0f));
                }
                rowEditor.add(h12, new TableLayoutConstraint(0, nextIndex++, 1.0f, 0.0f));

                rowEditor.add(h2, new TableLayoutConstraint(0, nextIndex++, 1.0f, 0.0f));

                if (!isFpb) {
                    rowEditor.add(d7, new TableLayoutConstraint(0, nextIndex++, 1.0f, 0.0f));
                }

                if (!isFpb) {
                    rowEditor.add(d40, new TableLayoutConstraint(0, nextIndex++, 1.0f, 0.0f));
                }

                if (d4 != null) {
                    rowEditor.add(d4, new TableLayoutConstraint(0, nextIndex++, 1.0f, 0.0f));
                }

                if (!isFpb) {
                    rowEditor.add(d41, new TableLayoutConstraint(0, nextIndex++, 1.0f, 0.0f));
                }

                rowEditor.add(d5, new TableLayoutConstraint(0, nextIndex++, 1.0f, 0.0f));

                if (!isFpb) {
                    // The seal and trolley panels get a vertical weight of 1.0, while all earlier
                    // rows get 0.0.
                    rowEditor.add(d12, new TableLayoutConstraint(0, nextIndex++, 1.0f, 1.0f));
                    rowEditor.add(d13, new TableLayoutConstraint(0, nextIndex++, 1.0f, 1.0f));
                }

                if (loadingDetailsPanel != null) {
                    rowEditor.add(loadingDetailsPanel, new TableLayoutConstraint(0, nextIndex++, 1.0f, 1.0f));
                    rowEditor.add(d11, new TableLayoutConstraint(0, nextIndex++, 1.0f, 1.0f));
                }

                // The focus queue follows the visual order, from state and pax down through
                // delays, stowing, customs and handling costs to orders and seals.
                rowEditor.addToFocusQueue(d1);
                rowEditor.addToFocusQueue(d2);
                rowEditor.addToFocusQueue(d9);
                rowEditor.addToFocusQueue(d6);
                rowEditor.addToFocusQueue(d8);

                rowEditor.addToFocusQueue(d10);
                rowEditor.addToFocusQueue(d102);
                if (!isFpb) {
                    rowEditor.addToFocusQueue(d7);
                }
                if (!isFpb) {
                    rowEditor.addToFocusQueue(d40);
                }

                rowEditor.addToFocusQueue(d4);
                rowEditor.addToFocusQueue(d41);
                rowEditor.addToFocusQueue(d5);

                if (!isFpb) {
                    rowEditor.addToFocusQueue(d12);
                    rowEditor.addToFocusQueue(d13);
                }
                if (loadingDetailsPanel != null) {
                    rowEditor.addToFocusQueue(loadingDetailsPanel);
                    rowEditor.addToFocusQueue(d11);
                }
            }
            // allInstalled and the enable-state update run after every panel has been added.
            rowEditor.allInstalled();
            rowEditor.updateEnableStateToDetailsPanel();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    /**
     * The handler gets the current loadingId and this module. The stowing list panel in the row
     * editor relies on it being a FlightModuleDataHandler.
     */
    @Override
    protected IDataHandler getModuleDataHandler() {
        return new FlightModuleDataHandler(loadingId, this);
    }

    /**
     * Columns are added in display order. isFpb gets a short fixed set, which includes a
     * checked-order flag and a delivery-slip flag. Other configurations get state and type, flight
     * codes, times and airports, then customer, stowing and aircraft, then columns controlled by
     * settings, and end with last update and dispatch.
     */
    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {

        List<TableColumnInfo> info = new ArrayList<>();

        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        boolean isFpb = CompanyUtil.isFPB(s);
        boolean isSCK = CompanyUtil.isSCK(s);
        boolean isFcp = CompanyUtil.isFCP(s);
        if (isFpb) {
            info.add(new TableColumnInfo(Words.State, "", FlightStateEWithWarningConverter.class,
                    FLIGHT_COLUMN.STATE, "", 131, 131, 131));

            info.add(new TableColumnInfo(Words.CheckedOrder, "", BooleanConverter.class, null,
                    FlightLight_.flightOrderReceived, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                    TableColumnInfo.checkColumnWith));
            info.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class,
                    FLIGHT_COLUMN.OUTBOUND_CODE, FlightLight_.outboundCode, 60, Integer.MAX_VALUE, 60));
            info.add(new TableColumnInfo(Words.Std, "", DateTimeConverter.class, FLIGHT_COLUMN.PLANNED_DEPARTURE,
                    FlightLight_.realstd, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                    TableColumnInfo.dateTimeColumnWidth));
            info.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
                    FLIGHT_COLUMN.CARRIER, FlightLight_.customer, 80, 160, 80));

            info.add(new TableColumnInfo(Words.DeliverySlipSent, "", BooleanConverter.class, null,
                    FlightLight_.deliverySlipSent, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                    TableColumnInfo.checkColumnWith));

            info.add(new TableColumnInfo(Words.LastUpdate, "", LogTimeConverter.class,
                    FLIGHT_COLUMN.LAST_UPDATE, FlightLight_.log, TableColumnInfo.dateTimeColumnWidth,
                    TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
            info.add(new TableColumnInfo(Words.Dispatch, "", LogUserConverter.class,
                    FLIGHT_COLUMN.DISPATCH, FlightLight_.log, 70, 180, 70));
        } else {

            info.add(new TableColumnInfo(Words.State, "", FlightStateEWithWarningConverter.class,
                    FLIGHT_COLUMN.STATE, "", 131, 131, 131));

            info.add(new TableColumnInfo(Words.Type, "", FlightTypeConverter.class, null, "", 27));

            // isSCK shows the inbound side first (inbound, STA, from) and then the outbound side.
            // The other configurations show outbound, STD and to, then inbound, STA and from.
            if (isSCK) {
                info.add(new TableColumnInfo(Words.Inbound, "", StringConverter.class,
                        FLIGHT_COLUMN.INBOUND_CODE,
                        FlightLight_.inboundCode, 70, 90, 70));
                info.add(new TableColumnInfo(Words.Sta, "", DateTimeConverter.class,
                        FLIGHT_COLUMN.PLANNED_ARRIVAL, FlightLight_.realsta, TableColumnInfo.dateTimeColumnWidth,
                        TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
                info.add(new TableColumnInfo(Words.From, "", LegFromAirportConverter.class, null,
                        FlightLight_.legs,
                        TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth,
                        TableColumnInfo.airportColumnWidth));

                info.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class,
                        FLIGHT_COLUMN.OUTBOUND_CODE, FlightLight_.outboundCode, 70, 90, 70));
                info.add(new TableColumnInfo(Words.Std, "", DateTimeConverter.class,
                        FLIGHT_COLUMN.PLANNED_DEPARTURE, FlightLight_.realstd, TableColumnInfo.dateTimeColumnWidth,
                        TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
                info.add(new TableColumnInfo(Words.To, "", LegToAirportConverter.class, null, FlightLight_.legs,
                        TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth,
                        TableColumnInfo.airportColumnWidth));
            } else {
                info.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class,
                        FLIGHT_COLUMN.OUTBOUND_CODE, FlightLight_.outboundCode, 60, Integer.MAX_VALUE, 60));
                info.add(new TableColumnInfo(Words.Std, "", DateTimeConverter.class,
                        FLIGHT_COLUMN.PLANNED_DEPARTURE, FlightLight_.realstd, TableColumnInfo.dateTimeColumnWidth,
                        TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
                info.add(new TableColumnInfo(Words.To, "", LegToAirportConverter.class, null, FlightLight_.legs,
                        TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth,
                        TableColumnInfo.airportColumnWidth));

                info.add(new TableColumnInfo(Words.Inbound, "", StringConverter.class,
                        FLIGHT_COLUMN.INBOUND_CODE,
                        FlightLight_.inboundCode, 60, Integer.MAX_VALUE, 60));
                info.add(new TableColumnInfo(Words.Sta, "", DateTimeConverter.class,
                        FLIGHT_COLUMN.PLANNED_ARRIVAL, FlightLight_.realsta, TableColumnInfo.dateTimeColumnWidth,
                        TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
                info.add(new TableColumnInfo(Words.From, "", LegFromAirportConverter.class, null,
                        FlightLight_.legs,
                        TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth,
                        TableColumnInfo.airportColumnWidth));
            }

            // The flight schedule number column appears only for isFcp.
            if (isFcp) {
                info.add(new TableColumnInfo(Words.Fs, "", IntegerConverter.class, null,
                        FlightLight_.flightScheduleNo, 80, 80, 80));
            }
            // isSCK gets a fixed customer column 55 wide and the others 80, and the stowing column
            // below gets a base width of 120 or 85.
            if (isSCK) {
                info.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
                        FLIGHT_COLUMN.CARRIER, FlightLight_.customer, 55, 55, 55));
            } else {
                info.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
                        FLIGHT_COLUMN.CARRIER, FlightLight_.customer, 80, 80, 80));
            }
            if (isSCK) {
                info.add(new TableColumnInfo(Words.Stowing, "", StowingListNameConverter.class,
                        FLIGHT_COLUMN.STOWINGLIST, FlightLight_.activeStowingList, 120, Integer.MAX_VALUE, 120));
            } else {
                info.add(new TableColumnInfo(Words.Stowing, "", StowingListNameConverter.class,
                        FLIGHT_COLUMN.STOWINGLIST, FlightLight_.activeStowingList, 85, Integer.MAX_VALUE, 85));
            }
            // Aircraft and stowing name both read activeStowingList, each through its own
            // converter.
            info.add(new TableColumnInfo(Words.Aircraft, "", StowingListAircraftConverter.class, null,
                    FlightLight_.activeStowingList, 85, 85, 85));

            // The pax type column is left out for isSCK.
            if (!isSCK) {
                info.add(new TableColumnInfo(Words.PaxType, "", PaxFigureTypeConverter.class, null,
                        FlightLight_.selectedPaxType, 100, 100, 100));
            }

            if (showAutoCheckoutColumns()) {
                info.add(new TableColumnInfo(Words.Transactions, "", BooleanConverter.class, null,
                        FlightLight_.hasStockTransactions, TableColumnInfo.checkColumnWith,
                        TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith));

                info.add(new TableColumnInfo(Words.IrregularityShort, "", StockIrregularityConverter.class, null,
                        FlightLight_.noStockIrregularities, TableColumnInfo.checkColumnWith,
                        TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith));

                info.add(new TableColumnInfo(Words.AutoCheckoutShort, "", BooleanConverter.class, null,
                        FlightLight_.autoCheckout, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                        TableColumnInfo.checkColumnWith));

            }
            // The five RIM state columns appear only when the RIM interface flag is on.
            if (showAdditionalStateColumns() && showRetailInMotionColumns()) {
                info.add(new TableColumnInfo(Words.RetailTransactionState, "",
                        RetailInMotionTransactionStateConverter.class, null, "", TableColumnInfo.checkColumnWith,
                        TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith));

                info.add(new TableColumnInfo(Words.RetailImportState, "", RetailInMotionImportStateConverter.class, null,
                        "", TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                        TableColumnInfo.checkColumnWith));

                info.add(new TableColumnInfo(Words.HasRetailTransactions, "",
                        RetailInMotionHasTransactionsBooleanConverter.class, null, "",
                        TableColumnInfo.checkColumnWith,
                        TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith));

                info.add(new TableColumnInfo(Words.SobCheckout, "", RetailInMotionCheckoutBooleanConverter.class, null,
                        "", TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                        TableColumnInfo.checkColumnWith));

                info.add(new TableColumnInfo(Words.SobCheckin, "", RetailInMotionCheckinBooleanConverter.class, null,
                        "", TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                        TableColumnInfo.checkColumnWith));

            }
            if (showReturnCounts()) {
                info.add(new TableColumnInfo(Words.Returnscount, "", FlightReturnsCountStateConverter.class, null,
                        "", 46, 46, 46));
            }
            // Both columns added here appear only when showLimeFlightUpdate is true, and both use
            // DateTimeConverter.
            if (showLimeFlightUpdate()) {
                info.add(new TableColumnInfo(Words.LmType, "", DateTimeConverter.class, null,
                        FlightLight_.lastLimeFlightUpdateType, TableColumnInfo.dateTimeColumnWidth,
                        TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
                info.add(new TableColumnInfo(Words.LmUpdate, "", DateTimeConverter.class, null,
                        FlightLight_.lastLimeFlightUpdate, TableColumnInfo.dateTimeColumnWidth,
                        TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));

            }
            // Last update and dispatch both read the row's log, one showing the time and the other
            // the user.
            info.add(new TableColumnInfo(Words.LastUpdate, "", LogTimeConverter.class,
                    FLIGHT_COLUMN.LAST_UPDATE, FlightLight_.log, TableColumnInfo.dateTimeColumnWidth,
                    TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
            info.add(new TableColumnInfo(Words.Dispatch, "", LogUserConverter.class, FLIGHT_COLUMN.DISPATCH,
                    FlightLight_.log, 70, 160, 70));
        }
        return info;
    }

    /**
     * Searches for this table run through the registered FlightSearchAlgorithm, which receives the
     * configurations built in getModuleSearchParameters.
     */
    @Override
    public SearchAlgorithm<FlightLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(FlightSearchAlgorithm.class);
    }

}
