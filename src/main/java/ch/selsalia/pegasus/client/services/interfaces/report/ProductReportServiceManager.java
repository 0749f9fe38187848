/*
 * Gives the client a typed entry point to the server's product reporting. It extends
 * ProductReportService and IServiceManager and redeclares each inherited call so that every client
 * call lists ClientServerCallException. Most calls take references or wrapped lists plus a
 * configuration or a time parameter, and return a generated file inside an OptionalWrapper of
 * PegasusFileComplete. A few return data instead: maps of sub-recipes, a PriceComplete, label
 * history entries or plain text. The calls do not depend on each other, and no shared state or
 * call order is declared here.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.product.LabelSpecificationHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.report.FlightScheduleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.GenericStowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.MealPlanReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductCatalogReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductManHourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductRecipeSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.report.ProductReportService;

public interface ProductReportServiceManager extends ProductReportService, IServiceManager {

	/**
	 * Store reports take a ListWrapper of StoreReference. The two transaction reports that follow
	 * also take a PeriodComplete, one for stores and one for products.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createStoreEANReport(ListWrapper<StoreReference> stores) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(ListWrapper<StoreReference> stores, PeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createTransactionReport(ListWrapper<ProductReference> products, PeriodComplete period) throws ClientServerCallException;

	/**
	 * The three EAN sheets share one ProductFactSheetReportConfiguration typed on
	 * ProductVariantReference. This first one starts from stock check-in groups, and the other two
	 * start from product references.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getProductCheckinEANSheet(ListWrapper<ProductStockCheckinGroupReference> stockCheckins, ProductFactSheetReportConfiguration<ProductVariantReference> configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getProductEANSheet(ListWrapper<ProductReference> products, ProductFactSheetReportConfiguration<ProductVariantReference> configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getProductEANDetailsSheet(ListWrapper<ProductReference> products, ProductFactSheetReportConfiguration<ProductVariantReference> configuration) throws ClientServerCallException;

	
	/**
	 * Takes no arguments, so the contents of the restore file are decided entirely by the
	 * implementation.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> generateProductRestoreFile() throws ClientServerCallException;

	/**
	 * Pairs a list of flight schedules with a PeriodComplete, and returns the change log as a
	 * file.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> exportFlightScheduleStwChangeLog(ListWrapper<FlightScheduleReference> flightSchedules,
			PeriodComplete period) throws ClientServerCallException;

	/**
	 * The three boolean language flags, lang1 to lang3, sit side by side and are easy to swap at a
	 * call site. whTimestamp is typed as a PeriodComplete, not as a TimestampWrapper.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createMPLProductFactSheetExportForCatalogs(ListWrapper<ProductCatalogReference> catalogs, boolean lang1,
			boolean lang2, boolean lang3, PeriodComplete whTimestamp) throws ClientServerCallException;

	/**
	 * Takes the same flags as the catalog variant, plus a boxed Boolean allChildren that can be
	 * null and a second PeriodComplete, sTimestamp. The two periods are separate arguments and are
	 * not checked against each other here.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createMPLProductFactSheetExportForProducts(ListWrapper<ProductReference> products, boolean lang1, boolean lang2, boolean lang3,
			PeriodComplete whTimestamp, Boolean allChildren, PeriodComplete sTimestamp) throws ClientServerCallException;
	
	/**
	 * Takes MealPlanLight objects rather than references, and bundles its options in a
	 * ProductFactSheetsReportConfiguration.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForMealPlan(
			ListWrapper<MealPlanLight> mealPlan,
			ProductFactSheetsReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createPriceList(
			ListWrapper<ProductReference> prRef,
			TimestampWrapper timeStamp) throws ClientServerCallException;

	/**
	 * exportUnused is passed through as a plain flag, next to the TimestampWrapper that fixes the
	 * point in time.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createArticleUsageReport(
			ListWrapper<ProductReference> prRef, boolean exportUnused,
			TimestampWrapper timestamp) throws ClientServerCallException;

	/**
	 * Unlike the neighbouring reports, this takes a single catalog rather than a list.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createProductMenuMatrix(
			ProductCatalogReference prRef, boolean exportOldMenuPositionsStatus,
			TimestampWrapper timestamp) throws ClientServerCallException;

	/**
	 * Returns data rather than a file: a MapWrapper from Long keys to String values for one
	 * product at the given timestamp.
	 */
	@Override
	MapWrapper<Long, String> getSubRecipes(ProductReference product, TimestampWrapper timestamp) throws ClientServerCallException;

	/**
	 * consumerNumber is a primitive int, so it cannot be absent. The result maps each
	 * RecipeVariantComplete to a QuantityComplete for the given variant.
	 */
	@Override
	public MapWrapper<RecipeVariantComplete, QuantityComplete> getSubRecipesQuantity(
			ProductVariantReference productVariantReference, int consumerNumber,
			TimestampWrapper timestamp) throws ClientServerCallException;

	/**
	 * The fact sheet and the recipe card for one product use different configuration types, both
	 * typed on ProductVariantReference.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductFactSheet(ProductReference product,
			ProductFactSheetReportConfiguration<ProductVariantReference> configuration) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> getProductRecipeCard(ProductReference product,
			ProductRecipeSheetReportConfiguration<ProductVariantReference> configuration) throws ClientServerCallException;

	/**
	 * The plural and singular catalog article reports share a
	 * ProductRecipeSheetReportConfiguration typed on ProductCatalogReference. The plural one takes
	 * a ListWrapper and the singular one a single reference.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductCatalogsArticleReport(ListWrapper<ProductCatalogReference> catalog,
			ProductRecipeSheetReportConfiguration<ProductCatalogReference> config, TimestampWrapper timestamp) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> getProductCatalogArticleReport(ProductCatalogReference catalog, ProductRecipeSheetReportConfiguration<ProductCatalogReference> config, TimestampWrapper timestamp) throws ClientServerCallException;

	/**
	 * onlyWithArticles is a primitive flag, and the variants are passed as ProductVariantReference
	 * rather than product references.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductArticlesReport(ListWrapper<ProductVariantReference> products,
			TimestampWrapper whTimestamp, boolean onlyWithArticles) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createProductCatalogReport(ProductCatalogReportConfiguration<ProductCatalogReference> configuration)
			throws ClientServerCallException;

	/**
	 * Eight primitive booleans and one boxed Boolean named Allergens are all positional, so a call
	 * site must follow the declared order exactly. Allergens alone can be null. langs is a
	 * ListWrapper of String, and snapshotTimestamp is a TimestampWrapper.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductCatalogProductList(ListWrapper<ProductCatalogReference> catalogs, boolean date, boolean eanLong, boolean printYield,
			boolean printNettoWeight, boolean printArticles, boolean printWasteHeight, Boolean Allergens, boolean sectionPageBreak, TimestampWrapper snapshotTimestamp, ListWrapper<String> langs)
			throws ClientServerCallException;

	/**
	 * Recipes arrive grouped per product, as a MapWrapper from each ProductReference to a
	 * ListWrapper of RecipeReference. exportPosArticle is a boxed Boolean and can be null.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductRecipeCards(MapWrapper<ProductReference, ListWrapper<RecipeReference>> competePosRecipes, TimestampWrapper timestamp, Boolean exportPosArticle)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> getProductCatalogProductFactSheets(ProductCatalogReference catalog, ProductFactSheetReportConfiguration<ProductVariantReference> config) 
			throws ClientServerCallException;

	/**
	 * Reuses the catalog report configuration type, but is driven by a single MealPlanReference.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createMealPlanCatalogReport(MealPlanReference mealPlan, ProductCatalogReportConfiguration<ProductCatalogReference> configuration) throws ClientServerCallException;

	/**
	 * Unlike most reports here, this receives a ReportFileComplete together with a DateWrapper and
	 * an italic flag.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductAllergenInfoSheet(ListWrapper<ProductReference> products, DateWrapper forDate, boolean italic, ReportFileComplete report) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForCatalogs(ListWrapper<ProductCatalogReference> catalogs, ProductFactSheetsReportConfiguration config) 
			throws ClientServerCallException;

	/**
	 * Takes full ProductComplete objects, not references, along with a period and a flag,
	 * excludeUnchangedPrices.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getProductPriceHistoryReport(ListWrapper<ProductComplete> products, PeriodComplete period, boolean excludeUnchangedPrices) throws ClientServerCallException;

	/**
	 * The plural form takes a list of schedules, and the singular form further down takes one.
	 * Both use FlightScheduleReportConfiguration.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> exportFlightScheduleSpecifications(ListWrapper<FlightScheduleReference> specs, FlightScheduleReportConfiguration config) throws ClientServerCallException;

	/**
	 * The three man-minute reports share ProductManHourReportConfiguration over three sources:
	 * catalogs, products and meal plans.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductCatalogProductManMinutes(ListWrapper<ProductCatalogReference> catalog, ProductManHourReportConfiguration reportConfig) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createProductManMinutes(ListWrapper<ProductReference> cSessionRef, ProductManHourReportConfiguration reportConfig) 
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createMealPlanProductManMinutes(ListWrapper<MealPlanReference> cSessionRef, ProductManHourReportConfiguration reportConfig)
			throws ClientServerCallException;
	
	/**
	 * The meal plan and stowing list exports each take their own configuration type.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> exportMealPlanSpecification(MealPlanReference mpl, MealPlanReportConfiguration mplConfig)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> exportStowingListSpecification(ListWrapper<StowingListTemplateReference> sltRefs,
			GenericStowingListReportConfiguration reportConfiguration) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> exportFlightScheduleSpecification(FlightScheduleReference specs, FlightScheduleReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * Mixes primitive flags with the boxed onlyPublic, and uses a DateWrapper rather than a
	 * TimestampWrapper as its time parameter.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createFlightProductFactSheetExport(ListWrapper<FlightReference> flight, boolean allFactSheets, DateWrapper whTimestamp, Boolean onlyPublic,
			boolean printAllergens, boolean production, boolean withAllChildren) throws ClientServerCallException;

	/**
	 * Returns a PriceComplete directly instead of a wrapped file, and takes a full
	 * ProductVariantComplete at a timestamp.
	 */
	@Override
	public PriceComplete getProductProcessCosts(ProductVariantComplete productVariantComplete, TimestampWrapper timestamp) throws ClientServerCallException;

	/**
	 * Catalog based, with a DateWrapper as its time parameter.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleByRecipeReport(ListWrapper<ProductCatalogReference> catalogs, DateWrapper timestamp) throws ClientServerCallException;
	
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForProducts(ListWrapper<ProductReference> products, ProductFactSheetsReportConfiguration config) 
			throws ClientServerCallException;
	
	/**
	 * Takes one product and three independent booleans: reference, costs and specification.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProductSpecsExport(ProductReference product, TimestampWrapper whTimestamp, boolean reference, boolean costs, boolean specification) 
			throws ClientServerCallException;
	
	/**
	 * Reads the label specification history for one product as a ListWrapper.
	 */
	@Override
	public ListWrapper<LabelSpecificationHistoryComplete> getLabelSpecificationHistory(ProductReference prod) throws ClientServerCallException;

	/**
	 * Stores a new history entry, and returns the result wrapped in an OptionalWrapper rather than
	 * a file.
	 */
	@Override
	public OptionalWrapper<LabelSpecificationHistoryComplete> addLabelSpecificationHistory(LabelSpecificationHistoryComplete newLabelSpecHistory)
			throws ClientServerCallException;
	
	/**
	 * The ingredient and nutrition calls return a plain String for one variant at a timestamp
	 * instead of a file.
	 */
	@Override
	public String createProductIngredientText(ProductVariantReference productVariant, TimestampWrapper timestamp) throws ClientServerCallException;

	@Override
	public String createProductNutritionText(ProductVariantReference productVariant, TimestampWrapper timestamp) throws ClientServerCallException;
}
