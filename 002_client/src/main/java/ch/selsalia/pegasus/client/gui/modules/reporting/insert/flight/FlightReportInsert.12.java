package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;

import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.util.ReportingFilterChainTable;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiAccountDistributionSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;

import java.awt.Container;
import java.awt.Dimension;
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

	private List<TitledItem<CheckBox>> paxTypes = new ArrayList<TitledItem<CheckBox>>();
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

	private TitledItem<CheckBox> includeByDateSheet;

	private TitledItem<CheckBox> showArticleInStoreUnit;

	private VerticalSeparator sep1;

	private TextLabel options;
	private TextLabel cabinClassOptions;

	private RadioButtonBox priceChooser;
	private RadioButtonBox priceChooser2;

	private TitledItem<RadioButtonBox> paxGroupSelection;
	TitledItem<RadioButton> allClasses;
	TitledItem<RadioButton> onlyMainClasses;
	TitledItem<RadioButton> groupNotMainClasses;
	TitledItem<RadioButton> groupAll;

	private TitledItem<CheckBox> includeCrew;

	private TitledItem<CheckBox> calculateManMinutesForOneProduct;

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}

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

	@Override
	public Node getNode() {
		return null;
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public String getInsertName() {
		return "Flight Report";
	}

	private class Layout extends DefaultLayout {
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

	}

}
