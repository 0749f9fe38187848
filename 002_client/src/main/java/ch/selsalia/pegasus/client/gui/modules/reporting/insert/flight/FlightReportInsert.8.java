package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.util.ReportConfigurationMatrix;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiAccountDistributionSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import java.util.ArrayList;
import java.util.List;

public class FlightReportInsert extends DefaultDataInsert implements ButtonListener {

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

    private List<TitledItem<CheckBox>> paxTypes = new ArrayList<>();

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

}
