/*
 * Builds the Swing panel where the user picks flights, chooses one of ten report types and sets
 * that report's options, then exports the result to an .xlsx file. Selecting a report radio runs
 * the matching show*Config method to switch fader states, calls setEnabled again with the current
 * flag, and revalidates so the inner Layout positions that report's controls. The Start button
 * checks the user's rights (read in the constructor), asks for a target file and hands the export
 * to a background loader; the getConfiguration* methods turn control state into report
 * configuration objects. insertElements must run before anything touches the controls, and kill
 * releases them.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReportingAccess;
import java.sql.Date;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.doc.ReportingDocumentation;
import ch.selsalia.pegasus.client.gui.utils.tables.FlightSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.AccountDistributionSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import java.util.Iterator;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import java.awt.Container;
import java.awt.Dimension;
import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.ThreadLocalRandom;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightProductionResourceTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailedInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailedPaxReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightHandlingCostDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightProductResourceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightStatisticsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.ProductDetailsReportConfiguration;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.ReportingModule;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.util.ReportConfigurationMatrix;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.util.ReportingFilterChainTable;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiAccountDistributionSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends DefaultDataInsert for the insert lifecycle (insertElements, loadData, setEnabled, kill)
 * and registers itself as ButtonListener. The report radios, the show-by boxes, the SoB and price
 * radios, includeSum and the Start button therefore all arrive in buttonPressed.
 */
