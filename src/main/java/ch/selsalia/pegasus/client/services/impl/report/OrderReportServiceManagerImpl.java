/*
 * Forwards each order report, label and mail request from the client to the server-side
 * OrderReportService and hands back what it returns, which is usually a generated file inside an
 * OptionalWrapper. Every method takes the same path: it gets the service from the
 * EjbContextFactory singleton, calls the operation of the same name with the caller's arguments
 * unchanged, and returns the result. If anything fails during the lookup or the call, the failure
 * is first reported through ErrorSupport with the current user, taken from the UserServiceManager
 * in ServiceManagerRegistry, and then rethrown inside a client exception. The class has no fields,
 * so calls share no state here and can be made in any order.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleLabelsOnStockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ChargeLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ManualMovementLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderOpenPositionReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderReceivingReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.SupplierPurchaseDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseAllergenAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseHACCPAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapBatchPositionConfiguration;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.report.OrderReportService;

/**
 * Holds no fields, so nothing carries over from one call to the next, and each method does its own
 * service lookup instead of reusing a stored reference.
 */
public class OrderReportServiceManagerImpl implements OrderReportServiceManager {

	/**
	 * Asks the server to send the mail for the given purchase order on behalf of the given user.
	 * Nothing is returned, so the caller learns of success only because no exception is thrown.
	 */
	@Override
	public void sendPurchaseOrderMail(PurchaseOrderReference purchaseOrderReference, UserReference user)
			throws ClientServerCallException {
		// The try block covers both the lookup and the remote call. A failure to obtain the
		// service is therefore reported and wrapped in exactly the same way as a failure inside
		// the service.
		try {
			// The service is fetched through the factory singleton on every call and never kept in
			// a field. Every method below opens with this same lookup.
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			lookup.sendPurchaseOrderMail(purchaseOrderReference, user);
		} catch (Exception e) {
			// Reports the failure before rethrowing. ErrorSupport receives the current thread, the
			// exception, its message, two true flags and the logged-in user, which is fetched at
			// this point. An exception without a message passes null as the text. If fetching the
			// user throws, that exception leaves the method instead of the wrapper on the next
			// line.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// Passes the caught exception to ClientSaveOnServerException. Every method from here
			// through createDailyOpsSheet throws this type. The methods after createDailyOpsSheet
			// throw ClientGetFromServerException instead.
			throw new ClientSaveOnServerException(e);
		}

	}

