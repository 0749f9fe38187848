package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiAccountDistributionSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.AccountDistributionSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlightReportInsert extends DefaultDataInsert implements ButtonListener {

	ReportingFilterChainTable searchTable;

	TitledItem<Table2> flightTable;

	// grouping
	private TextLabel groupOption;
	private TitledItem<CheckBox> groupByFlightNo;
	private TitledItem<CheckBox> groupByMealPlan;

	// sorting
	private TextLabel sortByTitle;
	private RadioButtonBox sortByBox;
	TitledItem<RadioButton> sortByMealPlan;

	// splits
	private TitledItem<CheckBox> splitSPML;
	private TitledItem<CheckBox> splitAlaCarte;
	private TitledItem<CheckBox> splitAdditionals;
	private TitledItem<CheckBox> groupByCabinClass;
	private TitledItem<CheckBox> groupByProductType;

	// customer / haultype / category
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

	// optional information
	private TitledItem<CheckBox> includeFlightTo;
	private TitledItem<CheckBox> includeFlightSchedule;
	private TitledItem<CheckBox> includeAircraftType;
	private TitledItem<CheckBox> includeStowingList;
	private TitledItem<CheckBox> includeMealPlan;
	private TitledItem<CheckBox> includeCatalogs;

	// customer bases
	TitledItem<CheckBox> flatPax;
	TitledItem<CheckBox> flatProducts;

	// departments
	TitledItem<ComboBox> departments;

	// pax filter
	// checkboxes for selcting pax types
	private List<TitledItem<CheckBox>> paxTypes = new ArrayList<>();

	// report type selection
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

	// service on board or not selected
	private TextLabel sobTitle;
	private RadioButtonBox sobBox;

	private TitledItem<CheckBox> useSobPriceForSobProducts;

	TitledItem<CheckBox> splitProducts;
	TitledItem<CheckBox> onlyCustomsLiableHandlings;
	private TitledItem<CheckBox> includeTaxes;
	TitledItem<CheckBox> includeSubstitutions;

	// zero values
	private TitledItem<CheckBox> includeZeroValues;
	TitledItem<CheckBox> includeZeroPaxClasses;

	TitledItem<CheckBox> includeIgnoreOnInvoiceMeals;
	private TitledItem<CheckBox> includeEmptyRows;

	// account distributions
	private TitledItem<MultiSelectionPanel<MultiAccountDistributionSelectionComboBox>> accountDistributionFilter;

	// sheet format specific options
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
	private ReportConfigurationMatrix flightDetailsConfigurationMatrix;

	private CheckBox selectAllShow;
	private CheckBox selectAllMatCost;
	private CheckBox selectAllProcessCosts;
	private CheckBox selectAllByClass;

	private void addAllByClass() {
		flightDetailsConfigurationMatrix.toggleAllSelectByClass(selectAllByClass.isChecked());
	}

	private void addAllProcessCosts() {
		flightDetailsConfigurationMatrix.toggleAllSelectProcessCosts(selectAllProcessCosts.isChecked());
	}

	private void addAllMatCosts() {
		flightDetailsConfigurationMatrix.toggleAllSelectMatCosts(selectAllMatCost.isChecked());
	}

	private void addAllShow() {
		flightDetailsConfigurationMatrix.toggleAllSelectShow(selectAllShow.isChecked());
	}

	private LoadingAnimation animation;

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

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				StaticEnumServiceManager.getAllFlightStateE();
				// preload cached master data
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)).getAllCached(CostCenterComplete.class);
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)).getAllCached(ProductTypeComplete.class);
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)).getAllCached(HaulTypeComplete.class);
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)).getAllCached(FlightCategoryComplete.class);
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)).getAllCached(PaxFigureTypeComplete.class);
				List<AccountDistributionLight> acList = new ArrayList<>();
				for (Iterator iterator = new SearchResultIterator(
						(ASearchConfiguration) new AccountDistributionSearchConfiguration()).iterator(); iterator
								.hasNext();) {
					AccountDistributionLight accountDistributionLight = (AccountDistributionLight) iterator.next();
					acList.add(accountDistributionLight);
				}
				Node<List<AccountDistributionLight>> acNodes = INodeCreator.getDefaultImpl().createNodes(acList, false);
				acNodes.setName(DtoFieldConstants.ACCOUNT_DISTRIBUTION);
				NodeToolkit.addAffix(acNodes);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return FlightReportInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void errorOccurred(ClientException exception) {
		super.errorOccurred(exception);
		super.remoteObjectLoaded(null);
		this.hideAnimation();
	}

	public void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		this.revalidate();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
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
			boolean isReturns = showReturnsCountReport.getElement().isChecked() && true;
			boolean isProductCost = showProductDetailsReport.getElement().isChecked() && isEnabled;
			boolean isHandlings = showHandlingDetailed.getElement().isChecked() && isEnabled;
			boolean isResource = showFlightProductResourceReport.getElement().isChecked() && isEnabled;
			boolean isPax = showFlightPaxDetailed.getElement().isChecked() && isEnabled;
			boolean isStatistics = showFlightStatisticsReport.getElement().isChecked() && isEnabled;
			boolean isInvoiceReport = showInvoiceReport.getElement().isChecked() && isEnabled;

			includeZeroPaxClasses.setEnabled(isInvoice);
			includeQuantity.setEnabled(isInvoice);
			includeQuantityTotalSum.setEnabled(isInvoice && !includeSum.getElement().isChecked());
			includeByDateSheet.setEnabled(isInvoice);

			sheetConfigurations.setEnabled(isInvoice);
			overviewBox.setEnabled(isInvoice);
			includeSum.setEnabled(isInvoice);

			priceChooser.setEnabled(isFlight);
			priceChooser2.setEnabled(isFlight);
			options.setEnabled(isFlight);
			cabinClassOptions.setEnabled(isFlight);

			additionalColumns.setEnabled(isFlight);

			typeBox.setEnabled(isEnabled);
			showProductDetailsReport.setEnabled(isEnabled && hasProductRights);
			showFlightDetailsReport.setEnabled(isEnabled && hasFlightRights);
			showFlightStatisticsReport.setEnabled(isEnabled && hasFlightOverviewRights);
			showFlightInvoiceReport.setEnabled(isEnabled && hasFlightInvoiceReportRights);
			showHandlingDetailed.setEnabled(isEnabled && hasHandlingRights);
			showReturnsCountReport.setEnabled(isEnabled && hasReturnRights);
			showProductValidationReport.setEnabled(isEnabled && hasValidationRights);
			showFlightProductResourceReport.setEnabled(isEnabled && hasProductionResourceRights);

			includeFlightTo.setEnabled(isEnabled && hasFlightRights);
			includeFlightSchedule.setEnabled(isEnabled && hasFlightRights);
			includeAircraftType.setEnabled(isEnabled && hasFlightRights);
			includeStowingList.setEnabled(isEnabled && hasFlightRights);
			includeMealPlan.setEnabled(isEnabled && hasFlightRights);
			includeCatalogs.setEnabled(isEnabled && hasFlightRights);
			includeBeforeDiscount.setEnabled(isEnabled && hasFlightOverviewRights);
			showByCustomer.setEnabled(isEnabled && hasFlightOverviewRights);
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

			splitSPML.setEnabled(isEnabled && isPax);
			splitAlaCarte.setEnabled(isEnabled && isPax);
			splitAdditionals.setEnabled(isEnabled && isPax);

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
			includeCateringServiceInfo.setEnabled(isEnabled);
			includeZeroValues.setEnabled(isInvoice);

			// selection matrix
			boolean showFlightOptions = isEnabled && isFlight;
			flightDetailsConfigurationMatrix.setEnabled(showFlightOptions);
			selectAll.setEnabled(showFlightOptions);
			selectAllShow.setEnabled(showFlightOptions);
			selectAllMatCost.setEnabled(showFlightOptions);
			selectAllProcessCosts.setEnabled(showFlightOptions);
			selectAllByClass.setEnabled(showFlightOptions);

			sortByTitle.setEnabled(isEnabled);
			sortByBox.setEnabled(!showFlightOptions && isEnabled);
			sortByMealPlan.setEnabled(!isStatistics && !isHandlings && !showFlightOptions && isEnabled);

			departments.setEnabled(isEnabled && isReturns);
			paxTypes.forEach(checkBoxTitledItem -> checkBoxTitledItem.setEnabled(isPax));
			accountDistributionFilter.setEnabled(isEnabled);
		}
	}

}
