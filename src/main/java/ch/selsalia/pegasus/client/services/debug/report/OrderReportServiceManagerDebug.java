/*
 * Implements every report, label and mail operation of OrderReportServiceManager the same way:
 * each method throws a ClientGetFromServerException built from e. No method reads its arguments,
 * returns a file or keeps state of its own, so the outcome never depends on the input or on the
 * order of calls. A caller's error handling for ClientGetFromServerException is therefore the only
 * path these calls reach. Code that expects an OptionalWrapper, empty or not, is never handed one.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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

/**
 * Declares no fields, yet every method passes e to the exception. Since e is neither local nor
 * declared here, Java resolves it through AServiceManagerDebug or an implemented interface, and
 * every throw below uses that one name.
 */
public class OrderReportServiceManagerDebug extends AServiceManagerDebug implements OrderReportServiceManager {

	/**
	 * Returns void, so the thrown exception is the only signal. Nothing is sent for the order
	 * reference or the user, and a null for either leads to the same throw.
	 */
	@Override
	public void sendPurchaseOrderMail(PurchaseOrderReference purchaseOrderReference, UserReference user)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The movement label configuration is not inspected, and the throw comes before any
	 * OptionalWrapper could exist, so a caller never sees an empty result here.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForMovement(ManualMovementLabelConfiguration object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The halal check and the allergen check below share
	 * PurchaseAllergenAnalysisReportConfiguration and behave alike: both throw for any
	 * configuration, null included.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createHalalCheckReport(
			PurchaseAllergenAnalysisReportConfiguration object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createAllergenCheckReport(
			PurchaseAllergenAnalysisReportConfiguration object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The HACCP configuration is ignored, and the throw is unconditional, so no check on the
	 * configuration runs first.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createHACCPCheckReport(PurchaseHACCPAnalysisReportConfiguration object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Four methods take PurchaseOrderOpenPositionReportConfiguration: this one,
	 * createDailyOpsSheetHACCP, createDailyLabels and createDailyOpsSheet. All four throw, so
	 * moving a caller from one to another changes no outcome.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDailyOpsSheetCACP(
			PurchaseOrderOpenPositionReportConfiguration object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createDailyOpsSheetHACCP(
			PurchaseOrderOpenPositionReportConfiguration object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The batch position configuration is not read. The stock swap label method that follows
	 * throws in the same way for its own configuration type.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStockSwapBatchPositionReport(
			ArticleStockSwapBatchPositionConfiguration object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForStockSwap(
			ArticleStockSwapLabelConfiguration object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The period is never read, so any PeriodComplete value, null included, produces the same
	 * exception.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseReceiveList(PeriodComplete object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Five methods take RequisitionOrderReportConfiguration: this one, the deliver sheet, the
	 * receive sheet, getRequisitionOrder and createRequisitionOrderChanges. Each throws without
	 * reading it.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionDeliverDailyOps(
			RequisitionOrderReportConfiguration reportConfiguration) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * startPosition and includeBarCode get no range check, and the ReportFileComplete is never
	 * read. A call with startPosition 5 and includeBarCode true throws the same exception as one
	 * with -1 and false.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabels(StockCheckinGroupReference order, ReportFileComplete file, int startPosition, boolean includeBarCode) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createDailyLabels(PurchaseOrderOpenPositionReportConfiguration object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The list is not iterated, so an empty ListWrapper throws exactly as one holding many
	 * requisition references does.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createOpenRequisitionPositionReport(
			ListWrapper<RequisitionOrderReference> object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The BondedStateE argument selects no branch: every state value, and null, leads to the same
	 * throw as the ignored order list.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createReceiveReport(
			ListWrapper<PurchaseOrderReference> purchaseOrderReferences, BondedStateE state)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Mirrors createReceiveReport with the same parameters: neither the order references nor the
	 * state influence the exception.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createOpenPositionReport(
			ListWrapper<PurchaseOrderReference> purchaseOrderReferences, BondedStateE state)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Takes complete purchase orders rather than references, but none of them is read before the
	 * throw.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderPreview(
			ListWrapper<PurchaseOrderComplete> object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Requisition references are not resolved, so the details report fails the same way for any
	 * list size.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionDetailsReport(
			ListWrapper<RequisitionOrderReference> object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The template references are not expanded into positions; the call throws before any lookup
	 * could start.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getPurchaseOrderTemplatePositions(
			ListWrapper<OrderTemplateReference> flights) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The charge label configuration plays no part; the result type is declared, but no value is
	 * ever returned.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForCharge(ChargeLabelConfiguration object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Neither the article list nor the period is read or combined: two arguments, one
	 * unconditional throw.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseAnalysisByArticle(ListWrapper<BasicArticleReference> data,
			PeriodComplete period) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Purchase label configuration is ignored, like every other label configuration in this class.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForPurchase(PurchaseOrderLabelConfiguration object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Stock-based labels throw without consulting the configuration, whatever articles it
	 * describes.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleLabelsForArticlesOnStock(
			ArticleLabelsOnStockReportConfiguration object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The supplier details configuration is not read before the exception is raised.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderDetailsAnalysis(
			SupplierPurchaseDetailsReportConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createDailyOpsSheet(PurchaseOrderOpenPositionReportConfiguration object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The receiving worksheet configuration is ignored; callers reach only their exception
	 * handling.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderReceivingWorksheet(
			PurchaseOrderReceivingReportConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * This method and createPurchaseOrderChanges share PurchaseOrderReportConfiguration, and both
	 * throw regardless of its contents.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderSheet(PurchaseOrderReportConfiguration config)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionOrderDeliverSheet(
			RequisitionOrderReportConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionOrderReceiveSheet(
			RequisitionOrderReportConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getRequisitionOrder(RequisitionOrderReportConfiguration object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createRequisitionOrderChanges(
			RequisitionOrderReportConfiguration object) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The last of the interface's methods here, and like all the others it throws the exception
	 * built from e.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPurchaseOrderChanges(PurchaseOrderReportConfiguration object)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

}
