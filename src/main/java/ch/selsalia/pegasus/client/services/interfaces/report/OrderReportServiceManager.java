/*
 * Declares the client contract for purchasing, requisition and stock label reporting by combining
 * OrderReportService with IServiceManager, and re-declares each operation to throw
 * ClientServerCallException. Every method except sendPurchaseOrderMail returns an OptionalWrapper
 * of PegasusFileComplete, built from a configuration object, a period, or a ListWrapper of
 * references or orders. sendPurchaseOrderMail returns nothing. Several reports share one
 * configuration class, so a single configured object can feed more than one of them.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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

public interface OrderReportServiceManager extends OrderReportService, IServiceManager {

	/**
	 * Returns void, so a failure surfaces only as ClientServerCallException, never through a
	 * missing file.
	 */
	@Override
	public abstract void sendPurchaseOrderMail(PurchaseOrderReference purchaseOrderReference, UserReference user)
			throws ClientServerCallException;

	/**
	 * createAllergenCheckReport and createHalalCheckReport take the same
	 * PurchaseAllergenAnalysisReportConfiguration, while the HACCP check uses its own
	 * configuration type.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createAllergenCheckReport(
			PurchaseAllergenAnalysisReportConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createHACCPCheckReport(PurchaseHACCPAnalysisReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * PurchaseOrderOpenPositionReportConfiguration drives four methods: createDailyOpsSheetCACP,
	 * createDailyOpsSheetHACCP, createDailyLabels and createDailyOpsSheet.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createDailyOpsSheetCACP(
			PurchaseOrderOpenPositionReportConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createDailyOpsSheetHACCP(
			PurchaseOrderOpenPositionReportConfiguration config) throws ClientServerCallException;

	/**
	 * The two stock swap methods take separate configuration types, one for batch positions and
	 * one for labels.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createStockSwapBatchPositionReport(
			ArticleStockSwapBatchPositionConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createArticleLabelsForStockSwap(
			ArticleStockSwapLabelConfiguration config) throws ClientServerCallException;

	/**
	 * Builds its report from a PeriodComplete alone, with no order or article reference.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createPurchaseReceiveList(PeriodComplete period)
			throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createRequisitionDeliverDailyOps(
			RequisitionOrderReportConfiguration config) throws ClientServerCallException;

	/**
	 * Takes a check-in group reference and a report file rather than a configuration object. The
	 * signature puts no bound on printCount, so any range check is left to the implementation.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createArticleLabels(StockCheckinGroupReference ref,
			ReportFileComplete file, int printCount, boolean detailed) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createDailyLabels(
			PurchaseOrderOpenPositionReportConfiguration purchaseOrder) throws ClientServerCallException;

	/**
	 * Despite the parameter name config, the input is a ListWrapper of RequisitionOrderReference,
	 * the same input that createRequisitionDetailsReport takes.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createOpenRequisitionPositionReport(
			ListWrapper<RequisitionOrderReference> config) throws ClientServerCallException;

	/**
	 * createReceiveReport and createOpenPositionReport both take a purchase order list and a
	 * BondedStateE; only the report produced differs.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createReceiveReport(
			ListWrapper<PurchaseOrderReference> purchaseOrders, BondedStateE bonedStateE)
			throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createOpenPositionReport(
			ListWrapper<PurchaseOrderReference> purchaseOrders, BondedStateE bondedState)
			throws ClientServerCallException;



	/**
	 * Takes full PurchaseOrderComplete objects rather than references, so the preview is built
	 * from the order data the caller passes in.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createPurchaseOrderPreview(
			ListWrapper<PurchaseOrderComplete> list) throws ClientServerCallException;

	/**
	 * PurchaseOrderReportConfiguration feeds both createPurchaseOrderChanges and
	 * createPurchaseOrderSheet.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createPurchaseOrderChanges(
			PurchaseOrderReportConfiguration purchaseOrder) throws ClientServerCallException;

	/**
	 * RequisitionOrderReportConfiguration is shared by five methods:
	 * createRequisitionOrderChanges, createRequisitionDeliverDailyOps,
	 * createRequisitionOrderDeliverSheet, createRequisitionOrderReceiveSheet and
	 * getRequisitionOrder.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createRequisitionOrderChanges(
			RequisitionOrderReportConfiguration purchaseOrder) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createDailyOpsSheet(
			PurchaseOrderOpenPositionReportConfiguration purchaseOrder) throws ClientServerCallException;

	/**
	 * Uses its own receiving configuration type rather than the open-position configuration of the
	 * daily sheets.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createPurchaseOrderReceivingWorksheet(
			PurchaseOrderReceivingReportConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createPurchaseOrderSheet(PurchaseOrderReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * The only method driven by SupplierPurchaseDetailsReportConfiguration.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createPurchaseOrderDetailsAnalysis(
			SupplierPurchaseDetailsReportConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createRequisitionOrderDeliverSheet(
			RequisitionOrderReportConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createRequisitionOrderReceiveSheet(
			RequisitionOrderReportConfiguration config) throws ClientServerCallException;

	/**
	 * Despite the get prefix, it returns a file in an OptionalWrapper like the create methods.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getRequisitionOrder(RequisitionOrderReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * The article label methods each take a configuration type for their label source: purchase,
	 * articles on stock, charge, manual movement and stock swap.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createArticleLabelsForPurchase(
			PurchaseOrderLabelConfiguration config) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createArticleLabelsForArticlesOnStock(
			ArticleLabelsOnStockReportConfiguration articles) throws ClientServerCallException;

	/**
	 * Combines a list of article references with a PeriodComplete to bound the analysis.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createPurchaseAnalysisByArticle(
			ListWrapper<BasicArticleReference> articles, PeriodComplete period) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createRequisitionDetailsReport(
			ListWrapper<RequisitionOrderReference> positions) throws ClientServerCallException;

	/**
	 * Returns a file built from a list of order template references.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> getPurchaseOrderTemplatePositions(
			ListWrapper<OrderTemplateReference> positions) throws ClientServerCallException;

	/**
	 * The parameter is typed ChargeLabelConfiguration, and that type alone governs what callers
	 * pass, whatever its name suggests.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createArticleLabelsForCharge(
			ChargeLabelConfiguration purchaseOrderOpenPositionReportConfiguration) throws ClientServerCallException;

	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createHalalCheckReport(
			PurchaseAllergenAnalysisReportConfiguration config) throws ClientServerCallException;

	/**
	 * Labels for manual movements take ManualMovementLabelConfiguration and return an optional
	 * file like the other label methods.
	 */
	@Override
	public abstract OptionalWrapper<PegasusFileComplete> createArticleLabelsForMovement(
			ManualMovementLabelConfiguration config) throws ClientServerCallException;

}
