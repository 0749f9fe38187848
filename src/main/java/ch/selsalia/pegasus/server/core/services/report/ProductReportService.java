/*
 * Declares the remote product reporting contract that clients call to get generated documents and
 * a few computed values for products, catalogs, meal plans, flight schedules, stowing lists and
 * stores. Nearly every operation returns a PegasusFileComplete inside an OptionalWrapper. The
 * exceptions are the sub-recipe lookups, which return maps; the ingredient and nutrition texts,
 * which return a String; the process cost lookup, which returns a bare PriceComplete; and the
 * label history calls, which exchange LabelSpecificationHistoryComplete objects. The methods share
 * no state and need no call order. Each takes wrapped references or full DTOs plus a date, period
 * or configuration, and each can throw ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.report;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/productreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ProductReportServiceImpl")
public interface ProductReportService {

	/**
	 * Takes no arguments, so the content of the restore file is decided entirely on the server
	 * side.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> generateProductRestoreFile() throws ServiceException;

	/**
	 * Builds fact sheets for a whole catalog, with the configuration typed on
	 * ProductVariantReference as in the single-product getProductFactSheet.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductCatalogProductFactSheets(ProductCatalogReference reference,
			ProductFactSheetReportConfiguration<ProductVariantReference> productFactSheetReportConfiguration)
			throws ServiceException;

	/**
	 * Returns a map keyed by Long with String values, resolved for the product as of the given
	 * timestamp.
	 */
	@WebMethod
	MapWrapper<Long, String> getSubRecipes(ProductReference product, TimestampWrapper date)
			throws ServiceException;

	/**
	 * desiredQuantity is a primitive int, so a caller always sends a number. The result maps full
	 * RecipeVariantComplete objects to quantities, so their equality decides whether two variants
	 * share one entry.
	 */
	@WebMethod
	MapWrapper<RecipeVariantComplete, QuantityComplete> getSubRecipesQuantity(
			ProductVariantReference variant, int desiredQuantity, TimestampWrapper date) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductFactSheet(ProductReference reference,
			ProductFactSheetReportConfiguration<ProductVariantReference> config) throws ServiceException;

	/**
	 * Mirrors getProductFactSheet but takes a recipe-sheet configuration, also typed on
	 * ProductVariantReference.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductRecipeCard(ProductReference reference,
			ProductRecipeSheetReportConfiguration<ProductVariantReference> config) throws ServiceException;

	/**
	 * Unlike the product-level sheets, this configuration is typed on ProductCatalogReference.
	 * getProductCatalogsArticleReport below takes the same configuration and date for a list of
	 * catalogs.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductCatalogArticleReport(
			ProductCatalogReference productCatalog,
			ProductRecipeSheetReportConfiguration<ProductCatalogReference> config, TimestampWrapper date)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductCatalogsArticleReport(
			ListWrapper<ProductCatalogReference> productCatalog,
			ProductRecipeSheetReportConfiguration<ProductCatalogReference> config, TimestampWrapper date)
			throws ServiceException;

	/**
	 * fillMargin is a primitive boolean, and the variants are passed as references, not full DTOs.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductArticlesReport(
			ListWrapper<ProductVariantReference> productVariants, TimestampWrapper date, boolean fillMargin)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductCatalogReport(
			ProductCatalogReportConfiguration<ProductCatalogReference> config) throws ServiceException;

	/**
	 * Recipes are grouped per product through a map from ProductReference to a list of
	 * RecipeReference. print is a boxed Boolean, so unlike most flags here it can arrive as null.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductRecipeCards(
			MapWrapper<ProductReference, ListWrapper<RecipeReference>> recipes, TimestampWrapper date, Boolean print)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductMenuMatrix(
			ProductCatalogReference productCatalog, boolean printInfo, TimestampWrapper date) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createMealPlanCatalogReport(
			MealPlanReference product, ProductCatalogReportConfiguration<ProductCatalogReference> config)
			throws ServiceException;

	/**
	 * Takes a DateWrapper rather than a TimestampWrapper, and the caller passes in a
	 * ReportFileComplete along with the products.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductAllergenInfoSheet(
			ListWrapper<ProductReference> productReferences, DateWrapper date, boolean printRecipe,
			ReportFileComplete reportFileComplete) throws ServiceException;

	/**
	 * The catalog variant and the product variant below share
	 * ProductFactSheetsReportConfiguration, which, unlike the single fact sheet configuration, is
	 * not generic.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForCatalogs(
			ListWrapper<ProductCatalogReference> catalogReferences,
			ProductFactSheetsReportConfiguration configuration) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForProducts(
			ListWrapper<ProductReference> productReferences, ProductFactSheetsReportConfiguration configuration)
			throws ServiceException;

	/**
	 * Three booleans follow the date, the last one named none. Java callers pass them by position,
	 * so swapping two of them still compiles.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductSpecsExport(ProductReference productReference,
			TimestampWrapper date, boolean hidePriceOverview, boolean hideHalfProducts, boolean none)
			throws ServiceException;

	/**
	 * Reading the history returns a plain ListWrapper, while adding one entry in the next method
	 * returns a LabelSpecificationHistoryComplete inside an OptionalWrapper.
	 */
	@WebMethod
	ListWrapper<LabelSpecificationHistoryComplete> getLabelSpecificationHistory(ProductReference productReference)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<LabelSpecificationHistoryComplete> addLabelSpecificationHistory(
			LabelSpecificationHistoryComplete complete) throws ServiceException;

	/**
	 * This method and the next return text as a String instead of a file, each for one variant at
	 * a timestamp.
	 */
	@WebMethod
	String createProductIngredientText(ProductVariantReference productReference, TimestampWrapper date)
			throws ServiceException;

	@WebMethod
	String createProductNutritionText(ProductVariantReference productReference, TimestampWrapper date)
			throws ServiceException;

	/**
	 * Eight print flags, a date and a String filter list are passed by position. printArticle
	 * alone is a boxed Boolean and may be null, so arguments must follow this declaration's order
	 * exactly.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductCatalogProductList(
			ListWrapper<ProductCatalogReference> catalogReferences, boolean printCatalog, boolean printCatalogCategory, boolean printProduct, boolean printRecipe, boolean printComponent, boolean printPrice, Boolean printArticle, boolean printNotes, TimestampWrapper date, ListWrapper<String> filter)
			throws ServiceException;

	/**
	 * The same ProductManHourReportConfiguration also drives createProductManMinutes and
	 * createMealPlanProductManMinutes, each for a different kind of list.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductCatalogProductManMinutes(
			ListWrapper<ProductCatalogReference> catalogReferences, ProductManHourReportConfiguration configuration)
			throws ServiceException;

	/**
	 * Plural form for a list of schedules; exportFlightScheduleSpecification further down takes
	 * one reference with the same configuration type.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> exportFlightScheduleSpecifications(
			ListWrapper<FlightScheduleReference> flightScheduleReferences,
			FlightScheduleReportConfiguration configuration) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductManMinutes(
			ListWrapper<ProductReference> productReferences, ProductManHourReportConfiguration configuration)
			throws ServiceException;

	/**
	 * Takes full ProductComplete objects rather than references, and a PeriodComplete instead of a
	 * single date.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductPriceHistoryReport(
			ListWrapper<ProductComplete> productReferences, PeriodComplete period, boolean printRecipe)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createMealPlanProductManMinutes(
			ListWrapper<MealPlanReference> mealPlanReferences, ProductManHourReportConfiguration configuration)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> exportMealPlanSpecification(MealPlanReference mealPlanReference,
			MealPlanReportConfiguration config) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> exportStowingListSpecification(
			ListWrapper<StowingListTemplateReference> stowingListReferences,
			GenericStowingListReportConfiguration configuration) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> exportFlightScheduleSpecification(FlightScheduleReference reference,
			FlightScheduleReportConfiguration configuration) throws ServiceException;

	/**
	 * Mixes primitive flags with a boxed printRecipe that can be null, and uses a DateWrapper for
	 * the date.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createFlightProductFactSheetExport(ListWrapper<FlightReference> references,
			boolean category, DateWrapper date, Boolean printRecipe, boolean printIngredients, boolean printPrice,
			boolean printMealPlan) throws ServiceException;

	/**
	 * Returns a bare PriceComplete rather than a wrapper and takes a full ProductVariantComplete.
	 */
	@WebMethod
	PriceComplete getProductProcessCosts(ProductVariantComplete productVariant, TimestampWrapper date)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createArticleUsageReport(ListWrapper<ProductReference> products,
			boolean print, TimestampWrapper date) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createPriceList(ListWrapper<ProductReference> products, TimestampWrapper date)
			throws ServiceException;

	/**
	 * Despite the parameter name products, the list holds ProductCatalogReference values.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createArticleByRecipeReport(ListWrapper<ProductCatalogReference> products,
			DateWrapper date) throws ServiceException;

	/**
	 * Meal plans are passed as MealPlanLight objects, not references, with the shared fact sheets
	 * configuration.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createProductFactSheetExportForMealPlan(
			ListWrapper<MealPlanLight> mealPlanReferences, ProductFactSheetsReportConfiguration configuration)
			throws ServiceException;

	/**
	 * Takes two PeriodComplete values, range and priceDate, and a boxed category flag that may be
	 * null. The catalog variant below has neither category nor priceDate.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createMPLProductFactSheetExportForProducts(
			ListWrapper<ProductReference> productReferences, boolean printLogo, boolean printPrices,
			boolean printRecipeInfo, PeriodComplete range, Boolean category, PeriodComplete priceDate)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createMPLProductFactSheetExportForCatalogs(
			ListWrapper<ProductCatalogReference> catalogReferences, boolean printLogo, boolean printPrices,
			boolean printRecipeInfo, PeriodComplete range) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> exportFlightScheduleStwChangeLog(
			ListWrapper<FlightScheduleReference> references, PeriodComplete period) throws ServiceException;

	/**
	 * The three EAN sheet methods share one fact sheet configuration; the check-in variant takes
	 * ProductStockCheckinGroupReference values instead of products.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductEANSheet(ListWrapper<ProductReference> products,
			ProductFactSheetReportConfiguration<ProductVariantReference> config) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductEANDetailsSheet(ListWrapper<ProductReference> products,
			ProductFactSheetReportConfiguration<ProductVariantReference> config) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getProductCheckinEANSheet(
			ListWrapper<ProductStockCheckinGroupReference> products,
			ProductFactSheetReportConfiguration<ProductVariantReference> config) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createTransactionReport(ListWrapper<ProductReference> products,
			PeriodComplete period) throws ServiceException;

	/**
	 * createStoreTransactionReport and createStoreEANReport have the same signatures as their
	 * counterparts in RecipeReportService; the separate service namespaces keep the operations
	 * apart.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(ListWrapper<StoreReference> stores,
			PeriodComplete period) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createStoreEANReport(ListWrapper<StoreReference> stores)
			throws ServiceException;
}
