package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.ReportingModule;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.util.ReportConfigurationMatrix;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiAccountDistributionSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReportingAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class FlightReportInsert extends DefaultDataInsert implements ButtonListener {

    private final Node<FlightSearchConfiguration> node;

    private TextLabel groupOption;
    private TitledItem<CheckBox> groupByFlightNo;
    private TitledItem<CheckBox> groupByMealPlan;

    private TextLabel sortByTitle;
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

    private List<TitledItem<CheckBox>> paxTypes = new ArrayList<TitledItem<CheckBox>>();

    private TextLabel sobTitle;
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
    private TitledItem<RadioButton> showOverviewByFlight;
    private TitledItem<RadioButton> showOverviewByDate;

    private TitledItem<CheckBox> includeByDateSheet;

    private TitledItem<CheckBox> showArticleInStoreUnit;

    private TextLabel options;
    private TextLabel cabinClassOptions;

    private TitledItem<RadioButton> purchasePrice;

    TitledItem<RadioButton> standardPrice;

    TitledItem<RadioButton> today;

    private TitledItem<RadioButton> flightDate;

    private TitledItem<RadioButtonBox> paxGroupSelection;

    TitledItem<RadioButton> allClasses;
    TitledItem<RadioButton> onlyMainClasses;
    TitledItem<RadioButton> groupNotMainClasses;
    TitledItem<RadioButton> groupAll;

    private TitledItem<CheckBox> includeCrew;

    private TitledItem<CheckBox> calculateManMinutesForOneProduct;

    private TitledItem<CheckBox> includeHandlings;

    private TitledItem<CheckBox> includeProductCatalog;
    private TitledItem<CheckBox> showProductGroup;
    private TitledItem<CheckBox> showProductGroupItem;
    private TitledItem<CheckBox> showTenderData;

    TitledItem<CheckBox> includeCateringServiceInfo;

    private ReportConfigurationMatrix flightDetailsConfigurationMatrix;
    private TextLabel selectAll;
    private CheckBox selectAllShow;
    private CheckBox selectAllMatCost;
    private CheckBox selectAllProcessCosts;
    private CheckBox selectAllByClass;

    TitledItem<TitledItem<NumberTextField>> defaultLoad;

    private TitledItem<RadioButtonBox> flightSplitSelection;

    private TextLabel additionalColumns;
    private TitledItem<CheckBox> showAllCabinClasses;
    private TitledItem<CheckBox> mergeMinorCabinClasses;

    TitledItem<CheckBox> scalePaxBase;

    final ReportingModule module;

    boolean hasFlightRights;

    public FlightReportInsert(final ReportingModule module) {
        super(module);
        this.module = module;
        FlightSearchConfiguration conf = new FlightSearchConfiguration();
        conf.setDayPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));

        this.node = INodeCreator.getDefaultImpl().getNode4DTO(conf, false, false);

        UserServiceManager service = (UserServiceManager) ServiceManagerRegistry.getService(UserServiceManager.class);

        RDProvider rightProvider = new RDProvider(HUDToolkit.getCurrentAccessRight(ReportingAccess.MODULE_REPORTING,
                service.getCurrentUser()), false);

        hasFlightRights = rightProvider.isWritable(ReportingAccess.FLIGHT_COSTS_FLIGHT.getFieldName(), false);
        hasFlightOverviewRights = rightProvider.isWritable(ReportingAccess.FLIGHT_OVERVIEW.getFieldName(), false);
        hasProductRights = rightProvider.isWritable("flightcosts_product", false);
        hasFlightInvoiceReportRights = rightProvider.isWritable("flight_invoice_report", false);
        hasProductionResourceRights = rightProvider.isWritable("flight_production_resource_report", false);
        hasHandlingProductionResourceRights = rightProvider.isWritable("flight_handling_resource_report",
                false);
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
        hasHandlingRights = rightProvider.isWritable("flightcosts_handling", false);
        hasReturnRights = rightProvider.isWritable("flightcosts_return", false);
        hasValidationRights = rightProvider.isWritable("flightcosts_validation", false);
        hasFlightPaxDetailedRights = rightProvider.isWritable("flightcosts_paxDetails", false);
        hasInvoiceRights = rightProvider.isWritable("flightcosts_invoiceDetails", false);

    }

    public TitledItem<Table2> getFlightTable() {
        return flightTable;
    }

    // Brings back every option that is currently faded out.
    private void showFlightValidationConfig() {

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

}
