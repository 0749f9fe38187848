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

	private List<TitledItem<CheckBox>> paxTypes = new ArrayList<TitledItem<CheckBox>>();

	TitledItem<RadioButton> showFlightPaxDetailed;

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

	// Switches the fade state of the options for the detailed flight pax view
	private void showFlightPaxDetailed() {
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

}
