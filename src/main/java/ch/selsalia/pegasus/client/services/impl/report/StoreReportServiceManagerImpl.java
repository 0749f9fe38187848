/*
 * Turns each report request into a call on the remote StoreReportService and hands back the
 * server's file wrapper unchanged. Every method takes the same path: look up the service through
 * the EjbContextFactory singleton, forward its arguments as given, and return the result. Any
 * exception from the lookup or the remote call is first reported through ErrorSupport, together
 * with the current user from UserServiceManager, and then rethrown as a
 * ClientSaveOnServerException built from it. The class has no fields, so calls share no state and
 * need no fixed order, provided the EJB context and the service registry are available.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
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
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.report.StoreReportService;

import jakarta.ejb.Remote;

@Remote
public class StoreReportServiceManagerImpl implements StoreReportServiceManager {

	/**
	 * Forwards the article list and period to the remote article recall report. Neither argument
	 * is checked here, so null or empty values reach the server as given, and any rejection comes
	 * back through the catch block.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleRecallReport(
			ListWrapper<BasicArticleReference> articles, PeriodComplete period)
			throws ClientServerCallException {
		// The try covers the service lookup as well as the remote call, so a failure to obtain the
		// StoreReportService is reported and wrapped the same way as a server-side error.
		try {
			// The service is looked up again on every call instead of being held in a field, which
			// keeps this class stateless. The returned OptionalWrapper is not inspected, so the
			// caller must handle an empty result.
			return EjbContextFactory.getInstance().getService(StoreReportService.class).createArticleRecallReport(articles, period);
		} catch (Exception e) {
			// Reporting happens before the rethrow, so ErrorSupport sees the failure even if the
			// caller later swallows the wrapper exception. e.getMessage() can be null for
			// exceptions without a message and is passed on as is. If getCurrentUser or
			// fireException throws here, that exception escapes in place of the
			// ClientSaveOnServerException.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// Catching Exception sends checked and unchecked failures alike down this path, while
			// Errors are not caught and propagate unchanged. Callers see only this exception,
			// which is constructed with the caught exception.
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The two boolean flags are forwarded to the remote createArticleForecast in the same
	 * positional order. Because both have the same type, swapping them here or at a call site
	 * would still compile and would silently exchange the inventory and stock options.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleForecast(ListWrapper<BasicArticleReference> articles,
			TimestampWrapper dueDate, boolean includeInventoryData, boolean includeStockData) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).createArticleForecast(articles, dueDate,
					includeInventoryData, includeStockData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Passes the KPI analysis configuration straight through to createSCMKPI; this method adds no
	 * parameters of its own.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSCMKPI(KPIAnalysisReportConfiguration configuration)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).createSCMKPI(configuration);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * One of three methods that take a StockTransactionSearchReportConfiguration. The same
	 * configuration type reaches different remote operations, so the method chosen selects the
	 * report, not the object; this one maps to createFlightCustomsTransactionSCKReport.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createFlightCustomsTransactionSCKReport(
			StockTransactionSearchReportConfiguration config) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createFlightCustomsTransactionSCKReport(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The first of seven methods here that take a StockReportConfiguration. Each sends it to a
	 * different remote operation, and the configuration is never modified on this side.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStoreTransitionReport(StockReportConfiguration config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createStoreTransitionReport(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Delegates to createStoreDeliveryList with the configuration untouched. Because the catch is
	 * on Exception, runtime exceptions from the lookup or the call are reported and wrapped as
	 * well.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStoreDeliveryList(StockReportConfiguration config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).createStoreDeliveryList(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Requests the stock barcode output for the given configuration and returns the server's file
	 * wrapper as received.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStockBarcode(StockReportConfiguration config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).createStockBarcode(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Forwards the group movement configuration to createStockGroupMovementReport. The checkout
	 * and checkin group reports further down use their own configuration types but the same
	 * delegation and error path.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStockGroupMovementReport(
			ArticleGroupMovementReportConfiguration reportConfig) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createStockGroupMovementReport(reportConfig);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Unlike the other methods, this one names ServiceException in its throws clause, yet the body
	 * still reports failures and throws ClientSaveOnServerException. It calls the remote
	 * getChargePackagingValidationSheet, an operation separate from
	 * createChargePackagingValidationSheet below, although both take a
	 * BasicArticleReportConfiguration.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getChargePackagingValidationSheet(BasicArticleReportConfiguration config)
			throws ServiceException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.getChargePackagingValidationSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The validity date travels as a separate TimestampWrapper next to the ABC configuration and
	 * is forwarded in that order. A null date is passed on without a check.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createABCAnalysisReport(ABCAnalysisReportConfiguration config,
			TimestampWrapper validityDate) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createABCAnalysisReport(config, validityDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Same shape as the ABC analysis method: configuration first and validity date second, both
	 * handed to createTopArticleSheet as received.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createTopArticleSheet(TopArticlesReportConfiguration reportConfig,
			TimestampWrapper validityDate) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createTopArticleSheet(reportConfig, validityDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Delegates to createActualStockReport. The createActualStockSheet method further down takes
	 * the same configuration type but calls a separate remote operation.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createActualStockReport(StockReportConfiguration config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createActualStockReport(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Forwards the article use configuration unchanged to createArticleUseReport.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleUseReport(ArticleUseReportConfiguration reportConfig)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createArticleUseReport(reportConfig);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Passes a BasicArticleTransactionReportConfiguration to createArticleTransactionReport. The
	 * inventory variant below takes an InventoryDetailsReportConfiguration instead and calls its
	 * own remote method.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleTransactionReport(
			BasicArticleTransactionReportConfiguration reportConfig) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createArticleTransactionReport(reportConfig);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The second StockTransactionSearchReportConfiguration entry point, mapped to
	 * createStoreTransactionReport.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(
			StockTransactionSearchReportConfiguration reportConfig) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createStoreTransactionReport(reportConfig);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Forwards the irregularity configuration to createIrregularityReport without any local
	 * checks.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createIrregularityReport(IrregularityReportConfiguration reportConfig)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createIrregularityReport(reportConfig);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The third StockTransactionSearchReportConfiguration entry point, mapped to
	 * createFlightTransactionReport rather than the customs variant above.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createFlightTransactionReport(
			StockTransactionSearchReportConfiguration reportConfig) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createFlightTransactionReport(reportConfig);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Delegates to createEmptyStorePositionSheet using the shared StockReportConfiguration type.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createEmptyStorePositionSheet(StockReportConfiguration config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createEmptyStorePositionSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Passes the kanban card configuration to createKanbanCards. As with every other method here,
	 * the result is a single OptionalWrapper of a file.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createKanbanCards(ArticleKanbanCardConfiguration config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createKanbanCards(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Takes the same BasicArticleReportConfiguration as the two packaging validation sheet
	 * methods; this one maps to createArticleInfoSheet.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleInfoSheet(BasicArticleReportConfiguration config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createArticleInfoSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Forwards an ArticleGroupCheckoutReportConfiguration to createStockGroupCheckoutReport.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStockGroupCheckoutReport(
			ArticleGroupCheckoutReportConfiguration config) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createStockGroupCheckoutReport(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Counterpart of the checkout method: it takes an ArticleGroupCheckinReportConfiguration and
	 * calls createStockGroupCheckinReport.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStockGroupCheckinReport(
			ArticleGroupCheckinReportConfiguration reportConfig) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createStockGroupCheckinReport(reportConfig);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Delegates to createInventoryWorkSheet with the shared StockReportConfiguration.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createInventoryWorkSheet(StockReportConfiguration config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createInventoryWorkSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Inventory-specific transaction report: the InventoryDetailsReportConfiguration goes to
	 * createArticleTransactionReportForInventory, not to createArticleTransactionReport.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleTransactionReportForInventory(
			InventoryDetailsReportConfiguration reportConfig) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createArticleTransactionReportForInventory(reportConfig);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Maps the basic article configuration to createArticlePackagingValidationSheet.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticlePackagingValidationSheet(
			BasicArticleReportConfiguration config) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createArticlePackagingValidationSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Calls createChargePackagingValidationSheet, which is separate from the
	 * getChargePackagingValidationSheet method above. Like most methods here, it declares
	 * ClientServerCallException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createChargePackagingValidationSheet(
			BasicArticleReportConfiguration config) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createChargePackagingValidationSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The last StockReportConfiguration method, delegating to createActualStockSheet.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createActualStockSheet(StockReportConfiguration config)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class)
					.createActualStockSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Forwards an ArticleStockReportConfiguration to printArticleStockPerStorePositionAtTime.
	 * Unlike the ABC and top article methods, it passes no separate date parameter.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printArticleStockPerStorePositionAtTime(
			ArticleStockReportConfiguration config) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).printArticleStockPerStorePositionAtTime(config);
		} catch(Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The change-printing methods from here on share one shape: a ListWrapper of references plus a
	 * PeriodComplete, forwarded in that order. This one sends basic article references to
	 * printArticleChanges.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printArticleChanges(ListWrapper<BasicArticleReference> articleList, PeriodComplete p)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).printArticleChanges(articleList, p);
		} catch(Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
	
	/**
	 * Sends meal plan references to printMealPlanTemplateChanges, following the same
	 * list-then-period pattern.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printMealPlanTemplateChanges(ListWrapper<MealPlanReference> mealPlanTemplateList,
			PeriodComplete p) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).printMealPlanTemplateChanges(mealPlanTemplateList, p);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends product references and the period to printProductChanges.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printProductChanges(ListWrapper<ProductReference> productList,
			PeriodComplete p) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).printProductChanges(productList, p);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends product catalog references and the period to printProductCatalogChanges.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printProductCatalogChanges(ListWrapper<ProductCatalogReference> productCatalogList,
			PeriodComplete p) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).printProductCatalogChanges(productCatalogList, p);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends recipe references and the period to printRecipeChanges.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printRecipeChanges(ListWrapper<RecipeReference> recipeList,
			PeriodComplete p) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).printRecipeChanges(recipeList, p);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends stowing list template references and the period to printStowingListTemplateChanges,
	 * the last of the change reports.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printStowingListTemplateChanges(ListWrapper<StowingListTemplateReference> stowingListTemplateList,
			PeriodComplete p) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(StoreReportService.class).printStowingListTemplateChanges(stowingListTemplateList, p);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}
