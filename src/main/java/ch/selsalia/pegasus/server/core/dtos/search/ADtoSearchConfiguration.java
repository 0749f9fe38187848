/*
 * Root of the DTO search configuration hierarchy. D, bounded by IDTO, and E, an enum type, pass
 * straight to ASearchConfiguration; subclasses fix E to their own column enum, as
 * ADataImportSearchConfiguration does with DATA_IMPORT_COLUMN. It adds the one criterion every
 * subclass shares, a list of locations, and registers the hierarchy for JAXB so concrete
 * configurations can be handled as XML under this abstract type. SubClassIndex, the
 * package-private marker declared here, has CLASS retention, so it is kept in class files but
 * cannot be read through runtime reflection.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.GenericListAdapter;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

@XmlSeeAlso({
		StorePositionSearchConfiguration.class,
		CabinClassSearchConfiguration.class,
		CombinedStowingListSearchConfiguration.class,
		CustomerSearchConfiguration.class,
		GalleyEquipmentSearchConfiguration.class,
		AHandlingCostSearchConfiguration.class,
		SalesPersonSearchConfiguration.class,
		FlightImportSearchConfiguration.class,
		ESpecsDataImportSearchConfiguration.class,
		RecipeSearchConfiguration.class,
		EdelweissDataImportSearchConfiguration.class,
		EquipmentTemplateVariantSearchConfiguration.class,
		PurchaseOrderSearchConfiguration.class,
		CommoditySearchConfiguration.class,
		PickNPayDataTransferSearchConfiguration.class,
		ADataImportSearchConfiguration.class,
		StowingListTemplateSearchConfiguration.class,
		ProductSearchConfiguration.class,
		CustomsDocumentTypeSearchConfiguration.class,
		ChangeNotificationSearchConfiguration.class,
		GroupCheckinoutTemplateSearchConfiguration.class,
		ItemSubstitutionSearchConfiguration.class,
		TruckSearchConfiguration.class,
		HandlingCostVariantSearchConfiguration.class,
		RetailInMotionTransactionDataExportSearchConfiguration.class,
		StockCheckoutGroupSearchConfiguration.class,
		ProductVariantSearchConfiguration.class,
		StoreContentSearchConfiguration.class,
		EquipmentTemplateSearchConfiguration.class,
		TradeGoodsSearchConfiguration.class,
		RecipeVariantSearchConfiguration.class,
		ThreeWayMatchSearchConfiguration.class,
		InventoryTransitionSearchConfiguration.class,
		HandlingCostSearchConfiguration.class,
		AccountDistributionSearchConfiguration.class,
		InventorySearchConfiguration.class,
		StockMovementGroupSearchConfiguration.class,
		ArticleChargeBatchSearchConfiguration.class,
		AStowingListSearchConfiguration.class,
		ServiceProductVariantSearchConfiguration.class,
		CustomsDocumentSearchConfiguration.class,
		ArticlePriceContractSearchConfiguration.class,
		TWMInvoiceImportSearchConfiguration.class,
		BasicArticleSearchConfiguration.class,
		StoreArticleContentSearchConfiguration.class,
		PegasusUserSearchConfiguration.class,
		ServiceProductSearchConfiguration.class,
		StowingListSearchConfiguration.class,
		AirportSearchConfiguration.class,
		ProductGroupSearchConfiguration.class,
		ProductCatalogSearchConfiguration.class,
		ArticlePriceCalculationSearchConfiguration.class,
		RequisitionOrderTemplateSearchConfiguration.class,
		StoreSearchConfiguration.class,
		ACateringServiceScheduleSearchConfiguration.class,
		FileSearchConfiguration.class,
		ARecipeSearchConfiguration.class,
		AutoReportingExportSearchConfiguration.class,
		CateringServiceScheduleVariantSearchConfiguration.class,
		CateringServiceScheduleSearchConfiguration.class,
		InternalConsumptionSearchConfiguration.class,
		InvoiceSearchConfiguration.class,
		AutoDocumentScanSearchConfiguration.class,
		AEquipmentTemplateSearchConfiguration.class,
		MealPlanSearchConfiguration.class,
		PurchaseOrderAcceptationSearchConfiguration.class,
		StockCheckinGroupSearchConfiguration.class,
		ABasicArticleSearchConfiguration.class,
		ArticleChargeSearchConfiguration.class,
		ProductChargeSearchConfiguration.class,
		RecipeChargeSearchConfiguration.class,
		SealSearchConfiguration.class,
		CountrySearchConfiguration.class,
		AServiceProductSearchConfiguration.class,
		AircraftSearchConfiguration.class,
		SupplierSearchConfiguration.class,
		StowingListTemplateVariantSearchConfiguration.class,
		RetailInMotionStockImageExportSearchConfiguration.class,
		MatDispoCalculationSearchConfiguration.class,
		BasicArticleUsageSearchConfiguration.class,
		IncidentLogSearchConfiguration.class,
		StockTransactionSearchConfiguration.class,
		ProductionTransactionSearchConfiguration.class,
		CrewSearchConfiguration.class,
		FlightSearchConfiguration.class,
		RequisitionOrderSearchConfiguration.class,
		FlightScheduleSearchConfiguration.class,
		PurchaseOrderTemplateSearchConfiguration.class,
		AProductSearchConfiguration.class,
		RetailInMotionDataImportSearchConfiguration.class,
		PurchaseOrderPreviewSearchConfiguration.class,
		AVariantSearchConfiguration.class,
		AStowingListTemplateSearchConfiguration.class,
		UnitSearchConfiguration.class,
		HACCPSpotCheckSearchConfiguration.class,
		AllergenSpotCheckSearchConfiguration.class,
		OPRP05SpotCheckSearchConfiguration.class,
		ProfitAndLossSearchConfiguration.class,
		SageImportSearchConfiguration.class,
		YourBarMateOrderImportSearchConfiguration.class,
		JimdoOrderImportSearchConfiguration.class,
		GuddThreeWayMatchSearchConfiguration.class,
		CateringServiceTypeSearchConfiguration.class,
		LabelLayoutSearchConfiguration.class,
		ReportFileSearchConfiguration.class, ArticleGroupSearchConfiguration.class,
		ChargeLabelPrintRequestSearchConfiguration.class,
		CCP0102ConfigSearchConfiguration.class,
		CCP0102MeasurementSearchConfiguration.class,
		MigrosTransferSearchConfiguration.class,
		RestaurantSearchConfiguration.class, RecipeChargeBatchSearchConfiguration.class,
		RecipeStockMovementGroupSearchConfiguration.class,
		RecipeStockCheckoutGroupSearchConfiguration.class,
		RecipeStockCheckinGroupSearchConfiguration.class,
		RecipeCountTransactionSearchConfiguration.class, ProductChargeBatchSearchConfiguration.class,
		ProductStockMovementGroupSearchConfiguration.class,
		ProductStockCheckoutGroupSearchConfiguration.class,
		ProductStockCheckinGroupSearchConfiguration.class,
		ProductCountTransactionSearchConfiguration.class,
		MasterDataSearchConfiguration.class,
		ReorderLevelSearchConfiguration.class,
		SafetyStockSearchConfiguration.class,
		FelFelSearchConfiguration.class,
		JobSearchConfiguration.class,
		WeeklyPlanSearchConfiguration.class,
		PurchaseProposalSearchConfiguration.class,
		SpendCubeSearchConfiguration.class,
		ProductivityExportSearchConfiguration.class,
		CCP0102SpotCheckSearchConfiguration.class,
		DocumentScanSearchConfiguration.class,
		DocumentScanSpotCheckSearchConfiguration.class,
		OPRP05ConfigSearchConfiguration.class,
		OPRP05MeasurementSearchConfiguration.class,
		KnifeSearchConfiguration.class,
		KnifeSpotCheckReviewSearchConfiguration.class,
		KnifeTransactionSearchConfiguration.class,
		DashboardSearchConfiguration.class,
		DashboardPluginSearchConfiguration.class,
		HalalSpotCheckSearchConfiguration.class,
})
@ADtoSearchConfiguration.SubClassIndex
public abstract class ADtoSearchConfiguration<D extends IDTO, E extends Enum<E>> extends ASearchConfiguration<D, E> {

    // GenericListAdapter replaces JAXB's default list mapping for this field, and the
    // ClientLogicNodeMode annotation marks the field with PROXYLIST for code that reads it. The
    // list starts empty, so callers that only append locations need no null check unless
    // setLocations is later given null.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    @XmlJavaTypeAdapter(GenericListAdapter.class)
    private List<LocationComplete> locations = new ArrayList<LocationComplete>();


    // Returns the stored list itself, so any change the caller makes alters this criterion
    // directly; every subclass inherits this accessor unchanged.
    public List<LocationComplete> getLocations() {
        return this.locations;
    }


    // Keeps the given reference without copying it; passing null replaces the default empty list,
    // and getLocations then returns null.
    public void setLocations(final List<LocationComplete> locations) {
        this.locations = locations;
    }

    // Marker for the search configuration class hierarchy, inherited by subclasses
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.CLASS)
    @Inherited
    @interface SubClassIndex {}

}
