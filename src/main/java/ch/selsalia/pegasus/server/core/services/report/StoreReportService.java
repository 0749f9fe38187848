/*
 * Declares the store and stock reporting operations, exposed both as a remote EJB business
 * interface and as an RPC-style SOAP endpoint under one target namespace. Every operation returns
 * an OptionalWrapper around a PegasusFileComplete and declares ServiceException, so a caller
 * handles an empty result and a failure the same way on every call. Most operations take a single
 * report configuration DTO. The change printouts, the recall report and the forecast instead take
 * a wrapped list of references with a period or due date. The interface declares no shared state
 * and no required order between its operations.
 */
package ch.selsalia.pegasus.server.core.services.report;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Through this remote view, arguments and results are passed by value, so changes an
 * implementation makes to a configuration object are not seen by the caller.
 */
@Remote
@WebService(targetNamespace = "https://reports.example/pegasus/storereportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "StoreReportServiceImpl")
public interface StoreReportService {

	/**
	 * The movement, checkout and checkin reports each take their own configuration type, so one
	 * configuration object cannot be reused across the three.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createStockGroupMovementReport(ArticleGroupMovementReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createStockGroupCheckoutReport(ArticleGroupCheckoutReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createStockGroupCheckinReport(ArticleGroupCheckinReportConfiguration config) throws ServiceException;

	/**
	 * StockReportConfiguration is the sole parameter of seven operations here. The same
	 * configuration yields a different document depending only on which of them is called.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createEmptyStorePositionSheet(StockReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createKanbanCards(ArticleKanbanCardConfiguration config) throws ServiceException;

	/**
	 * BasicArticleReportConfiguration is shared by this operation and by both packaging validation
	 * sheets and getChargePackagingValidationSheet.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createArticleInfoSheet(BasicArticleReportConfiguration config) throws ServiceException;

	/**
	 * Under RPC style, validFrom travels as its own message part beside the configuration rather
	 * than inside it; the top-articles sheet below takes the same pair.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createABCAnalysisReport(ABCAnalysisReportConfiguration config, TimestampWrapper validFrom) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createTopArticleSheet(TopArticlesReportConfiguration config, TimestampWrapper validFrom) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createActualStockReport(StockReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createArticleUseReport(ArticleUseReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createArticleTransactionReport(BasicArticleTransactionReportConfiguration config) throws ServiceException;

	/**
	 * StockTransactionSearchReportConfiguration drives three operations: this one, the flight
	 * transaction report and the flight customs SCK report.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(StockTransactionSearchReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createIrregularityReport(IrregularityReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createFlightTransactionReport(StockTransactionSearchReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createArticleTransactionReportForInventory(InventoryDetailsReportConfiguration config)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createInventoryWorkSheet(StockReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createArticlePackagingValidationSheet(BasicArticleReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createChargePackagingValidationSheet(BasicArticleReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createActualStockSheet(StockReportConfiguration config) throws ServiceException;

	/**
	 * Under RPC style this is a separate SOAP operation named after the method, although its
	 * parameter and return types match createChargePackagingValidationSheet.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> getChargePackagingValidationSheet(BasicArticleReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> printArticleStockPerStorePositionAtTime(ArticleStockReportConfiguration config) throws ServiceException;

	/**
	 * The six change printouts from here down share one shape: a ListWrapper of references of one
	 * kind plus a PeriodComplete. Lists cross the SOAP binding inside a wrapper type rather than
	 * as bare collections.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> printArticleChanges(ListWrapper<BasicArticleReference> refs, PeriodComplete period)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> printMealPlanTemplateChanges(ListWrapper<MealPlanReference> refs, PeriodComplete period)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> printProductChanges(ListWrapper<ProductReference> refs, PeriodComplete period)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> printProductCatalogChanges(ListWrapper<ProductCatalogReference> refs, PeriodComplete period)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> printRecipeChanges(ListWrapper<RecipeReference> refs, PeriodComplete period) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> printStowingListTemplateChanges(ListWrapper<StowingListTemplateReference> refs, PeriodComplete period)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createStockBarcode(StockReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createStoreDeliveryList(StockReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createStoreTransitionReport(StockReportConfiguration config) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createFlightCustomsTransactionSCKReport(StockTransactionSearchReportConfiguration config)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createSCMKPI(KPIAnalysisReportConfiguration config) throws ServiceException;

	/**
	 * The recall report reuses the change-printout shape, a wrapped list of article references
	 * with a PeriodComplete.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createArticleRecallReport(ListWrapper<BasicArticleReference> articleReferences, PeriodComplete period)
		throws ServiceException;

	/**
	 * The two flags are primitive booleans, so a caller must always supply a value. Unlike the
	 * wrapped dueDate and reference list, they can never be null.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createArticleForecast(ListWrapper<BasicArticleReference> articleReferences, TimestampWrapper dueDate,
		boolean includeInventoryData, boolean includeStockData) throws ServiceException;
}
