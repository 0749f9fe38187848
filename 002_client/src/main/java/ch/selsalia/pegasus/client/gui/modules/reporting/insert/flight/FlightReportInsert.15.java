package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiAccountDistributionSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.FlightProductionResourceTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailedInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailedPaxReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightHandlingCostDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightProductResourceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightStatisticsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.ProductDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import java.util.ArrayList;
import java.util.List;

public class FlightReportInsert extends DefaultDataInsert implements ButtonListener {
	
    private TitledItem<CheckBox> groupByFlightNo;
    private TitledItem<CheckBox> groupByMealPlan;

    TitledItem<RadioButton> sortByMealPlan;
    TitledItem<RadioButton> sortByNumber;
    TitledItem<RadioButton> sortByName;
    
    private TitledItem<CheckBox> splitSPML;
    private TitledItem<CheckBox> splitAlaCarte;
    private TitledItem<CheckBox> splitAdditionals;
    private TitledItem<CheckBox> groupByCabinClass;
    private TitledItem<CheckBox> groupByProductType;
    private List<TitledItem<CheckBox>> paxTypes = new ArrayList<TitledItem<CheckBox>>();
    
    TitledItem<RadioButton> showSobLoaded;
    TitledItem<RadioButton> showSobSold;
    private TitledItem<RadioButton>ignoreSoB;
    private TitledItem<CheckBox> useSobPriceForSobProducts;
    

    TitledItem<CheckBox> splitProducts;
    
    private TitledItem<CheckBox> includeTaxes;
    TitledItem<CheckBox> includeSubstitutions;
    private TitledItem<CheckBox> includeZeroValues;
    TitledItem<CheckBox> includeZeroPaxClasses;
    
    private TitledItem<MultiSelectionPanel<MultiAccountDistributionSelectionComboBox>> accountDistributionFilter;

    private TitledItem<CheckBox> includeQuantity;
    private TitledItem<CheckBox> includeQuantityTotalSum;
    private TitledItem<CheckBox> includeSum;
    private TitledItem<RadioButton> showOverviewByFlight;
    private TitledItem<CheckBox> includeByDateSheet;
    
    private TitledItem<CheckBox> showArticleInStoreUnit;
    private TitledItem<RadioButton> purchasePrice;

    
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
    
    TitledItem<TitledItem<NumberTextField>> defaultLoad;
    
    private TitledItem<CheckBox> selectedPaxTypeOnly;
    

	final ProductDetailsReportConfiguration getConfigurationProductDetails(
			List<FlightReference> flightReferences,
			List<TradeGoodsReference> tradeGoodsReferences) {
		
		ProductDetailsReportConfiguration configuration = new ProductDetailsReportConfiguration();
		
		configuration.setFlights(flightReferences);
		configuration.setTradeGoods(tradeGoodsReferences);
		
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
		
		configuration.setDefaultLoad(Double.parseDouble(this.defaultLoad.getElement().getElement().getText()));
		
		return configuration;
	}

	
	final FlightProductResourceReportConfiguration getConfigurationFlightProductResource() {
		FlightProductResourceReportConfiguration configuration = new FlightProductResourceReportConfiguration();
		
		configuration.setIncludeCrew(this.includeCrew.getElement().isChecked());
		configuration.setIncludeHandlings(this.includeHandlings.getElement().isChecked());
		configuration.setIncludeProducts(this.includeProductCatalog.getElement().isChecked());
		configuration.setCalculateManMinutesForOneProduct(this.calculateManMinutesForOneProduct.getElement().isChecked());
		
		return configuration;
	}

	final FlightDetailedInvoiceReportConfiguration getConfigurationDetailedInvoice() {
		FlightDetailedInvoiceReportConfiguration configuration = new FlightDetailedInvoiceReportConfiguration();
		
		return configuration;
	}
	
    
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
        
        for (TitledItem<CheckBox> b : this.paxTypes) {
        	if (b.getElement().isChecked()) {
        		types.add((PaxFigureTypeComplete) b.getElement().getUserObject());
        	} 
        }
        
        configuration.setSelectedPaxTypeOnly(this.selectedPaxTypeOnly.getElement().isChecked());
        
        configuration.setType(type);
        configuration.setTypes(types);
        
        configuration.setSplitSPML(splitSPML.getElement().isChecked());
        configuration.setSplitAdditional(splitAdditionals.getElement().isChecked());
        configuration.setSplitAlaCarte(splitAlaCarte.getElement().isChecked());
        
        return configuration;
    }
    

    final FlightInvoiceReportConfiguration getConfigurationInvoiceReportConfiguration() {

		FlightInvoiceReportConfiguration config = new FlightInvoiceReportConfiguration();

		config.setSortByMealPlan(sortByMealPlan());
		config.setSortByName(sortByName());
		config.setSortByNumber(sortByNumber());

		config.setIncludeTaxes(this.includeTaxes.getElement().isChecked());
		config.setIncludeZeroValues(this.includeZeroValues.getElement().isChecked());
		config.setIncludeZeroPaxClasses(this.includeZeroPaxClasses.getElement().isChecked());

		config.setGroupByCabinClass(this.groupByCabinClass.getElement().isChecked());
		config.setGroupByProductType(this.groupByProductType.getElement().isChecked());
		config.setGroupByFlightNo(this.groupByFlightNo.getElement().isChecked());
		config.setGroupByMealPlan(this.groupByMealPlan.getElement().isChecked());
		
		config.setIncludeByDateSheet(this.includeByDateSheet.getElement().isChecked());
		
		config.setIncludeQty(this.includeQuantity.getElement().isChecked());
		config.setIncludeSum(this.includeSum.getElement().isChecked());
		config.setIncludeTotalSum(this.includeQuantityTotalSum.getElement().isChecked());
		config.setByFlight(showOverviewByFlight.getElement().isChecked());
		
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

        config.setSortByName(sortByName);
        config.setSortByMealPlan(sortByMealPlan);
        config.setSortByNumber(sortByNumber);

        // set default load factor
        config.setDefaultLoadForPlannedFlights(dlv);
        // Flag for including only items liable to customs
        config.setIncludeOnlyLiableToCustomsItems(onlyCustomsLiableHandlings);

        return config;
    }
    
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
        config.setDefaultLoadForPlannedFlights(dlv);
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
    
    public String getArticleMatCostOption() {
        if (this.purchasePrice.getElement().isChecked()) {
            return "Purchase Price";
        }
        return "Standard Price";
    }
    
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
