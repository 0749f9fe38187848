/*
 * Declares the client-side contract for building store and stock reports. It extends
 * StoreReportService and IServiceManager. Each of its 34 methods re-declares a StoreReportService
 * method with the same parameter types and an OptionalWrapper<PegasusFileComplete> result, and
 * adds ClientServerCallException to its signature. A caller passes either one report configuration
 * object, or a ListWrapper of references plus a PeriodComplete, and gets back a wrapped file. The
 * interface keeps no state of its own and no method depends on another having been called first.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.report.ABCAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleGroupCheckinReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleGroupCheckoutReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleGroupMovementReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleKanbanCardConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleStockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleUseReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.BasicArticleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.BasicArticleTransactionReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.IrregularityReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StockTransactionSearchReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.TopArticlesReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.KPIAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.report.StoreReportService;

import jakarta.ejb.Remote;

@Remote
public interface StoreReportServiceManager extends StoreReportService, IServiceManager {

	/**
	 * Takes the same pair of inputs as the print...Changes methods further down: a ListWrapper of
	 * references and a PeriodComplete that bounds the report.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createArticleRecallReport(ListWrapper<BasicArticleReference> articleRefs, PeriodComplete period) throws ClientServerCallException;

	/**
	 * The due date travels as a TimestampWrapper, and the two booleans go straight to the service
	 * to control whether inventory data and stock data are added to the forecast.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createArticleForecast(ListWrapper<BasicArticleReference> articleRefs, TimestampWrapper dueDate,
			boolean includeInventoryData, boolean includeStockData) throws ClientServerCallException;

	/**
	 * Only this method takes a KPIAnalysisReportConfiguration, the one configuration type imported
	 * from the analysis subpackage.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createSCMKPI(KPIAnalysisReportConfiguration configuration) throws ClientServerCallException;

	/**
	 * StockTransactionSearchReportConfiguration is shared by three methods: this one,
	 * createStoreTransactionReport and createFlightTransactionReport. One filled-in configuration
	 * can therefore be sent to any of the three.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createFlightCustomsTransactionSCKReport(StockTransactionSearchReportConfiguration configuration) throws ClientServerCallException;

	/**
	 * Seven methods take a StockReportConfiguration, so the same configuration type drives
	 * transition, delivery, barcode, actual-stock, empty-position and inventory-work outputs.
	 * Changing that type affects all of them at once.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createStoreTransitionReport(StockReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStoreDeliveryList(StockReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStockBarcode(StockReportConfiguration configuration) throws ClientServerCallException;

	/**
	 * The checkout, checkin and movement group reports each have their own configuration type
	 * rather than sharing one.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createStockGroupCheckoutReport(ArticleGroupCheckoutReportConfiguration configuration) throws ClientServerCallException;

	/**
	 * This method and createTopArticleSheet are the only ones that receive a separate 'now'
	 * timestamp. The reference time therefore comes from the caller, not from this interface.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createABCAnalysisReport(ABCAnalysisReportConfiguration configuration, TimestampWrapper now) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createTopArticleSheet(TopArticlesReportConfiguration configuration, TimestampWrapper now) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createActualStockReport(StockReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createArticleUseReport(ArticleUseReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createArticleTransactionReport(BasicArticleTransactionReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(StockTransactionSearchReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createEmptyStorePositionSheet(StockReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createKanbanCards(ArticleKanbanCardConfiguration configuration) throws ClientServerCallException;

	/**
	 * BasicArticleReportConfiguration is shared by the article info sheet and the two packaging
	 * validation sheets.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createArticleInfoSheet(BasicArticleReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createInventoryWorkSheet(StockReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createArticlePackagingValidationSheet(BasicArticleReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createChargePackagingValidationSheet(BasicArticleReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStockGroupCheckinReport(ArticleGroupCheckinReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStockGroupMovementReport(ArticleGroupMovementReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createIrregularityReport(IrregularityReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightTransactionReport(StockTransactionSearchReportConfiguration configuration) throws ClientServerCallException;

	/**
	 * Unlike createArticleTransactionReport, which takes a
	 * BasicArticleTransactionReportConfiguration, this inventory variant is driven by an
	 * InventoryDetailsReportConfiguration.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createArticleTransactionReportForInventory(InventoryDetailsReportConfiguration configuration) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createActualStockSheet(StockReportConfiguration configuration) throws ClientServerCallException;

	/**
	 * From here on, the methods are named print... but return the same wrapped file type as the
	 * create... methods. This one is the only print method driven by a configuration object.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> printArticleStockPerStorePositionAtTime(ArticleStockReportConfiguration configuration) throws ClientServerCallException;

	/**
	 * Six change reports follow with one shape: a ListWrapper of references to a single kind of
	 * entity (article, meal plan, product, product catalog, recipe, stowing list template) plus
	 * the PeriodComplete to cover.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> printArticleChanges(ListWrapper<BasicArticleReference> articleReferences, PeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> printMealPlanTemplateChanges(ListWrapper<MealPlanReference> mealPlanReferences, PeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> printProductChanges(ListWrapper<ProductReference> productReferences, PeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> printProductCatalogChanges(ListWrapper<ProductCatalogReference> productCatalogReferences, PeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> printRecipeChanges(ListWrapper<RecipeReference> recipeReferences, PeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> printStowingListTemplateChanges(ListWrapper<StowingListTemplateReference> stowingListTemplateReferences, PeriodComplete period) throws ClientServerCallException;


}
