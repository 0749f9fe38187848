/*
 * Stands in for the store report service. Each report, sheet or change-print operation disregards
 * its configuration, article list or period and throws a client exception whose cause is null, so
 * no PegasusFileComplete is ever produced. The operations from the article recall report through
 * getChargePackagingValidationSheet throw ClientCreateReportException, and every later operation
 * throws ClientSaveOnServerException. All methods are independent and stateless, so call order
 * does not matter.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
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

import jakarta.ejb.Remote;

/**
 * Unlike the Skypex debug manager, this class carries the Jakarta EJB Remote annotation directly
 * on the class.
 */
@Remote
public class StoreReportServiceManagerDebug extends AServiceManagerDebug implements StoreReportServiceManager {

	/**
	 * Neither the article list nor the period is checked for null or emptiness, so even an empty
	 * list yields the same ClientCreateReportException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleRecallReport(ListWrapper<BasicArticleReference> articles,
			PeriodComplete period) throws ClientServerCallException {
		throw new ClientCreateReportException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleForecast(ListWrapper<BasicArticleReference> articles,
			TimestampWrapper dueDate, boolean includeInventoryData, boolean includeStockData) throws ClientServerCallException {
		throw new ClientCreateReportException((Exception) null);
	}

	/**
	 * The KPI configuration is not read, so any configuration, including null, leads to the same
	 * failure.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSCMKPI(KPIAnalysisReportConfiguration configuration)
			throws ClientServerCallException {
		throw new ClientCreateReportException((Exception) null);
	}

	/**
	 * The customs transaction report takes the same StockTransactionSearchReportConfiguration as
	 * the store and flight transaction reports further down. It fails with
	 * ClientCreateReportException, while they throw ClientSaveOnServerException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createFlightCustomsTransactionSCKReport(StockTransactionSearchReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientCreateReportException((Exception) null);
	}
	
	/**
	 * The transition report, delivery list and barcode operations share StockReportConfiguration,
	 * and all fail with ClientCreateReportException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStoreTransitionReport(StockReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientCreateReportException((Exception) null);
	}
	
	@Override
	public OptionalWrapper<PegasusFileComplete> createStoreDeliveryList(StockReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientCreateReportException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createStockBarcode(StockReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientCreateReportException((Exception) null);
	}

	/**
	 * Group movement is the only stock-group report that throws ClientCreateReportException; the
	 * group checkout and checkin reports below throw ClientSaveOnServerException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStockGroupMovementReport(ArticleGroupMovementReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientCreateReportException((Exception) null);
	}
	
	/**
	 * createChargePackagingValidationSheet further down takes the same configuration type but
	 * throws ClientSaveOnServerException, so code that handles both methods must allow for each
	 * exception type.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getChargePackagingValidationSheet(BasicArticleReportConfiguration config)
		throws ClientServerCallException {
	throw new ClientCreateReportException((Exception) null);
	}
	
	/**
	 * From here on every operation throws ClientSaveOnServerException, and the validity date is
	 * ignored just like the configuration.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createABCAnalysisReport(ABCAnalysisReportConfiguration config,
			TimestampWrapper validityDate) throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * The top-article sheet has the same shape as the ABC analysis: a configuration plus a
	 * validity date, both unused.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createTopArticleSheet(TopArticlesReportConfiguration reportConfig,
			TimestampWrapper validityDate) throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * The stock report and stock sheet variants receive the same StockReportConfiguration type and
	 * fail the same way, so a caller cannot tell them apart by the exception.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createActualStockReport(StockReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleUseReport(ArticleUseReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * The article, store and flight transaction reports each reject their configuration the same
	 * way, whatever search criteria it holds.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleTransactionReport(BasicArticleTransactionReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(StockTransactionSearchReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * The irregularity configuration is discarded before any work begins.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createIrregularityReport(IrregularityReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createFlightTransactionReport(StockTransactionSearchReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createEmptyStorePositionSheet(StockReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * No Kanban cards are generated; the exception is raised before the configuration is looked
	 * at.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createKanbanCards(ArticleKanbanCardConfiguration config)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * The article info sheet and the article packaging validation sheet both take
	 * BasicArticleReportConfiguration, and both throw ClientSaveOnServerException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleInfoSheet(BasicArticleReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createStockGroupCheckoutReport(ArticleGroupCheckoutReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}
	
	/**
	 * The inventory work sheet is not generated, and the stock configuration is never read.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createInventoryWorkSheet(StockReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * Inventory detail transactions use InventoryDetailsReportConfiguration instead of the generic
	 * transaction configuration, but the outcome is the same exception.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleTransactionReportForInventory(InventoryDetailsReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createArticlePackagingValidationSheet(BasicArticleReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * Shares BasicArticleReportConfiguration with getChargePackagingValidationSheet above, which
	 * throws ClientCreateReportException instead.
	 */
	@Override
	
	public OptionalWrapper<PegasusFileComplete> createChargePackagingValidationSheet(BasicArticleReportConfiguration config) throws ClientServerCallException
	{
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createStockGroupCheckinReport(ArticleGroupCheckinReportConfiguration reportConfig)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createActualStockSheet(StockReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * The at-time stock print takes an ArticleStockReportConfiguration, but no time or
	 * store-position filter is evaluated.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printArticleStockPerStorePositionAtTime(ArticleStockReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * The print...Changes operations below each pair a ListWrapper of references with a
	 * PeriodComplete. None of them iterates the list or reads the period, so empty lists and null
	 * periods behave the same as filled ones.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printArticleChanges(ListWrapper<BasicArticleReference> articleList,
			PeriodComplete period) throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> printMealPlanTemplateChanges(
			ListWrapper<MealPlanReference> mealPlanTemplateList, PeriodComplete period)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> printProductChanges(ListWrapper<ProductReference> productList,
			PeriodComplete period) throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> printProductCatalogChanges(
			ListWrapper<ProductCatalogReference> productCatalogList, PeriodComplete period)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> printRecipeChanges(ListWrapper<RecipeReference> recipeList,
			PeriodComplete period) throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

	/**
	 * Stowing list templates come from the flight schedule stowing package, yet this print fails
	 * with the same ClientSaveOnServerException as the master data change prints.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printStowingListTemplateChanges(
			ListWrapper<StowingListTemplateReference> stowingListTemplate, PeriodComplete period)
			throws ClientServerCallException {
		throw new ClientSaveOnServerException((Exception) null);
	}

}