public class FlightReportInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private static final Logger log = LoggerFactory.getLogger(FlightReportInsert.class);

    /**
     * Filter chain shown above the flight table. insertElements builds it with the module, this
     * panel and the shared search node, and layoutContainer stretches it across the full width at
     * the top.
     */
    ReportingFilterChainTable searchTable;
    /**
     * Titled table of the flights the report runs over. doRest uses its row count in the first
     * progress text, and its bottom edge is the top anchor of every option column in
     * layoutContainer. It is package-private and also returned by getFlightTable.
     */
    TitledItem<Table2> flightTable;

    // Grouping
    private TextLabel groupOption;
    /**
     * Grouping by flight number and by meal plan. Only getConfigurationInvoiceReportConfiguration
     * reads them, and layoutContainer places them under groupOption in the flight invoice branch.
     */
    private TitledItem<CheckBox> groupByFlightNo;
    private TitledItem<CheckBox> groupByMealPlan;
    // Sorting
    private TextLabel sortByTitle;
    /**
     * Holds the meal plan, name and number sort radios. setEnabled ties it to !showFlightOptions,
     * so it is greyed while the flight details report is selected.
     */
    private RadioButtonBox sortByBox;
    /**
     * Created in insertElements only when neither the handling nor the statistics radio is checked
     * at build time. setEnabled, kill, the fade methods and the sort accessors dereference it
     * directly, so they depend on it having been created.
     */
    TitledItem<RadioButton> sortByMealPlan;
    TitledItem<RadioButton> sortByNumber;
    TitledItem<RadioButton> sortByName;

    /**
     * Split options for the pax details report. getConfigurationDetailedPax copies their checked
     * state, and setEnabled enables them only while that report is selected.
     */
    private TitledItem<CheckBox> splitSPML;
    private TitledItem<CheckBox> splitAlaCarte;
    private TitledItem<CheckBox> splitAdditionals;
    /**
     * Checked by default and passed to the invoice configuration as groupByCabinClass. It appears
     * only in the flight invoice layout, next to groupByProductType.
     */
    private TitledItem<CheckBox> groupByCabinClass;

    private TitledItem<CheckBox> groupByProductType;

    /**
     * includeBeforeDiscount and the show-by and split boxes below it reach
     * getConfigurationFlightStatistics as parameters. setEnabled enables them only with the flight
     * overview right. Each split box also needs its parent show-by box checked, for example
     * splitDateByCategory needs showByDate.
     */
    TitledItem<CheckBox> includeBeforeDiscount;
    TitledItem<CheckBox> showByCustomer;
    TitledItem<CheckBox> splitCustomerByHaulType;
    TitledItem<CheckBox> splitCustomerByCategory;

    TitledItem<CheckBox> showByDate;
    TitledItem<CheckBox> splitDateByHaulType;
    TitledItem<CheckBox> splitDateByCategory;

    TitledItem<CheckBox> showByHaulType;
    TitledItem<CheckBox> splitHaulTypeByCategory;

    TitledItem<CheckBox> showByCategory;
    TitledItem<CheckBox> splitCategoryByHaulType;

    /**
     * Extra column switches for the flight details sheet. getConfigurationFlightDetails copies
     * them as the showFlightTo through showProductCatalog flags, and setEnabled requires the
     * flight details right for them.
     */
    private TitledItem<CheckBox> includeFlightTo;
    private TitledItem<CheckBox> includeFlightSchedule;
    private TitledItem<CheckBox> includeAircraftType;
    private TitledItem<CheckBox> includeStowingList;

    private TitledItem<CheckBox> includeMealPlan;
    private TitledItem<CheckBox> includeCatalogs;

    private TitledItem<CheckBox> includeEmptyClassColumns;

    /**
     * Flat pax and flat products boxes, placed below the catering option in the flight invoice
     * layout. setEnabled follows the panel flag alone for them.
     */
    TitledItem<CheckBox> flatPax;
    TitledItem<CheckBox> flatProducts;

    /**
     * Cost-centre combo for the returns count report. setEnabled enables it only when that report
     * is selected, and layoutContainer gives it a fixed width of 120 pixels.
     */
    TitledItem<ComboBox> departments;

    /**
     * One checkbox per pax figure type, followed by the Invoiced and Selected boxes, appended in
     * that order in insertElements. The pax details layout stacks them in this order, and
     * getConfigurationDetailedPax walks the whole list.
     */
    private List<TitledItem<CheckBox>> paxTypes = new ArrayList<TitledItem<CheckBox>>();

    // Reporttype
    private TextLabel reportTypeTitle;
    /**
     * Radio group of the ten report choices. layoutContainer walks its buttons to place each info
     * button beside its radio.
     */
    private RadioButtonBox typeBox;
    /**
     * The report selector radios, all held in typeBox. buttonPressed, setEnabled and both Layout
     * methods test them in a fixed order and act on the first one that is checked.
     */
    TitledItem<RadioButton> showProductDetailsReport;
    TitledItem<RadioButton> showFlightDetailsReport;
    TitledItem<RadioButton> showFlightStatisticsReport;
    TitledItem<RadioButton> showHandlingDetailed;
    TitledItem<RadioButton> showReturnsCountReport;
    TitledItem<RadioButton> showProductValidationReport;
    TitledItem<RadioButton> showFlightInvoiceReport;
    TitledItem<RadioButton> showFlightProductResourceReport;
    TitledItem<RadioButton> showFlightPaxDetailed;
    TitledItem<RadioButton> showInvoiceReport;

    /**
     * Info buttons, one per report radio. Each shows a documentation string from
     * ReportingDocumentation, and layoutContainer puts it to the right of its radio.
     */
    private InfoButton infoFlightDetails;
    private InfoButton infoFlightStatistics;
    private InfoButton infoInvoice;
    private InfoButton infoProductDetails;
    private InfoButton infoHandlingCost;
    private InfoButton infoReturnCount;
    private InfoButton infoValidationDetails;
    private InfoButton infoProductionResources;
    private InfoButton infoPaxDetails;
    private InfoButton infoInvoiceReport;

    private TextLabel sobTitle;
    /**
     * Groups the loaded, sold and ignore SoB radios; ignoreSoB starts checked. getSobOption turns
     * the choice into a label, and the flight and product details getters copy all three flags.
     */
    private RadioButtonBox sobBox;
    TitledItem<RadioButton> showSobLoaded;
    TitledItem<RadioButton> showSobSold;
    private TitledItem<RadioButton> ignoreSoB;
    /**
     * Product details only. It is copied into ProductDetailsReportConfiguration, and setEnabled
     * ties it to the product cost report.
     */
    private TitledItem<CheckBox> useSobPriceForSobProducts;

    // Handling
    TitledItem<CheckBox> splitProducts;
    /**
     * Handling cost details only. It is faded in by showHandlingCostDetailsConfig and enabled only
     * while handling is selected.
     */
    TitledItem<CheckBox> onlyCustomsLiableHandlings;

    // Options
    private TitledItem<CheckBox> includeTaxes;
    TitledItem<CheckBox> includeSubstitutions;
    private TitledItem<CheckBox> includeZeroValues;
    TitledItem<CheckBox> includeZeroPaxClasses;
    TitledItem<CheckBox> includeIgnoreOnInvoiceMeals;
    private TitledItem<CheckBox> includeEmptyRows;

    /**
     * Multi-select filter for the flight invoice report.
     * getConfigurationInvoiceReportConfiguration reads its activated flag and turns each selected
     * AccountDistributionLight into a reference by id.
     */
    private TitledItem<MultiSelectionPanel<MultiAccountDistributionSelectionComboBox>> accountDistributionFilter;
    /**
     * Invoice value columns. buttonPressed refuses a flight invoice export unless includeQuantity
     * or includeSum is checked. setEnabled greys includeQuantityTotalSum while includeSum is
     * checked.
     */
    private TitledItem<CheckBox> includeQuantity;
    private TitledItem<CheckBox> includeQuantityTotalSum;
    private TitledItem<CheckBox> includeSum;

    // Sheet Configuration
    private TextLabel sheetConfigurations;
    /**
     * By-date or by-flight overview choice; by flight starts checked. Only the by-flight state
     * leaves this panel, through setByFlight.
     */
    private RadioButtonBox overviewBox;
    private TitledItem<RadioButton> showOverviewByFlight;
    private TitledItem<RadioButton> showOverviewByDate;
    private TitledItem<CheckBox> includeByDateSheet;
    /**
     * Product details option, checked by default. It is copied as showArticleInStoreUnit and
     * enabled only for the product cost report.
     */
    private TitledItem<CheckBox> showArticleInStoreUnit;

    // Seperator
    private VerticalSeparator sep1;

    private TextLabel options;
    private TextLabel cabinClassOptions;
    // Price
    private RadioButtonBox priceChooser;
    private TitledItem<RadioButton> purchasePrice;
    TitledItem<RadioButton> standardPrice;
    /**
     * Price date choice between today and flight date; flight date starts checked. Both flags go
     * into the flight details configuration.
     */
    private RadioButtonBox priceChooser2;
    TitledItem<RadioButton> today;
    private TitledItem<RadioButton> flightDate;
    // Other Options
    private TitledItem<RadioButtonBox> paxGroupSelection;
    TitledItem<RadioButton> allClasses;
    TitledItem<RadioButton> onlyMainClasses;
    TitledItem<RadioButton> groupNotMainClasses;
    TitledItem<RadioButton> groupAll;
    private TitledItem<CheckBox> includeCrew;

    // HandlingOptions
    private TitledItem<CheckBox> calculateManMinutesForOneProduct;
    private TitledItem<CheckBox> includeHandlings;
    private TitledItem<CheckBox> includeProductCatalog;
    private TitledItem<CheckBox> showProductGroup;
    private TitledItem<CheckBox> showProductGroupItem;
    private TitledItem<CheckBox> showTenderData;
    TitledItem<CheckBox> includeCateringServiceInfo;

    // Matrix
    private ReportConfigurationMatrix flightDetailsConfigurationMatrix;

    private TextLabel selectAll;

    private CheckBox selectAllShow;
    private CheckBox selectAllMatCost;
    private CheckBox selectAllProcessCosts;
    private CheckBox selectAllByClass;

    /**
     * Percentage field wrapped in two titled items, which is why it is read with
     * getElement().getElement(). It starts at 100. The product details getter keeps the parsed
     * value as a percentage, while the handling and statistics getters divide it by 100.
     */
    TitledItem<TitledItem<NumberTextField>> defaultLoad;

    /**
     * Split choice for the flight details report. noSplit starts checked, and each radio becomes
     * one flag in FlightDetailsReportConfiguration.
     */
    private TitledItem<RadioButtonBox> flightSplitSelection;
    private TitledItem<RadioButton> noSplit;
    private TitledItem<RadioButton> splitByLeg;
    private TitledItem<RadioButton> splitByMealTypeAndLeg;
    private TitledItem<RadioButton> splitByServiceTypeAndLeg;
    private TextLabel additionalColumns;
    private TitledItem<CheckBox> showAllCabinClasses;
    private TitledItem<CheckBox> mergeMinorCabinClasses;
    /**
     * Scale-pax-base option. It is placed only in the invoice overview branch of layoutContainer
     * and faded in only by showInvoiceReportConfig.
     */
    TitledItem<CheckBox> scalePaxBase;

    // Loading Animation when table is loading
    private LoadingAnimation animation;
    /**
     * The Start button. Its press starts the rights check, the save dialog and the export in
     * buttonPressed.
     */
    private TablePanelAddSaveButton printButton;
    /**
     * Search node built in the constructor around a FlightSearchConfiguration; insertElements
     * passes it to the filter table.
     */
    private final Node<FlightSearchConfiguration> node;
    /**
     * Owning reporting module. buttonPressed calls started() before the save dialog, and ended()
     * is called on every path that abandons the export.
     */
    final ReportingModule module;

    /**
     * Writable rights, read once in the constructor. buttonPressed returns silently when the
     * selected report's right is missing, and setEnabled greys the matching radio.
     */
    boolean hasFlightRights;
    boolean hasProductRights;
    private boolean hasProductCostStructureRights;
    boolean hasHandlingRights;
    boolean hasReturnRights;
    boolean hasValidationRights;
    /**
     * Per-sheet product cost rights, read in the constructor together with the other rights.
     */
    private boolean hasProductCostManMinutesSheet;
    private boolean hasProductCostArticleSummarySheet;
    private boolean hasProductCostArticlePerProductSheet;
    private boolean hasProductCostRecipePerProductSheet;
    private boolean hasProductCostArticlePerRecipeSheet;
    private boolean hasProductCostProductFactSheetSheet;
    boolean hasFlightOverviewRights;
    boolean hasFlightInvoiceReportRights;
    boolean hasProductionResourceRights;
    boolean hasFlightPaxDetailedRights;
    private boolean hasHandlingProductionResourceRights;
    boolean hasInvoiceRights;

    /**
     * The Selected box, which is also the last entry of paxTypes. Its checked state is passed on
     * separately through setSelectedPaxTypeOnly.
     */
    private TitledItem<CheckBox> selectedPaxTypeOnly;

    /**
     * Shows the options that the flight invoice detail report reads (see
     * getConfigurationInvoiceReportConfiguration and the invoice branch of setEnabled) and hides
     * those of the other reports.
     */
    private void showFlightInvoiceReportConfig() {
        // Runs the invoice overview arrangement first so every control starts from that state; the
        // checks below then override the controls this report uses. Swapping the order would let
        // the base pass overwrite these overrides.
        showInvoiceReportConfig();
        // In the base pass scalePaxBase took fadeIn() when its fader read not faded. Here it takes
        // fadeOut(false) when its fader reads faded, so the call order decides its final state.
        if (scalePaxBase.getFader().isFaded()) {
            scalePaxBase.fadeOut(false);
        }
        // From here on each control takes fadeIn() only when its fader reports not faded: the
        // account filter, the sheet and overview choices, flight number and meal plan grouping,
        // cabin class and product type grouping, the sort title and radios, and the tax, zero
        // value, zero pax, quantity, sum and by-date options.
        if (!accountDistributionFilter.getFader().isFaded()) {
            accountDistributionFilter.fadeIn();
        }
        if (!sheetConfigurations.getFader().isFaded()) {
            sheetConfigurations.fadeIn();
        }
        if (!showOverviewByFlight.getFader().isFaded()) {
            showOverviewByFlight.fadeIn();
        }
        if (!showOverviewByDate.getFader().isFaded()) {
            showOverviewByDate.fadeIn();
        }
        if (!groupByFlightNo.getFader().isFaded()) {
            groupByFlightNo.fadeIn();
        }
        if (!groupByMealPlan.getFader().isFaded()) {
            groupByMealPlan.fadeIn();
        }
        if (!groupByCabinClass.getFader().isFaded()) {
            groupByCabinClass.fadeIn();
        }
        if (!groupByProductType.getFader().isFaded()) {
            groupByProductType.fadeIn();
        }
        if (!sortByTitle.getFader().isFaded()) {
            sortByTitle.fadeIn();
        }
        if (!sortByMealPlan.getFader().isFaded()) {
            sortByMealPlan.fadeIn();
        }
        if (!sortByNumber.getFader().isFaded()) {
            sortByNumber.fadeIn();
        }
        if (!sortByName.getFader().isFaded()) {
            sortByName.fadeIn();
        }
        if (!includeTaxes.getFader().isFaded()) {
            includeTaxes.fadeIn();
        }
        if (!includeZeroValues.getFader().isFaded()) {
            includeZeroValues.fadeIn();
        }
        if (!includeZeroPaxClasses.getFader().isFaded()) {
            includeZeroPaxClasses.fadeIn();
        }
        // These four boxes are the value columns that buttonPressed checks before exporting: at
        // least quantity or sum must be checked.
        if (!includeQuantity.getFader().isFaded()) {
            includeQuantity.fadeIn();
        }
        if (!includeQuantityTotalSum.getFader().isFaded()) {
            includeQuantityTotalSum.fadeIn();
        }
        if (!includeSum.getFader().isFaded()) {
            includeSum.fadeIn();
        }
        if (!includeByDateSheet.getFader().isFaded()) {
            includeByDateSheet.fadeIn();
        }
    }

    /**
     * Arrangement for the invoice overview report; showFlightInvoiceReportConfig also uses it as
     * its base pass. Every control takes fadeOut(false) when its fader reports faded, and
     * scalePaxBase is the only control given fadeIn(), when its fader reports not faded.
     * insertElements marks the faders of all these controls permanent. Checked states are not
     * changed.
     */
    private void showInvoiceReportConfig() {
        if (accountDistributionFilter.getFader().isFaded()) {
            accountDistributionFilter.fadeOut(false);
        }
        if (flatPax.getFader().isFaded()) {
            flatPax.fadeOut(false);
        }
        if (flatProducts.getFader().isFaded()) {
            flatProducts.fadeOut(false);
        }
        // The one option the invoice overview report uses; the matching layout branch places
        // scalePaxBase alone below the flight table.
        if (!scalePaxBase.getFader().isFaded()) {
            scalePaxBase.fadeIn();
        }
        if (flightSplitSelection.getFader().isFaded()) {
            flightSplitSelection.fadeOut(false);
        }
        if (additionalColumns.getFader().isFaded()) {
            additionalColumns.fadeOut(false);
        }
        if (showAllCabinClasses.getFader().isFaded()) {
            showAllCabinClasses.fadeOut(false);
        }
        if (mergeMinorCabinClasses.getFader().isFaded()) {
            mergeMinorCabinClasses.fadeOut(false);
        }
        if (groupByFlightNo.getFader().isFaded()) {
            groupByFlightNo.fadeOut(false);
        }
        if (groupByMealPlan.getFader().isFaded()) {
            groupByMealPlan.fadeOut(false);
        }
        if (groupOption.getFader().isFaded()) {
            groupOption.fadeOut(false);
        }
        if (sheetConfigurations.getFader().isFaded()) {
            sheetConfigurations.fadeOut(false);
        }
        if (showOverviewByFlight.getFader().isFaded()) {
            showOverviewByFlight.fadeOut(false);
        }
        if (showOverviewByDate.getFader().isFaded()) {
            showOverviewByDate.fadeOut(false);
        }
        if (includeIgnoreOnInvoiceMeals.getFader().isFaded()) {
            includeIgnoreOnInvoiceMeals.fadeOut(false);
        }
        if (includeEmptyRows.getFader().isFaded()) {
            includeEmptyRows.fadeOut(false);
        }
        if (splitSPML.getFader().isFaded()) {
            splitSPML.fadeOut(false);
        }
        if (splitAlaCarte.getFader().isFaded()) {
            splitAlaCarte.fadeOut(false);
        }
        if (splitAdditionals.getFader().isFaded()) {
            splitAdditionals.fadeOut(false);
        }
        if (includeBeforeDiscount.getFader().isFaded()) {
            includeBeforeDiscount.fadeOut(false);
        }
        if (showByCustomer.getFader().isFaded()) {
            showByCustomer.fadeOut(false);
        }
        if (splitCustomerByHaulType.getFader().isFaded()) {
            splitCustomerByHaulType.fadeOut(false);
        }
        if (splitCustomerByCategory.getFader().isFaded()) {
            splitCustomerByCategory.fadeOut(false);
        }
        if (showByDate.getFader().isFaded()) {
            showByDate.fadeOut(false);
        }
        if (splitDateByHaulType.getFader().isFaded()) {
            splitDateByHaulType.fadeOut(false);
        }
        if (splitDateByCategory.getFader().isFaded()) {
            splitDateByCategory.fadeOut(false);
        }
        if (showByHaulType.getFader().isFaded()) {
            showByHaulType.fadeOut(false);
        }
        if (splitHaulTypeByCategory.getFader().isFaded()) {
            splitHaulTypeByCategory.fadeOut(false);
        }
        if (showByCategory.getFader().isFaded()) {
            showByCategory.fadeOut(false);
        }
        if (splitCategoryByHaulType.getFader().isFaded()) {
            splitCategoryByHaulType.fadeOut(false);
        }
        // Covers every pax type box, including the Invoiced and Selected boxes appended in
        // insertElements.
        for (TitledItem<CheckBox> b : paxTypes) {
            if (b.getFader().isFaded()) {
                b.fadeOut(false);
            }
        }
        if (includeFlightTo.getFader().isFaded()) {
            includeFlightTo.fadeOut(false);
        }
        if (includeFlightSchedule.getFader().isFaded()) {
            includeFlightSchedule.fadeOut(false);
        }
        if (includeAircraftType.getFader().isFaded()) {
            includeAircraftType.fadeOut(false);
        }
        if (includeStowingList.getFader().isFaded()) {
            includeStowingList.fadeOut(false);
        }
        if (includeMealPlan.getFader().isFaded()) {
            includeMealPlan.fadeOut(false);
        }
        if (includeCatalogs.getFader().isFaded()) {
            includeCatalogs.fadeOut(false);
        }
        if (groupByCabinClass.getFader().isFaded()) {
            groupByCabinClass.fadeOut(false);
        }
        if (groupByProductType.getFader().isFaded()) {
            groupByProductType.fadeOut(false);
        }
        if (sortByTitle.getFader().isFaded()) {
            sortByTitle.fadeOut(false);
        }
        if (sortByMealPlan.getFader().isFaded()) {
            sortByMealPlan.fadeOut(false);
        }
        if (sortByNumber.getFader().isFaded()) {
            sortByNumber.fadeOut(false);
        }
        if (sortByName.getFader().isFaded()) {
            sortByName.fadeOut(false);
        }
        if (departments.getFader().isFaded()) {
            departments.fadeOut(false);
        }
        if (showProductGroup.getFader().isFaded()) {
            showProductGroup.fadeOut(false);
        }
        if (showProductGroupItem.getFader().isFaded()) {
            showProductGroupItem.fadeOut(false);
        }
        // showTenderData and includeCateringServiceInfo are switched through their faders directly
        // rather than through the titled item's own fadeOut.
        if (showTenderData.getFader().isFaded()) {
            showTenderData.getFader().fadeOut(false);
        }
        if (includeCateringServiceInfo.getFader().isFaded()) {
            includeCateringServiceInfo.getFader().fadeOut(false);
        }
        if (showArticleInStoreUnit.getFader().isFaded()) {
            showArticleInStoreUnit.fadeOut(false);
        }
        if (sobTitle.getFader().isFaded()) {
            sobTitle.fadeOut(false);
        }
        if (showSobLoaded.getFader().isFaded()) {
            showSobLoaded.fadeOut(false);
        }
        if (showSobSold.getFader().isFaded()) {
            showSobSold.fadeOut(false);
        }
        if (ignoreSoB.getFader().isFaded()) {
            ignoreSoB.fadeOut(false);
        }
        if (useSobPriceForSobProducts.getFader().isFaded()) {
            useSobPriceForSobProducts.fadeOut(false);
        }
        if (splitProducts.getFader().isFaded()) {
            splitProducts.fadeOut(false);
        }
        if (onlyCustomsLiableHandlings.getFader().isFaded()) {
            onlyCustomsLiableHandlings.fadeOut(false);
        }
        if (includeTaxes.getFader().isFaded()) {
            includeTaxes.fadeOut(false);
        }
        if (includeSubstitutions.getFader().isFaded()) {
            includeSubstitutions.fadeOut(false);
        }
        if (includeZeroValues.getFader().isFaded()) {
            includeZeroValues.fadeOut(false);
        }
        // Section labels and price radios belong to the flight details report and follow the same
        // fade-out check here.
        if (options.getFader().isFaded()) {
            options.fadeOut(false);
        }
        if (cabinClassOptions.getFader().isFaded()) {
            cabinClassOptions.fadeOut(false);
        }
        if (purchasePrice.getFader().isFaded()) {
            purchasePrice.fadeOut(false);
        }
        if (standardPrice.getFader().isFaded()) {
            standardPrice.fadeOut(false);
        }
        if (today.getFader().isFaded()) {
            today.fadeOut(false);
        }
        if (flightDate.getFader().isFaded()) {
            flightDate.fadeOut(false);
        }
        if (flightDetailsConfigurationMatrix.getFader().isFaded()) {
            flightDetailsConfigurationMatrix.fadeOut(false);
        }
        if (selectAll.getFader().isFaded()) {
            selectAll.fadeOut(false);
        }
        if (selectAllShow.getFader().isFaded()) {
            selectAllShow.fadeOut(false);
        }
        if (selectAllMatCost.getFader().isFaded()) {
            selectAllMatCost.fadeOut(false);
        }
        if (selectAllProcessCosts.getFader().isFaded()) {
            selectAllProcessCosts.fadeOut(false);
        }
        if (selectAllByClass.getFader().isFaded()) {
            selectAllByClass.fadeOut(false);
        }
        if (defaultLoad.getFader().isFaded()) {
            defaultLoad.fadeOut(false);
        }
        if (includeZeroPaxClasses.getFader().isFaded()) {
            includeZeroPaxClasses.fadeOut(false);
        }
        if (includeQuantity.getFader().isFaded()) {
            includeQuantity.fadeOut(false);
        }
        if (includeQuantityTotalSum.getFader().isFaded()) {
            includeQuantityTotalSum.fadeOut(false);
        }
        if (includeSum.getFader().isFaded()) {
            includeSum.fadeOut(false);
        }
        if (includeByDateSheet.getFader().isFaded()) {
            includeByDateSheet.fadeOut(false);
        }
        // The grouping radios and resource options below follow the same fade-out check, because
        // only the resource and pax details arrangements fade them in.
        if (paxGroupSelection.getFader().isFaded()) {
            paxGroupSelection.fadeOut(false);
        }
        if (allClasses.getFader().isFaded()) {
            allClasses.fadeOut(false);
        }
        if (onlyMainClasses.getFader().isFaded()) {
            onlyMainClasses.fadeOut(false);
        }
        if (groupNotMainClasses.getFader().isFaded()) {
            groupNotMainClasses.fadeOut(false);
        }
        if (groupAll.getFader().isFaded()) {
            groupAll.fadeOut(false);
        }
        if (includeCrew.getFader().isFaded()) {
            includeCrew.fadeOut(false);
        }
        if (calculateManMinutesForOneProduct.getFader().isFaded()) {
            calculateManMinutesForOneProduct.fadeOut(false);
        }
        if (includeHandlings.getFader().isFaded()) {
            includeHandlings.fadeOut(false);
        }
        if (includeProductCatalog.getFader().isFaded()) {
            includeProductCatalog.fadeOut(false);
        }
    }

	// Switches the fade state of the options for the detailed flight pax view
	private void showFlightPaxDetailed() {
		// Pax details arrangement. The pax type boxes, the three split options and the pax class
		// grouping radios take fadeIn() when their faders report not faded. Every other control
		// takes fadeOut(false) when its fader reports faded. The matching layout branch stacks the
		// pax types in the first column and the splits in a second one.
		if (scalePaxBase.getFader().isFaded()) {
			scalePaxBase.fadeOut(false);
		}
		if (accountDistributionFilter.getFader().isFaded()) {
			accountDistributionFilter.fadeOut(false);
		}
		if (flatPax.getFader().isFaded()) {
			flatPax.fadeOut(false);
		}
		if (flatProducts.getFader().isFaded()) {
			flatProducts.fadeOut(false);
		}
		if (groupByFlightNo.getFader().isFaded()) {
			groupByFlightNo.fadeOut(false);
		}
		if (groupByMealPlan.getFader().isFaded()) {
			groupByMealPlan.fadeOut(false);
		}
		if (groupOption.getFader().isFaded()) {
			groupOption.fadeOut(false);
		}
		if (flightSplitSelection.getFader().isFaded()) {
			flightSplitSelection.fadeOut(false);
		}
		if (additionalColumns.getFader().isFaded()) {
			additionalColumns.fadeOut(false);
		}
		if (showAllCabinClasses.getFader().isFaded()) {
			showAllCabinClasses.fadeOut(false);
		}
		if (mergeMinorCabinClasses.getFader().isFaded()) {
			mergeMinorCabinClasses.fadeOut(false);
		}
		// Fades in every pax type box, including Invoiced and Selected;
		// getConfigurationDetailedPax later reads all of them.
		for (TitledItem<CheckBox> paxType : paxTypes) {
			if (!paxType.getFader().isFaded()) {
				paxType.fadeIn();
			}
		}
		if (includeIgnoreOnInvoiceMeals.getFader().isFaded()) {
			includeIgnoreOnInvoiceMeals.fadeOut(false);
		}
		if (includeEmptyRows.getFader().isFaded()) {
			includeEmptyRows.fadeOut(false);
		}
		if (sheetConfigurations.getFader().isFaded()) {
			sheetConfigurations.fadeOut(false);
		}
		if (showOverviewByFlight.getFader().isFaded()) {
			showOverviewByFlight.fadeOut(false);
		}
		if (showOverviewByDate.getFader().isFaded()) {
			showOverviewByDate.fadeOut(false);
		}
		if (includeBeforeDiscount.getFader().isFaded()) {
			includeBeforeDiscount.fadeOut(false);
		}
		if (showByCustomer.getFader().isFaded()) {
			showByCustomer.fadeOut(false);
		}
		if (splitCustomerByHaulType.getFader().isFaded()) {
			splitCustomerByHaulType.fadeOut(false);
		}
		if (splitCustomerByCategory.getFader().isFaded()) {
			splitCustomerByCategory.fadeOut(false);
		}
		if (showByDate.getFader().isFaded()) {
			showByDate.fadeOut(false);
		}
		if (splitDateByHaulType.getFader().isFaded()) {
			splitDateByHaulType.fadeOut(false);
		}
		if (splitDateByCategory.getFader().isFaded()) {
			splitDateByCategory.fadeOut(false);
		}
		if (showByHaulType.getFader().isFaded()) {
			showByHaulType.fadeOut(false);
		}
		if (splitHaulTypeByCategory.getFader().isFaded()) {
			splitHaulTypeByCategory.fadeOut(false);
		}
		if (showByCategory.getFader().isFaded()) {
			showByCategory.fadeOut(false);
		}
		if (splitCategoryByHaulType.getFader().isFaded()) {
			splitCategoryByHaulType.fadeOut(false);
		}
		if (sortByTitle.getFader().isFaded()) {
			sortByTitle.fadeOut(false);
		}
		if (sortByMealPlan.getFader().isFaded()) {
			sortByMealPlan.fadeOut(false);
		}
		if (sortByNumber.getFader().isFaded()) {
			sortByNumber.fadeOut(false);
		}
		if (sortByName.getFader().isFaded()) {
			sortByName.fadeOut(false);
		}
		// The three split options are copied into FlightDetailedPaxReportConfiguration; setEnabled
		// enables them only while this report is selected.
		if (!splitSPML.getFader().isFaded()) {
			splitSPML.fadeIn();
		}
		if (!splitAlaCarte.getFader().isFaded()) {
			splitAlaCarte.fadeIn();
		}
		if (!splitAdditionals.getFader().isFaded()) {
			splitAdditionals.fadeIn();
		}
		if (includeFlightTo.getFader().isFaded()) {
			includeFlightTo.fadeOut(false);
		}
		if (includeFlightSchedule.getFader().isFaded()) {
			includeFlightSchedule.fadeOut(false);
		}
		if (includeAircraftType.getFader().isFaded()) {
			includeAircraftType.fadeOut(false);
		}
		if (includeStowingList.getFader().isFaded()) {
			includeStowingList.fadeOut(false);
		}
		if (includeMealPlan.getFader().isFaded()) {
			includeMealPlan.fadeOut(false);
		}
		if (includeCatalogs.getFader().isFaded()) {
			includeCatalogs.fadeOut(false);
		}
		if (groupByCabinClass.getFader().isFaded()) {
			groupByCabinClass.fadeOut(false);
		}
		if (groupByProductType.getFader().isFaded()) {
			groupByProductType.fadeOut(false);
		}
		if (departments.getFader().isFaded()) {
			departments.fadeOut(false);
		}
		if (showProductGroup.getFader().isFaded()) {
			showProductGroup.fadeOut(false);
		}
		if (showProductGroupItem.getFader().isFaded()) {
			showProductGroupItem.fadeOut(false);
		}
		if (showTenderData.getFader().isFaded()) {
			showTenderData.getFader().fadeOut(false);
		}
		if (includeCateringServiceInfo.getFader().isFaded()) {
			includeCateringServiceInfo.getFader().fadeOut(false);
		}
		if (showArticleInStoreUnit.getFader().isFaded()) {
			showArticleInStoreUnit.fadeOut(false);
		}
		if (sobTitle.getFader().isFaded()) {
			sobTitle.fadeOut(false);
		}
		if (showSobLoaded.getFader().isFaded()) {
			showSobLoaded.fadeOut(false);
		}
		if (showSobSold.getFader().isFaded()) {
			showSobSold.fadeOut(false);
		}
		if (ignoreSoB.getFader().isFaded()) {
			ignoreSoB.fadeOut(false);
		}
		if (useSobPriceForSobProducts.getFader().isFaded()) {
			useSobPriceForSobProducts.fadeOut(false);
		}
		if (splitProducts.getFader().isFaded()) {
			splitProducts.fadeOut(false);
		}
		if (onlyCustomsLiableHandlings.getFader().isFaded()) {
			onlyCustomsLiableHandlings.fadeOut(false);
		}
		if (includeTaxes.getFader().isFaded()) {
			includeTaxes.fadeOut(false);
		}
		if (includeSubstitutions.getFader().isFaded()) {
			includeSubstitutions.fadeOut(false);
		}
		if (includeZeroValues.getFader().isFaded()) {
			includeZeroValues.fadeOut(false);
		}
		if (options.getFader().isFaded()) {
			options.fadeOut(false);
		}
		if (cabinClassOptions.getFader().isFaded()) {
			cabinClassOptions.fadeOut(false);
		}
		if (purchasePrice.getFader().isFaded()) {
			purchasePrice.fadeOut(false);
		}
		if (standardPrice.getFader().isFaded()) {
			standardPrice.fadeOut(false);
		}
		if (today.getFader().isFaded()) {
			today.fadeOut(false);
		}
		if (flightDate.getFader().isFaded()) {
			flightDate.fadeOut(false);
		}
		if (flightDetailsConfigurationMatrix.getFader().isFaded()) {
			flightDetailsConfigurationMatrix.fadeOut(false);
		}
		if (selectAll.getFader().isFaded()) {
			selectAll.fadeOut(false);
		}
		if (selectAllShow.getFader().isFaded()) {
			selectAllShow.fadeOut(false);
		}
		if (selectAllMatCost.getFader().isFaded()) {
			selectAllMatCost.fadeOut(false);
		}
		if (selectAllProcessCosts.getFader().isFaded()) {
			selectAllProcessCosts.fadeOut(false);
		}
		if (selectAllByClass.getFader().isFaded()) {
			selectAllByClass.fadeOut(false);
		}
		if (defaultLoad.getFader().isFaded()) {
			defaultLoad.fadeOut(false);
		}
		if (includeZeroPaxClasses.getFader().isFaded()) {
			includeZeroPaxClasses.fadeOut(false);
		}
		if (includeQuantity.getFader().isFaded()) {
			includeQuantity.fadeOut(false);
		}
		if (includeQuantityTotalSum.getFader().isFaded()) {
			includeQuantityTotalSum.fadeOut(false);
		}
		if (includeSum.getFader().isFaded()) {
			includeSum.fadeOut(false);
		}
		if (includeByDateSheet.getFader().isFaded()) {
			includeByDateSheet.fadeOut(false);
		}
		// includeCrew and the resource-only options take the fade-out check here, while the
		// grouping radios below are faded in for this report.
		if (includeCrew.getFader().isFaded()) {
			includeCrew.fadeOut(false);
		}
		if (calculateManMinutesForOneProduct.getFader().isFaded()) {
			calculateManMinutesForOneProduct.fadeOut(false);
		}
		if (includeHandlings.getFader().isFaded()) {
			includeHandlings.fadeOut(false);
		}
		if (includeProductCatalog.getFader().isFaded()) {
			includeProductCatalog.fadeOut(false);
		}
		// Grouping radios shared with the resource report. groupNotMainClasses is checked by
		// default, so an untouched panel sends GROUP_NOT_MAIN.
		if (!paxGroupSelection.getFader().isFaded()) {
			paxGroupSelection.fadeIn();
		}
		if (!allClasses.getFader().isFaded()) {
			allClasses.fadeIn();
		}
		if (!onlyMainClasses.getFader().isFaded()) {
			onlyMainClasses.fadeIn();
		}
		if (!groupNotMainClasses.getFader().isFaded()) {
			groupNotMainClasses.fadeIn();
		}
		if (!groupAll.getFader().isFaded()) {
			groupAll.fadeIn();
		}
	}
	
	
	/**
	 * Arrangement for the production resource report. Its fade-in set, each taken only when the
	 * fader reports not faded, is the four pax class grouping radios plus includeCrew, the
	 * man-minute option, includeHandlings and includeProductCatalog, which are the controls the
	 * resource layout branch places. Every other control takes fadeOut(false) when its fader
	 * reports faded.
	 */
	private void showFlightResourceConfig() {
		if (this.scalePaxBase.getFader().isFaded()) {
			this.scalePaxBase.fadeOut(false);
		}
		if (this.accountDistributionFilter.getFader().isFaded()) {
			this.accountDistributionFilter.fadeOut(false);
		}
		if (this.flatPax.getFader().isFaded()) {
			this.flatPax.fadeOut(false);
		}
		if (this.flatProducts.getFader().isFaded()) {
			this.flatProducts.fadeOut(false);
		}
		if (this.groupByFlightNo.getFader().isFaded()) {
			this.groupByFlightNo.fadeOut(false);
		}
		if (this.groupByMealPlan.getFader().isFaded()) {
			this.groupByMealPlan.fadeOut(false);
		}
		if (this.groupOption.getFader().isFaded()) {
			this.groupOption.fadeOut(false);
		}
		// Pax type boxes are not used by this report and go through the fade-out check.
		for (TitledItem<CheckBox> b : this.paxTypes) {
			if (b.getFader().isFaded()) {
				b.fadeOut(false);
			}
		}
		
		if (this.flightSplitSelection.getFader().isFaded()) {
			this.flightSplitSelection.fadeOut(false);
		}
		if (this.additionalColumns.getFader().isFaded()) {
			this.additionalColumns.fadeOut(false);
		}
		if (this.showAllCabinClasses.getFader().isFaded()) {
			this.showAllCabinClasses.fadeOut(false);
		}
		if (this.mergeMinorCabinClasses.getFader().isFaded()) {
			this.mergeMinorCabinClasses.fadeOut(false);
		}
		if (this.includeIgnoreOnInvoiceMeals.getFader().isFaded()) {
			this.includeIgnoreOnInvoiceMeals.fadeOut(false);
		}
		if (this.includeEmptyRows.getFader().isFaded()) {
			this.includeEmptyRows.fadeOut(false);
		}
		
		if (this.sheetConfigurations.getFader().isFaded()) {
			this.sheetConfigurations.fadeOut(false);
		}
		if (this.showOverviewByFlight.getFader().isFaded()) {
			this.showOverviewByFlight.fadeOut(false);
		}
		if (this.showOverviewByDate.getFader().isFaded()) {
			this.showOverviewByDate.fadeOut(false);
		}
		if (this.includeBeforeDiscount.getFader().isFaded()) {
			this.includeBeforeDiscount.fadeOut(false);
		}
		if (this.showByCustomer.getFader().isFaded()) {
			this.showByCustomer.fadeOut(false);
		}
		if (this.splitCustomerByHaulType.getFader().isFaded()) {
			this.splitCustomerByHaulType.fadeOut(false);
		}
		if (this.splitCustomerByCategory.getFader().isFaded()) {
			this.splitCustomerByCategory.fadeOut(false);
		}
		if (this.showByDate.getFader().isFaded()) {
			this.showByDate.fadeOut(false);
		}
		if (this.splitDateByHaulType.getFader().isFaded()) {
			this.splitDateByHaulType.fadeOut(false);
		}
		if (this.splitDateByCategory.getFader().isFaded()) {
			this.splitDateByCategory.fadeOut(false);
		}
		if (this.showByHaulType.getFader().isFaded()) {
			this.showByHaulType.fadeOut(false);
		}
		if (this.splitHaulTypeByCategory.getFader().isFaded()) {
			this.splitHaulTypeByCategory.fadeOut(false);
		}
		if (this.showByCategory.getFader().isFaded()) {
			this.showByCategory.fadeOut(false);
		}
		if (this.splitCategoryByHaulType.getFader().isFaded()) {
			this.splitCategoryByHaulType.fadeOut(false);
		}
		if (this.splitSPML.getFader().isFaded()) {
			this.splitSPML.fadeOut(false);
		}
		if (this.splitAlaCarte.getFader().isFaded()) {
			this.splitAlaCarte.fadeOut(false);
		}
		if (this.splitAdditionals.getFader().isFaded()) {
			this.splitAdditionals.fadeOut(false);
		}
		if (this.sortByTitle.getFader().isFaded()) {
			this.sortByTitle.fadeOut(false);
		}
		if (this.sortByMealPlan.getFader().isFaded()) {
			this.sortByMealPlan.fadeOut(false);
		}
		if (this.sortByNumber.getFader().isFaded()) {
			this.sortByNumber.fadeOut(false);
		}
		if (this.sortByName.getFader().isFaded()) {
			this.sortByName.fadeOut(false);
		}
		if (this.includeFlightTo.getFader().isFaded()) {
			this.includeFlightTo.fadeOut(false);
		}
		if (this.includeFlightSchedule.getFader().isFaded()) {
			this.includeFlightSchedule.fadeOut(false);
		}
		if (this.includeAircraftType.getFader().isFaded()) {
			this.includeAircraftType.fadeOut(false);
		}
		
		if (this.includeStowingList.getFader().isFaded()) {
			this.includeStowingList.fadeOut(false);
		}
		if (this.includeMealPlan.getFader().isFaded()) {
			this.includeMealPlan.fadeOut(false);
		}
		if (this.includeCatalogs.getFader().isFaded()) {
			this.includeCatalogs.fadeOut(false);
		}
		
		if (this.groupByCabinClass.getFader().isFaded()) {
			this.groupByCabinClass.fadeOut(false);
		}
		if (this.groupByProductType.getFader().isFaded()) {
			this.groupByProductType.fadeOut(false);
		}
		if (this.showProductGroup.getFader().isFaded()) {
			this.showProductGroup.fadeOut(false);
		}
		if (this.showProductGroupItem.getFader().isFaded()) {
			this.showProductGroupItem.fadeOut(false);
		}
		
		if (this.showTenderData.getFader().isFaded()) {
			this.showTenderData.getFader().fadeOut(false);
		}
		
		if (this.includeCateringServiceInfo.getFader().isFaded()) {
			this.includeCateringServiceInfo.getFader().fadeOut(false);
		}
		
		if (this.departments.getFader().isFaded()) {
			this.departments.fadeOut(false);
		}
		if (this.showArticleInStoreUnit.getFader().isFaded()) {
			this.showArticleInStoreUnit.fadeOut(false);
		}
		if (this.sobTitle.getFader().isFaded()) {
			this.sobTitle.fadeOut(false);
		}
		if (this.showSobLoaded.getFader().isFaded()) {
			this.showSobLoaded.fadeOut(false);
		}
		if (this.showSobSold.getFader().isFaded()) {
			this.showSobSold.fadeOut(false);
		}
		if (this.ignoreSoB.getFader().isFaded()) {
			this.ignoreSoB.fadeOut(false);
		}
		
		if (this.useSobPriceForSobProducts.getFader().isFaded()) {
			this.useSobPriceForSobProducts.fadeOut(false);
		}
		if (this.splitProducts.getFader().isFaded()) {
			this.splitProducts.fadeOut(false);
		}
		if (this.onlyCustomsLiableHandlings.getFader().isFaded()) {
			this.onlyCustomsLiableHandlings.fadeOut(false);
		}
		if (this.includeTaxes.getFader().isFaded()) {
			this.includeTaxes.fadeOut(false);
		}
		if (this.includeSubstitutions.getFader().isFaded()) {
			this.includeSubstitutions.fadeOut(false);
		}
		if (this.includeZeroValues.getFader().isFaded()) {
			this.includeZeroValues.fadeOut(false);
		}
		
		if (this.options.getFader().isFaded()) {
			this.options.fadeOut(false);
		}
		if (this.cabinClassOptions.getFader().isFaded()) {
			this.cabinClassOptions.fadeOut(false);
		}
		if (this.purchasePrice.getFader().isFaded()) {
			this.purchasePrice.fadeOut(false);
		}
		if (this.standardPrice.getFader().isFaded()) {
			this.standardPrice.fadeOut(false);
		}
		if (this.today.getFader().isFaded()) {
			this.today.fadeOut(false);
		}
		if (this.flightDate.getFader().isFaded()) {
			this.flightDate.fadeOut(false);
		}
		if (this.flightDetailsConfigurationMatrix.getFader().isFaded()) {
			this.flightDetailsConfigurationMatrix.fadeOut(false);
		}
		if (this.selectAll.getFader().isFaded()) {
			this.selectAll.fadeOut(false);
		}
		
		if (this.selectAllShow.getFader().isFaded()) {
			this.selectAllShow.fadeOut(false);
		}
		if (this.selectAllMatCost.getFader().isFaded()) {
			this.selectAllMatCost.fadeOut(false);
		}
		if (this.selectAllProcessCosts.getFader().isFaded()) {
			this.selectAllProcessCosts.fadeOut(false);
		}
		if (this.selectAllByClass.getFader().isFaded()) {
			this.selectAllByClass.fadeOut(false);
		}
		if (this.defaultLoad.getFader().isFaded()) {
			this.defaultLoad.fadeOut(false);
		}
		
		if (this.includeZeroPaxClasses.getFader().isFaded()) {
			this.includeZeroPaxClasses.fadeOut(false);
		}
		
		if (this.includeQuantity.getFader().isFaded()) {
			this.includeQuantity.fadeOut(false);
		}
		if (this.includeQuantityTotalSum.getFader().isFaded()) {
			this.includeQuantityTotalSum.fadeOut(false);
		}
		if (this.includeSum.getFader().isFaded()) {
			this.includeSum.fadeOut(false);
		}
		
		if (this.includeByDateSheet.getFader().isFaded()) {
			this.includeByDateSheet.fadeOut(false);
		}
		
		// The grouping radios are shared with pax details. includeCrew and the three options after
		// it are the values getConfigurationFlightProductResource reads.
		if (!this.paxGroupSelection.getFader().isFaded()) {
			this.paxGroupSelection.fadeIn();
		}
		if (!this.allClasses.getFader().isFaded()) {
			this.allClasses.fadeIn();
		}
		if (!this.onlyMainClasses.getFader().isFaded()) {
			this.onlyMainClasses.fadeIn();
		}
		if (!this.groupNotMainClasses.getFader().isFaded()) {
			this.groupNotMainClasses.fadeIn();
		}
		if (!this.groupAll.getFader().isFaded()) {
			this.groupAll.fadeIn();
		}
		if (!this.includeCrew.getFader().isFaded()) {
			this.includeCrew.fadeIn();
		}
		if (!this.calculateManMinutesForOneProduct.getFader().isFaded()) {
			this.calculateManMinutesForOneProduct.fadeIn();
		}
		if (!this.includeHandlings.getFader().isFaded()) {
			this.includeHandlings.fadeIn();
		}
		if (!this.includeProductCatalog.getFader().isFaded()) {
			this.includeProductCatalog.fadeIn();
		}
	}

	/**
	 * Fades the configuration options of the flight report in or out depending
	 * on their current state.
	 */
	private void showFlightDetailsConfig() {

		// insertElements calls this last, so this is the initial arrangement and must match the
		// flight details radio checked there. The fade-in set, each taken when the fader reports
		// not faded, is the split selection, the column and cabin options, the ignore-on-invoice
		// and empty-row boxes, the additional column boxes, both price choosers, the configuration
		// matrix and its select-all row.
		if (this.scalePaxBase.getFader().isFaded()) {
			this.scalePaxBase.fadeOut(false);
		}

		if (this.accountDistributionFilter.getFader().isFaded()) {
			this.accountDistributionFilter.fadeOut(false);
		}

		if (this.flatPax.getFader().isFaded()) {
			this.flatPax.fadeOut(false);
		}

		if (this.flatProducts.getFader().isFaded()) {
			this.flatProducts.fadeOut(false);
		}

		// The split selection and cabin class options are copied into
		// FlightDetailsReportConfiguration as split and cabin flags.
		if (!this.flightSplitSelection.getFader().isFaded()) {
			this.flightSplitSelection.fadeIn();
		}

		if (!this.additionalColumns.getFader().isFaded()) {
			this.additionalColumns.fadeIn();
		}

		if (!this.showAllCabinClasses.getFader().isFaded()) {
			this.showAllCabinClasses.fadeIn();
		}

		if (!this.mergeMinorCabinClasses.getFader().isFaded()) {
			this.mergeMinorCabinClasses.fadeIn();
		}

		if (this.groupByFlightNo.getFader().isFaded()) {
			this.groupByFlightNo.fadeOut(false);
		}

		if (this.groupByMealPlan.getFader().isFaded()) {
			this.groupByMealPlan.fadeOut(false);
		}
		for (TitledItem<CheckBox> b : this.paxTypes) {
			if (b.getFader().isFaded()) {
				b.fadeOut(false);
			}
		}
		if (this.groupOption.getFader().isFaded()) {
			this.groupOption.fadeOut(false);
		}

		// These two boxes had their faders marked permanent right after creation in
		// insertElements, before the bulk marking.
		if (!this.includeIgnoreOnInvoiceMeals.getFader().isFaded()) {
			this.includeIgnoreOnInvoiceMeals.fadeIn();
		}

		if (!this.includeEmptyRows.getFader().isFaded()) {
			this.includeEmptyRows.fadeIn();
		}

		if (this.sheetConfigurations.getFader().isFaded()) {
			this.sheetConfigurations.fadeOut(false);
		}
		if (this.showOverviewByFlight.getFader().isFaded()) {
			this.showOverviewByFlight.fadeOut(false);
		}
		if (this.showOverviewByDate.getFader().isFaded()) {
			this.showOverviewByDate.fadeOut(false);
		}
		if (this.includeBeforeDiscount.getFader().isFaded()) {
			this.includeBeforeDiscount.fadeOut(false);
		}

		if (this.showByCustomer.getFader().isFaded()) {
			this.showByCustomer.fadeOut(false);
		}
		if (this.splitCustomerByHaulType.getFader().isFaded()) {
			this.splitCustomerByHaulType.fadeOut(false);
		}
		if (this.splitCustomerByCategory.getFader().isFaded()) {
			this.splitCustomerByCategory.fadeOut(false);
		}

		if (this.showByDate.getFader().isFaded()) {
			this.showByDate.fadeOut(false);
		}
		if (this.splitDateByHaulType.getFader().isFaded()) {
			this.splitDateByHaulType.fadeOut(false);
		}
		if (this.splitDateByCategory.getFader().isFaded()) {
			this.splitDateByCategory.fadeOut(false);
		}

		if (this.showByHaulType.getFader().isFaded()) {
			this.showByHaulType.fadeOut(false);
		}
		if (this.splitHaulTypeByCategory.getFader().isFaded()) {
			this.splitHaulTypeByCategory.fadeOut(false);
		}

		if (this.showByCategory.getFader().isFaded()) {
			this.showByCategory.fadeOut(false);
		}
		if (this.splitCategoryByHaulType.getFader().isFaded()) {
			this.splitCategoryByHaulType.fadeOut(false);
		}

		// Additional column boxes; the layout stacks them at the x position cx, to the right of
		// the matrix.
		if (!this.includeFlightTo.getFader().isFaded()) {
			this.includeFlightTo.fadeIn();
		}
		if (!this.includeFlightSchedule.getFader().isFaded()) {
			this.includeFlightSchedule.fadeIn();
		}
		if (!this.includeAircraftType.getFader().isFaded()) {
			this.includeAircraftType.fadeIn();
		}
		if (!this.includeStowingList.getFader().isFaded()) {
			this.includeStowingList.fadeIn();
		}
		if (!this.includeMealPlan.getFader().isFaded()) {
			this.includeMealPlan.fadeIn();
		}
		if (!this.includeCatalogs.getFader().isFaded()) {
			this.includeCatalogs.fadeIn();
		}

		if (this.splitSPML.getFader().isFaded()) {
			this.splitSPML.fadeOut(false);
		}
		if (this.splitAlaCarte.getFader().isFaded()) {
			this.splitAlaCarte.fadeOut(false);
		}
		if (this.splitAdditionals.getFader().isFaded()) {
			this.splitAdditionals.fadeOut(false);
		}

		if (this.sortByTitle.getFader().isFaded()) {
			this.sortByTitle.fadeOut(false);
		}
		if (this.sortByMealPlan.getFader().isFaded()) {
			this.sortByMealPlan.fadeOut(false);
		}
		if (this.sortByNumber.getFader().isFaded()) {
			this.sortByNumber.fadeOut(false);
		}
		if (this.sortByName.getFader().isFaded()) {
			this.sortByName.fadeOut(false);
		}
		if (this.groupByCabinClass.getFader().isFaded()) {
			this.groupByCabinClass.fadeOut(false);
		}

		if (this.groupByProductType.getFader().isFaded()) {
			this.groupByProductType.fadeOut(false);
		}

		if (this.departments.getFader().isFaded()) {
			this.departments.fadeOut(false);
		}

		if (this.showArticleInStoreUnit.getFader().isFaded()) {
			this.showArticleInStoreUnit.fadeOut(false);
		}

		if (this.showProductGroup.getFader().isFaded()) {
			this.showProductGroup.fadeOut(false);
		}

		if (this.showProductGroupItem.getFader().isFaded()) {
			this.showProductGroupItem.fadeOut(false);
		}

		if (this.showTenderData.getFader().isFaded()) {
			this.showTenderData.getFader().fadeOut(false);
		}

		if (this.includeCateringServiceInfo.getFader().isFaded()) {
			this.includeCateringServiceInfo.getFader().fadeOut(false);
		}

		// Section labels and both price radio pairs; setEnabled enables these only while flight
		// details is selected.
		if (!this.options.getFader().isFaded()) {
			this.options.fadeIn();
		}

		if (!this.cabinClassOptions.getFader().isFaded()) {
			this.cabinClassOptions.fadeIn();
		}

		if (!this.purchasePrice.getFader().isFaded()) {
			this.purchasePrice.fadeIn();
		}

		if (!this.standardPrice.getFader().isFaded()) {
			this.standardPrice.fadeIn();
		}

		if (!this.today.getFader().isFaded()) {
			this.today.fadeIn();
		}
		if (!this.flightDate.getFader().isFaded()) {
			this.flightDate.fadeIn();
		}

		// The configuration matrix and its select-all row; setEnabled ties them to
		// showFlightOptions.
		if (!this.flightDetailsConfigurationMatrix.getFader().isFaded()) {
			this.flightDetailsConfigurationMatrix.fadeIn();
		}

		if (!this.selectAll.getFader().isFaded()) {
			this.selectAll.fadeIn();
		}

		if (!this.selectAllShow.getFader().isFaded()) {
			this.selectAllShow.fadeIn();
		}

		if (!this.selectAllMatCost.getFader().isFaded()) {
			this.selectAllMatCost.fadeIn();
		}

		if (!this.selectAllProcessCosts.getFader().isFaded()) {
			this.selectAllProcessCosts.fadeIn();
		}

		if (!this.selectAllByClass.getFader().isFaded()) {
			this.selectAllByClass.fadeIn();
		}

		// defaultLoad takes the fade-out check, and the flight details layout also sets it
		// invisible.
		if (this.defaultLoad.getFader().isFaded()) {
			this.defaultLoad.fadeOut(false);
		}

		// The SoB controls take the fade-out check here. getConfigurationFlightDetails still
		// copies the SoB radios' checked states.
		if (this.sobTitle.getFader().isFaded()) {
			this.sobTitle.fadeOut(false);
		}
		if (this.showSobLoaded.getFader().isFaded()) {
			this.showSobLoaded.fadeOut(false);
		}
		if (this.showSobSold.getFader().isFaded()) {
			this.showSobSold.fadeOut(false);
		}
		if (this.ignoreSoB.getFader().isFaded()) {
			this.ignoreSoB.fadeOut(false);
		}
		if (this.useSobPriceForSobProducts.getFader().isFaded()) {
			this.useSobPriceForSobProducts.fadeOut(false);
		}
		if (this.splitProducts.getFader().isFaded()) {
			this.splitProducts.fadeOut(false);
		}
		if (this.onlyCustomsLiableHandlings.getFader().isFaded()) {
			this.onlyCustomsLiableHandlings.fadeOut(false);
		}

		if (this.includeTaxes.getFader().isFaded()) {
			this.includeTaxes.fadeOut(false);
		}
		if (this.includeSubstitutions.getFader().isFaded()) {
			this.includeSubstitutions.fadeOut(false);
		}
		if (this.includeZeroValues.getFader().isFaded()) {
			this.includeZeroValues.fadeOut(false);
		}
		if (this.includeZeroPaxClasses.getFader().isFaded()) {
			this.includeZeroPaxClasses.fadeOut(false);
		}

		if (this.includeQuantity.getFader().isFaded()) {
			this.includeQuantity.fadeOut(false);
		}

		if (this.includeQuantityTotalSum.getFader().isFaded()) {
			this.includeQuantityTotalSum.fadeOut(false);
		}

		if (this.includeSum.getFader().isFaded()) {
			this.includeSum.fadeOut(false);
		}

		if (this.includeByDateSheet.getFader().isFaded()) {
			this.includeByDateSheet.fadeOut(false);
		}

		if (this.paxGroupSelection.getFader().isFaded()) {
			this.paxGroupSelection.fadeOut(false);
		}

		if (this.allClasses.getFader().isFaded()) {
			this.allClasses.fadeOut(false);
		}

		if (this.onlyMainClasses.getFader().isFaded()) {
			this.onlyMainClasses.fadeOut(false);
		}

		if (this.groupNotMainClasses.getFader().isFaded()) {
			this.groupNotMainClasses.fadeOut(false);
		}

		if (this.groupAll.getFader().isFaded()) {
			this.groupAll.fadeOut(false);
		}

		if (this.includeCrew.getFader().isFaded()) {
			this.includeCrew.fadeOut(false);
		}

		if (this.calculateManMinutesForOneProduct.getFader().isFaded()) {
			this.calculateManMinutesForOneProduct.fadeOut(false);
		}

		if (this.includeHandlings.getFader().isFaded()) {
			this.includeHandlings.fadeOut(false);
		}

		if (this.includeProductCatalog.getFader().isFaded()) {
			this.includeProductCatalog.fadeOut(false);
		}

	}
        /**
         * Arranges the controls for the flight statistics report: fades out the
         * controls whose fader is faded and fades in those whose fader is not.
         */
        private void showFlightStatisticsConfig()
        {
                // Fade-in set here: includeBeforeDiscount, the four show-by boxes with their split
                // boxes, and the sort title with its three radios, each when its fader reports not
                // faded. Every other control takes fadeOut(false) when its fader reports faded.
                if (scalePaxBase.getFader().isFaded()) {
                        scalePaxBase.fadeOut(false);
                }
                if (accountDistributionFilter.getFader().isFaded()) {
                        accountDistributionFilter.fadeOut(false);
                }
                if (flatPax.getFader().isFaded()) {
                        flatPax.fadeOut(false);
                }
                if (flatProducts.getFader().isFaded()) {
                        flatProducts.fadeOut(false);
                }
                if (flightSplitSelection.getFader().isFaded()) {
                        flightSplitSelection.fadeOut(false);
                }
                if (additionalColumns.getFader().isFaded()) {
                        additionalColumns.fadeOut(false);
                }
                if (showAllCabinClasses.getFader().isFaded()) {
                        showAllCabinClasses.fadeOut(false);
                }
                if (mergeMinorCabinClasses.getFader().isFaded()) {
                        mergeMinorCabinClasses.fadeOut(false);
                }
                if (groupByFlightNo.getFader().isFaded()) {
                        groupByFlightNo.fadeOut(false);
                }
                if (groupByMealPlan.getFader().isFaded()) {
                        groupByMealPlan.fadeOut(false);
                }
                if (groupOption.getFader().isFaded()) {
                        groupOption.fadeOut(false);
                }
                if (includeIgnoreOnInvoiceMeals.getFader().isFaded()) {
                        includeIgnoreOnInvoiceMeals.fadeOut(false);
                }
                if (includeEmptyRows.getFader().isFaded()) {
                        includeEmptyRows.fadeOut(false);
                }
                if (sheetConfigurations.getFader().isFaded()) {
                        sheetConfigurations.fadeOut(false);
                }
                if (showOverviewByFlight.getFader().isFaded()) {
                        showOverviewByFlight.fadeOut(false);
                }
                if (showOverviewByDate.getFader().isFaded()) {
                        showOverviewByDate.fadeOut(false);
                }
                // The caller passes these values as parameters to
                // getConfigurationFlightStatistics. setEnabled still greys a split box whose
                // parent show-by box is unchecked.
                if (!includeBeforeDiscount.getFader().isFaded()) {
                    includeBeforeDiscount.fadeIn();
                }

                if (!showByCustomer.getFader().isFaded()) {
                    showByCustomer.fadeIn();
                }
                if (!splitCustomerByHaulType.getFader().isFaded()) {
                    splitCustomerByHaulType.fadeIn();
                }
                if (!splitCustomerByCategory.getFader().isFaded()) {
                    splitCustomerByCategory.fadeIn();
                }
                if (!showByDate.getFader().isFaded()) {
                    showByDate.fadeIn();
                }
                if (!splitDateByHaulType.getFader().isFaded()) {
                    splitDateByHaulType.fadeIn();
                }
                if (!splitDateByCategory.getFader().isFaded()) {
                    splitDateByCategory.fadeIn();
                }
                if (!showByHaulType.getFader().isFaded()) {
                    showByHaulType.fadeIn();
                }
                if (!splitHaulTypeByCategory.getFader().isFaded()) {
                    splitHaulTypeByCategory.fadeIn();
                }
                if (!showByCategory.getFader().isFaded()) {
                    showByCategory.fadeIn();
                }
                if (!splitCategoryByHaulType.getFader().isFaded()) {
                    splitCategoryByHaulType.fadeIn();
                }
                if (splitSPML.getFader().isFaded()) {
                        splitSPML.fadeOut(false);
                }
                if (splitAlaCarte.getFader().isFaded()) {
                        splitAlaCarte.fadeOut(false);
                }
                if (splitAdditionals.getFader().isFaded()) {
                        splitAdditionals.fadeOut(false);
                }
                // sortByMealPlan is faded in here, but setEnabled disables it while statistics is
                // selected.
                if (!sortByTitle.getFader().isFaded()) {
                    sortByTitle.fadeIn();
                }
                if (!sortByMealPlan.getFader().isFaded()) {
                    sortByMealPlan.fadeIn();
                }
                if (!sortByNumber.getFader().isFaded()) {
                    sortByNumber.fadeIn();
                }
                if (!sortByName.getFader().isFaded()) {
                    sortByName.fadeIn();
                }
                if (groupByCabinClass.getFader().isFaded()) {
                        groupByCabinClass.fadeOut(false);
                }
                if (groupByProductType.getFader().isFaded()) {
                        groupByProductType.fadeOut(false);
                }
                if (includeFlightTo.getFader().isFaded()) {
                        includeFlightTo.fadeOut(false);
                }
                if (includeFlightSchedule.getFader().isFaded()) {
                        includeFlightSchedule.fadeOut(false);
                }
                if (includeAircraftType.getFader().isFaded()) {
                        includeAircraftType.fadeOut(false);
                }
                if (includeStowingList.getFader().isFaded()) {
                        includeStowingList.fadeOut(false);
                }
                if (includeMealPlan.getFader().isFaded()) {
                        includeMealPlan.fadeOut(false);
                }
                if (includeCatalogs.getFader().isFaded()) {
                        includeCatalogs.fadeOut(false);
                }

                // defaultLoad takes the fade-out check, while the statistics layout branch sets it
                // visible and places it under the sort radios.
                if (defaultLoad.getFader().isFaded()) {
                        defaultLoad.fadeOut(false);
                }
                if (departments.getFader().isFaded()) {
                        departments.fadeOut(false);
                }
                if (showProductGroup.getFader().isFaded()) {
                        showProductGroup.fadeOut(false);
                }
                if (showProductGroupItem.getFader().isFaded()) {
                        showProductGroupItem.fadeOut(false);
                }
                if (showTenderData.getFader().isFaded()) {
                    showTenderData.getFader().fadeOut(false);
                }
                if (includeCateringServiceInfo.getFader().isFaded()) {
                     includeCateringServiceInfo.getFader().fadeOut(false);
        }
                if (showArticleInStoreUnit.getFader().isFaded()) {
                        showArticleInStoreUnit.fadeOut(false);
                }
                // Pax type boxes take the fade-out check for this report.
                for (TitledItem<CheckBox> b : paxTypes) {
                        if (b.getFader().isFaded()) {
                                b.fadeOut(false);
                        }
                }
                if (sobTitle.getFader().isFaded()) {
                        sobTitle.fadeOut(false);
                }
                if (showSobLoaded.getFader().isFaded()) {
                        showSobLoaded.fadeOut(false);
                }
                if (showSobSold.getFader().isFaded()) {
                        showSobSold.fadeOut(false);
                }
                if (ignoreSoB.getFader().isFaded()) {
                        ignoreSoB.fadeOut(false);
                }
                if (useSobPriceForSobProducts.getFader().isFaded()) {
                        useSobPriceForSobProducts.fadeOut(false);
                }
                if (splitProducts.getFader().isFaded()) {
                        splitProducts.fadeOut(false);
                }
                if (onlyCustomsLiableHandlings.getFader().isFaded()) {
                        onlyCustomsLiableHandlings.fadeOut(false);
                }
                if (includeTaxes.getFader().isFaded()) {
                        includeTaxes.fadeOut(false);
                }
                if (includeSubstitutions.getFader().isFaded()) {
                        includeSubstitutions.fadeOut(false);
                }
                if (includeZeroValues.getFader().isFaded()) {
                        includeZeroValues.fadeOut(false);
                }
                if (options.getFader().isFaded()) {
                        options.fadeOut(false);
                }
                if (cabinClassOptions.getFader().isFaded()) {
                        cabinClassOptions.fadeOut(false);
                }
                if (purchasePrice.getFader().isFaded()) {
                        purchasePrice.fadeOut(false);
                }
                if (standardPrice.getFader().isFaded()) {
                        standardPrice.fadeOut(false);
                }
                if (today.getFader().isFaded()) {
                        today.fadeOut(false);
                }
                if (flightDate.getFader().isFaded()) {
                        flightDate.fadeOut(false);
                }
                if (flightDetailsConfigurationMatrix.getFader().isFaded()) {
                        flightDetailsConfigurationMatrix.fadeOut(false);
                }
                if (selectAll.getFader().isFaded()) {
                        selectAll.fadeOut(false);
                }
                if (selectAllShow.getFader().isFaded()) {
                        selectAllShow.fadeOut(false);
                }
                if (selectAllMatCost.getFader().isFaded()) {
                        selectAllMatCost.fadeOut(false);
                }
                if (selectAllProcessCosts.getFader().isFaded()) {
                        selectAllProcessCosts.fadeOut(false);
                }
                if (selectAllByClass.getFader().isFaded()) {
                        selectAllByClass.fadeOut(false);
                }
                if (includeZeroPaxClasses.getFader().isFaded()) {
                        includeZeroPaxClasses.fadeOut(false);
                }
                if (includeQuantity.getFader().isFaded()) {
                        includeQuantity.fadeOut(false);
                }
                if (includeQuantityTotalSum.getFader().isFaded()) {
                        includeQuantityTotalSum.fadeOut(false);
                }
                if (includeSum.getFader().isFaded()) {
                        includeSum.fadeOut(false);
                }
                if (includeByDateSheet.getFader().isFaded()) {
                        includeByDateSheet.fadeOut(false);
                }
                if (paxGroupSelection.getFader().isFaded()) {
                        paxGroupSelection.fadeOut(false);
                }
                if (allClasses.getFader().isFaded()) {
                        allClasses.fadeOut(false);
                }
                if (onlyMainClasses.getFader().isFaded()) {
                        onlyMainClasses.fadeOut(false);
                }
                if (groupNotMainClasses.getFader().isFaded()) {
                        groupNotMainClasses.fadeOut(false);
                }
                if (groupAll.getFader().isFaded()) {
                        groupAll.fadeOut(false);
                }
                if (includeCrew.getFader().isFaded()) {
                        includeCrew.fadeOut(false);
                }
                if (calculateManMinutesForOneProduct.getFader().isFaded()) {
                        calculateManMinutesForOneProduct.fadeOut(false);
                }
                if (includeHandlings.getFader().isFaded()) {
                        includeHandlings.fadeOut(false);
                }
                if (includeProductCatalog.getFader().isFaded()) {
                        includeProductCatalog.fadeOut(false);
                }
        }

    /**
     * Arrangement for the product details report. Fade-in set, each when the fader reports not
     * faded: the sort title and radios, product group and group item, tender data, catering
     * service info, article store unit, the SoB title and three SoB radios, splitProducts,
     * useSobPriceForSobProducts and includeSubstitutions. These are largely the values
     * getConfigurationProductDetails reads.
     */
    private void showProductDetailsConfig() {
        if (this.scalePaxBase.getFader().isFaded()) {
            this.scalePaxBase.fadeOut(false);
        }
        if (this.accountDistributionFilter.getFader().isFaded()) {
            this.accountDistributionFilter.fadeOut(false);
        }
        if (this.flatPax.getFader().isFaded()) {
            this.flatPax.fadeOut(false);
        }
        if (this.flatProducts.getFader().isFaded()) {
            this.flatProducts.fadeOut(false);
        }
        if (this.flightSplitSelection.getFader().isFaded()) {
            this.flightSplitSelection.fadeOut(false);
        }
        if (this.additionalColumns.getFader().isFaded()) {
            this.additionalColumns.fadeOut(false);
        }
        if (this.showAllCabinClasses.getFader().isFaded()) {
            this.showAllCabinClasses.fadeOut(false);
        }
        if (this.mergeMinorCabinClasses.getFader().isFaded()) {
            this.mergeMinorCabinClasses.fadeOut(false);
        }

        if (this.groupByFlightNo.getFader().isFaded()) {
            this.groupByFlightNo.fadeOut(false);
        }
        if (this.groupByMealPlan.getFader().isFaded()) {
            this.groupByMealPlan.fadeOut(false);
        }
        if (this.groupOption.getFader().isFaded()) {
            this.groupOption.fadeOut(false);
        }
        if (this.includeIgnoreOnInvoiceMeals.getFader().isFaded()) {
            this.includeIgnoreOnInvoiceMeals.fadeOut(false);
        }
        if (this.includeEmptyRows.getFader().isFaded()) {
            this.includeEmptyRows.fadeOut(false);
        }
        if (this.sheetConfigurations.getFader().isFaded()) {
            this.sheetConfigurations.fadeOut(false);
        }
        if (this.showOverviewByFlight.getFader().isFaded()) {
            this.showOverviewByFlight.fadeOut(false);
        }
        if (this.showOverviewByDate.getFader().isFaded()) {
            this.showOverviewByDate.fadeOut(false);
        }
        if (this.splitSPML.getFader().isFaded()) {
            this.splitSPML.fadeOut(false);
        }
        if (this.splitAlaCarte.getFader().isFaded()) {
            this.splitAlaCarte.fadeOut(false);
        }
        if (this.splitAdditionals.getFader().isFaded()) {
            this.splitAdditionals.fadeOut(false);
        }
        if (this.includeBeforeDiscount.getFader().isFaded()) {
            this.includeBeforeDiscount.fadeOut(false);
        }
        if (this.showByCustomer.getFader().isFaded()) {
            this.showByCustomer.fadeOut(false);
        }
        if (this.splitCustomerByHaulType.getFader().isFaded()) {
            this.splitCustomerByHaulType.fadeOut(false);
        }
        if (this.splitCustomerByCategory.getFader().isFaded()) {
            this.splitCustomerByCategory.fadeOut(false);
        }
        if (this.showByDate.getFader().isFaded()) {
            this.showByDate.fadeOut(false);
        }
        if (this.splitDateByHaulType.getFader().isFaded()) {
            this.splitDateByHaulType.fadeOut(false);
        }
        if (this.splitDateByCategory.getFader().isFaded()) {
            this.splitDateByCategory.fadeOut(false);
        }
        if (this.showByHaulType.getFader().isFaded()) {
            this.showByHaulType.fadeOut(false);
        }
        if (this.splitHaulTypeByCategory.getFader().isFaded()) {
            this.splitHaulTypeByCategory.fadeOut(false);
        }
        if (this.showByCategory.getFader().isFaded()) {
            this.showByCategory.fadeOut(false);
        }
        if (this.splitCategoryByHaulType.getFader().isFaded()) {
            this.splitCategoryByHaulType.fadeOut(false);
        }
        if (this.includeFlightTo.getFader().isFaded()) {
            this.includeFlightTo.fadeOut(false);
        }
        if (this.includeFlightSchedule.getFader().isFaded()) {
            this.includeFlightSchedule.fadeOut(false);
        }
        if (this.includeAircraftType.getFader().isFaded()) {
            this.includeAircraftType.fadeOut(false);
        }
        if (this.includeStowingList.getFader().isFaded()) {
            this.includeStowingList.fadeOut(false);
        }
        if (this.includeMealPlan.getFader().isFaded()) {
            this.includeMealPlan.fadeOut(false);
        }
        if (this.includeCatalogs.getFader().isFaded()) {
            this.includeCatalogs.fadeOut(false);
        }
        // All three sort radios are faded in; getConfigurationProductDetails copies all three
        // flags.
        if (!this.sortByTitle.getFader().isFaded()) {
            this.sortByTitle.fadeIn();
        }

        if (!this.sortByMealPlan.getFader().isFaded()) {
            this.sortByMealPlan.fadeIn();
        }
        if (!this.sortByNumber.getFader().isFaded()) {
            this.sortByNumber.fadeIn();
        }
        if (!this.sortByName.getFader().isFaded()) {
            this.sortByName.fadeIn();
        }
        // Product group and group item are checked by default and are enabled only for the product
        // cost report.
        if (!this.showProductGroup.getFader().isFaded()) {
            this.showProductGroup.fadeIn();
        }
        if (!this.showProductGroupItem.getFader().isFaded()) {
            this.showProductGroupItem.fadeIn();
        }
        // showTenderData is faded in through the titled item, while includeCateringServiceInfo is
        // faded in through its fader.
        if (!this.showTenderData.getFader().isFaded()) {
            this.showTenderData.fadeIn();
        }
        if (!this.includeCateringServiceInfo.getFader().isFaded()) {
            this.includeCateringServiceInfo.getFader().fadeIn();
        }
        if (this.groupByCabinClass.getFader().isFaded()) {
            this.groupByCabinClass.fadeOut(false);
        }
        if (this.groupByProductType.getFader().isFaded()) {
            this.groupByProductType.fadeOut(false);
        }
        for (TitledItem<CheckBox> b : this.paxTypes) {
            if (b.getFader().isFaded()) {
                b.fadeOut(false);
            }
        }
        if (this.departments.getFader().isFaded()) {
            this.departments.fadeOut(false);
        }
        if (this.defaultLoad.getFader().isFaded()) {
            this.defaultLoad.fadeOut(false);
        }
        if (!this.showArticleInStoreUnit.getFader().isFaded()) {
            this.showArticleInStoreUnit.fadeIn();
        }
        // SoB title and radios; the product details layout branch sets sobTitle and sobBox
        // visible.
        if (!this.sobTitle.getFader().isFaded()) {
            this.sobTitle.fadeIn();
        }
        if (!this.showSobLoaded.getFader().isFaded()) {
            this.showSobLoaded.fadeIn();
        }
        if (!this.showSobSold.getFader().isFaded()) {
            this.showSobSold.fadeIn();
        }
        if (!this.ignoreSoB.getFader().isFaded()) {
            this.ignoreSoB.fadeIn();
        }
        if (!this.splitProducts.getFader().isFaded()) {
            this.splitProducts.fadeIn();
        }
        if (!this.useSobPriceForSobProducts.getFader().isFaded()) {
            this.useSobPriceForSobProducts.fadeIn();
        }
        // includeSubstitutions is enabled for product cost and flight details, but only product
        // details fades it in.
        if (!this.includeSubstitutions.getFader().isFaded()) {
            this.includeSubstitutions.fadeIn();
        }
        // The remaining invoice, price, matrix, grouping and resource controls take the fade-out
        // check.
        if (this.onlyCustomsLiableHandlings.getFader().isFaded()) {
            this.onlyCustomsLiableHandlings.fadeOut(false);
        }
        if (this.includeTaxes.getFader().isFaded()) {
            this.includeTaxes.fadeOut(false);
        }
        if (this.includeZeroValues.getFader().isFaded()) {
            this.includeZeroValues.fadeOut(false);
        }
        if (this.options.getFader().isFaded()) {
            this.options.fadeOut(false);
        }
        if (this.cabinClassOptions.getFader().isFaded()) {
            this.cabinClassOptions.fadeOut(false);
        }
        if (this.purchasePrice.getFader().isFaded()) {
            this.purchasePrice.fadeOut(false);
        }
        if (this.standardPrice.getFader().isFaded()) {
            this.standardPrice.fadeOut(false);
        }
        if (this.today.getFader().isFaded()) {
            this.today.fadeOut(false);
        }
        if (this.flightDate.getFader().isFaded()) {
            this.flightDate.fadeOut(false);
        }
        if (this.flightDetailsConfigurationMatrix.getFader().isFaded()) {
            this.flightDetailsConfigurationMatrix.fadeOut(false);
        }
        if (this.selectAll.getFader().isFaded()) {
            this.selectAll.fadeOut(false);
        }
        if (this.selectAllShow.getFader().isFaded()) {
            this.selectAllShow.fadeOut(false);
        }
        if (this.selectAllMatCost.getFader().isFaded()) {
            this.selectAllMatCost.fadeOut(false);
        }
        if (this.selectAllProcessCosts.getFader().isFaded()) {
            this.selectAllProcessCosts.fadeOut(false);
        }
        if (this.selectAllByClass.getFader().isFaded()) {
            this.selectAllByClass.fadeOut(false);
        }
        if (this.includeZeroPaxClasses.getFader().isFaded()) {
            this.includeZeroPaxClasses.fadeOut(false);
        }
        if (this.includeQuantity.getFader().isFaded()) {
            this.includeQuantity.fadeOut(false);
        }
        if (this.includeQuantityTotalSum.getFader().isFaded()) {
            this.includeQuantityTotalSum.fadeOut(false);
        }
        if (this.includeSum.getFader().isFaded()) {
            this.includeSum.fadeOut(false);
        }
        if (this.includeByDateSheet.getFader().isFaded()) {
            this.includeByDateSheet.fadeOut(false);
        }
        if (this.paxGroupSelection.getFader().isFaded()) {
            this.paxGroupSelection.fadeOut(false);
        }
        if (this.allClasses.getFader().isFaded()) {
            this.allClasses.fadeOut(false);
        }
        if (this.onlyMainClasses.getFader().isFaded()) {
            this.onlyMainClasses.fadeOut(false);
        }
        if (this.groupNotMainClasses.getFader().isFaded()) {
            this.groupNotMainClasses.fadeOut(false);
        }
        if (this.groupAll.getFader().isFaded()) {
            this.groupAll.fadeOut(false);
        }
        if (this.includeCrew.getFader().isFaded()) {
            this.includeCrew.fadeOut(false);
        }
        if (this.calculateManMinutesForOneProduct.getFader().isFaded()) {
            this.calculateManMinutesForOneProduct.fadeOut(false);
        }
        if (this.includeHandlings.getFader().isFaded()) {
            this.includeHandlings.fadeOut(false);
        }
        if (this.includeProductCatalog.getFader().isFaded()) {
            this.includeProductCatalog.fadeOut(false);
        }
    }

    /**
     * Handling cost arrangement. Only the sort title, the number and name radios and
     * onlyCustomsLiableHandlings take fadeIn() when their faders report not faded. sortByMealPlan
     * is not touched here, so it keeps the fade state from the previous report, and setEnabled
     * disables it for handling.
     */
    private void showHandlingCostDetailsConfig() {
        if (this.scalePaxBase.getFader().isFaded()) {
            this.scalePaxBase.fadeOut(false);
        }

        if (this.accountDistributionFilter.getFader().isFaded()) {
            this.accountDistributionFilter.fadeOut(false);
        }

        if (this.flatPax.getFader().isFaded()) {
            this.flatPax.fadeOut(false);
        }

        if (this.flatProducts.getFader().isFaded()) {
            this.flatProducts.fadeOut(false);
        }

        if (this.flightSplitSelection.getFader().isFaded()) {
            this.flightSplitSelection.fadeOut(false);
        }

        if (this.additionalColumns.getFader().isFaded()) {
            this.additionalColumns.fadeOut(false);
        }

        if (this.showAllCabinClasses.getFader().isFaded()) {
            this.showAllCabinClasses.fadeOut(false);
        }

        if (this.mergeMinorCabinClasses.getFader().isFaded()) {
            this.mergeMinorCabinClasses.fadeOut(false);
        }

        if (this.groupByFlightNo.getFader().isFaded()) {
            this.groupByFlightNo.fadeOut(false);
        }

        if (this.groupByMealPlan.getFader().isFaded()) {
            this.groupByMealPlan.fadeOut(false);
        }

        if (this.groupOption.getFader().isFaded()) {
            this.groupOption.fadeOut(false);
        }

        if (this.includeIgnoreOnInvoiceMeals.getFader().isFaded()) {
            this.includeIgnoreOnInvoiceMeals.fadeOut(false);
        }

        if (this.includeEmptyRows.getFader().isFaded()) {
            this.includeEmptyRows.fadeOut(false);
        }

        if (this.sheetConfigurations.getFader().isFaded()) {
            this.sheetConfigurations.fadeOut(false);
        }

        if (this.showOverviewByFlight.getFader().isFaded()) {
            this.showOverviewByFlight.fadeOut(false);
        }

        if (this.showOverviewByDate.getFader().isFaded()) {
            this.showOverviewByDate.fadeOut(false);
        }

        if (this.splitSPML.getFader().isFaded()) {
            this.splitSPML.fadeOut(false);
        }

        if (this.splitAlaCarte.getFader().isFaded()) {
            this.splitAlaCarte.fadeOut(false);
        }

        if (this.splitAdditionals.getFader().isFaded()) {
            this.splitAdditionals.fadeOut(false);
        }

        if (this.includeBeforeDiscount.getFader().isFaded()) {
            this.includeBeforeDiscount.fadeOut(false);
        }

        if (this.showByCustomer.getFader().isFaded()) {
            this.showByCustomer.fadeOut(false);
        }

        if (this.splitCustomerByHaulType.getFader().isFaded()) {
            this.splitCustomerByHaulType.fadeOut(false);
        }

        if (this.splitCustomerByCategory.getFader().isFaded()) {
            this.splitCustomerByCategory.fadeOut(false);
        }

        if (this.showByDate.getFader().isFaded()) {
            this.showByDate.fadeOut(false);
        }

        if (this.splitDateByHaulType.getFader().isFaded()) {
            this.splitDateByHaulType.fadeOut(false);
        }

        if (this.splitDateByCategory.getFader().isFaded()) {
            this.splitDateByCategory.fadeOut(false);
        }

        if (this.showByHaulType.getFader().isFaded()) {
            this.showByHaulType.fadeOut(false);
        }

        if (this.splitHaulTypeByCategory.getFader().isFaded()) {
            this.splitHaulTypeByCategory.fadeOut(false);
        }
        if (this.showByCategory.getFader().isFaded()) {
            this.showByCategory.fadeOut(false);
        }

        if (this.splitCategoryByHaulType.getFader().isFaded()) {
            this.splitCategoryByHaulType.fadeOut(false);
        }

        if (this.includeFlightTo.getFader().isFaded()) {
            this.includeFlightTo.fadeOut(false);
        }

        if (this.includeFlightSchedule.getFader().isFaded()) {
            this.includeFlightSchedule.fadeOut(false);
        }

        if (this.includeAircraftType.getFader().isFaded()) {
            this.includeAircraftType.fadeOut(false);
        }

        if (this.includeStowingList.getFader().isFaded()) {
            this.includeStowingList.fadeOut(false);
        }

        if (this.includeMealPlan.getFader().isFaded()) {
            this.includeMealPlan.fadeOut(false);
        }

        if (this.includeCatalogs.getFader().isFaded()) {
            this.includeCatalogs.fadeOut(false);
        }

        // Only name and number sorting apply here; the handling layout places the whole sortByBox,
        // meal plan radio included.
        if (!this.sortByTitle.getFader().isFaded()) {
            this.sortByTitle.fadeIn();
        }

        if (!this.sortByNumber.getFader().isFaded()) {
            this.sortByNumber.fadeIn();
        }

        if (!this.sortByName.getFader().isFaded()) {
            this.sortByName.fadeIn();
        }


        if (this.departments.getFader().isFaded()) {
            this.departments.fadeOut(false);
        }

        if (this.showArticleInStoreUnit.getFader().isFaded()) {
            this.showArticleInStoreUnit.fadeOut(false);
        }

        if (this.groupByCabinClass.getFader().isFaded()) {
            this.groupByCabinClass.fadeOut(false);
        }

        if (this.groupByProductType.getFader().isFaded()) {
            this.groupByProductType.fadeOut(false);
        }

        if (this.showProductGroup.getFader().isFaded()) {
            this.showProductGroup.fadeOut(false);
        }

        if (this.showProductGroupItem.getFader().isFaded()) {
            this.showProductGroupItem.fadeOut(false);
        }

        if (this.showTenderData.getFader().isFaded()) {
            this.showTenderData.getFader().fadeOut(false);
        }

        if (this.includeCateringServiceInfo.getFader().isFaded()) {
            this.includeCateringServiceInfo.getFader().fadeOut(false);
        }

        // defaultLoad is switched through its fader. The handling layout shows it below the
        // customs box, and its text reaches getConfigurationHandlingCosts as defaultLoadValue.
        if (this.defaultLoad.getFader().isFaded()) {
            this.defaultLoad.getFader().fadeOut(false);
        }

        // The customs flag is copied as includeOnlyLiableToCustomsItems in the handling
        // configuration.
        if (!this.onlyCustomsLiableHandlings.getFader().isFaded()) {
            this.onlyCustomsLiableHandlings.fadeIn();
        }

        for (TitledItem<CheckBox> paxType : this.paxTypes) {
            if (paxType.getFader().isFaded()) {
                paxType.fadeOut(false);
            }
        }

        if (this.sobTitle.getFader().isFaded()) {
            this.sobTitle.fadeOut(false);
        }

        if (this.showSobLoaded.getFader().isFaded()) {
            this.showSobLoaded.fadeOut(false);
        }

        if (this.showSobSold.getFader().isFaded()) {
            this.showSobSold.fadeOut(false);
        }

        if (this.ignoreSoB.getFader().isFaded()) {
            this.ignoreSoB.fadeOut(false);
        }

        if (this.useSobPriceForSobProducts.getFader().isFaded()) {
            this.useSobPriceForSobProducts.fadeOut(false);
        }

        if (this.splitProducts.getFader().isFaded()) {
            this.splitProducts.fadeOut(false);
        }

        if (this.includeTaxes.getFader().isFaded()) {
            this.includeTaxes.fadeOut(false);
        }

        if (this.includeSubstitutions.getFader().isFaded()) {
            this.includeSubstitutions.fadeOut(false);
        }

        if (this.includeZeroValues.getFader().isFaded()) {
            this.includeZeroValues.fadeOut(false);
        }

        if (this.options.getFader().isFaded()) {
            this.options.fadeOut(false);
        }

        if (this.cabinClassOptions.getFader().isFaded()) {
            this.cabinClassOptions.fadeOut(false);
        }

        if (this.purchasePrice.getFader().isFaded()) {
            this.purchasePrice.fadeOut(false);
        }

        if (this.standardPrice.getFader().isFaded()) {
            this.standardPrice.fadeOut(false);
        }

        if (this.today.getFader().isFaded()) {
            this.today.fadeOut(false);
        }

        if (this.flightDate.getFader().isFaded()) {
            this.flightDate.fadeOut(false);
        }

        if (this.flightDetailsConfigurationMatrix.getFader().isFaded()) {
            this.flightDetailsConfigurationMatrix.fadeOut(false);
        }

        if (this.selectAll.getFader().isFaded()) {
            this.selectAll.fadeOut(false);
        }

        if (this.selectAllShow.getFader().isFaded()) {
            this.selectAllShow.fadeOut(false);
        }

        if (this.selectAllMatCost.getFader().isFaded()) {
            this.selectAllMatCost.fadeOut(false);
        }

        if (this.selectAllProcessCosts.getFader().isFaded()) {
            this.selectAllProcessCosts.fadeOut(false);
        }

        if (this.selectAllByClass.getFader().isFaded()) {
            this.selectAllByClass.fadeOut(false);
        }

        if (this.includeZeroPaxClasses.getFader().isFaded()) {
            this.includeZeroPaxClasses.fadeOut(false);
        }

        if (this.includeQuantity.getFader().isFaded()) {
            this.includeQuantity.fadeOut(false);
        }

        if (this.includeQuantityTotalSum.getFader().isFaded()) {
            this.includeQuantityTotalSum.fadeOut(false);
        }

        if (this.includeSum.getFader().isFaded()) {
            this.includeSum.fadeOut(false);
        }

        if (this.includeByDateSheet.getFader().isFaded()) {
            this.includeByDateSheet.fadeOut(false);
        }

        if (this.paxGroupSelection.getFader().isFaded()) {
            this.paxGroupSelection.fadeOut(false);
        }

        if (this.allClasses.getFader().isFaded()) {
            this.allClasses.fadeOut(false);
        }

        if (this.onlyMainClasses.getFader().isFaded()) {
            this.onlyMainClasses.fadeOut(false);
        }

        if (this.groupNotMainClasses.getFader().isFaded()) {
            this.groupNotMainClasses.fadeOut(false);
        }

        if (this.groupAll.getFader().isFaded()) {
            this.groupAll.fadeOut(false);
        }

        if (this.includeCrew.getFader().isFaded()) {
            this.includeCrew.fadeOut(false);
        }

        if (this.calculateManMinutesForOneProduct.getFader().isFaded()) {
            this.calculateManMinutesForOneProduct.fadeOut(false);
        }

        if (this.includeHandlings.getFader().isFaded()) {
            this.includeHandlings.fadeOut(false);
        }

        if (this.includeProductCatalog.getFader().isFaded()) {
            this.includeProductCatalog.fadeOut(false);
        }
    }

    /**
     * Returns count arrangement. The sort title, all three sort radios and the departments combo
     * take fadeIn() when their faders report not faded. The rest take fadeOut(false) when faded,
     * and setEnabled enables departments only for this report.
     */
    private void showRCDetailsConfig() {
        if (this.scalePaxBase.getFader().isFaded()) {
            this.scalePaxBase.fadeOut(false);
        }
        if (this.accountDistributionFilter.getFader().isFaded()) {
            this.accountDistributionFilter.fadeOut(false);
        }
        if (this.flatPax.getFader().isFaded()) {
            this.flatPax.fadeOut(false);
        }
        if (this.flatProducts.getFader().isFaded()) {
            this.flatProducts.fadeOut(false);
        }
        if (this.flightSplitSelection.getFader().isFaded()) {
            this.flightSplitSelection.fadeOut(false);
        }
        if (this.additionalColumns.getFader().isFaded()) {
            this.additionalColumns.fadeOut(false);
        }
        if (this.showAllCabinClasses.getFader().isFaded()) {
            this.showAllCabinClasses.fadeOut(false);
        }
        if (this.mergeMinorCabinClasses.getFader().isFaded()) {
            this.mergeMinorCabinClasses.fadeOut(false);
        }
        if (this.groupByFlightNo.getFader().isFaded()) {
            this.groupByFlightNo.fadeOut(false);
        }
        if (this.groupByMealPlan.getFader().isFaded()) {
            this.groupByMealPlan.fadeOut(false);
        }
        if (this.groupOption.getFader().isFaded()) {
            this.groupOption.fadeOut(false);
        }
        if (this.sheetConfigurations.getFader().isFaded()) {
            this.sheetConfigurations.fadeOut(false);
        }
        if (this.showOverviewByFlight.getFader().isFaded()) {
            this.showOverviewByFlight.fadeOut(false);
        }
        if (this.showOverviewByDate.getFader().isFaded()) {
            this.showOverviewByDate.fadeOut(false);
        }
        if (this.includeIgnoreOnInvoiceMeals.getFader().isFaded()) {
            this.includeIgnoreOnInvoiceMeals.fadeOut(false);
        }
        if (this.includeEmptyRows.getFader().isFaded()) {
            this.includeEmptyRows.fadeOut(false);
        }
        if (this.splitSPML.getFader().isFaded()) {
            this.splitSPML.fadeOut(false);
        }
        if (this.splitAlaCarte.getFader().isFaded()) {
            this.splitAlaCarte.fadeOut(false);
        }
        if (this.splitAdditionals.getFader().isFaded()) {
            this.splitAdditionals.fadeOut(false);
        }
        if (this.includeBeforeDiscount.getFader().isFaded()) {
            this.includeBeforeDiscount.fadeOut(false);
        }
        if (this.showByCustomer.getFader().isFaded()) {
            this.showByCustomer.fadeOut(false);
        }
        if (this.splitCustomerByHaulType.getFader().isFaded()) {
            this.splitCustomerByHaulType.fadeOut(false);
        }
        if (this.splitCustomerByCategory.getFader().isFaded()) {
            this.splitCustomerByCategory.fadeOut(false);
        }
        if (this.showByDate.getFader().isFaded()) {
            this.showByDate.fadeOut(false);
        }
        if (this.splitDateByHaulType.getFader().isFaded()) {
            this.splitDateByHaulType.fadeOut(false);
        }
        if (this.splitDateByCategory.getFader().isFaded()) {
            this.splitDateByCategory.fadeOut(false);
        }
        if (this.showByHaulType.getFader().isFaded()) {
            this.showByHaulType.fadeOut(false);
        }
        if (this.splitHaulTypeByCategory.getFader().isFaded()) {
            this.splitHaulTypeByCategory.fadeOut(false);
        }
        if (this.showByCategory.getFader().isFaded()) {
            this.showByCategory.fadeOut(false);
        }
        if (this.splitCategoryByHaulType.getFader().isFaded()) {
            this.splitCategoryByHaulType.fadeOut(false);
        }

        // All three sort radios are faded in for the returns count report.
        if (!this.sortByTitle.getFader().isFaded()) {
            this.sortByTitle.fadeIn();
        }
        if (!this.sortByMealPlan.getFader().isFaded()) {
            this.sortByMealPlan.fadeIn();
        }
        if (!this.sortByNumber.getFader().isFaded()) {
            this.sortByNumber.fadeIn();
        }
        if (!this.sortByName.getFader().isFaded()) {
            this.sortByName.fadeIn();
        }
        if (this.includeFlightTo.getFader().isFaded()) {
            this.includeFlightTo.fadeOut(false);
        }
        if (this.includeFlightSchedule.getFader().isFaded()) {
            this.includeFlightSchedule.fadeOut(false);
        }
        if (this.includeAircraftType.getFader().isFaded()) {
            this.includeAircraftType.fadeOut(false);
        }
        if (this.includeStowingList.getFader().isFaded()) {
            this.includeStowingList.fadeOut(false);
        }
        if (this.includeMealPlan.getFader().isFaded()) {
            this.includeMealPlan.fadeOut(false);
        }
        if (this.includeCatalogs.getFader().isFaded()) {
            this.includeCatalogs.fadeOut(false);
        }
        if (this.groupByCabinClass.getFader().isFaded()) {
            this.groupByCabinClass.fadeOut(false);
        }
        if (this.groupByProductType.getFader().isFaded()) {
            this.groupByProductType.fadeOut(false);
        }
        if (this.showProductGroup.getFader().isFaded()) {
            this.showProductGroup.fadeOut(false);
        }
        if (this.showProductGroupItem.getFader().isFaded()) {
            this.showProductGroupItem.fadeOut(false);
        }
        if (this.showTenderData.getFader().isFaded()) {
            this.showTenderData.getFader().fadeOut(false);
        }
        if (this.includeCateringServiceInfo.getFader().isFaded()) {
            this.includeCateringServiceInfo.getFader().fadeOut(false);
        }
        // The department combo is the only returns-specific option; the layout gives it a fixed
        // width of 120 pixels.
        if (!this.departments.getFader().isFaded()) {
            this.departments.fadeIn();
        }
        if (this.showArticleInStoreUnit.getFader().isFaded()) {
            this.showArticleInStoreUnit.fadeOut(false);
        }

        if (this.defaultLoad.getFader().isFaded()) {
            this.defaultLoad.fadeOut(false);
        }
        for (TitledItem<CheckBox> b : this.paxTypes) {
            if (b.getFader().isFaded()) {
                b.fadeOut(false);
            }
        }
        if (this.sobTitle.getFader().isFaded()) {
            this.sobTitle.fadeOut(false);
        }
        if (this.showSobLoaded.getFader().isFaded()) {
            this.showSobLoaded.fadeOut(false);
        }
        if (this.showSobSold.getFader().isFaded()) {
            this.showSobSold.fadeOut(false);
        }
        if (this.ignoreSoB.getFader().isFaded()) {
            this.ignoreSoB.fadeOut(false);
        }
        if (this.useSobPriceForSobProducts.getFader().isFaded()) {
            this.useSobPriceForSobProducts.fadeOut(false);
        }
        if (this.splitProducts.getFader().isFaded()) {
            this.splitProducts.fadeOut(false);
        }
        if (this.onlyCustomsLiableHandlings.getFader().isFaded()) {
            this.onlyCustomsLiableHandlings.fadeOut(false);
        }
        if (this.includeTaxes.getFader().isFaded()) {
            this.includeTaxes.fadeOut(false);
        }
        if (this.includeSubstitutions.getFader().isFaded()) {
            this.includeSubstitutions.fadeOut(false);
        }
        if (this.includeZeroValues.getFader().isFaded()) {
            this.includeZeroValues.fadeOut(false);
        }
        if (this.options.getFader().isFaded()) {
            this.options.fadeOut(false);
        }
        if (this.cabinClassOptions.getFader().isFaded()) {
            this.cabinClassOptions.fadeOut(false);
        }
        if (this.purchasePrice.getFader().isFaded()) {
            this.purchasePrice.fadeOut(false);
        }
        if (this.standardPrice.getFader().isFaded()) {
            this.standardPrice.fadeOut(false);
        }
        if (this.today.getFader().isFaded()) {
            this.today.fadeOut(false);
        }
        if (this.flightDate.getFader().isFaded()) {
            this.flightDate.fadeOut(false);
        }
        if (this.flightDetailsConfigurationMatrix.getFader().isFaded()) {
            this.flightDetailsConfigurationMatrix.fadeOut(false);
        }
        if (this.selectAll.getFader().isFaded()) {
            this.selectAll.fadeOut(false);
        }
        if (this.selectAllShow.getFader().isFaded()) {
            this.selectAllShow.fadeOut(false);
        }
        if (this.selectAllMatCost.getFader().isFaded()) {
            this.selectAllMatCost.fadeOut(false);
        }
        if (this.selectAllProcessCosts.getFader().isFaded()) {
            this.selectAllProcessCosts.fadeOut(false);
        }
        if (this.selectAllByClass.getFader().isFaded()) {
            this.selectAllByClass.fadeOut(false);
        }
        if (this.includeZeroPaxClasses.getFader().isFaded()) {
            this.includeZeroPaxClasses.fadeOut(false);
        }
        if (this.includeQuantity.getFader().isFaded()) {
            this.includeQuantity.fadeOut(false);
        }
        if (this.includeQuantityTotalSum.getFader().isFaded()) {
            this.includeQuantityTotalSum.fadeOut(false);
        }
        if (this.includeSum.getFader().isFaded()) {
            this.includeSum.fadeOut(false);
        }
        if (this.includeByDateSheet.getFader().isFaded()) {
            this.includeByDateSheet.fadeOut(false);
        }
        if (this.paxGroupSelection.getFader().isFaded()) {
            this.paxGroupSelection.fadeOut(false);
        }
        if (this.allClasses.getFader().isFaded()) {
            this.allClasses.fadeOut(false);
        }
        if (this.onlyMainClasses.getFader().isFaded()) {
            this.onlyMainClasses.fadeOut(false);
        }
        if (this.groupNotMainClasses.getFader().isFaded()) {
            this.groupNotMainClasses.fadeOut(false);
        }
        if (this.groupAll.getFader().isFaded()) {
            this.groupAll.fadeOut(false);
        }
        if (this.includeCrew.getFader().isFaded()) {
            this.includeCrew.fadeOut(false);
        }
        if (this.calculateManMinutesForOneProduct.getFader().isFaded()) {
            this.calculateManMinutesForOneProduct.fadeOut(false);
        }
        if (this.includeHandlings.getFader().isFaded()) {
            this.includeHandlings.fadeOut(false);
        }
        if (this.includeProductCatalog.getFader().isFaded()) {
            this.includeProductCatalog.fadeOut(false);
        }
    }

    /**
     * Builds only the search node and the rights flags; the controls are created later in
     * insertElements, so no control field may be touched here.
     */
    public FlightReportInsert(final ReportingModule module) {
        super(module);
        this.module = module;
        // The search starts with a one-day period: both ends are built from the same current time,
        // so the range is today to today.
        FlightSearchConfiguration conf = new FlightSearchConfiguration();
        conf.setDayPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));

        this.node = INodeCreator.getDefaultImpl().getNode4DTO(conf, false, false);

        // The current user is needed so the access right can be looked up for that user.
        UserServiceManager service = ServiceManagerRegistry.getService(UserServiceManager.class);

        // Rights come from the reporting module's access template for the current user. Each
        // isWritable call below reads one named right and becomes a flag used by setEnabled and
        // buttonPressed.
        RDProvider rightProvider = new RDProvider(HUDToolkit.getCurrentAccessRight(ReportingAccess.MODULE_REPORTING,
                service.getCurrentUser()), false);

        // Rights are read once per panel, so rights changed later are only seen by a new panel.
        // Two names come from ReportingAccess constants; the rest are plain strings that
        // isWritable looks up by name.
        hasFlightRights = rightProvider.isWritable(ReportingAccess.FLIGHT_COSTS_FLIGHT.getFieldName(), false);
        hasFlightOverviewRights = rightProvider.isWritable(ReportingAccess.FLIGHT_OVERVIEW.getFieldName(), false);
        hasProductRights = rightProvider.isWritable("flightcosts_product", false);
        hasFlightInvoiceReportRights = rightProvider.isWritable("flight_invoice_report", false);
        hasProductionResourceRights = rightProvider.isWritable("flight_production_resource_report", false);
        hasHandlingProductionResourceRights = rightProvider.isWritable("flight_handling_resource_report",
                false);
        // Per-sheet product cost rights, stored next to the report-level flags.
        hasProductCostStructureRights = rightProvider.isWritable("flightcosts_product_materials", false);
        hasProductCostManMinutesSheet = rightProvider.isWritable("flightcosts_product_man_minutes_sheet",
                false);
        hasProductCostArticleSummarySheet = rightProvider.isWritable(
                "flightcosts_product_articlesummary_sheet", false);
        hasProductCostArticlePerProductSheet = rightProvider.isWritable(
                "flightcosts_product_articleperproduct_sheet", false);
        hasProductCostRecipePerProductSheet = rightProvider.isWritable(
                "flightcosts_product_recipeperproduct_sheet", false);
        hasProductCostArticlePerRecipeSheet = rightProvider.isWritable(
                "flightcosts_product_articleperrecipe_sheet", false);
        hasProductCostProductFactSheetSheet = rightProvider.isWritable(
                "flightcosts_product_fact_sheet_sheet", false);
        // Rights for the handling, returns, validation, pax detail and invoice detail reports;
        // each gates one radio in setEnabled or one branch of the Start button check.
        hasHandlingRights = rightProvider.isWritable("flightcosts_handling", false);
        hasReturnRights = rightProvider.isWritable("flightcosts_return", false);
        hasValidationRights = rightProvider.isWritable("flightcosts_validation", false);
        hasFlightPaxDetailedRights = rightProvider.isWritable("flightcosts_paxDetails", false);
        hasInvoiceRights = rightProvider.isWritable("flightcosts_invoiceDetails", false);

    }

    /**
     * Returns the titled flight table. It is null before insertElements runs and again after kill.
     */
    public TitledItem<Table2> getFlightTable() {
        return flightTable;
    }

    // Brings back every option that is currently faded out.
    private void showFlightValidationConfig() {

        // Validation report arrangement. Every control takes fadeOut(false) when its fader reports
        // faded and none takes fadeIn(). The validation case of the layout positions no option
        // controls either.
        if (scalePaxBase.getFader().isFaded()) {
            scalePaxBase.fadeOut(false);
        }
        if (accountDistributionFilter.getFader().isFaded()) {
            accountDistributionFilter.fadeOut(false);
        }
        if (flatPax.getFader().isFaded()) {
            flatPax.fadeOut(false);
        }
        if (flatProducts.getFader().isFaded()) {
            flatProducts.fadeOut(false);
        }
        if (flightSplitSelection.getFader().isFaded()) {
            flightSplitSelection.fadeOut(false);
        }
        if (additionalColumns.getFader().isFaded()) {
            additionalColumns.fadeOut(false);
        }
        if (this.showAllCabinClasses.getFader().isFaded()) {
            this.showAllCabinClasses.fadeOut(false);
        }
        if (this.mergeMinorCabinClasses.getFader().isFaded()) {
            this.mergeMinorCabinClasses.fadeOut(false);
        }

        if (groupByFlightNo.getFader().isFaded()) {
            groupByFlightNo.fadeOut(false);
        }
        if (groupByMealPlan.getFader().isFaded()) {
            groupByMealPlan.fadeOut(false);
        }
        if (this.groupOption.getFader().isFaded()) {
            this.groupOption.fadeOut(false);
        }

        if (this.sheetConfigurations.getFader().isFaded()) {
            this.sheetConfigurations.fadeOut(false);
        }
        if (showOverviewByFlight.getFader().isFaded()) {
            showOverviewByFlight.fadeOut(false);
        }
        if (showOverviewByDate.getFader().isFaded()) {
            showOverviewByDate.fadeOut(false);
        }
        if (includeIgnoreOnInvoiceMeals.getFader().isFaded()) {
            includeIgnoreOnInvoiceMeals.fadeOut(false);
        }
        if (this.includeEmptyRows.getFader().isFaded()) {
            this.includeEmptyRows.fadeOut(false);
        }
        if (splitSPML.getFader().isFaded()) {
            splitSPML.fadeOut(false);
        }
        if (splitAlaCarte.getFader().isFaded()) {
            splitAlaCarte.fadeOut(false);
        }
        if (splitAdditionals.getFader().isFaded()) {
            splitAdditionals.fadeOut(false);
        }
        if (includeBeforeDiscount.getFader().isFaded()) {
            includeBeforeDiscount.fadeOut(false);
        }
        if (showByCustomer.getFader().isFaded()) {
            showByCustomer.fadeOut(false);
        }
        if (splitCustomerByHaulType.getFader().isFaded()) {
            splitCustomerByHaulType.fadeOut(false);
        }
        if (splitCustomerByCategory.getFader().isFaded()) {
            splitCustomerByCategory.fadeOut(false);
        }
        if (showByDate.getFader().isFaded()) {
            showByDate.fadeOut(false);
        }
        if (splitDateByHaulType.getFader().isFaded()) {
            splitDateByHaulType.fadeOut(false);
        }
        if (splitDateByCategory.getFader().isFaded()) {
            splitDateByCategory.fadeOut(false);
        }
        if (showByHaulType.getFader().isFaded()) {
            showByHaulType.fadeOut(false);
        }
        if (splitHaulTypeByCategory.getFader().isFaded()) {
            splitHaulTypeByCategory.fadeOut(false);
        }
        if (showByCategory.getFader().isFaded()) {
            showByCategory.fadeOut(false);
        }
        if (splitCategoryByHaulType.getFader().isFaded()) {
            splitCategoryByHaulType.fadeOut(false);
        }
        // Pax type boxes, including Invoiced and Selected, go through the same fade-out check.
        for (TitledItem<CheckBox> item : paxTypes) {
            if (item.getFader().isFaded()) {
                item.fadeOut(false);
            }
        }
        if (includeFlightTo.getFader().isFaded()) {
            includeFlightTo.fadeOut(false);
        }
        if (includeFlightSchedule.getFader().isFaded()) {
            includeFlightSchedule.fadeOut(false);
        }
        if (includeAircraftType.getFader().isFaded()) {
            includeAircraftType.fadeOut(false);
        }
        if (includeStowingList.getFader().isFaded()) {
            includeStowingList.fadeOut(false);
        }
        if (includeMealPlan.getFader().isFaded()) {
            includeMealPlan.fadeOut(false);
        }
        if (includeCatalogs.getFader().isFaded()) {
            includeCatalogs.fadeOut(false);
        }
        if (groupByCabinClass.getFader().isFaded()) {
            groupByCabinClass.fadeOut(false);
        }
        if (groupByProductType.getFader().isFaded()) {
            groupByProductType.fadeOut(false);
        }
        if (sortByTitle.getFader().isFaded()) {
            sortByTitle.fadeOut(false);
        }
        if (sortByMealPlan.getFader().isFaded()) {
            sortByMealPlan.fadeOut(false);
        }
        if (sortByNumber.getFader().isFaded()) {
            sortByNumber.fadeOut(false);
        }
        if (sortByName.getFader().isFaded()) {
            sortByName.fadeOut(false);
        }
        if (departments.getFader().isFaded()) {
            departments.fadeOut(false);
        }
        if (this.showProductGroup.getFader().isFaded()) {
            this.showProductGroup.fadeOut(false);
        }
        if (this.showProductGroupItem.getFader().isFaded()) {
            this.showProductGroupItem.fadeOut(false);
        }

        if (this.showTenderData.getFader().isFaded()) {
            this.showTenderData.getFader().fadeOut(false);
        }
        if (this.includeCateringServiceInfo.getFader().isFaded()) {
            this.includeCateringServiceInfo.getFader().fadeOut(false);
        }
        if (showArticleInStoreUnit.getFader().isFaded()) {
            showArticleInStoreUnit.fadeOut(false);
        }
        if (sobTitle.getFader().isFaded()) {
            sobTitle.fadeOut(false);
        }
        if (showSobLoaded.getFader().isFaded()) {
            showSobLoaded.fadeOut(false);
        }
        if (showSobSold.getFader().isFaded()) {
            showSobSold.fadeOut(false);
        }
        if (ignoreSoB.getFader().isFaded()) {
            ignoreSoB.fadeOut(false);
        }
        if (this.useSobPriceForSobProducts.getFader().isFaded()) {
            this.useSobPriceForSobProducts.fadeOut(false);
        }
        if (splitProducts.getFader().isFaded()) {
            splitProducts.fadeOut(false);
        }
        if (onlyCustomsLiableHandlings.getFader().isFaded()) {
            onlyCustomsLiableHandlings.fadeOut(false);
        }
        if (includeTaxes.getFader().isFaded()) {
            includeTaxes.fadeOut(false);
        }
        if (includeSubstitutions.getFader().isFaded()) {
            includeSubstitutions.fadeOut(false);
        }
        if (includeZeroValues.getFader().isFaded()) {
            includeZeroValues.fadeOut(false);
        }
        if (options.getFader().isFaded()) {
            options.fadeOut(false);
        }
        if (cabinClassOptions.getFader().isFaded()) {
            cabinClassOptions.fadeOut(false);
        }
        if (this.purchasePrice.getFader().isFaded()) {
            this.purchasePrice.fadeOut(false);
        }
        if (standardPrice.getFader().isFaded()) {
            standardPrice.fadeOut(false);
        }
        if (today.getFader().isFaded()) {
            today.fadeOut(false);
        }
        if (flightDate.getFader().isFaded()) {
            flightDate.fadeOut(false);
        }
        if (flightDetailsConfigurationMatrix.getFader().isFaded()) {
            flightDetailsConfigurationMatrix.fadeOut(false);
        }
        if (this.selectAll.getFader().isFaded()) {
            this.selectAll.fadeOut(false);
        }
        if (this.selectAllShow.getFader().isFaded()) {
            this.selectAllShow.fadeOut(false);
        }
        if (this.selectAllMatCost.getFader().isFaded()) {
            this.selectAllMatCost.fadeOut(false);
        }
        if (this.selectAllProcessCosts.getFader().isFaded()) {
            this.selectAllProcessCosts.fadeOut(false);
        }
        if (this.selectAllByClass.getFader().isFaded()) {
            this.selectAllByClass.fadeOut(false);
        }
        if (this.defaultLoad.getFader().isFaded()) {
            this.defaultLoad.fadeOut(false);
        }
        if (this.includeZeroPaxClasses.getFader().isFaded()) {
            this.includeZeroPaxClasses.fadeOut(false);
        }
        if (this.includeQuantity.getFader().isFaded()) {
            this.includeQuantity.fadeOut(false);
        }
        if (this.includeQuantityTotalSum.getFader().isFaded()) {
            this.includeQuantityTotalSum.fadeOut(false);
        }
        if (this.includeSum.getFader().isFaded()) {
            this.includeSum.fadeOut(false);
        }
        if (this.includeByDateSheet.getFader().isFaded()) {
            this.includeByDateSheet.fadeOut(false);
        }
        if (this.paxGroupSelection.getFader().isFaded()) {
            this.paxGroupSelection.fadeOut(false);
        }
        if (this.allClasses.getFader().isFaded()) {
            this.allClasses.fadeOut(false);
        }
        if (this.onlyMainClasses.getFader().isFaded()) {
            this.onlyMainClasses.fadeOut(false);
        }
        if (this.groupNotMainClasses.getFader().isFaded()) {
            this.groupNotMainClasses.fadeOut(false);
        }
        if (this.groupAll.getFader().isFaded()) {
            this.groupAll.fadeOut(false);
        }
        if (this.includeCrew.getFader().isFaded()) {
            this.includeCrew.fadeOut(false);
        }
        if (this.calculateManMinutesForOneProduct.getFader().isFaded()) {
            this.calculateManMinutesForOneProduct.fadeOut(false);
        }
        if (this.includeHandlings.getFader().isFaded()) {
            this.includeHandlings.fadeOut(false);
        }
        if (this.includeProductCatalog.getFader().isFaded()) {
            this.includeProductCatalog.fadeOut(false);
        }
    }

    /**
     * Creates, configures and adds every control, marks their faders permanent and applies the
     * flight details arrangement. The other methods dereference these fields, so this must run
     * before setEnabled, the layout, buttonPressed or the getters use them.
     */
    @Override
    public void insertElements() {
        // Installs the inner Layout. preferredLayoutSize dereferences the report radios created
        // further down, so a size must not be requested before this method finishes.
        this.setLayout(new Layout());
        // Each info button gets the documentation text for one report and is later placed beside
        // that report's radio.
        this.infoFlightDetails = new InfoButton();
        this.infoFlightDetails.installStringViewer(ReportingDocumentation.showFlightDetailsDocumentation());

        this.infoFlightStatistics = new InfoButton();
        this.infoFlightStatistics.installStringViewer(ReportingDocumentation.showFlightStatisticsDocumentation());

        this.infoInvoice = new InfoButton();
        this.infoInvoice.installStringViewer(ReportingDocumentation.showFlightInvoiceDocumentation());

        this.infoProductDetails = new InfoButton();
        this.infoProductDetails.installStringViewer(ReportingDocumentation.showProductDetailsDocumentation());

        this.infoHandlingCost = new InfoButton();
        this.infoHandlingCost.installStringViewer(ReportingDocumentation.showHandlingCostDetails());

        this.infoReturnCount = new InfoButton();
        this.infoReturnCount.installStringViewer(ReportingDocumentation.showReturnsCountDetails());

        this.infoValidationDetails = new InfoButton();
        this.infoValidationDetails.installStringViewer(ReportingDocumentation.showValidationDetails());

        this.infoProductionResources = new InfoButton();
        this.infoProductionResources.installStringViewer(ReportingDocumentation.showFlightProductionResources());

        this.infoPaxDetails = new InfoButton();
        this.infoPaxDetails.installStringViewer(ReportingDocumentation.showPaxDetails());

        this.infoInvoiceReport = new InfoButton();
        this.infoInvoiceReport.installStringViewer(ReportingDocumentation.showInvoiceDetails());

        // Info buttons are added as direct children so layoutContainer can position them freely.
        this.add(infoFlightDetails);
        this.add(infoFlightStatistics);
        this.add(infoInvoice);
        this.add(infoProductDetails);
        this.add(infoHandlingCost);
        this.add(infoReturnCount);
        this.add(infoValidationDetails);
        this.add(infoProductionResources);
        this.add(infoPaxDetails);
        this.add(infoInvoiceReport);
        // The filter table receives this panel's node, so it works on the search configuration
        // built in the constructor.
        searchTable = new ReportingFilterChainTable(module, this, node);

        Table2 table = new FlightSearchTable();

        this.flightTable = new TitledItem<>(
                table,
                Words.FlightsForReporting, TitledItem.TitledItemOrientation.NORTH);
        // The flight table ignores its preferred height, because layoutContainer computes its
        // height from the parent.
        flightTable.setIgnorePrefHeight(true);

        // The account distribution combo starts from an empty node list.
        MultiAccountDistributionSelectionComboBox accountCombo = new MultiAccountDistributionSelectionComboBox(
                INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
        this.accountDistributionFilter = new TitledItem<MultiSelectionPanel<MultiAccountDistributionSelectionComboBox>>(
                new MultiSelectionPanel<MultiAccountDistributionSelectionComboBox>(accountCombo),
                Words.AccountDistributionFilter, TitledItem.TitledItemOrientation.NORTH);

        this.reportTypeTitle = new TextLabel(Words.ReportType);
        typeBox = new RadioButtonBox();
        typeBox.setBorder(5);

        // Grouping radios for the resource and pax reports, in a titled box with a border of -2.
        this.paxGroupSelection = new TitledItem<RadioButtonBox>(new RadioButtonBox(), Words.PaxClassGrouping,
                TitledItem.TitledItemOrientation.NORTH);
        this.paxGroupSelection.getElement().setBorder(-2);

        this.allClasses = new TitledItem<RadioButton>(new RadioButton(), Words.All,
                TitledItem.TitledItemOrientation.EAST);
        this.onlyMainClasses = new TitledItem<RadioButton>(new RadioButton(), Words.OnlyMainClasses,
                TitledItem.TitledItemOrientation.EAST);
        this.groupNotMainClasses = new TitledItem<RadioButton>(new RadioButton(), Words.GroupNotMainClasses,
                TitledItem.TitledItemOrientation.EAST);
        // Default grouping; an untouched panel leads getConfigurationDetailedPax to
        // GROUP_NOT_MAIN.
        this.groupNotMainClasses.getElement().setChecked(true);
        this.groupAll = new TitledItem<RadioButton>(new RadioButton(), Words.GroupAll,
                TitledItem.TitledItemOrientation.EAST);
        this.includeCrew = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCrewPax,
                TitledItem.TitledItemOrientation.EAST);
        // includeCrew and the man-minute option start checked.
        this.includeCrew.getElement().setChecked(true);
        this.calculateManMinutesForOneProduct = new TitledItem<CheckBox>(new CheckBox(), Words.ManMinuteForOneProduct,
                TitledItem.TitledItemOrientation.EAST);
        this.calculateManMinutesForOneProduct.getElement().setChecked(true);

        this.groupByCabinClass = new TitledItem<CheckBox>(new CheckBox(), Words.GroupByCabinclass,
                TitledItem.TitledItemOrientation.EAST);
        this.groupByCabinClass.getElement().setChecked(true);

        this.groupByProductType = new TitledItem<CheckBox>(new CheckBox(), Words.GroupByProductType,
                TitledItem.TitledItemOrientation.EAST);
        this.groupByProductType.getElement().setChecked(true);

        this.includeHandlings = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHandling,
                TitledItem.TitledItemOrientation.EAST);
        this.includeHandlings.getElement().setChecked(true);
        this.includeProductCatalog = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProducts,
                TitledItem.TitledItemOrientation.EAST);
        this.includeProductCatalog.getElement().setChecked(true);
        this.showProductGroup = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProductGroups,
                TitledItem.TitledItemOrientation.EAST);
        this.showProductGroup.getElement().setChecked(true);
        this.showProductGroupItem = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProductGroupItems,
                TitledItem.TitledItemOrientation.EAST);
        this.showProductGroupItem.getElement().setChecked(true);
        this.showTenderData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTenderOnProductDetailsSheet,
                TitledItem.TitledItemOrientation.EAST);
        // Tender data and catering service info are the only product options that explicitly start
        // unchecked.
        this.showTenderData.getElement().setChecked(false);
        this.includeCateringServiceInfo = new TitledItem<CheckBox>(new CheckBox(),
                Words.IncludeCateringServiceInfo,
                TitledItem.TitledItemOrientation.EAST);
        this.includeCateringServiceInfo.getElement().setChecked(false);

        // The four grouping radios share one box so that one choice is made among them.
        this.paxGroupSelection.getElement().addBox(this.allClasses, this.allClasses.getElement());
        this.paxGroupSelection.getElement().addBox(this.onlyMainClasses, this.onlyMainClasses.getElement());
        this.paxGroupSelection.getElement().addBox(this.groupNotMainClasses, this.groupNotMainClasses.getElement());
        this.paxGroupSelection.getElement().addBox(this.groupAll, this.groupAll.getElement());

        // Report radios, one per report; each is paired with an info button and a show*Config
        // method.
        this.showProductDetailsReport = new TitledItem<RadioButton>(new RadioButton(), Words.ProductDetails,
                TitledItem.TitledItemOrientation.EAST);
        this.showFlightDetailsReport = new TitledItem<RadioButton>(new RadioButton(), Words.FlightDetails,
                TitledItem.TitledItemOrientation.EAST);

        this.showFlightInvoiceReport = new TitledItem<RadioButton>(new RadioButton(), Words.FlightInvoiceDetail,
                TitledItem.TitledItemOrientation.EAST);

        this.showFlightStatisticsReport = new TitledItem<RadioButton>(new RadioButton(), Words.FlightStatistics,
                TitledItem.TitledItemOrientation.EAST);

        this.showHandlingDetailed = new TitledItem<RadioButton>(new RadioButton(), Words.HandlingCostDetails,
                TitledItem.TitledItemOrientation.EAST);

        this.showReturnsCountReport = new TitledItem<RadioButton>(new RadioButton(),
                Words.FlightReturnsCountDetails,
                TitledItem.TitledItemOrientation.EAST);

        this.showProductValidationReport = new TitledItem<RadioButton>(new RadioButton(),
                Words.FlightValidationDetails,
                TitledItem.TitledItemOrientation.EAST);

        this.showFlightProductResourceReport = new TitledItem<RadioButton>(new RadioButton(),
                Words.FlightProductionResource,
                TitledItem.TitledItemOrientation.EAST);

        this.showFlightPaxDetailed = new TitledItem<RadioButton>(new RadioButton(), Words.PaxDetails,
                TitledItem.TitledItemOrientation.EAST);

        this.showInvoiceReport = new TitledItem<RadioButton>(new RadioButton(), Words.FlightInvoiceOverview,
                TitledItem.TitledItemOrientation.EAST);

        // The addBox order sets the report list order. layoutContainer walks typeBox.getButtons()
        // to put each info button beside its radio.
        this.typeBox.addBox(this.showFlightDetailsReport, this.showFlightDetailsReport.getElement());
        this.typeBox.addBox(this.showFlightStatisticsReport, this.showFlightStatisticsReport.getElement());
        this.typeBox.addBox(this.showFlightInvoiceReport, this.showFlightInvoiceReport.getElement());
        this.typeBox.addBox(this.showProductDetailsReport, this.showProductDetailsReport.getElement());
        this.typeBox.addBox(this.showHandlingDetailed, this.showHandlingDetailed.getElement());
        this.typeBox.addBox(this.showReturnsCountReport, this.showReturnsCountReport.getElement());
        this.typeBox.addBox(this.showProductValidationReport, this.showProductValidationReport.getElement());
        this.typeBox.addBox(this.showFlightProductResourceReport, this.showFlightProductResourceReport.getElement());
        this.typeBox.addBox(this.showFlightPaxDetailed, this.showFlightPaxDetailed.getElement());
        this.typeBox.addBox(this.showInvoiceReport, this.showInvoiceReport.getElement());
        this.flightSplitSelection = new TitledItem<RadioButtonBox>(new RadioButtonBox(), Words.SplitType,
                TitledItem.TitledItemOrientation.NORTH);
        this.flightSplitSelection.getElement().setBorder(0);

        this.noSplit = new TitledItem<RadioButton>(new RadioButton(), Words.NoSplit,
                TitledItem.TitledItemOrientation.EAST);
        this.splitByLeg = new TitledItem<RadioButton>(new RadioButton(), Words.SplitByLeg,
                TitledItem.TitledItemOrientation.EAST);
        this.splitByMealTypeAndLeg = new TitledItem<RadioButton>(new RadioButton(), Words.SplitByLegAndMealType,
                TitledItem.TitledItemOrientation.EAST);
        this.splitByServiceTypeAndLeg = new TitledItem<RadioButton>(new RadioButton(),
                Words.SplitByLegAndServiceType,
                TitledItem.TitledItemOrientation.EAST);
        // Split radios in one box; noSplit starts checked, so setNotSplited is true by default.
        this.flightSplitSelection.getElement().addBox(this.noSplit, this.noSplit.getElement());
        this.flightSplitSelection.getElement().addBox(this.splitByLeg, this.splitByLeg.getElement());
        this.flightSplitSelection.getElement().addBox(this.splitByMealTypeAndLeg, this.splitByMealTypeAndLeg.getElement());
        this.flightSplitSelection.getElement().addBox(this.splitByServiceTypeAndLeg,
                this.splitByServiceTypeAndLeg.getElement());
        this.noSplit.getElement().setChecked(true);

        this.showAllCabinClasses = new TitledItem<CheckBox>(new CheckBox(), Words.ShowAllCabinClasses,
                TitledItem.TitledItemOrientation.EAST);
        this.mergeMinorCabinClasses = new TitledItem<CheckBox>(new CheckBox(), Words.MergeMinorCabinClasses,
                TitledItem.TitledItemOrientation.EAST);
        // Flight details is the initial report, which the final showFlightDetailsConfig call and
        // the first Layout branch match.
        this.showFlightDetailsReport.getElement().setChecked(true);
        // Every report radio reports to buttonPressed, which applies that report's fade
        // arrangement and enable rules.
        this.showFlightDetailsReport.getElement().addButtonListener(this);
        this.showFlightStatisticsReport.getElement().addButtonListener(this);
        this.showFlightInvoiceReport.getElement().addButtonListener(this);
        this.showProductDetailsReport.getElement().addButtonListener(this);
        this.showHandlingDetailed.getElement().addButtonListener(this);
        this.showReturnsCountReport.getElement().addButtonListener(this);
        this.showProductValidationReport.getElement().addButtonListener(this);
        this.showFlightProductResourceReport.getElement().addButtonListener(this);
        this.showFlightPaxDetailed.getElement().addButtonListener(this);
        this.showInvoiceReport.getElement().addButtonListener(this);

        // Statistics options start below. Their faders are marked permanent later, in the bulk
        // marking.
        this.includeBeforeDiscount = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeBeforeDiscount,
                TitledItem.TitledItemOrientation.EAST);

        this.showByCustomer = new TitledItem<CheckBox>(new CheckBox(), Words.ShowByCustomer,
                TitledItem.TitledItemOrientation.EAST);
        this.splitCustomerByHaulType = new TitledItem<CheckBox>(new CheckBox(), Words.SplitHaultype,
                TitledItem.TitledItemOrientation.EAST);
        this.splitCustomerByCategory = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByCategory,
                TitledItem.TitledItemOrientation.EAST);

        this.showByDate = new TitledItem<CheckBox>(new CheckBox(), Words.ShowByDate,
                TitledItem.TitledItemOrientation.EAST);
        this.splitDateByHaulType = new TitledItem<CheckBox>(new CheckBox(), Words.SplitHaultype,
                TitledItem.TitledItemOrientation.EAST);
        this.splitDateByCategory = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByCategory,
                TitledItem.TitledItemOrientation.EAST);

        this.showByHaulType = new TitledItem<CheckBox>(new CheckBox(), Words.ShowByHaulType,
                TitledItem.TitledItemOrientation.EAST);
        this.splitHaulTypeByCategory = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByCategory,
                TitledItem.TitledItemOrientation.EAST);

        this.showByCategory = new TitledItem<CheckBox>(new CheckBox(), Words.ShowCategory,
                TitledItem.TitledItemOrientation.EAST);
        this.splitCategoryByHaulType = new TitledItem<CheckBox>(new CheckBox(), Words.SplitHaultype,
                TitledItem.TitledItemOrientation.EAST);

        // This box and includeEmptyRows get their permanent fader flag immediately after creation.
        this.includeIgnoreOnInvoiceMeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIgnoreOnInvoiceMeals,
                TitledItem.TitledItemOrientation.EAST);
        this.includeIgnoreOnInvoiceMeals.getFader().setPermanent(true);

        this.includeEmptyRows = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeEmptyRows,
                TitledItem.TitledItemOrientation.EAST);
        this.includeEmptyRows.getFader().setPermanent(true);
        this.includeEmptyRows.getElement().setChecked(true);

        // Statistics defaults: before-discount and the customer view with both its splits start
        // checked.
        this.includeBeforeDiscount.getElement().setChecked(true);

        this.showByCustomer.getElement().setChecked(true);
        this.splitCustomerByHaulType.getElement().setChecked(true);
        this.splitCustomerByCategory.getElement().setChecked(true);

        // Date, haul type and category views start checked, while their split boxes start
        // unchecked.
        this.showByDate.getElement().setChecked(true);
        this.showByHaulType.getElement().setChecked(true);
        this.showByCategory.getElement().setChecked(true);

        // Toggling a show-by box reaches the last else of buttonPressed. That calls setEnabled
        // again, which enables the box's split boxes only while it is checked.
        this.showByCustomer.getElement().addButtonListener(this);
        this.showByDate.getElement().addButtonListener(this);
        this.showByHaulType.getElement().addButtonListener(this);
        this.showByCategory.getElement().addButtonListener(this);

        // SoB title and radios, plus the product details price, split and customs options.
        this.sobTitle = new TextLabel(Words.Sob);
        this.sobBox = new RadioButtonBox();
        this.showSobLoaded = new TitledItem<RadioButton>(new RadioButton(), Words.LoadedSob,
                TitledItem.TitledItemOrientation.EAST);
        this.showSobSold = new TitledItem<RadioButton>(new RadioButton(), Words.SoldSob,
                TitledItem.TitledItemOrientation.EAST);
        this.ignoreSoB = new TitledItem<RadioButton>(new RadioButton(), Words.IgnoreSob,
                TitledItem.TitledItemOrientation.EAST);
        this.useSobPriceForSobProducts = new TitledItem<CheckBox>(new CheckBox(), Words.UseSobPriceForSobProducts,
                TitledItem.TitledItemOrientation.EAST);
        // splitProducts starts checked; it is copied into the product details configuration.
        this.splitProducts = new TitledItem<CheckBox>(new CheckBox(), Words.SplitProductsByDeliverType,
                TitledItem.TitledItemOrientation.EAST);
        this.splitProducts.getElement().setChecked(true);
        this.onlyCustomsLiableHandlings = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyLiableToCustoms,
                TitledItem.TitledItemOrientation.EAST);
        // includeTaxes starts checked and is enabled only for the flight invoice report.
        this.includeTaxes = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTaxes,
                TitledItem.TitledItemOrientation.EAST);
        this.includeTaxes.getElement().setChecked(true);
        // Sheet configuration label and the by-date or by-flight overview box, with by-flight
        // checked.
        this.sheetConfigurations = new TextLabel(Words.SheetConfiguration);
        this.overviewBox = new RadioButtonBox();
        this.overviewBox.setBorder(-2);
        this.showOverviewByDate = new TitledItem<RadioButton>(new RadioButton(), Words.ByDate,
                TitledItem.TitledItemOrientation.EAST);
        this.showOverviewByFlight = new TitledItem<RadioButton>(new RadioButton(), Words.ByFlight,
                TitledItem.TitledItemOrientation.EAST);
        this.showOverviewByFlight.getElement().setChecked(true);
        this.overviewBox.addBox(this.showOverviewByDate, this.showOverviewByDate.getElement());
        this.overviewBox.addBox(this.showOverviewByFlight, this.showOverviewByFlight.getElement());
        this.includeSubstitutions = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSubstitutions,
                TitledItem.TitledItemOrientation.EAST);
        this.showArticleInStoreUnit = new TitledItem<CheckBox>(new CheckBox(), Words.ShowArticleInStoreUnit,
                TitledItem.TitledItemOrientation.EAST);
        this.showArticleInStoreUnit.getElement().setChecked(true);
        // Invoice value options. includeZeroValues, includeZeroPaxClasses and the total-sum box
        // start unchecked.
        this.includeZeroValues = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeZeroPriceItems,
                TitledItem.TitledItemOrientation.EAST);
        this.includeZeroPaxClasses = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeZeroPaxClasses,
                TitledItem.TitledItemOrientation.EAST);
        this.includeQuantity = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeQuantity,
                TitledItem.TitledItemOrientation.EAST);
        this.includeQuantityTotalSum = new TitledItem<CheckBox>(new CheckBox(), Words.ShowSum,
                TitledItem.TitledItemOrientation.EAST);
        this.includeSum = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSum,
                TitledItem.TitledItemOrientation.EAST);
        // The listener lets setEnabled react to includeSum: with includeSum checked,
        // includeQuantityTotalSum is greyed.
        this.includeSum.getElement().addButtonListener(this);

        // Quantity and sum start checked, so a default flight invoice export passes the
        // at-least-one check in buttonPressed.
        this.includeQuantity.getElement().setChecked(true);
        this.includeSum.getElement().setChecked(true);

        this.includeByDateSheet = new TitledItem<CheckBox>(new CheckBox(), Words.Date,
                TitledItem.TitledItemOrientation.EAST);

        // The three SoB radios share one box, ignoreSoB is the default, and each radio calls
        // setEnabled again through buttonPressed.
        this.sobBox.addBox(this.showSobLoaded, this.showSobLoaded.getElement());
        this.sobBox.addBox(this.showSobSold, this.showSobSold.getElement());
        this.sobBox.addBox(this.ignoreSoB, this.ignoreSoB.getElement());
        this.sobBox.setBorder(-2);
        this.ignoreSoB.getElement().setChecked(true);
        this.showSobLoaded.getElement().addButtonListener(this);
        this.showSobSold.getElement().addButtonListener(this);
        this.ignoreSoB.getElement().addButtonListener(this);

        // Separator between the report list and the option columns.
        sep1 = new VerticalSeparator();

        // Department combo fed by the cost centre affix list and shown through the cost centre
        // converter.
        this.departments = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(),
                NodeToolkit.getAffixList(CostCenterComplete.class),
                ConverterRegistry.getConverter(CostCenterConverter.class),
                true), Words.Department,
                TitledItem.TitledItemOrientation.NORTH);

        this.options = new TextLabel(Words.OptionsArticleMat);
         this.cabinClassOptions = new TextLabel(Words.CabinClassOptions);

        this.additionalColumns = new TextLabel(Words.OptionsColumns);

        // Price choice with standard as default. Both radios report to buttonPressed, which has
        // explicit branches for them that only call setEnabled again.
        this.priceChooser = new RadioButtonBox();
        this.standardPrice = new TitledItem<RadioButton>(new RadioButton(), Words.StandardPrice,
                TitledItem.TitledItemOrientation.EAST);
        this.standardPrice.getElement().addButtonListener(this);
        this.standardPrice.getElement().setChecked(true);
        this.purchasePrice = new TitledItem<RadioButton>(new RadioButton(), Words.PurchasePriceLowest,
                TitledItem.TitledItemOrientation.EAST);
        this.purchasePrice.getElement().addButtonListener(this);
        this.priceChooser.addBox(this.standardPrice, this.standardPrice.getElement());
        this.priceChooser.addBox(this.purchasePrice, this.purchasePrice.getElement());
        this.priceChooser.setBorder(-2);

        // Second price choice box for the date radios created below.
        this.priceChooser2 = new RadioButtonBox();

        // Builds one checkbox per pax figure type from the affix list, or none when the list node
        // is missing. Each box carries its type as user object for getConfigurationDetailedPax and
        // is added straight to the panel.
        Node<List<PaxFigureTypeComplete>> affixList = NodeToolkit.getAffixList(PaxFigureTypeComplete.class);
        List<PaxFigureTypeComplete> px = affixList == null ? new ArrayList<PaxFigureTypeComplete>()
                : affixList.getValue();
        for (PaxFigureTypeComplete t : px) {
            TitledItem<CheckBox> b = new TitledItem<CheckBox>(new CheckBox(), t.getName(), TitledItem.TitledItemOrientation.EAST);
            b.getElement().setUserObject(t);
            b.getFader().setPermanent(true);
            paxTypes.add(b);
            this.add(b);
        }
        // Invoiced box, appended after the figure-type boxes; no user object is set on it here.
        TitledItem<CheckBox> b = new TitledItem<CheckBox>(new CheckBox(), Words.Invoiced, TitledItem.TitledItemOrientation.EAST);
        this.paxTypes.add(b);
        b.getFader().setPermanent(true);
        this.add(b);

        // Selected box, the last entry of paxTypes. Its own checked state is also passed on
        // separately.
        this.selectedPaxTypeOnly = new TitledItem<CheckBox>(new CheckBox(), Words.Selected, TitledItem.TitledItemOrientation.EAST);
        this.paxTypes.add(selectedPaxTypeOnly);
        selectedPaxTypeOnly.getFader().setPermanent(true);
        this.add(selectedPaxTypeOnly);

        // Price date radios; flight date starts checked.
        this.today = new TitledItem<RadioButton>(new RadioButton(), Words.Today, TitledItem.TitledItemOrientation.EAST);
        this.flightDate = new TitledItem<RadioButton>(new RadioButton(), Words.FlightDate, TitledItem.TitledItemOrientation.EAST);
        this.flightDate.getElement().setChecked(true);
        this.priceChooser2.addBox(this.today, this.today.getElement());
        this.priceChooser2.addBox(this.flightDate, this.flightDate.getElement());
        this.priceChooser2.setBorder(-2);

        // The Start button, labelled through the Words constant and reporting to buttonPressed.
        this.printButton = new TablePanelAddSaveButton();
        this.printButton.setText(Words.Start);

        // Double-typed percentage field, titled with a percent sign inside an outer title; the
        // initial text "100" means a 100 percent load.
        this.defaultLoad = new TitledItem<TitledItem<NumberTextField>>(
                new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE), Words.PercentageSign,
                        TitledItem.TitledItemOrientation.EAST),
                Words.DefaultLoadValue, TitledItem.TitledItemOrientation.NORTH);
        this.defaultLoad.getElement().getElement().setText("100");

        this.printButton.addButtonListener(this);

        // Configuration matrix for the flight details report, titled with a literal string.
        this.flightDetailsConfigurationMatrix = new ReportConfigurationMatrix("Report Detail Config");

        // Each select-all checkbox forwards its new checked state to the matrix toggle for one
        // column.
        this.selectAll = new TextLabel(Words.SelectAll);
        this.selectAllShow = new CheckBox();
        this.selectAllShow.addButtonListener((source, x, y) -> {
            this.addAllShow();
        });

        this.selectAllMatCost = new CheckBox();
        this.selectAllMatCost.addButtonListener((source, x, y) -> {
            this.addAllMatCosts();
        });

        this.selectAllProcessCosts = new CheckBox();
        this.selectAllProcessCosts.addButtonListener((source, x, y) -> {
            this.addAllProcessCosts();
        });

        this.selectAllByClass = new CheckBox();
        this.selectAllByClass.addButtonListener((source, x, y) -> {
            this.addAllByClass();
        });

        // The sort title uses a literal label rather than a Words constant.
        this.sortByTitle = new TextLabel("Sort by");

        this.sortByBox = new RadioButtonBox();

        // Read once at build time, before the user can pick a report; later report changes never
        // rebuild the sort radios.
        boolean isHandling = this.showHandlingDetailed.getElement().isChecked();
        boolean isStatistics = this.showFlightStatisticsReport.getElement().isChecked();

        // sorting by meal plan is not offered for handling and statistics reports
        if (!isHandling && !isStatistics) {
            this.sortByMealPlan = new TitledItem<RadioButton>(new RadioButton(), Words.Mealplan,
                    TitledItem.TitledItemOrientation.EAST);
        }

        this.sortByName = new TitledItem<RadioButton>(new RadioButton(), Words.Name, TitledItem.TitledItemOrientation.EAST);
        this.sortByNumber = new TitledItem<RadioButton>(new RadioButton(), Words.Number, TitledItem.TitledItemOrientation.EAST);

        // When the meal plan radio exists it is added first, ahead of name and number.
        if (!isHandling && !isStatistics) {
            this.sortByBox.addBox(this.sortByMealPlan, this.sortByMealPlan.getElement());
        }
        this.sortByBox.addBox(this.sortByName, this.sortByName.getElement());
        this.sortByBox.addBox(this.sortByNumber, this.sortByNumber.getElement());

        this.sortByBox.setBorder(-2);
        // Number sorting is the default sort.
        this.sortByNumber.getElement().setChecked(true);

        // Pax detail split boxes, all unchecked by default.
        this.splitSPML = new TitledItem<CheckBox>(new CheckBox(), Words.SplitSpml, TitledItem.TitledItemOrientation.EAST);
        this.splitAlaCarte = new TitledItem<CheckBox>(new CheckBox(), Words.SplitAlacarte, TitledItem.TitledItemOrientation.EAST);
        this.splitAdditionals = new TitledItem<CheckBox>(new CheckBox(), Words.SplitAdditionals,
                TitledItem.TitledItemOrientation.EAST);

        // Additional column boxes for the flight details sheet, all unchecked by default.
        this.includeFlightTo = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeFlightTo,
                TitledItem.TitledItemOrientation.EAST);
        this.includeFlightSchedule = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeFlightSchedule,
                TitledItem.TitledItemOrientation.EAST);
        this.includeAircraftType = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAircraftType,
                TitledItem.TitledItemOrientation.EAST);
        this.includeStowingList = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStowingList,
                TitledItem.TitledItemOrientation.EAST);
        this.includeMealPlan = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMealPlan,
                TitledItem.TitledItemOrientation.EAST);
        this.includeCatalogs = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProductCatalog,
                TitledItem.TitledItemOrientation.EAST);
        // Label and boxes for grouping flights in the invoice report.
        this.groupOption = new TextLabel(Words.AddGroupedFlightsBy);

        this.groupByFlightNo = new TitledItem<CheckBox>(new CheckBox(), Words.FlightNumber,
                TitledItem.TitledItemOrientation.EAST);
        this.groupByMealPlan = new TitledItem<CheckBox>(new CheckBox(), Words.Mealplan,
                TitledItem.TitledItemOrientation.EAST);
        this.flatPax = new TitledItem<CheckBox>(new CheckBox(), Words.FlatPax,
                TitledItem.TitledItemOrientation.EAST);
        this.flatProducts = new TitledItem<CheckBox>(new CheckBox(), Words.FlatProducts,
                TitledItem.TitledItemOrientation.EAST);

        // This check runs before flatProducts' fader is marked permanent further down.
        if (this.flatProducts.getFader().isFaded()) {
            this.flatProducts.fadeOut(false);
        }

        // Scale pax base option, added first among the option controls.
        this.scalePaxBase = new TitledItem<CheckBox>(new CheckBox(), Words.ScalePaxBaseByMealRatio,
                TitledItem.TitledItemOrientation.EAST);

        this.add(this.scalePaxBase);

        this.add(groupOption);
        this.add(groupByFlightNo);
        this.add(groupByMealPlan);
        this.add(splitSPML);
        this.add(splitAlaCarte);
        this.add(splitAdditionals);

        // Matrix, its select-all row, the filter table and the flight table.
        this.add(flightDetailsConfigurationMatrix);
        this.add(selectAll);
        this.add(selectAllShow);
        this.add(selectAllMatCost);
        this.add(selectAllProcessCosts);
        this.add(selectAllByClass);
        this.add(searchTable);
        this.add(flightTable);
        this.add(showArticleInStoreUnit);
        this.add(flatPax);
        this.add(flatProducts);
        this.add(sheetConfigurations);
        this.add(overviewBox);
        this.add(flightSplitSelection);

        this.add(includeBeforeDiscount);
        this.add(showByCustomer);
        this.add(splitCustomerByHaulType);
        this.add(splitCustomerByCategory);
        this.add(showByDate);
        this.add(splitDateByHaulType);
        this.add(splitDateByCategory);
        this.add(showByHaulType);
        this.add(splitHaulTypeByCategory);
        this.add(showByCategory);
        this.add(splitCategoryByHaulType);

        // Report title and radio list, then the separator and the option controls.
        this.add(reportTypeTitle);
        this.add(typeBox);

        this.add(sep1);
        this.add(options);
        this.add(priceChooser);
        this.add(groupByCabinClass);
        this.add(groupByProductType);
        this.add(priceChooser2);
        this.add(defaultLoad);
        this.add(includeZeroPaxClasses);
        this.add(includeQuantity);
        this.add(includeQuantityTotalSum);
        this.add(includeSum);
        this.add(includeByDateSheet);
        this.add(sortByBox);
        this.add(departments);
        this.add(cabinClassOptions);

        this.add(sortByTitle);
        this.add(sobTitle);

        this.add(paxGroupSelection);
        this.add(includeCrew);
        this.add(calculateManMinutesForOneProduct);

        this.add(includeProductCatalog);
        this.add(showProductGroup);
        this.add(showProductGroupItem);
        this.add(showTenderData);
        this.add(includeCateringServiceInfo);
        this.add(includeHandlings);

        this.add(sobBox);
        this.add(useSobPriceForSobProducts);
        this.add(splitProducts);
        this.add(onlyCustomsLiableHandlings);
        this.add(includeTaxes);
        this.add(includeSubstitutions);
        this.add(includeZeroValues);

        // Start button, placed at the bottom right by layoutContainer.
        this.add(printButton);

        this.add(additionalColumns);

        this.add(includeFlightTo);
        this.add(includeFlightSchedule);
        this.add(includeAircraftType);
        this.add(includeStowingList);
        this.add(includeMealPlan);
        this.add(includeCatalogs);

        this.add(showAllCabinClasses);
        this.add(mergeMinorCabinClasses);
        this.add(includeIgnoreOnInvoiceMeals);
        this.add(includeEmptyRows);
        this.add(accountDistributionFilter);

        // Marks every option fader permanent once all controls exist; after that the show*Config
        // methods only switch these faders. The pax type boxes, includeIgnoreOnInvoiceMeals and
        // includeEmptyRows were marked earlier, right after creation.
        this.scalePaxBase.getFader().setPermanent(true);
        this.includeBeforeDiscount.getFader().setPermanent(true);
        this.showByCustomer.getFader().setPermanent(true);
        this.splitCustomerByHaulType.getFader().setPermanent(true);
        this.splitCustomerByCategory.getFader().setPermanent(true);
        this.showByDate.getFader().setPermanent(true);
        this.splitDateByHaulType.getFader().setPermanent(true);
        this.splitDateByCategory.getFader().setPermanent(true);
        this.showByHaulType.getFader().setPermanent(true);
        this.splitHaulTypeByCategory.getFader().setPermanent(true);
        this.showByCategory.getFader().setPermanent(true);
        this.splitCategoryByHaulType.getFader().setPermanent(true);
        this.flightSplitSelection.getFader().setPermanent(true);
        this.noSplit.getFader().setPermanent(true);
        this.splitByMealTypeAndLeg.getFader().setPermanent(true);
        this.splitByServiceTypeAndLeg.getFader().setPermanent(true);
        this.splitByLeg.getFader().setPermanent(true);
        this.showAllCabinClasses.getFader().setPermanent(true);
        this.mergeMinorCabinClasses.getFader().setPermanent(true);
        this.flatProducts.getFader().setPermanent(true);
        this.flatPax.getFader().setPermanent(true);
        this.groupOption.getFader().setPermanent(true);
        this.groupByFlightNo.getFader().setPermanent(true);
        this.groupByMealPlan.getFader().setPermanent(true);
        this.includeFlightTo.getFader().setPermanent(true);
        this.includeFlightSchedule.getFader().setPermanent(true);
        this.includeAircraftType.getFader().setPermanent(true);
        this.includeStowingList.getFader().setPermanent(true);
        this.includeMealPlan.getFader().setPermanent(true);
        this.includeCatalogs.getFader().setPermanent(true);
        this.sortByTitle.getFader().setPermanent(true);
        this.sortByMealPlan.getFader().setPermanent(true);
        this.sortByNumber.getFader().setPermanent(true);
        this.sortByName.getFader().setPermanent(true);
        this.splitSPML.getFader().setPermanent(true);
        this.splitAlaCarte.getFader().setPermanent(true);
        this.splitAdditionals.getFader().setPermanent(true);
        this.allClasses.getFader().setPermanent(true);
        this.onlyMainClasses.getFader().setPermanent(true);
        this.groupNotMainClasses.getFader().setPermanent(true);
        this.groupAll.getFader().setPermanent(true);
        this.includeCrew.getFader().setPermanent(true);
        this.calculateManMinutesForOneProduct.getFader().setPermanent(true);
        this.includeHandlings.getFader().setPermanent(true);
        this.includeProductCatalog.getFader().setPermanent(true);
        this.showProductGroup.getFader().setPermanent(true);
        this.showProductGroupItem.getFader().setPermanent(true);
        this.showTenderData.getFader().setPermanent(true);
        this.includeCateringServiceInfo.getFader().setPermanent(true);
        this.paxGroupSelection.getFader().setPermanent(true);
        this.groupByCabinClass.getFader().setPermanent(true);
        this.groupByProductType.getFader().setPermanent(true);
        this.showArticleInStoreUnit.getFader().setPermanent(true);
        this.sheetConfigurations.getFader().setPermanent(true);
        this.showOverviewByDate.getFader().setPermanent(true);
        this.showOverviewByFlight.getFader().setPermanent(true);
        this.departments.getFader().setPermanent(true);
        this.sobTitle.getFader().setPermanent(true);
        this.showSobLoaded.getFader().setPermanent(true);
        this.showSobSold.getFader().setPermanent(true);
        this.ignoreSoB.getFader().setPermanent(true);
        this.useSobPriceForSobProducts.getFader().setPermanent(true);
        this.splitProducts.getFader().setPermanent(true);
        this.onlyCustomsLiableHandlings.getFader().setPermanent(true);
        this.includeTaxes.getFader().setPermanent(true);
        this.includeSubstitutions.getFader().setPermanent(true);
        this.includeZeroValues.getFader().setPermanent(true);
        this.options.getFader().setPermanent(true);
        this.cabinClassOptions.getFader().setPermanent(true);
        this.additionalColumns.getFader().setPermanent(true);
        this.purchasePrice.getFader().setPermanent(true);
        this.standardPrice.getFader().setPermanent(true);
        this.today.getFader().setPermanent(true);
        this.flightDate.getFader().setPermanent(true);
        this.flightDetailsConfigurationMatrix.getFader().setPermanent(true);
        this.selectAll.getFader().setPermanent(true);
        this.selectAllShow.getFader().setPermanent(true);
        this.selectAllMatCost.getFader().setPermanent(true);
        this.selectAllProcessCosts.getFader().setPermanent(true);
        this.selectAllByClass.getFader().setPermanent(true);
        this.defaultLoad.getFader().setPermanent(true);
        this.includeZeroPaxClasses.getFader().setPermanent(true);
        this.includeQuantity.getFader().setPermanent(true);
        this.includeQuantityTotalSum.getFader().setPermanent(true);
        this.includeByDateSheet.getFader().setPermanent(true);
        this.includeSum.getFader().setPermanent(true);
        this.accountDistributionFilter.getFader().setPermanent(true);

        // Initial arrangement matching the flight details radio checked above. It dereferences
        // every option field, so it must stay the last call.
        this.showFlightDetailsConfig();
    }

	/**
	 * Passes the by-class select-all state to the matrix column toggle.
	 */
	private void addAllByClass() {
		flightDetailsConfigurationMatrix.toggleAllSelectByClass(selectAllByClass.isChecked());
	}

	/**
	 * Passes the process-cost select-all state to the matrix column toggle.
	 */
	private void addAllProcessCosts() {
		flightDetailsConfigurationMatrix.toggleAllSelectProcessCosts(selectAllProcessCosts.isChecked());
	}

	/**
	 * Passes the material-cost select-all state to the matrix column toggle.
	 */
	private void addAllMatCosts() {
		flightDetailsConfigurationMatrix.toggleAllSelectMatCosts(selectAllMatCost.isChecked());
	}

	/**
	 * Passes the show select-all state to the matrix column toggle.
	 */
	private void addAllShow() {
		flightDetailsConfigurationMatrix.toggleAllSelectShow(selectAllShow.isChecked());
	}

	/**
	 * Shows or updates the loading overlay. The first call creates it, sets its text, inserts it
	 * at index 0 so Swing paints it above the other children, starts it and fades it in. Later
	 * calls only change the text, and revalidate lets layoutContainer centre it.
	 */
	public void ensureAnimation(String text) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(text);
			this.add(animation, 0);
			animation.start();
			animation.fadeIn();
		} else {
			animation.stateChanged(text);
		}
		revalidate();
	}

	/**
	 * Runs the inherited load, then preloads master data and the account distribution list off the
	 * UI thread through ThreadSafeLoader.
	 */
	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// Loads the flight state enum values before the master data caches.
				StaticEnumServiceManager.getAllFlightStateE();
				// preload cached master data
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class).getAllCached(ProductTypeComplete.class);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class).getAllCached(HaulTypeComplete.class);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class).getAllCached(FlightCategoryComplete.class);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class).getAllCached(PaxFigureTypeComplete.class);
				// Collects every result of a default AccountDistributionSearchConfiguration
				// through the search iterator. An empty search still registers an empty node list.
				List<AccountDistributionLight> acList = new ArrayList<>();
				for (Iterator iterator = new SearchResultIterator(
						(ASearchConfiguration) new AccountDistributionSearchConfiguration()).iterator(); iterator
								.hasNext();) {
					AccountDistributionLight accountDistributionLight = (AccountDistributionLight) iterator.next();
					acList.add(accountDistributionLight);
				}
				// Registers the list as an affix named ACCOUNT_DISTRIBUTION through NodeToolkit.
				// Returning null hands no node back to the loader.
				Node<List<AccountDistributionLight>> acNodes = INodeCreator.getDefaultImpl().createNodes(acList, false);
				acNodes.setName(DtoFieldConstants.ACCOUNT_DISTRIBUTION);
				NodeToolkit.addAffix(acNodes);
				return null;
			}

			// This panel is the invoker that the loader reports back to; FlightReportInsert.this
			// refers to the outer instance from the anonymous class.
			@Override
			public RemoteLoader getInvoker() {
				return FlightReportInsert.this;
			}

			// Fixed loader id of zero.
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * On a failed background load, lets the base class handle the error, then calls
	 * remoteObjectLoaded(null) as if loading ended without a result, and removes the overlay.
	 */
	@Override
	public void errorOccurred(ClientException exception) {
		super.errorOccurred(exception);
		super.remoteObjectLoaded(null);
		this.hideAnimation();
	}

	/**
	 * Fades the overlay out and drops the reference so the next ensureAnimation builds a new one;
	 * with no overlay it only revalidates.
	 */
	public void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		this.revalidate();
	}

	/**
	 * Applies the panel-wide flag, then the per-report rules. Each isX flag is true only when that
	 * report is checked and the panel is enabled, so disabling the panel greys everything. Option
	 * controls are enabled only for the report that reads them, and report radios also need their
	 * right.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The block dereferences controls created in insertElements; the inherited isInserted flag
		// gates it.
		if (isInserted) {
			searchTable.setEnabled(isEnabled);
			flightTable.setEnabled(isEnabled);
			printButton.setEnabled(isEnabled);
			defaultLoad.setEnabled(isEnabled);
			accountDistributionFilter.setEnabled(isEnabled);
			groupByCabinClass.setEnabled(isEnabled);
			groupByProductType.setEnabled(isEnabled);
			groupOption.setEnabled(isEnabled);
			groupByFlightNo.setEnabled(isEnabled);
			groupByMealPlan.setEnabled(isEnabled);
			flightSplitSelection.setEnabled(isEnabled);
			showAllCabinClasses.setEnabled(isEnabled);
			mergeMinorCabinClasses.setEnabled(isEnabled);
			scalePaxBase.setEnabled(isEnabled);
			infoFlightDetails.setEnabled(isEnabled);
			infoFlightStatistics.setEnabled(isEnabled);
			infoInvoice.setEnabled(isEnabled);
			infoProductDetails.setEnabled(isEnabled);
			infoHandlingCost.setEnabled(isEnabled);
			infoReturnCount.setEnabled(isEnabled);
			infoValidationDetails.setEnabled(isEnabled);
			infoProductionResources.setEnabled(isEnabled);
			infoPaxDetails.setEnabled(isEnabled);
			infoInvoiceReport.setEnabled(isEnabled);
			includeIgnoreOnInvoiceMeals.setEnabled(isEnabled);
			includeEmptyRows.setEnabled(isEnabled);
			flatPax.setEnabled(isEnabled);
			flatProducts.setEnabled(isEnabled);

			boolean isFlight = showFlightDetailsReport.getElement().isChecked() && isEnabled;
			boolean isInvoice = showFlightInvoiceReport.getElement().isChecked() && isEnabled;
			// isReturns does not include isEnabled, but departments, the only control that uses
			// it, ANDs isEnabled itself, so the result matches the other flags.
			boolean isReturns = showReturnsCountReport.getElement().isChecked() && true;
			boolean isProductCost = showProductDetailsReport.getElement().isChecked() && isEnabled;
			boolean isHandlings = showHandlingDetailed.getElement().isChecked() && isEnabled;
			boolean isResource = showFlightProductResourceReport.getElement().isChecked() && isEnabled;
			boolean isPax = showFlightPaxDetailed.getElement().isChecked() && isEnabled;
			boolean isStatistics = showFlightStatisticsReport.getElement().isChecked() && isEnabled;
			boolean isInvoiceReport = showInvoiceReport.getElement().isChecked() && isEnabled;

			includeZeroPaxClasses.setEnabled(isInvoice);
			includeQuantity.setEnabled(isInvoice);
			// Enabled only for the flight invoice report while includeSum is unchecked. For
			// example, with the panel enabled, invoice selected and includeSum checked, this
			// passes false.
			includeQuantityTotalSum.setEnabled(isInvoice && !includeSum.getElement().isChecked());
			includeByDateSheet.setEnabled(isInvoice);

			sheetConfigurations.setEnabled(isInvoice);
			overviewBox.setEnabled(isInvoice);
			includeSum.setEnabled(isInvoice);

			// Both price choosers and their labels belong to flight details.
			priceChooser.setEnabled(isFlight);
			priceChooser2.setEnabled(isFlight);
			options.setEnabled(isFlight);
			cabinClassOptions.setEnabled(isFlight);

			additionalColumns.setEnabled(isFlight);

			typeBox.setEnabled(isEnabled);
			// Each report radio needs the panel flag and its right; for example, a user without
			// flightcosts_handling sees the handling radio greyed.
			showProductDetailsReport.setEnabled(isEnabled && hasProductRights);
			showFlightDetailsReport.setEnabled(isEnabled && hasFlightRights);
			showFlightStatisticsReport.setEnabled(isEnabled && hasFlightOverviewRights);
			showFlightInvoiceReport.setEnabled(isEnabled && hasFlightInvoiceReportRights);
			showHandlingDetailed.setEnabled(isEnabled && hasHandlingRights);
			showReturnsCountReport.setEnabled(isEnabled && hasReturnRights);
			showProductValidationReport.setEnabled(isEnabled && hasValidationRights);
			showFlightProductResourceReport.setEnabled(isEnabled && hasProductionResourceRights);

			// The additional column boxes need the flight details right whichever report is
			// selected.
			includeFlightTo.setEnabled(isEnabled && hasFlightRights);
			includeFlightSchedule.setEnabled(isEnabled && hasFlightRights);
			includeAircraftType.setEnabled(isEnabled && hasFlightRights);
			includeStowingList.setEnabled(isEnabled && hasFlightRights);
			includeMealPlan.setEnabled(isEnabled && hasFlightRights);
			includeCatalogs.setEnabled(isEnabled && hasFlightRights);
			includeBeforeDiscount.setEnabled(isEnabled && hasFlightOverviewRights);
			showByCustomer.setEnabled(isEnabled && hasFlightOverviewRights);
			// Each split box also needs its parent show-by box checked; unchecking showByCustomer
			// greys both customer splits.
			splitCustomerByHaulType.setEnabled(isEnabled && hasFlightOverviewRights
					&& showByCustomer.getElement().isChecked());
			splitCustomerByCategory.setEnabled(isEnabled && hasFlightOverviewRights
					&& showByCustomer.getElement().isChecked());
			showByDate.setEnabled(isEnabled && hasFlightOverviewRights);
			splitDateByHaulType.setEnabled(isEnabled && hasFlightOverviewRights && showByDate.getElement().isChecked());
			splitDateByCategory.setEnabled(isEnabled && hasFlightOverviewRights && showByDate.getElement().isChecked());

			showByHaulType.setEnabled(isEnabled && hasFlightOverviewRights);
			splitHaulTypeByCategory.setEnabled(isEnabled && hasFlightOverviewRights
					&& showByHaulType.getElement().isChecked());
			showByCategory.setEnabled(isEnabled && hasFlightOverviewRights);
			splitCategoryByHaulType.setEnabled(isEnabled && hasFlightOverviewRights
					&& showByCategory.getElement().isChecked());

			// isPax already includes isEnabled, so these reduce to isPax.
			splitSPML.setEnabled(isEnabled && isPax);
			splitAlaCarte.setEnabled(isEnabled && isPax);
			splitAdditionals.setEnabled(isEnabled && isPax);

			// Grouping radios and includeCrew serve the resource and pax reports; the remaining
			// three serve the resource report only.
			paxGroupSelection.setEnabled(isResource || isPax);
			allClasses.setEnabled(isResource || isPax);
			onlyMainClasses.setEnabled(isResource || isPax);
			groupNotMainClasses.setEnabled(isResource || isPax);
			groupAll.setEnabled(isResource || isPax);
			includeCrew.setEnabled(isResource || isPax);
			calculateManMinutesForOneProduct.setEnabled(isResource);
			includeHandlings.setEnabled(isResource);
			includeProductCatalog.setEnabled(isResource);

			sep1.setEnabled(isEnabled);

			reportTypeTitle.setEnabled(isEnabled);
			// SoB controls apply to the product cost and flight details reports.
			sobBox.setEnabled(isProductCost || isFlight);
			sobTitle.setEnabled(isProductCost || isFlight);
			showArticleInStoreUnit.setEnabled(isProductCost);
			useSobPriceForSobProducts.setEnabled(isProductCost);
			splitProducts.setEnabled(isProductCost);
			onlyCustomsLiableHandlings.setEnabled(isHandlings);
			includeTaxes.setEnabled(isInvoice);
			includeSubstitutions.setEnabled(isProductCost || isFlight);
			showProductGroup.setEnabled(isProductCost);
			showProductGroupItem.setEnabled(isProductCost);
			showTenderData.setEnabled(isProductCost);
			// Catering info follows only the panel flag.
			includeCateringServiceInfo.setEnabled(isEnabled);
			includeZeroValues.setEnabled(isInvoice);

			// selection matrix
			boolean showFlightOptions = isEnabled && isFlight;
			// The matrix and its select-all row are enabled only for flight details.
			flightDetailsConfigurationMatrix.setEnabled(showFlightOptions);
			selectAll.setEnabled(showFlightOptions);
			selectAllShow.setEnabled(showFlightOptions);
			selectAllMatCost.setEnabled(showFlightOptions);
			selectAllProcessCosts.setEnabled(showFlightOptions);
			selectAllByClass.setEnabled(showFlightOptions);

			sortByTitle.setEnabled(isEnabled);
			// The sort box is greyed for flight details. The meal plan radio is also greyed for
			// statistics and handling; for example, selecting handling leaves name and number
			// enabled and meal plan greyed.
			sortByBox.setEnabled(!showFlightOptions && isEnabled);
			sortByMealPlan.setEnabled(!isStatistics && !isHandlings && !showFlightOptions && isEnabled);

			departments.setEnabled(isEnabled && isReturns);
			// Pax type boxes, Invoiced and Selected included, are enabled only for pax details.
			paxTypes.forEach(checkBoxTitledItem -> checkBoxTitledItem.setEnabled(isPax));
			accountDistributionFilter.setEnabled(isEnabled);
		}
	}

	/**
	 * Releases controls once; a panel that is already killed returns immediately. Kills and
	 * nulling inside the isInserted block cover controls that exist only after insertElements. The
	 * fields nulled afterwards are cleared either way, and paxTypes is emptied rather than
	 * replaced.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}

		// The base teardown runs before this panel's controls are killed.
		super.kill();

		if (isInserted) {
			searchTable.kill();
			flightTable.kill();

			printButton.kill();

			accountDistributionFilter.kill();

			includeZeroPaxClasses.kill();

			includeQuantity.kill();
			includeQuantityTotalSum.kill();

			flatProducts.kill();
			flatPax.kill();

			includeByDateSheet.kill();

			sortByTitle.kill();
			scalePaxBase.kill();

			includeSum.kill();
			groupByCabinClass.kill();
			groupByProductType.kill();

			showArticleInStoreUnit.kill();

			groupByFlightNo.kill();
			groupByMealPlan.kill();
			groupOption.kill();

			includeIgnoreOnInvoiceMeals.kill();

			includeEmptyRows.kill();
			sheetConfigurations.kill();
			overviewBox.kill();

			// KILL InfoButtons
			infoFlightDetails.kill();
			infoFlightStatistics.kill();
			infoInvoice.kill();
			infoProductDetails.kill();
			infoHandlingCost.kill();
			infoReturnCount.kill();
			infoValidationDetails.kill();
			infoProductionResources.kill();
			infoPaxDetails.kill();
			infoInvoiceReport.kill();

			includeBeforeDiscount.kill();

			showByCustomer.kill();
			splitCustomerByHaulType.kill();
			splitCustomerByCategory.kill();

			showByDate.kill();
			splitDateByHaulType.kill();
			splitDateByCategory.kill();

			showByHaulType.kill();
			splitHaulTypeByCategory.kill();
			showByCategory.kill();
			splitCategoryByHaulType.kill();
			includeFlightTo.kill();
			includeFlightSchedule.kill();
			includeAircraftType.kill();
			includeStowingList.kill();
			includeMealPlan.kill();
			includeCatalogs.kill();
			flightSplitSelection.kill();
			showAllCabinClasses.kill();
			mergeMinorCabinClasses.kill();
			splitSPML.kill();
			splitAlaCarte.kill();
			splitAdditionals.kill();
			paxGroupSelection.kill();
			allClasses.kill();
			onlyMainClasses.kill();
			groupNotMainClasses.kill();
			groupAll.kill();
			includeCrew.kill();

			calculateManMinutesForOneProduct.kill();

			includeProductCatalog.kill();
			includeHandlings.kill();

			showProductGroup.kill();
			showProductGroupItem.kill();

			showTenderData.kill();
			includeCateringServiceInfo.kill();

			priceChooser.kill();
			priceChooser2.kill();

			options.kill();
			cabinClassOptions.kill();

			additionalColumns.kill();

			showProductDetailsReport.kill();
			showFlightProductResourceReport.kill();
			showFlightDetailsReport.kill();
			showFlightInvoiceReport.kill();
			showFlightStatisticsReport.kill();
			reportTypeTitle.kill();
			typeBox.kill();

			sep1.kill();

			showHandlingDetailed.kill();
			showReturnsCountReport.kill();
			showProductValidationReport.kill();
			showInvoiceReport.kill();

			defaultLoad.kill();

			// Kills every pax type box before the list is cleared at the end.
			paxTypes.forEach(checkBoxTitledItem -> checkBoxTitledItem.kill());

			sortByBox.kill();
			sortByMealPlan.kill();
			sortByName.kill();
			sortByNumber.kill();

			sobBox.kill();
			sobTitle.kill();
			showSobLoaded.kill();
			showSobSold.kill();
			ignoreSoB.kill();
			useSobPriceForSobProducts.kill();

			splitProducts.kill();

			onlyCustomsLiableHandlings.kill();

			includeTaxes.kill();
			// From here, fields that were already killed are nulled inside the inserted block.
			includeTaxes = null;

			includeZeroPaxClasses = null;
			includeQuantity = null;
			includeSum = null;
			includeIgnoreOnInvoiceMeals = null;
			includeEmptyRows = null;
			includeByDateSheet = null;

			includeSubstitutions.kill();
			includeSubstitutions = null;

			includeZeroValues.kill();
			includeZeroValues = null;

			scalePaxBase = null;
			showProductValidationReport = null;
			showInvoiceReport = null;

			flightSplitSelection = null;
			showAllCabinClasses = null;
			mergeMinorCabinClasses = null;

			flightDetailsConfigurationMatrix.kill();
			selectAll.kill();
			selectAllShow.kill();
			selectAllMatCost.kill();
			selectAllProcessCosts.kill();
			selectAllByClass.kill();

			departments.kill();
			groupByCabinClass = null;
			groupByProductType = null;
			sortByTitle = null;
			includeBeforeDiscount = null;
			showByCustomer = null;
			splitCustomerByHaulType = null;
			splitCustomerByCategory = null;
			showByDate = null;
			splitDateByHaulType = null;
			splitDateByCategory = null;
			showByHaulType = null;
			splitHaulTypeByCategory = null;
			showByCategory = null;
			splitCategoryByHaulType = null;
			flatPax = null;
			flatProducts = null;
		}
		// These references are cleared even when the panel was never inserted.
		infoFlightDetails = null;
		infoFlightStatistics = null;
		infoInvoice = null;
		infoProductDetails = null;
		infoHandlingCost = null;
		infoReturnCount = null;
		infoValidationDetails = null;
		infoProductionResources = null;
		infoPaxDetails = null;
		infoInvoiceReport = null;
		flightDetailsConfigurationMatrix = null;
		selectAll = null;
		selectAllShow = null;
		selectAllMatCost = null;
		selectAllProcessCosts = null;
		selectAllByClass = null;
		showArticleInStoreUnit = null;
		groupByFlightNo = null;
		groupByMealPlan = null;
		groupOption = null;
		splitSPML = null;
		splitAlaCarte = null;
		splitAdditionals = null;
		includeQuantityTotalSum = null;
		sheetConfigurations = null;
		overviewBox = null;
		paxGroupSelection = null;
		allClasses = null;
		onlyMainClasses = null;
		groupNotMainClasses = null;
		groupAll = null;
		includeCrew = null;
		calculateManMinutesForOneProduct = null;
		includeHandlings = null;
		includeProductCatalog = null;
		showProductGroup = null;
		showProductGroupItem = null;
		showTenderData = null;
		includeCateringServiceInfo = null;
		includeFlightTo = null;
		includeFlightSchedule = null;
		includeAircraftType = null;
		includeStowingList = null;
		includeMealPlan = null;
		includeCatalogs = null;
		// The list object stays and only loses its entries.
		paxTypes.clear();
		searchTable = null;
		flightTable = null;
		printButton = null;
		priceChooser = null;
		priceChooser2 = null;
		options = null;
		cabinClassOptions = null;
		additionalColumns = null;
		showProductDetailsReport = null;
		showFlightProductResourceReport = null;
		showFlightDetailsReport = null;
		showFlightInvoiceReport = null;
		showFlightStatisticsReport = null;
		reportTypeTitle = null;
		typeBox = null;
		sep1 = null;
		showHandlingDetailed = null;
		showReturnsCountReport = null;
		defaultLoad = null;
		sobBox = null;
		sobTitle = null;
		showSobLoaded = null;
		showSobSold = null;
		ignoreSoB = null;
		useSobPriceForSobProducts = null;
		splitProducts = null;
		onlyCustomsLiableHandlings = null;
		sortByBox = null;
		sortByMealPlan = null;
		sortByName = null;
		sortByNumber = null;
		departments = null;
		accountDistributionFilter = null;
	}

	/**
	 * Returns null rather than the search node held in node.
	 */
	@Override
	public Node getNode() {
		return null;
	}

	/**
	 * Returns null, so this insert supplies no validation objects.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	/**
	 * Fixed display name of this insert.
	 */
	@Override
	public String getInsertName() {
		return "Flight Report";
	}

	/**
	 * Sizes and positions the panel from the checked report radio. preferredLayoutSize picks a
	 * width per report. layoutContainer places the shared parts (filter table, flight table, Start
	 * button, report list, info buttons, separator) and then the option columns of the selected
	 * report.
	 */
	private class Layout extends DefaultLayout {
		/**
		 * The first checked radio wins, in the listed order. Every height is 700 and widths range
		 * from 400 (returns, validation, invoice overview) to 1400 (flight details). With no radio
		 * checked the result is a zero-size Dimension.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int height = 700;
			if (showFlightDetailsReport.getElement().isChecked()) {
				return new Dimension(1400, height);
			}

			if (showFlightStatisticsReport.getElement().isChecked()) {
				return new Dimension(1100, height);
			}

			if (showFlightInvoiceReport.getElement().isChecked()) {
				return new Dimension(1150, height);
			}

			if (showProductDetailsReport.getElement().isChecked()) {
				return new Dimension(800, height);
			}

			if (showHandlingDetailed.getElement().isChecked()) {
				return new Dimension(500, height);
			}

			if (showReturnsCountReport.getElement().isChecked()) {
				return new Dimension(400, height);
			}

			if (showProductValidationReport.getElement().isChecked()) {
				return new Dimension(400, height);
			}

			if (showFlightProductResourceReport.getElement().isChecked()) {
				return new Dimension(550, height);
			}

			if (showFlightPaxDetailed.getElement().isChecked()) {
				return new Dimension(650, height);
			}

			if (showInvoiceReport.getElement().isChecked()) {
				return new Dimension(400, height);
			}
			return new Dimension();
		}

	

        /**
         * Every position uses a 10-pixel border and the bounds other components have just
         * received, so statement order matters: each control reads the location and size of the
         * one placed before it.
         */
        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            // Centres the overlay; for example, a 1000 by 700 parent and a 200 by 100 overlay put
            // it at 400, 300.
            if (animation != null) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            // The remaining placements dereference controls created in insertElements; the
            // inherited isInserted flag gates them.
            if (isInserted) {
                searchTable.setLocation(border, border);
                searchTable.setSize(parent.getWidth() - (2 * border), (int) searchTable.getPreferredSize().getHeight());

                // The flight table top is the search table's bottom plus one border. With the
                // search table at y 10 and 120 high, it starts at 140. Its height is the parent
                // height minus the search height minus 326, for example 700 - 120 - 326 = 254,
                // which leaves the lower band for the options.
                flightTable.setLocation(border, searchTable.getY() + (2 * border) + searchTable.getHeight() - border);
                flightTable.setSize(parent.getWidth() - (2 * border), parent.getHeight() - searchTable.getHeight() - 326);

                // Bottom-right corner: one border from the right edge and two borders from the
                // bottom.
                printButton.setLocation((int) (parent.getWidth() - (border + printButton.getPreferredSize().getWidth())), (int) (parent.getHeight() - (printButton.getPreferredSize().getHeight() + (2 * border))));
                printButton.setSize(printButton.getPreferredSize());

                // The report title sits one border below the flight table, with the radio list
                // half a border below the title.
                reportTypeTitle.setLocation(border, flightTable.getY() + flightTable.getHeight() + border);
                reportTypeTitle.setSize(reportTypeTitle.getPreferredSize());
                typeBox.setLocation(border, reportTypeTitle.getY() + reportTypeTitle.getHeight() + (border / 2));
                typeBox.setSize(typeBox.getPreferredSize());

                // cw starts as the wider of the report title and the radio list, so info buttons
                // clear both.
                int cw = reportTypeTitle.getWidth();
                if (typeBox.getWidth() > cw) {
                    cw = typeBox.getWidth();
                }

                // Each info button goes at x cw + 20 and at the list top plus its radio's row
                // offset inside the box.
                int cy = typeBox.getY();
                for (RadioButton radioButton : typeBox.getButtons()) {
                    if (radioButton == showFlightDetailsReport.getElement()) {
                        infoFlightDetails.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoFlightDetails.setSize(infoFlightDetails.getPreferredSize());
                    } else if (radioButton == showFlightStatisticsReport.getElement()) {
                        infoFlightStatistics.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoFlightStatistics.setSize(infoFlightStatistics.getPreferredSize());
                    } else if (radioButton == showFlightInvoiceReport.getElement()) {
                        infoInvoice.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoInvoice.setSize(infoInvoice.getPreferredSize());
                    } else if (radioButton == showProductDetailsReport.getElement()) {
                        infoProductDetails.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoProductDetails.setSize(infoProductDetails.getPreferredSize());
                    } else if (radioButton == showHandlingDetailed.getElement()) {
                        infoHandlingCost.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoHandlingCost.setSize(infoHandlingCost.getPreferredSize());
                    } else if (radioButton == showReturnsCountReport.getElement()) {
                        infoReturnCount.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoReturnCount.setSize(infoReturnCount.getPreferredSize());
                    } else if (radioButton == FlightReportInsert.this.showProductValidationReport.getElement()) {
                        infoValidationDetails.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoValidationDetails.setSize(infoValidationDetails.getPreferredSize());
                    } else if (radioButton == showFlightProductResourceReport.getElement()) {
                        infoProductionResources.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoProductionResources.setSize(infoProductionResources.getPreferredSize());
                    } else if (radioButton == showFlightPaxDetailed.getElement()) {
                        infoPaxDetails.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoPaxDetails.setSize(infoPaxDetails.getPreferredSize());
                    } else if (radioButton == showInvoiceReport.getElement()) {
                        infoInvoiceReport.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoInvoiceReport.setSize(infoInvoiceReport.getPreferredSize());
                    }
                }

                // cw grows by two borders, the info button width and 5. For example, cw 200 with a
                // 16-pixel info button becomes 241 (+= truncates the double sum back to int), and
                // the separator then sits at 261.
                cw += (border * 2) + infoFlightDetails.getPreferredSize().getWidth() + 5;

                sep1.setLocation(cw + (border * 2), reportTypeTitle.getY());
                // The separator height runs 100 pixels past the bottom of the parent.
                sep1.setSize((int) sep1.getPreferredSize().getWidth(), parent.getHeight() - (sep1.getY() + border) + 100);

                int currentY;
                int currentX;
                int nextColumn;

                // Flight details: options and prices in the first column, cabin options and the
                // empty-row boxes in the second, then the matrix, then the additional columns at
                // cx.
                if (showFlightDetailsReport.getElement().isChecked()) {
                    options.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    options.setSize(options.getPreferredSize());
                    priceChooser.setLocation(options.getX(), options.getY() + options.getHeight() + (border / 2));
                    priceChooser.setSize(priceChooser.getPreferredSize());
                    priceChooser2.setLocation(options.getX(), priceChooser.getY() + priceChooser.getHeight() + border);
                    priceChooser2.setSize(priceChooser2.getPreferredSize());
                    flightSplitSelection.setLocation(priceChooser2.getX(), priceChooser2.getY() + priceChooser2.getHeight() + border);
                    flightSplitSelection.setSize(flightSplitSelection.getPreferredSize());
                    // The ignore-on-invoice and empty-row boxes stand right of the split
                    // selection; the cabin class column reuses that x.
                    includeIgnoreOnInvoiceMeals.setLocation(flightSplitSelection.getX() + flightSplitSelection.getWidth() + border, flightSplitSelection.getY());
                    includeIgnoreOnInvoiceMeals.setSize(includeIgnoreOnInvoiceMeals.getPreferredSize());
                    includeEmptyRows.setLocation(includeIgnoreOnInvoiceMeals.getX(), includeIgnoreOnInvoiceMeals.getY() + includeIgnoreOnInvoiceMeals.getHeight() + (border / 4));
                    includeEmptyRows.setSize(includeEmptyRows.getPreferredSize());
                    cabinClassOptions.setLocation(includeIgnoreOnInvoiceMeals.getX(), flightTable.getY() + flightTable.getHeight() + border);
                    cabinClassOptions.setSize(cabinClassOptions.getPreferredSize());
                    showAllCabinClasses.setLocation(cabinClassOptions.getX(), cabinClassOptions.getY() + cabinClassOptions.getHeight() + (border / 2));
                    showAllCabinClasses.setSize(showAllCabinClasses.getPreferredSize());
                    mergeMinorCabinClasses.setLocation(showAllCabinClasses.getX(), showAllCabinClasses.getY() + showAllCabinClasses.getHeight() + (border / 2));
                    mergeMinorCabinClasses.setSize(mergeMinorCabinClasses.getPreferredSize());

                    // cx is the x of the additional columns, 980 plus the width of
                    // showAllCabinClasses. The matrix fills the gap from right of the cabin boxes
                    // to one border before cx. For example, cabin boxes at 600, 150 wide, give cx
                    // 1130, matrix x 760 and width 1130 - 770 = 360, with the height fixed at 225.
                    int cx = 980 + showAllCabinClasses.getWidth();
                    flightDetailsConfigurationMatrix.setLocation(showAllCabinClasses.getX() + showAllCabinClasses.getWidth() + border, flightTable.getY() + flightTable.getHeight() + border);
                    flightDetailsConfigurationMatrix.setSize(cx - (flightDetailsConfigurationMatrix.getX() + border), 225);

                    selectAll.setLocation(flightDetailsConfigurationMatrix.getX() + flightDetailsConfigurationMatrix.getCellPadding(), flightDetailsConfigurationMatrix.getY() + flightDetailsConfigurationMatrix.getHeight() + 5);
                    selectAll.setSize(selectAll.getPreferredSize());

                    // Each select-all checkbox is centred over matrix columns 1 to 4, and column 0
                    // is skipped. With column 0 at 150, column 1 at 60 and a 20-pixel box,
                    // selectAllShow lands at matrix x + 150 + 20.
                    currentX = flightDetailsConfigurationMatrix.getX();
                    currentX += flightDetailsConfigurationMatrix.getModel().getColumnWidth(0);
                    nextColumn = flightDetailsConfigurationMatrix.getModel().getColumnWidth(1);
                    selectAllShow.setLocation((int) (currentX + (((double) nextColumn - selectAllShow.getPreferredSize().getWidth()) / 2.)), selectAll.getY());
                    selectAllShow.setSize(selectAllShow.getPreferredSize());

                    currentX += nextColumn;
                    nextColumn = flightDetailsConfigurationMatrix.getModel().getColumnWidth(2);
                    selectAllMatCost.setLocation((int) (currentX + (((double) nextColumn - selectAllMatCost.getPreferredSize().getWidth()) / 2.)), selectAll.getY());
                    selectAllMatCost.setSize(selectAllMatCost.getPreferredSize());

                    currentX += nextColumn;
                    nextColumn = flightDetailsConfigurationMatrix.getModel().getColumnWidth(3);
                    selectAllProcessCosts.setLocation((int) (currentX + (((double) nextColumn - selectAllProcessCosts.getPreferredSize().getWidth()) / 2.)), selectAll.getY());
                    selectAllProcessCosts.setSize(selectAllProcessCosts.getPreferredSize());

                    currentX += nextColumn;
                    nextColumn = flightDetailsConfigurationMatrix.getModel().getColumnWidth(4);
                    selectAllByClass.setLocation((int) (currentX + (((double) nextColumn - selectAllByClass.getPreferredSize().getWidth()) / 2.)), selectAll.getY());
                    selectAllByClass.setSize(selectAllByClass.getPreferredSize());

                    // SoB title and box are hidden but still positioned. Only this branch and the
                    // product details branch set their visibility; other branches leave the last
                    // value.
                    sobTitle.setVisible(false);
                    sobTitle.setLocation(priceChooser.getX() + priceChooser.getWidth() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sobTitle.setSize(sobTitle.getPreferredSize());
                    sobBox.setVisible(false);
                    sobBox.setLocation(sobTitle.getX(), sobTitle.getY() + sobTitle.getHeight() + (border / 2));
                    sobBox.setSize(sobBox.getPreferredSize());

                    // defaultLoad is hidden for flight details; the statistics, invoice, handling
                    // and returns branches set it visible again.
                    defaultLoad.setVisible(false);
                    defaultLoad.setLocation(options.getX(), flightDate.getY() + flightDate.getHeight() + border);
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                    // Additional column boxes stacked at cx, each a quarter border below the
                    // previous one.
                    additionalColumns.setLocation(cx, flightTable.getY() + flightTable.getHeight() + border);
                    additionalColumns.setSize(additionalColumns.getPreferredSize());

                    includeFlightTo.setLocation(cx, additionalColumns.getY() + additionalColumns.getHeight() + (border / 2));
                    includeFlightTo.setSize(includeFlightTo.getPreferredSize());
                    includeFlightSchedule.setLocation(cx, includeFlightTo.getY() + includeFlightTo.getHeight() + (border / 4));
                    includeFlightSchedule.setSize(includeFlightSchedule.getPreferredSize());
                    includeAircraftType.setLocation(cx, includeFlightSchedule.getY() + includeFlightSchedule.getHeight() + (border / 4));
                    includeAircraftType.setSize(includeAircraftType.getPreferredSize());
                    includeStowingList.setLocation(cx, includeAircraftType.getY() + includeAircraftType.getHeight() + (border / 4));
                    includeStowingList.setSize(includeStowingList.getPreferredSize());
                    includeMealPlan.setLocation(cx, includeStowingList.getY() + includeStowingList.getHeight() + (border / 4));
                    includeMealPlan.setSize(includeMealPlan.getPreferredSize());
                    includeCatalogs.setLocation(cx, includeMealPlan.getY() + includeMealPlan.getHeight() + (border / 4));
                    includeCatalogs.setSize(includeCatalogs.getPreferredSize());

                } else if (showFlightStatisticsReport.getElement().isChecked()) {
                    // Statistics: the sort column first and defaultLoad beneath it. The show-by
                    // groups follow to the right, each split box indented two borders under its
                    // parent, and each group starting right of the previous group's first split
                    // box.
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());

                    defaultLoad.setVisible(true);
                    defaultLoad.setLocation(sortByBox.getX(), sortByBox.getY() + sortByBox.getHeight() + border);
                    defaultLoad.setSize(defaultLoad.getPreferredSize());
                    includeBeforeDiscount.setLocation(defaultLoad.getX() + defaultLoad.getWidth() + border, sortByBox.getY());
                    includeBeforeDiscount.setSize(includeBeforeDiscount.getPreferredSize());
                    showByCustomer.setLocation(defaultLoad.getX() + defaultLoad.getWidth() + border, includeBeforeDiscount.getY() + includeBeforeDiscount.getHeight() + (border / 2));
                    showByCustomer.setSize(showByCustomer.getPreferredSize());
                    splitCustomerByHaulType.setLocation(defaultLoad.getX() + defaultLoad.getWidth() + (2 * border), showByCustomer.getY() + showByCustomer.getHeight() + (border / 4));
                    splitCustomerByHaulType.setSize(splitCustomerByHaulType.getPreferredSize());
                    splitCustomerByCategory.setLocation(defaultLoad.getX() + defaultLoad.getWidth() + (2 * border), splitCustomerByHaulType.getY() + splitCustomerByHaulType.getHeight() + (border / 4));
                    splitCustomerByCategory.setSize(splitCustomerByCategory.getPreferredSize());

                    showByDate.setLocation(splitCustomerByHaulType.getX() + splitCustomerByHaulType.getWidth() + border, showByCustomer.getY());
                    showByDate.setSize(showByDate.getPreferredSize());
                    splitDateByHaulType.setLocation(showByDate.getX() + (2 * border), showByDate.getY() + showByDate.getHeight() + (border / 4));
                    splitDateByHaulType.setSize(splitDateByHaulType.getPreferredSize());
                    splitDateByCategory.setLocation(showByDate.getX() + (2 * border), splitDateByHaulType.getY() + splitDateByHaulType.getHeight() + (border / 4));
                    splitDateByCategory.setSize(splitDateByCategory.getPreferredSize());

                    showByHaulType.setLocation(splitDateByHaulType.getX() + splitDateByHaulType.getWidth() + border, showByDate.getY());
                    showByHaulType.setSize(showByHaulType.getPreferredSize());
                    splitHaulTypeByCategory.setLocation(showByHaulType.getX() + (2 * border), showByHaulType.getY() + showByHaulType.getHeight() + (border / 4));
                    splitHaulTypeByCategory.setSize(splitHaulTypeByCategory.getPreferredSize());

                    showByCategory.setLocation(showByHaulType.getX() + showByHaulType.getWidth() + border, showByHaulType.getY());
                    showByCategory.setSize(showByCategory.getPreferredSize());
                    splitCategoryByHaulType.setLocation(showByCategory.getX() + (2 * border), showByCategory.getY() + showByCategory.getHeight() + (border / 4));
                    splitCategoryByHaulType.setSize(splitCategoryByHaulType.getPreferredSize());

                } else if (showFlightInvoiceReport.getElement().isChecked()) {
                    // Flight invoice: sort column, grouping and by-date boxes below it, the sheet
                    // and value options in a second column, grouping and flat options in a third,
                    // and the account filter to the far right.
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());
                    groupOption.setLocation(sep1.getX() + (2 * border), sortByBox.getY() + sortByBox.getHeight() + border);
                    groupOption.setSize(groupOption.getPreferredSize());
                    groupByFlightNo.setLocation(groupOption.getX(), groupOption.getY() + groupOption.getHeight() + border);
                    groupByFlightNo.setSize(groupByFlightNo.getPreferredSize());
                    groupByMealPlan.setLocation(groupOption.getX(), groupByFlightNo.getY() + groupByFlightNo.getHeight());
                    groupByMealPlan.setSize(groupByMealPlan.getPreferredSize());

                    includeByDateSheet.setLocation(groupByMealPlan.getX(), groupByMealPlan.getY() + groupByMealPlan.getHeight());
                    includeByDateSheet.setSize(includeByDateSheet.getPreferredSize());

                    // The sheet configuration column starts right of the grouping label, at the
                    // flight table's bottom plus one border.
                    sheetConfigurations.setLocation(groupOption.getX() + groupOption.getWidth() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sheetConfigurations.setSize(sheetConfigurations.getPreferredSize());
                    overviewBox.setLocation(sheetConfigurations.getX(), sheetConfigurations.getY() + sheetConfigurations.getHeight() + border);
                    overviewBox.setSize(overviewBox.getPreferredSize());

                    includeTaxes.setLocation(sheetConfigurations.getX(), overviewBox.getY() + overviewBox.getHeight() + border);
                    includeTaxes.setSize(includeTaxes.getPreferredSize());
                    includeZeroValues.setLocation(includeTaxes.getX(), includeTaxes.getY() + includeTaxes.getHeight() + (border / 2));
                    includeZeroValues.setSize(includeZeroValues.getPreferredSize());

                    includeZeroPaxClasses.setLocation(includeZeroValues.getX(), includeZeroValues.getY() + includeZeroValues.getHeight() + (border / 4));
                    includeZeroPaxClasses.setSize(includeZeroPaxClasses.getPreferredSize());

                    includeQuantity.setLocation(includeZeroPaxClasses.getX(), includeZeroPaxClasses.getY() + includeZeroPaxClasses.getHeight() + (border / 2));
                    includeQuantity.setSize(includeQuantity.getPreferredSize());
                    // The total-sum box is indented one border under includeQuantity, showing it
                    // belongs to the quantity column.
                    includeQuantityTotalSum.setLocation(includeQuantity.getX() + border, includeQuantity.getY() + includeQuantity.getHeight() + (border / 8));
                    includeQuantityTotalSum.setSize(includeQuantityTotalSum.getPreferredSize());
                    includeSum.setLocation(includeQuantity.getX(), includeQuantityTotalSum.getY() + includeQuantityTotalSum.getHeight() + (border / 4));
                    includeSum.setSize(includeSum.getPreferredSize());

                    // Cabin class and product type grouping start at the sort radios' height,
                    // right of the zero value box.
                    groupByCabinClass.setLocation(includeZeroValues.getX() + includeZeroValues.getWidth() + (2 * border), sortByBox.getY());
                    groupByCabinClass.setSize(groupByCabinClass.getPreferredSize());
                    groupByProductType.setLocation(groupByCabinClass.getX(), groupByCabinClass.getY() + groupByCabinClass.getHeight() + (border / 4));
                    groupByProductType.setSize(groupByProductType.getPreferredSize());

                    defaultLoad.setVisible(true);
                    defaultLoad.setLocation(sheetConfigurations.getX() + sheetConfigurations.getWidth() + border, sheetConfigurations.getY());
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                    includeIgnoreOnInvoiceMeals.setLocation(groupByProductType.getX(), groupByProductType.getY() + groupByProductType.getHeight() + (border / 2));
                    includeIgnoreOnInvoiceMeals.setSize(includeIgnoreOnInvoiceMeals.getPreferredSize());
                    includeCateringServiceInfo.setLocation(includeIgnoreOnInvoiceMeals.getX(), includeIgnoreOnInvoiceMeals.getY() + includeIgnoreOnInvoiceMeals.getHeight() + (border / 4));
                    includeCateringServiceInfo.setSize(includeCateringServiceInfo.getPreferredSize());
                    flatPax.setLocation(includeIgnoreOnInvoiceMeals.getX(), includeCateringServiceInfo.getY() + includeCateringServiceInfo.getHeight() + (border / 2));
                    flatPax.setSize(flatPax.getPreferredSize());
                    flatProducts.setLocation(includeIgnoreOnInvoiceMeals.getX(), flatPax.getY() + flatPax.getHeight() + (border / 4));
                    flatProducts.setSize(flatProducts.getPreferredSize());

                    // The account filter takes its preferred size, right of the ignore-on-invoice
                    // column.
                    accountDistributionFilter.setLocation(includeIgnoreOnInvoiceMeals.getX() + includeIgnoreOnInvoiceMeals.getWidth() + border, flightTable.getY() + flightTable.getHeight() + border);
                    accountDistributionFilter.setSize((int) accountDistributionFilter.getPreferredSize().getWidth(), (int) accountDistributionFilter.getPreferredSize().getHeight());

                } else if (showProductDetailsReport.getElement().isChecked()) {
                    // Product details: sort column with split and product group boxes below, then
                    // SoB and article, tender and catering boxes in a second column.
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());
                    splitProducts.setLocation(sortByBox.getX(), sortByBox.getY() + sortByBox.getHeight() + border);
                    splitProducts.setSize(splitProducts.getPreferredSize());
                    showProductGroup.setLocation(splitProducts.getX(), splitProducts.getY() + splitProducts.getHeight() + border);
                    showProductGroup.setSize(showProductGroup.getPreferredSize());
                    showProductGroupItem.setLocation(showProductGroup.getX(), showProductGroup.getY() + showProductGroup.getHeight() + border);
                    showProductGroupItem.setSize(showProductGroupItem.getPreferredSize());

                    // Shows the SoB title and box that the flight details branch hid.
                    sobTitle.setVisible(true);
                    sobTitle.setLocation(splitProducts.getX() + splitProducts.getWidth() + border, flightTable.getY() + flightTable.getHeight() + border);
                    sobTitle.setSize(sobTitle.getPreferredSize());
                    sobBox.setVisible(true);
                    sobBox.setLocation(sobTitle.getX() + border, sobTitle.getY() + sobTitle.getHeight() + border);
                    sobBox.setSize(sobBox.getPreferredSize());

                    showArticleInStoreUnit.setLocation(splitProducts.getX() + splitProducts.getWidth() + border, sortByBox.getY() + sortByBox.getHeight() + border);
                    showArticleInStoreUnit.setSize(showArticleInStoreUnit.getPreferredSize());
                    showTenderData.setLocation(showArticleInStoreUnit.getX(), showArticleInStoreUnit.getY() + showArticleInStoreUnit.getHeight() + border);
                    showTenderData.setSize(showTenderData.getPreferredSize());
                    includeCateringServiceInfo.setLocation(showTenderData.getX(), showTenderData.getY() + showTenderData.getHeight() + border);
                    includeCateringServiceInfo.setSize(includeCateringServiceInfo.getPreferredSize());

                    // defaultLoad is hidden here, though getConfigurationProductDetails still
                    // parses its text.
                    defaultLoad.setVisible(false);
                    defaultLoad.setLocation(showProductGroup.getX() + showProductGroupItem.getWidth() + (4 * border), showProductGroup.getY());
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                } else if (showHandlingDetailed.getElement().isChecked()) {
                    // Handling: sort radios, the customs box, then defaultLoad.
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());

                    onlyCustomsLiableHandlings.setLocation(sortByBox.getX(), sortByBox.getY() + sortByBox.getHeight() + border);
                    onlyCustomsLiableHandlings.setSize(onlyCustomsLiableHandlings.getPreferredSize());

                    defaultLoad.setVisible(true);
                    defaultLoad.setLocation(sortByBox.getX(), onlyCustomsLiableHandlings.getY() + onlyCustomsLiableHandlings.getHeight() + border);
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                } else if (showReturnsCountReport.getElement().isChecked()) {
                    // Returns count: sort radios, the department combo at a fixed width of 120,
                    // then defaultLoad.
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());

                    departments.setLocation(sortByBox.getX(), sortByBox.getY() + sortByBox.getHeight() + border);
                    departments.setSize(120, (int) departments.getPreferredSize().getHeight());

                    defaultLoad.setVisible(true);
                    defaultLoad.setLocation(sortByBox.getX(), departments.getY() + departments.getHeight() + border);
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                } else if (!FlightReportInsert.this.showProductValidationReport.getElement().isChecked()) {
                    // The validation report places no option controls; the remaining three reports
                    // are tested inside this branch.
                    if (showFlightProductResourceReport.getElement().isChecked()) {
                        paxGroupSelection.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                        paxGroupSelection.setSize(paxGroupSelection.getPreferredSize());

                        includeCrew.setLocation(paxGroupSelection.getX(), paxGroupSelection.getY() + paxGroupSelection.getHeight() + border);
                        includeCrew.setSize(includeCrew.getPreferredSize());

                        calculateManMinutesForOneProduct.setLocation(paxGroupSelection.getX(), includeCrew.getY() + includeCrew.getHeight() + border);
                        calculateManMinutesForOneProduct.setSize(calculateManMinutesForOneProduct.getPreferredSize());

                        includeHandlings.setLocation(paxGroupSelection.getX(), calculateManMinutesForOneProduct.getY() + calculateManMinutesForOneProduct.getHeight() + border);
                        includeHandlings.setSize(includeHandlings.getPreferredSize());

                        includeProductCatalog.setLocation(paxGroupSelection.getX(), includeHandlings.getY() + includeHandlings.getHeight() + border);
                        includeProductCatalog.setSize(includeProductCatalog.getPreferredSize());

                    } else if (showFlightPaxDetailed.getElement().isChecked()) {
                        paxGroupSelection.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                        paxGroupSelection.setSize(paxGroupSelection.getPreferredSize());

                        // Pax types stack from one border below the grouping box, each half a
                        // border below the previous one. For example, a grouping box ending at 390
                        // puts the first box at 395 and, if it is 20 high, the next at 420.
                        currentY = paxGroupSelection.getY() + paxGroupSelection.getHeight() + border;
                        for (TitledItem<CheckBox> b : paxTypes) {
                            b.setLocation(sep1.getX() + (2 * border), currentY + (border / 2));
                            b.setSize(b.getPreferredSize());
                            currentY = b.getY() + b.getHeight();
                        }

                        // Split options form a second column two borders right of the grouping
                        // box, starting again from the same y, each one border below the previous
                        // one.
                        currentY = paxGroupSelection.getY() + paxGroupSelection.getHeight() + border;
                        int secondColumnX = paxGroupSelection.getX() + paxGroupSelection.getWidth() + (2 * border);
                        splitSPML.setLocation(secondColumnX, currentY + border);
                        splitSPML.setSize(splitSPML.getPreferredSize());
                        currentY = splitSPML.getY() + splitSPML.getHeight();
                        splitAlaCarte.setLocation(secondColumnX, currentY + border);
                        splitAlaCarte.setSize(splitAlaCarte.getPreferredSize());
                        currentY = splitAlaCarte.getY() + splitAlaCarte.getHeight();
                        splitAdditionals.setLocation(secondColumnX, currentY + border);
                        splitAdditionals.setSize(splitAdditionals.getPreferredSize());

                    } else if (showInvoiceReport.getElement().isChecked()) {
                        // Invoice overview: scalePaxBase alone, below the flight table.
                        scalePaxBase.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                        scalePaxBase.setSize(scalePaxBase.getPreferredSize());
                    }

                }

            }
        }
}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// Start button: checks the selected report's right, validates the invoice options, then
		// asks for a file. A failed rights check returns without a message and without changing
		// state.
		if (source == printButton) {
			

			if (showFlightDetailsReport.getElement().isChecked()) {
				if (!hasFlightRights) {
					return;
				}
			}else if(showFlightInvoiceReport.getElement().isChecked()) {
				if (!hasFlightInvoiceReportRights) {
					return;
				}
				// The flight invoice export needs quantity or sum checked. Otherwise an error
				// dialog is shown, both boxes are marked invalid, and nothing is exported.
				if (!includeSum.getElement().isChecked() && !includeQuantity.getElement().isChecked()) {
					InnerPopupFactory.showErrorDialog("Ensure atleast Quantity or Sum is included", this);
					includeQuantity.getElement().setInvalid();
					includeSum.getElement().setInvalid();
					return;
				} 
			} else if (showFlightStatisticsReport.getElement().isChecked()) {
				if (!hasFlightOverviewRights) {
					return;
				}
			} else if (showProductDetailsReport.getElement().isChecked()) {
				if (!hasProductRights) {
					return;
				}
			} else if (showHandlingDetailed.getElement().isChecked()) {
				if (!hasHandlingRights) {
					return;
				}
			} else if (showReturnsCountReport.getElement().isChecked()) {
				if (!hasReturnRights) {
					return;
				}
			} else if (showProductValidationReport.getElement().isChecked()) {
				if (!hasValidationRights) {
					return;
				}
			}else if (showFlightProductResourceReport.getElement().isChecked()) {
				if (!hasProductionResourceRights) {
					return;
				}
			}else if (showFlightPaxDetailed.getElement().isChecked()) {
				if (!hasFlightPaxDetailedRights) {
					return;
				}
			}else if (showInvoiceReport.getElement().isChecked()) {
				if (!hasInvoiceRights) {
					return;
				}
			}
			
			// Disables the panel and reports the start before the dialog, so every exit below must
			// enable the panel again and end the module.
			setEnabled(false);
			module.started();
			final File file = showSaveDialog();
			// On cancel, showSaveDialog has already called module.ended() and setEnabled(true);
			// this enables the panel once more before returning.
			if (file == null) {
				setEnabled(true);
				return;
			}
			
			// The file exists, so a decision popup decides. A null xargs enables the panel again
			// and ends the module; any other answer deletes the old file and then exports.
			if (file.exists()) {
				InnerPopupFactory.showDesicionPopup("Replace selected File?", "The selected "
						+ "File already exists, do you want to replace it?", this.printButton,
						new InnerPopUpListener2() {
							@Override
							public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
								if (xargs == null) {
									setEnabled(true);
									module.ended();
								} else {
									file.delete();
									doRest(file);
								}
							}

						}, 250, 200
				);
			} else {
				doRest(file);
			}
			
		} else if (source == showFlightDetailsReport.getElement()) {
			// Each report radio applies its fade arrangement and calls setEnabled again with the
			// current flag, so the enable rules follow the new selection; the final revalidate
			// lays the new columns out.
			showFlightDetailsConfig();
			setEnabled(isEnabled());
		}else if (source == showFlightInvoiceReport.getElement()) {
			showFlightInvoiceReportConfig();
			setEnabled(isEnabled());
		} else if (source == showFlightStatisticsReport.getElement()) {
			showFlightStatisticsConfig();		
			setEnabled(isEnabled());
		} else if (source == showProductDetailsReport.getElement()) {
			showProductDetailsConfig();
			setEnabled(isEnabled());
		} else if (source == showHandlingDetailed.getElement()) {
			showHandlingCostDetailsConfig();
			setEnabled(isEnabled());
		} else if (source == showReturnsCountReport.getElement()) {
			showRCDetailsConfig();
			setEnabled(isEnabled());
		} else if (source == purchasePrice.getElement()) {
			// Price radios only need the enable rules applied again.
			setEnabled(isEnabled());
		} else if (source == standardPrice.getElement()) {
			setEnabled(isEnabled());
		} else if (source == showProductValidationReport.getElement()) {
			showFlightValidationConfig();
			setEnabled(isEnabled());
		} else if (source == showFlightProductResourceReport.getElement()) {
			showFlightResourceConfig();
			setEnabled(isEnabled());
		} else if (source == showFlightPaxDetailed.getElement()) {
			showFlightPaxDetailed();
			setEnabled(isEnabled());
		} else if (source == showInvoiceReport.getElement()) {
			showInvoiceReportConfig();
			setEnabled(isEnabled());
		}else {
			// Other sources, such as the show-by boxes, SoB radios and includeSum, only need the
			// enable rules applied again; for example, unchecking showByDate greys its two split
			// boxes.
			setEnabled(isEnabled());
		}
		// Triggers layoutContainer so the option columns of the selected report are placed.
		revalidate();
	}

	/**
	 * Starts the overlay with progress text such as "Export Items 1/25" for a table of 25 rows,
	 * then runs FlightReportInsertClosure3 on ThreadSafeLoader with this panel passed twice and
	 * the chosen file.
	 */
	private void doRest(final File file) {
		ensureAnimation("Export Items 1/" + flightTable.getElement().getRowCount());
				
		ThreadSafeLoader.run(new FlightReportInsertClosure3(this, this, file));
	}

	/**
	 * Builds a suffix " - n - timestamp", where n is a random integer from 1 to 100000 inclusive
	 * (nextInt excludes its upper bound) and the timestamp is the current time in dd.MM.yyyy
	 * HH:mm:ss:SSS. Two calls within the same millisecond still differ unless the random numbers
	 * match.
	 */
	final String appendUniqueStringToCallerId() {
		long time = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss:SSS");
		Date date = new Date(time);
		int randomInt = ThreadLocalRandom.current().nextInt(1, 100_000 + 1);
		return " - "+randomInt+" - " + sdf.format(date);
	}

	/**
	 * Shows a SaveDialog to the users.
	 * 
	 * @return the file that the user has selected. Or null if the dialog has not been closed by
	 *         pressing 'Save' of 'Submitt'
	 */
	private File showSaveDialog() {
		// isTempRelease is raised only around the blocking file dialog and lowered again on both
		// paths.
		MainFrame.isTempRelease = true;
	    // Asks for an .xlsx target; a null result means the dialog was cancelled.
	    File fileName = FileChooserUtil.saveFile(".xlsx");
		File selectedFile = null;
		if (fileName != null) {
			selectedFile = fileName;
		} else {
			// On cancel this ends the module and enables the panel, which buttonPressed depends
			// on.
			selectedFile = null;
			module.ended();
			this.setEnabled(true);
		}
		MainFrame.isTempRelease = false;
		return selectedFile;
	}

	/**
	 * Public sort accessors. Each reads its radio's checked state, so the meal plan accessor needs
	 * the radio created in insertElements.
	 */
	public boolean sortByMealPlan() {
		return this.sortByMealPlan.getElement().isChecked();
	}

	public boolean sortByNumber() {
		return this.sortByNumber.getElement().isChecked();
	}

	public boolean sortByName() {
		return this.sortByName.getElement().isChecked();
	}

	/**
	 * Generates a FlightDetailsReportConfiguration containing the settings that the user selected.
	 * 
	 * @param flightReferences
	 *            references to the flights to be shown in the report
	 * @param tradeGoodsReferences
	 *            references to the trade goods to be shown in the report
	 * @return the generated configuration according to the settings
	 */
	final FlightDetailsReportConfiguration getConfigurationFlightDetails(final List<FlightReference> flightReferences,
			final List<TradeGoodsReference> tradeGoodsReferences) {
		FlightDetailsReportConfiguration configuration = new FlightDetailsReportConfiguration();
		configuration.setFlights(flightReferences);
		configuration.setTradeGoods(tradeGoodsReferences);
		// Both price flags and both date flags come from two radio pairs, so with defaults
		// standard price and flight date are true.
		configuration.setUseStandardPrice(this.standardPrice.getElement().isChecked());
		configuration.setUsePurchasePrice(this.purchasePrice.getElement().isChecked());
		configuration.setUseDateOfToday(this.today.getElement().isChecked());
		configuration.setUseDateOfFlight(this.flightDate.getElement().isChecked());
		configuration.setIncludeIgnoreOnInvoiceMeals(this.includeIgnoreOnInvoiceMeals.getElement().isChecked());
		// The four split flags mirror the split radios; with noSplit checked by default,
		// notSplited is true and the other three are false.
		configuration.setSplitByLeg(this.splitByLeg.getElement().isChecked());
		configuration.setNotSplited(this.noSplit.getElement().isChecked());
		configuration.setSplitByLegAndMealType(this.splitByMealTypeAndLeg.getElement().isChecked());
		configuration.setSplitByLegAndServiceType(this.splitByServiceTypeAndLeg.getElement().isChecked());
		configuration.setShowAllCabinClasses(this.showAllCabinClasses.getElement().isChecked());
		// SoB flags are copied even though the flight details layout hides the SoB radios; the
		// default ignoreSoB gives ignoreSoB true.
		configuration.setUseSobLoaded(showSobLoaded.getElement().isChecked());
		configuration.setUseSobSold(showSobSold.getElement().isChecked());
		configuration.setIgnoreSoB(ignoreSoB.getElement().isChecked());

		configuration.setShowFlightTo(this.includeFlightTo.getElement().isChecked());
		configuration.setShowFlightSchedule(this.includeFlightSchedule.getElement().isChecked());
		configuration.setShowAircraftType(this.includeAircraftType.getElement().isChecked());
		configuration.setShowStowingList(this.includeStowingList.getElement().isChecked());
		configuration.setShowMealPlan(this.includeMealPlan.getElement().isChecked());
		configuration.setShowProductCatalog(this.includeCatalogs.getElement().isChecked());

		// One flag per matrix cell. The order is: total and regular pax and crew, each with max,
		// load-factor and per-class variants; SPML, additional SPML and a-la-carte pax; then meal
		// kinds with material cost, process cost and per-class columns; then handling, netto,
		// discount, tax, total and profit.
		configuration.setShowTotalPax(this.flightDetailsConfigurationMatrix.showTotalPax());
		configuration.setShowTotalPaxMax(this.flightDetailsConfigurationMatrix.showTotalMaxPax());
		configuration.setShowTotalPaxLoaded(this.flightDetailsConfigurationMatrix.showTotalPaxLoadFactor());
		configuration
				.setShowTotalPaxSeparatedByClass(this.flightDetailsConfigurationMatrix.showTotalPaxPaxRelated());
		configuration.setShowTotalCrew(this.flightDetailsConfigurationMatrix.showTotalCrew());
		configuration.setShowTotalCrewMax(this.flightDetailsConfigurationMatrix.showTotalMaxCrew());
		configuration.setShowTotalCrewLoaded(this.flightDetailsConfigurationMatrix.showTotalCrewLoadFactor());
		configuration
				.setShowTotalCrewSeparatedByClass(this.flightDetailsConfigurationMatrix
						.showTotalCrewCabinClassRelated());
		configuration.setShowRegularPax(this.flightDetailsConfigurationMatrix.showRegularPax());
		configuration.setShowRegularPaxMax(this.flightDetailsConfigurationMatrix.showRegularMaxPax());
		configuration.setShowRegularPaxLoaded(this.flightDetailsConfigurationMatrix
				.showRegularPaxLoadFactor());
		configuration.setShowRegularPaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showRegularPaxPaxRelated());
		configuration.setShowRegularCrew(this.flightDetailsConfigurationMatrix.showRegularCrew());
		configuration.setShowRegularCrewMax(this.flightDetailsConfigurationMatrix.showRegularMaxCrew());
		configuration.setShowRegularCrewLoaded(this.flightDetailsConfigurationMatrix
				.showRegularCrewLoadFactor());
		configuration.setShowRegularCrewSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showRegularCrewCabinClassRelated());
		configuration.setShowSPMLPax(this.flightDetailsConfigurationMatrix.showSPMLPax());
		configuration.setShowSPMLPaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showSPMLPaxCabinClassRelated());
		configuration.setShowAdditionalSPMLPax(this.flightDetailsConfigurationMatrix.showAdditionalSPMLPax());
		configuration.setShowAdditionalSPMLPaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showAdditionalSPMLPaxCabinClassRelated());
		configuration.setShowALaCartePax(this.flightDetailsConfigurationMatrix.showAlaCartePax());
		configuration.setShowALaCartePaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showAlaCartePaxCabinClassRelated());

		configuration.setShowMeal(this.flightDetailsConfigurationMatrix.showMeal());
		configuration.setShowMealMatCosts(this.flightDetailsConfigurationMatrix.showMealMatCost());
		configuration.setShowMealProcessCosts(this.flightDetailsConfigurationMatrix.showMealProcessCosts());
		configuration
				.setShowMealSeparatedByClass(this.flightDetailsConfigurationMatrix.showMealCabinClassRelated());
		configuration.setShowSPML(this.flightDetailsConfigurationMatrix.showSPML());
		configuration.setShowSPMLMatCosts(this.flightDetailsConfigurationMatrix.showSPMLMatCost());
		configuration.setShowSPMLProcessCosts(this.flightDetailsConfigurationMatrix.showSPMLProcessCosts());
		configuration
				.setShowSPMLSeparatedByClass(this.flightDetailsConfigurationMatrix.showSPMLCabinClassRelated());
		configuration.setShowALaCarte(this.flightDetailsConfigurationMatrix.showAlaCarte());
		configuration.setShowALaCarteMatCosts(this.flightDetailsConfigurationMatrix.showAlaCarteMatCost());
		configuration
				.setShowALaCarteProcessCosts(this.flightDetailsConfigurationMatrix.showAlaCarteProcessCosts());
		configuration.setShowALaCarteSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showAlaCarteCabinClassRelated());
		configuration.setShowStandard(this.flightDetailsConfigurationMatrix.showStandard());
		configuration.setShowStandardMatCosts(this.flightDetailsConfigurationMatrix.showStandardMatCost());
		configuration.setShowStandardProcessCosts(this.flightDetailsConfigurationMatrix
				.showStandardProcessCosts());

		configuration.setShowAdditional(this.flightDetailsConfigurationMatrix.showAdditional());
		configuration.setShowAdditionalMatCosts(this.flightDetailsConfigurationMatrix.showAdditionalMatCost());
		configuration.setShowAdditionalProcessCosts(this.flightDetailsConfigurationMatrix
				.showAdditionalProcessCosts());
		configuration.setShowAdditionalSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showAdditionalCabinClassRelated());
		configuration.setShowHandling(this.flightDetailsConfigurationMatrix.showHandling());
		configuration.setShowHandlingProcessCosts(this.flightDetailsConfigurationMatrix
				.showHandlingProcessCosts());
		configuration.setShowNetto(this.flightDetailsConfigurationMatrix.showNetto());
		configuration.setShowNettoSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showNettoCabinClassRelated());
		configuration.setShowDiscount(this.flightDetailsConfigurationMatrix.showDiscount());
		configuration.setShowTax(this.flightDetailsConfigurationMatrix.showTax());
		configuration.setShowTaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showTaxCabinClassRelated());
		configuration.setShowTotal(this.flightDetailsConfigurationMatrix.showTotal());
		configuration
				.setShowTotalSeparatedByClass(this.flightDetailsConfigurationMatrix.showTotalCabinClassRelated());
		configuration.setShowProfit(this.flightDetailsConfigurationMatrix.showProfit());
		configuration.setShowProfitSeparatedByClass(this.flightDetailsConfigurationMatrix.showProfitCabinClassRelated());
		
		// Cabin class display, the minor-class merge and the empty-row option close the
		// configuration.
		configuration.setShowAllCabinClasses(showAllCabinClasses.getElement().isChecked());
		configuration.setMergeMinorCabinClasses(mergeMinorCabinClasses.getElement().isChecked());
		configuration.setIncludeEmptyRows(this.includeEmptyRows.getElement().isChecked());
		return configuration;
	}
    

	/**
	 * Copies the product details options: sort radios, product and substitution flags, SoB radios
	 * and the default load. Unlike the handling and statistics getters, the load stays a
	 * percentage: text "70" gives 70.0, and text that cannot be parsed gives 100.0.
	 */
	final ProductDetailsReportConfiguration getConfigurationProductDetails(
			List<FlightReference> flightReferences,
			List<TradeGoodsReference> tradeGoodsReferences) {
		
		ProductDetailsReportConfiguration configuration = new ProductDetailsReportConfiguration();
		
		configuration.setFlights(flightReferences);
		configuration.setTradeGoods(tradeGoodsReferences);
		
		// All three sort flags are copied; exactly which is checked depends on the sort radio box.
		configuration.setSortByMealPlan(this.sortByMealPlan.getElement().isChecked());
		configuration.setSortByName(this.sortByName.getElement().isChecked());
		configuration.setSortByNumber(this.sortByNumber.getElement().isChecked());
		
		configuration.setUseSobPriceForSobProducts(this.useSobPriceForSobProducts.getElement().isChecked());
		configuration.setSplitProducts(this.splitProducts.getElement().isChecked());
		configuration.setIncludeSubstitutions(this.includeSubstitutions.getElement().isChecked());
		configuration.setShowArticleInStoreUnit(this.showArticleInStoreUnit.getElement().isChecked());
		configuration.setShowProductGroup(this.showProductGroup.getElement().isChecked());
		configuration.setShowProductGroupItem(this.showProductGroupItem.getElement().isChecked());
		configuration.setShowTenderData(this.showTenderData.getElement().isChecked());
		configuration.setIncludeCateringServiceInfo(this.includeCateringServiceInfo.getElement().isChecked());
		
		configuration.setUseSobLoaded(this.showSobLoaded.getElement().isChecked());
		configuration.setUseSobSold(this.showSobSold.getElement().isChecked());
		configuration.setIgnoreSoB(this.ignoreSoB.getElement().isChecked());
		
		// Parses the inner text field; a NumberFormatException falls back to 100.
		double dlv = 100.0; // Default 100%
		try {
			dlv = Double.parseDouble(this.defaultLoad.getElement().getElement().getText());
		} catch (NumberFormatException e) {
			// reset it to 100 and ignore exception
			dlv = 100.0;
		}
		configuration.setDefaultLoad(dlv);
		
		return configuration;
	}

	
	/**
	 * Copies only the four resource checkboxes; the pax class grouping radios are not read here.
	 */
	final FlightProductResourceReportConfiguration getConfigurationFlightProductResource() {
		FlightProductResourceReportConfiguration configuration = new FlightProductResourceReportConfiguration();
		
		configuration.setIncludeCrew(this.includeCrew.getElement().isChecked());
		configuration.setIncludeHandlings(this.includeHandlings.getElement().isChecked());
		configuration.setIncludeProducts(this.includeProductCatalog.getElement().isChecked());
		configuration.setCalculateManMinutesForOneProduct(this.calculateManMinutesForOneProduct.getElement().isChecked());
		
		return configuration;
	}

	/**
	 * Returns a new configuration without reading any control.
	 */
	final FlightDetailedInvoiceReportConfiguration getConfigurationDetailedInvoice() {
		FlightDetailedInvoiceReportConfiguration configuration = new FlightDetailedInvoiceReportConfiguration();
		
		return configuration;
	}
	
    
	/**
	 * Maps the grouping radio to FlightProductionResourceTypeE and collects the user objects of
	 * the checked pax type boxes. The checks run in the order ALL, GROUP_ALL, GROUP_NOT_MAIN,
	 * ONLY_MAIN_CLASSES; with none checked, type stays null. The default groupNotMainClasses
	 * yields GROUP_NOT_MAIN.
	 */
	final FlightDetailedPaxReportConfiguration getConfigurationDetailedPax() {
		
        FlightDetailedPaxReportConfiguration configuration = new FlightDetailedPaxReportConfiguration();
        
        FlightProductionResourceTypeE type = null;
        List<PaxFigureTypeComplete> types = new ArrayList<PaxFigureTypeComplete>();
        
        if (this.allClasses.getElement().isChecked()) {
        	type = FlightProductionResourceTypeE.ALL;
        } else if (this.groupAll.getElement().isChecked()) {
        	type = FlightProductionResourceTypeE.GROUP_ALL;
        } else if (this.groupNotMainClasses.getElement().isChecked()) {
        	type = FlightProductionResourceTypeE.GROUP_NOT_MAIN;
        } else if (this.onlyMainClasses.getElement().isChecked()) {
        	type = FlightProductionResourceTypeE.ONLY_MAIN_CLASSES;
        } 
        
        // The loop runs over all of paxTypes, so the Invoiced and Selected boxes pass through it
        // as well.
        for (TitledItem<CheckBox> b : this.paxTypes) {
        	if (b.getElement().isChecked()) {
        		types.add((PaxFigureTypeComplete) b.getElement().getUserObject());
        	} 
        }
        
        // The Selected box's own state is passed on in addition to the loop above.
        configuration.setSelectedPaxTypeOnly(this.selectedPaxTypeOnly.getElement().isChecked());
        
        configuration.setType(type);
        configuration.setTypes(types);
        
        // Split flags are copied directly, regardless of which report is selected.
        configuration.setSplitSPML(splitSPML.getElement().isChecked());
        configuration.setSplitAdditional(splitAdditionals.getElement().isChecked());
        configuration.setSplitAlaCarte(splitAlaCarte.getElement().isChecked());
        
        return configuration;
    }
    

    /**
     * Collects the invoice options. Sort flags go through the public accessors. Account
     * distributions become references by id, giving an empty list when nothing is selected or
     * getSelectedObjects returns null.
     */
    final FlightInvoiceReportConfiguration getConfigurationInvoiceReportConfiguration() {

		FlightInvoiceReportConfiguration config = new FlightInvoiceReportConfiguration();

		config.setSortByMealPlan(sortByMealPlan());
		config.setSortByName(sortByName());
		config.setSortByNumber(sortByNumber());

		config.setIncludeTaxes(this.includeTaxes.getElement().isChecked());
		config.setIncludeZeroValues(this.includeZeroValues.getElement().isChecked());
		config.setIncludeZeroPaxClasses(this.includeZeroPaxClasses.getElement().isChecked());

		// Grouping flags come from both the sort-column group boxes and the cabin and product type
		// boxes.
		config.setGroupByCabinClass(this.groupByCabinClass.getElement().isChecked());
		config.setGroupByProductType(this.groupByProductType.getElement().isChecked());
		config.setGroupByFlightNo(this.groupByFlightNo.getElement().isChecked());
		config.setGroupByMealPlan(this.groupByMealPlan.getElement().isChecked());
		
		config.setIncludeByDateSheet(this.includeByDateSheet.getElement().isChecked());
		
		config.setIncludeQty(this.includeQuantity.getElement().isChecked());
		config.setIncludeSum(this.includeSum.getElement().isChecked());
		config.setIncludeTotalSum(this.includeQuantityTotalSum.getElement().isChecked());
		// Only the by-flight radio is passed on; by date is implied when it is false.
		config.setByFlight(showOverviewByFlight.getElement().isChecked());
		
		// The activated flag tells the report whether to apply the account filter at all.
		config.setFilterForAccountDistributions(accountDistributionFilter.getElement().isActivated());
		List<AccountDistributionReference> types = new ArrayList<AccountDistributionReference>();
		Object[] oo = accountDistributionFilter.getElement().getSelectedObjects();
		if (oo != null) {
			for (Object o : accountDistributionFilter.getElement().getSelectedObjects()) {
				types.add(new AccountDistributionReference(((AccountDistributionLight) o).getId()));
			}
		}
		config.setAccountDistributions(types);
		
		return config;
	}
    
    /**
     * Builds the handling configuration from caller-supplied values rather than from the controls.
     * The default load text is a percentage scaled to a fraction: "70" gives 0.7, "100" gives 1.0,
     * and text that fails Double.valueOf falls back to 100 and so gives 1.0.
     */
    final FlightHandlingCostDetailsReportConfiguration getConfigurationHandlingCosts(boolean sortByMealPlan,
            boolean sortByName,
            boolean sortByNumber,
            boolean onlyCustomsLiableHandlings,
            String defaultLoadValue)throws ClientServerCallException {
        double dlv = 100.0; // Default 100%
        // try to parse the value of the textfield
        try {
            dlv = Double.valueOf(defaultLoadValue);
        } catch(NumberFormatException e) {
            // do nothing, just reset it to 100 and ignore exception
            dlv = 100.0;
        }
        // descale the default load value: 70% -> 70/100 = 0.7
        dlv = dlv / 100;

        FlightHandlingCostDetailsReportConfiguration config = new FlightHandlingCostDetailsReportConfiguration();

        // Sort flags are copied as given.
        config.setSortByName(sortByName);
        config.setSortByMealPlan(sortByMealPlan);
        config.setSortByNumber(sortByNumber);

        // set default load factor
        config.setDefaultLoadForPlannedFlights(dlv);
        // Flag for including only items liable to customs
        config.setIncludeOnlyLiableToCustomsItems(onlyCustomsLiableHandlings);

        return config;
    }
    
    /**
     * Builds the statistics configuration from its parameters. defaultLoadValue is scaled like in
     * the handling getter, so "85" gives 0.85 and text that cannot be parsed gives 1.0.
     */
    final FlightStatisticsReportConfiguration getConfigurationFlightStatistics(PeriodComplete usedPeriod,
            boolean sortByMealPlan,
            boolean sortByName,
            boolean sortByNumber,
            boolean includeBeforeDiscount,
            boolean showByCustomer,
            boolean splitCustomerByHaulType,
            boolean splitCustomerByCategory,
            boolean showByDate,
            boolean splitDateByHaulType,
            boolean splitDateByCategory,
            boolean showByHaulType,
            boolean splitHaulTypeByCategory,
            boolean showByCategory,
            boolean splitCategoryByHaulType,
            String defaultLoadValue) throws ClientServerCallException {

        FlightStatisticsReportConfiguration config = new FlightStatisticsReportConfiguration();
        
        double dlv = 100.0; // Default 100%
        // try to parse the value of the textfield
        try {
            dlv = Double.valueOf(defaultLoadValue);
        } catch(NumberFormatException e) {
            // do nothing, just reset it to 100 and ignore exception
            dlv = 100.0;
        }
        // descale the default load value: 70% -> 70/100 = 0.7
        dlv = dlv / 100;
        // The scaled fraction becomes the default load for planned flights.
        config.setDefaultLoadForPlannedFlights(dlv);
        // Each show-by flag is stored with its split flags; for example, showByCustomer pairs with
        // splitCustomerByHaulType and splitCustomerByCategory.
        config.setIncludeBeforeDiscount(includeBeforeDiscount);
        config.setShowByCategory(showByCategory);
        config.setShowByCategorySplitByHaulType(splitCategoryByHaulType);
        config.setShowByCustomer(showByCustomer);
        config.setShowByCustomerSplitByCategory(splitCustomerByCategory);
        config.setShowByCustomerSplitByHaulType(splitCustomerByHaulType);
        config.setShowByDate(showByDate);
        config.setShowByDateSplitByCategory(splitDateByCategory);
        config.setShowByDateSplitByHaulType(splitDateByHaulType);
        config.setShowByHaulType(showByHaulType);
        config.setShowByCategory(showByCategory);
        config.setShowByCategorySplitByHaulType(splitCategoryByHaulType);
        config.setShowByHaulTypeSplitByCategory(splitHaulTypeByCategory);
        config.setSortByName(sortByName);
        
        return config;
    }
    
    /**
     * Label of the material cost price choice: "Purchase Price" only when that radio is checked,
     * otherwise "Standard Price", which is also the default.
     */
    public String getArticleMatCostOption() {
        if (this.purchasePrice.getElement().isChecked()) {
            return "Purchase Price";
        }
        return "Standard Price";
    }
    
    /**
     * Label of the SoB choice: loaded, then sold, and "Ignore Sob" otherwise, which matches the
     * default radio.
     */
    public String getSobOption() {
        if (this.showSobLoaded.getElement().isChecked()) {
            return "Loaded Sob";
        } else if (this.showSobSold.getElement().isChecked()) {
            return "Sold Sob";
        } else {
            return "Ignore Sob";
        }
    }
}