	/**
	 * Requests label files for a manual stock movement. No check is made on conf here, so null or
	 * incomplete values reach the server unchanged.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForMovement(ManualMovementLabelConfiguration conf)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			// The server's OptionalWrapper is returned without being unwrapped or checked. Whether
			// it holds a file is left to the caller; the same holds for every method that returns
			// a wrapper.
			return lookup.createArticleLabelsForMovement(conf);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/************** halal check report **************/
	@Override
	public OptionalWrapper<PegasusFileComplete> createHalalCheckReport(
			PurchaseAllergenAnalysisReportConfiguration reportConfiguration) throws ClientServerCallException {
		// Halal check report. It takes the same PurchaseAllergenAnalysisReportConfiguration type
		// as createAllergenCheckReport; only the server operation that is called differs.
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createHalalCheckReport(reportConfiguration);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
	
	/************** allergen check report **************/
	@Override
	public OptionalWrapper<PegasusFileComplete> createAllergenCheckReport(
			PurchaseAllergenAnalysisReportConfiguration reportConfiguration) throws ClientServerCallException {
		// Allergen check report. It takes the same configuration type as the halal report, so the
		// choice between the two reports is made only by which method the caller invokes.
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createAllergenCheckReport(reportConfiguration);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/************** haccp check report **************/
	@Override
	public OptionalWrapper<PegasusFileComplete> createHACCPCheckReport(
			PurchaseHACCPAnalysisReportConfiguration reportConfiguration) throws ClientServerCallException {
		// HACCP check report. Unlike the halal and allergen reports, it takes its own
		// PurchaseHACCPAnalysisReportConfiguration, which is forwarded as given.
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createHACCPCheckReport(reportConfiguration);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
	
	/**
	 * One of four methods that take a PurchaseOrderOpenPositionReportConfiguration; the others are
	 * createDailyOpsSheetHACCP, createDailyLabels and createDailyOpsSheet. Each forwards the same
	 * configuration type to a different server operation.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDailyOpsSheetCACP(
			PurchaseOrderOpenPositionReportConfiguration config) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createDailyOpsSheetCACP(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
	
	/**
	 * HACCP variant of the daily operations sheet. It accepts the same configuration object as the
	 * CACP variant above, so one configuration can be sent to both in turn.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDailyOpsSheetHACCP(
			PurchaseOrderOpenPositionReportConfiguration config) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createDailyOpsSheetHACCP(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Report on the batch positions of a stock swap. The
	 * ArticleStockSwapBatchPositionConfiguration is forwarded untouched.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStockSwapBatchPositionReport(
			ArticleStockSwapBatchPositionConfiguration conf) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createStockSwapBatchPositionReport(conf);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Label file for a stock swap. It uses its own ArticleStockSwapLabelConfiguration rather than
	 * the batch position configuration of the method above.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForStockSwap(
			ArticleStockSwapLabelConfiguration conf) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createArticleLabelsForStockSwap(conf);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Receive list for purchases. It is selected only by the given period; no order references are
	 * passed, so which orders are included depends on the server operation.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseReceiveList(PeriodComplete period)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createPurchaseReceiveList(period);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * First of five methods that take a RequisitionOrderReportConfiguration; the others are the
	 * deliver sheet, the receive sheet, getRequisitionOrder and the changes report. Each is
	 * forwarded as given.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionDeliverDailyOps(RequisitionOrderReportConfiguration p)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createRequisitionDeliverDailyOps(p);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Article labels for a stock check-in group, based on the given report file. startPosition and
	 * includeBarCode are forwarded as passed. No bounds check is made here, so any int, negative
	 * values included, reaches the server.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabels(StockCheckinGroupReference order, ReportFileComplete file, int startPosition, boolean includeBarCode)
	        throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createArticleLabels(order, file, startPosition, includeBarCode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Daily labels. This is the third method fed by the open-position configuration shared with
	 * the daily operations sheets.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDailyLabels(PurchaseOrderOpenPositionReportConfiguration config)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createDailyLabels(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Report of open requisition positions for the listed references. The ListWrapper is sent as
	 * given; an empty or null list is not caught here.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createOpenRequisitionPositionReport(
			ListWrapper<RequisitionOrderReference> references) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createOpenRequisitionPositionReport(references);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Receive report for the listed purchase orders. The BondedStateE value is forwarded
	 * unchanged, null included, and no default is applied here.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createReceiveReport(
			ListWrapper<PurchaseOrderReference> purchaseOrderReferences, BondedStateE value)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createReceiveReport(purchaseOrderReferences, value);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Open-position report. It has the same parameter shape as createReceiveReport and differs
	 * only in the server operation called.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createOpenPositionReport(
			ListWrapper<PurchaseOrderReference> purchaseOrderReferences, BondedStateE value)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createOpenPositionReport(purchaseOrderReferences, value);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Preview of purchase orders. It takes full PurchaseOrderComplete objects rather than
	 * references, and the list is passed on exactly as the caller built it.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderPreview(ListWrapper<PurchaseOrderComplete> orders)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createPurchaseOrderPreview(orders);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Details report for the listed requisition orders. It takes the same ListWrapper of
	 * references as the open requisition position report.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionDetailsReport(
			ListWrapper<RequisitionOrderReference> references) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createRequisitionDetailsReport(references);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Article labels for a charge, built from a ChargeLabelConfiguration that is forwarded without
	 * change.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForCharge(ChargeLabelConfiguration conf)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createArticleLabelsForCharge(conf);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Despite the get prefix, it returns a file wrapper like the create methods and throws
	 * ClientSaveOnServerException on failure. The parameter named flights holds order template
	 * references.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getPurchaseOrderTemplatePositions(
			ListWrapper<OrderTemplateReference> flights) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.getPurchaseOrderTemplatePositions(flights);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Purchase analysis for the listed articles over the given period. Both arguments go to the
	 * server together in one call.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseAnalysisByArticle(
			ListWrapper<BasicArticleReference> articles, PeriodComplete period) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createPurchaseAnalysisByArticle(articles, period);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Article labels for a purchase, driven by a PurchaseOrderLabelConfiguration.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForPurchase(PurchaseOrderLabelConfiguration conf)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createArticleLabelsForPurchase(conf);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Labels for articles currently on stock. The configuration is forwarded as given.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForArticlesOnStock(
			ArticleLabelsOnStockReportConfiguration conf) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createArticleLabelsForArticlesOnStock(conf);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Daily operations sheet. It is the last method in the class that throws
	 * ClientSaveOnServerException on failure.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDailyOpsSheet(
			PurchaseOrderOpenPositionReportConfiguration config) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createDailyOpsSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Receiving worksheet for purchase orders. From this method on, every failure is reported the
	 * same way but is rethrown as ClientGetFromServerException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderReceivingWorksheet(
			PurchaseOrderReceivingReportConfiguration config) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createPurchaseOrderReceivingWorksheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// Passes the caught exception to ClientGetFromServerException rather than the save
			// variant used by the methods above.
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Purchase order sheet. Its PurchaseOrderReportConfiguration type is also taken by
	 * createPurchaseOrderChanges at the end of the class.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderSheet(PurchaseOrderReportConfiguration config)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createPurchaseOrderSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Supplier purchase details analysis, driven by a SupplierPurchaseDetailsReportConfiguration
	 * that is forwarded as given.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderDetailsAnalysis(
			SupplierPurchaseDetailsReportConfiguration conf) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createPurchaseOrderDetailsAnalysis(conf);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Deliver sheet for a requisition order. It shares its configuration type with the receive
	 * sheet and the changes report that follow.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionOrderDeliverSheet(
			RequisitionOrderReportConfiguration config) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createRequisitionOrderDeliverSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Receive sheet for a requisition order. It uses the same configuration type as the deliver
	 * sheet; only the server operation differs.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionOrderReceiveSheet(
			RequisitionOrderReportConfiguration config) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createRequisitionOrderReceiveSheet(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Despite the get prefix, it asks the server for a requisition order file and returns that
	 * wrapper, not an order object.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getRequisitionOrder(RequisitionOrderReportConfiguration config)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.getRequisitionOrder(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Changes report for a requisition order. A failure is rethrown as
	 * ClientGetFromServerException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionOrderChanges(
			RequisitionOrderReportConfiguration config) throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createRequisitionOrderChanges(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Changes report for a purchase order. It uses the same PurchaseOrderReportConfiguration type
	 * as createPurchaseOrderSheet and follows the same lookup, forward, report and rethrow path as
	 * every other method.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderChanges(PurchaseOrderReportConfiguration config)
			throws ClientServerCallException {
		try {
			OrderReportService lookup = EjbContextFactory.getInstance().getService(OrderReportService.class);
			return lookup.createPurchaseOrderChanges(config);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

}
