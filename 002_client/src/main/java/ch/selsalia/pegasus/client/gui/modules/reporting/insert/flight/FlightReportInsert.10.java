package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.doc.ReportingDocumentation;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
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
import ch.selsalia.pegasus.client.gui.utils.tables.FlightSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class FlightReportInsert extends DefaultDataInsert implements ButtonListener {

    ReportingFilterChainTable searchTable;

    TitledItem<Table2> flightTable;

    private TextLabel groupOption;

    private TitledItem<CheckBox> groupByFlightNo;

    private TitledItem<CheckBox> groupByMealPlan;

    private TextLabel sortByTitle;

    private RadioButtonBox sortByBox;

    TitledItem<RadioButton> sortByMealPlan;

    TitledItem<RadioButton> sortByNumber;

    TitledItem<RadioButton> sortByName;

    private TitledItem<CheckBox> splitSPML;

    private TitledItem<CheckBox> splitAlaCarte;

    private TitledItem<CheckBox> splitAdditionals;

    private TitledItem<CheckBox> groupByCabinClass;

    private TitledItem<CheckBox> groupByProductType;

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

    private TitledItem<CheckBox> includeFlightTo;

    private TitledItem<CheckBox> includeFlightSchedule;

    private TitledItem<CheckBox> includeAircraftType;

    private TitledItem<CheckBox> includeStowingList;

    private TitledItem<CheckBox> includeMealPlan;

    private TitledItem<CheckBox> includeCatalogs;

    TitledItem<CheckBox> flatPax;

    TitledItem<CheckBox> flatProducts;

    TitledItem<ComboBox> departments;

    private List<TitledItem<CheckBox>> paxTypes = new ArrayList<>();

    private TextLabel reportTypeTitle;

    private RadioButtonBox typeBox;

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

    private RadioButtonBox sobBox;

    TitledItem<RadioButton> showSobLoaded;

    TitledItem<RadioButton> showSobSold;

    private TitledItem<RadioButton> ignoreSoB;

    private TitledItem<CheckBox> useSobPriceForSobProducts;

    TitledItem<CheckBox> splitProducts;

    TitledItem<CheckBox> onlyCustomsLiableHandlings;

    private TitledItem<CheckBox> includeTaxes;

    TitledItem<CheckBox> includeSubstitutions;

    private TitledItem<CheckBox> includeZeroValues;

    TitledItem<CheckBox> includeZeroPaxClasses;

    TitledItem<CheckBox> includeIgnoreOnInvoiceMeals;

    private TitledItem<CheckBox> includeEmptyRows;

    private TitledItem<MultiSelectionPanel<MultiAccountDistributionSelectionComboBox>> accountDistributionFilter;

    private TitledItem<CheckBox> includeQuantity;

    private TitledItem<CheckBox> includeQuantityTotalSum;

    private TitledItem<CheckBox> includeSum;

    private TextLabel sheetConfigurations;

    private RadioButtonBox overviewBox;

    private TitledItem<RadioButton> showOverviewByFlight;

    private TitledItem<RadioButton> showOverviewByDate;

    private TitledItem<CheckBox> includeByDateSheet;

    private TitledItem<CheckBox> showArticleInStoreUnit;

    private VerticalSeparator sep1;

    private TextLabel options;

    private TextLabel cabinClassOptions;

    private RadioButtonBox priceChooser;

    private TitledItem<RadioButton> purchasePrice;

    TitledItem<RadioButton> standardPrice;

    private RadioButtonBox priceChooser2;

    TitledItem<RadioButton> today;

    private TitledItem<RadioButton> flightDate;

    TitledItem<RadioButton> allClasses;

    @Override
    public void insertElements() {
        this.setLayout(new Layout());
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
        searchTable = new ReportingFilterChainTable(module, this, node);

        Table2 table = new FlightSearchTable();

        this.flightTable = new TitledItem<>(
                table,
                Words.FlightsForReporting, TitledItem.TitledItemOrientation.NORTH);
        flightTable.setIgnorePrefHeight(true);

        MultiAccountDistributionSelectionComboBox accountCombo = new MultiAccountDistributionSelectionComboBox(
                INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
        this.accountDistributionFilter = new TitledItem<MultiSelectionPanel<MultiAccountDistributionSelectionComboBox>>(
                new MultiSelectionPanel<MultiAccountDistributionSelectionComboBox>(accountCombo),
                Words.AccountDistributionFilter, TitledItem.TitledItemOrientation.NORTH);

        this.reportTypeTitle = new TextLabel(Words.ReportType);
        typeBox = new RadioButtonBox();
        typeBox.setBorder(5);

        this.paxGroupSelection = new TitledItem<RadioButtonBox>(new RadioButtonBox(), Words.PaxClassGrouping,
                TitledItem.TitledItemOrientation.NORTH);
        this.paxGroupSelection.getElement().setBorder(-2);

        this.allClasses = new TitledItem<RadioButton>(new RadioButton(), Words.All,
                TitledItem.TitledItemOrientation.EAST);
        this.onlyMainClasses = new TitledItem<RadioButton>(new RadioButton(), Words.OnlyMainClasses,
                TitledItem.TitledItemOrientation.EAST);
        this.groupNotMainClasses = new TitledItem<RadioButton>(new RadioButton(), Words.GroupNotMainClasses,
                TitledItem.TitledItemOrientation.EAST);
        this.groupNotMainClasses.getElement().setChecked(true);
        this.groupAll = new TitledItem<RadioButton>(new RadioButton(), Words.GroupAll,
                TitledItem.TitledItemOrientation.EAST);
        this.includeCrew = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCrewPax,
                TitledItem.TitledItemOrientation.EAST);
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
        this.showTenderData.getElement().setChecked(false);
        this.includeCateringServiceInfo = new TitledItem<CheckBox>(new CheckBox(),
                Words.IncludeCateringServiceInfo,
                TitledItem.TitledItemOrientation.EAST);
        this.includeCateringServiceInfo.getElement().setChecked(false);

        this.paxGroupSelection.getElement().addBox(this.allClasses, this.allClasses.getElement());
        this.paxGroupSelection.getElement().addBox(this.onlyMainClasses, this.onlyMainClasses.getElement());
        this.paxGroupSelection.getElement().addBox(this.groupNotMainClasses, this.groupNotMainClasses.getElement());
        this.paxGroupSelection.getElement().addBox(this.groupAll, this.groupAll.getElement());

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
        this.showFlightDetailsReport.getElement().setChecked(true);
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

        this.includeIgnoreOnInvoiceMeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIgnoreOnInvoiceMeals,
                TitledItem.TitledItemOrientation.EAST);
        this.includeIgnoreOnInvoiceMeals.getFader().setPermanent(true);

        this.includeEmptyRows = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeEmptyRows,
                TitledItem.TitledItemOrientation.EAST);
        this.includeEmptyRows.getFader().setPermanent(true);
        this.includeEmptyRows.getElement().setChecked(true);

        this.includeBeforeDiscount.getElement().setChecked(true);

        this.showByCustomer.getElement().setChecked(true);
        this.splitCustomerByHaulType.getElement().setChecked(true);
        this.splitCustomerByCategory.getElement().setChecked(true);

        this.showByDate.getElement().setChecked(true);
        this.showByHaulType.getElement().setChecked(true);
        this.showByCategory.getElement().setChecked(true);

        this.showByCustomer.getElement().addButtonListener(this);
        this.showByDate.getElement().addButtonListener(this);
        this.showByHaulType.getElement().addButtonListener(this);
        this.showByCategory.getElement().addButtonListener(this);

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
        this.splitProducts = new TitledItem<CheckBox>(new CheckBox(), Words.SplitProductsByDeliverType,
                TitledItem.TitledItemOrientation.EAST);
        this.splitProducts.getElement().setChecked(true);
        this.onlyCustomsLiableHandlings = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyLiableToCustoms,
                TitledItem.TitledItemOrientation.EAST);
        this.includeTaxes = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTaxes,
                TitledItem.TitledItemOrientation.EAST);
        this.includeTaxes.getElement().setChecked(true);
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
        this.includeSum.getElement().addButtonListener(this);

        this.includeQuantity.getElement().setChecked(true);
        this.includeSum.getElement().setChecked(true);

        this.includeByDateSheet = new TitledItem<CheckBox>(new CheckBox(), Words.Date,
                TitledItem.TitledItemOrientation.EAST);

        this.sobBox.addBox(this.showSobLoaded, this.showSobLoaded.getElement());
        this.sobBox.addBox(this.showSobSold, this.showSobSold.getElement());
        this.sobBox.addBox(this.ignoreSoB, this.ignoreSoB.getElement());
        this.sobBox.setBorder(-2);
        this.ignoreSoB.getElement().setChecked(true);
        this.showSobLoaded.getElement().addButtonListener(this);
        this.showSobSold.getElement().addButtonListener(this);
        this.ignoreSoB.getElement().addButtonListener(this);

        sep1 = new VerticalSeparator();

        this.departments = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(),
                NodeToolkit.getAffixList(CostCenterComplete.class),
                ConverterRegistry.getConverter(CostCenterConverter.class),
                true), Words.Department,
                TitledItem.TitledItemOrientation.NORTH);

        this.options = new TextLabel(Words.OptionsArticleMat);
         this.cabinClassOptions = new TextLabel(Words.CabinClassOptions);

        this.additionalColumns = new TextLabel(Words.OptionsColumns);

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

        this.priceChooser2 = new RadioButtonBox();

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
        TitledItem<CheckBox> b = new TitledItem<CheckBox>(new CheckBox(), Words.Invoiced, TitledItem.TitledItemOrientation.EAST);
        this.paxTypes.add(b);
        b.getFader().setPermanent(true);
        this.add(b);

        this.selectedPaxTypeOnly = new TitledItem<CheckBox>(new CheckBox(), Words.Selected, TitledItem.TitledItemOrientation.EAST);
        this.paxTypes.add(selectedPaxTypeOnly);
        selectedPaxTypeOnly.getFader().setPermanent(true);
        this.add(selectedPaxTypeOnly);

        this.today = new TitledItem<RadioButton>(new RadioButton(), Words.Today, TitledItem.TitledItemOrientation.EAST);
        this.flightDate = new TitledItem<RadioButton>(new RadioButton(), Words.FlightDate, TitledItem.TitledItemOrientation.EAST);
        this.flightDate.getElement().setChecked(true);
        this.priceChooser2.addBox(this.today, this.today.getElement());
        this.priceChooser2.addBox(this.flightDate, this.flightDate.getElement());
        this.priceChooser2.setBorder(-2);

        this.printButton = new TablePanelAddSaveButton();
        this.printButton.setText(Words.Start);

        this.defaultLoad = new TitledItem<TitledItem<NumberTextField>>(
                new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE), Words.PercentageSign,
                        TitledItem.TitledItemOrientation.EAST),
                Words.DefaultLoadValue, TitledItem.TitledItemOrientation.NORTH);
        this.defaultLoad.getElement().getElement().setText("100");

        this.printButton.addButtonListener(this);

        this.flightDetailsConfigurationMatrix = new ReportConfigurationMatrix("Report Detail Config");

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

        this.sortByTitle = new TextLabel("Sort by");

        this.sortByBox = new RadioButtonBox();

        boolean isHandling = this.showHandlingDetailed.getElement().isChecked();
        boolean isStatistics = this.showFlightStatisticsReport.getElement().isChecked();

        // sorting by meal plan is not offered for handling and statistics reports
        if (!isHandling && !isStatistics) {
            this.sortByMealPlan = new TitledItem<RadioButton>(new RadioButton(), Words.Mealplan,
                    TitledItem.TitledItemOrientation.EAST);
        }

        this.sortByName = new TitledItem<RadioButton>(new RadioButton(), Words.Name, TitledItem.TitledItemOrientation.EAST);
        this.sortByNumber = new TitledItem<RadioButton>(new RadioButton(), Words.Number, TitledItem.TitledItemOrientation.EAST);

        if (!isHandling && !isStatistics) {
            this.sortByBox.addBox(this.sortByMealPlan, this.sortByMealPlan.getElement());
        }
        this.sortByBox.addBox(this.sortByName, this.sortByName.getElement());
        this.sortByBox.addBox(this.sortByNumber, this.sortByNumber.getElement());

        this.sortByBox.setBorder(-2);
        this.sortByNumber.getElement().setChecked(true);

        this.splitSPML = new TitledItem<CheckBox>(new CheckBox(), Words.SplitSpml, TitledItem.TitledItemOrientation.EAST);
        this.splitAlaCarte = new TitledItem<CheckBox>(new CheckBox(), Words.SplitAlacarte, TitledItem.TitledItemOrientation.EAST);
        this.splitAdditionals = new TitledItem<CheckBox>(new CheckBox(), Words.SplitAdditionals,
                TitledItem.TitledItemOrientation.EAST);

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
        this.groupOption = new TextLabel(Words.AddGroupedFlightsBy);

        this.groupByFlightNo = new TitledItem<CheckBox>(new CheckBox(), Words.FlightNumber,
                TitledItem.TitledItemOrientation.EAST);
        this.groupByMealPlan = new TitledItem<CheckBox>(new CheckBox(), Words.Mealplan,
                TitledItem.TitledItemOrientation.EAST);
        this.flatPax = new TitledItem<CheckBox>(new CheckBox(), Words.FlatPax,
                TitledItem.TitledItemOrientation.EAST);
        this.flatProducts = new TitledItem<CheckBox>(new CheckBox(), Words.FlatProducts,
                TitledItem.TitledItemOrientation.EAST);

        if (this.flatProducts.getFader().isFaded()) {
            this.flatProducts.fadeOut(false);
        }

        this.scalePaxBase = new TitledItem<CheckBox>(new CheckBox(), Words.ScalePaxBaseByMealRatio,
                TitledItem.TitledItemOrientation.EAST);

        this.add(this.scalePaxBase);

        this.add(groupOption);
        this.add(groupByFlightNo);
        this.add(groupByMealPlan);
        this.add(splitSPML);
        this.add(splitAlaCarte);
        this.add(splitAdditionals);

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

        this.showFlightDetailsConfig();
    }

}
