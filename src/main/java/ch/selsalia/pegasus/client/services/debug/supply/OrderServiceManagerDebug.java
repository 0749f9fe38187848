/*
 * Implements every operation of OrderServiceManager by throwing ClientGetFromServerException, so
 * no call on this class returns a value or completes normally. Two forms of the exception are
 * built. Most methods pass a null cast to Exception. getPurchaseOrderPosition, getPurchaseOrder
 * and getPurchaseOrderByReference instead pass null together with ClientExceptionType.LOAD. No
 * method reads its arguments, keeps state or calls another method of this class, so calls may come
 * in any order and null arguments change nothing.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.importer.TransgourmetPurchaseImportPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderSupplierTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.report.OrderInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.List;
import java.util.Map;

public class OrderServiceManagerDebug extends AServiceManagerDebug implements OrderServiceManager {

	/**
	 * The template argument is never read, so a null template fails exactly like a filled one; the
	 * caller gets neither an empty OptionalWrapper nor a saved template.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderTemplateComplete> createPurchaseOrderTemplate(PurchaseOrderTemplateComplete temp) throws ClientServerCallException {

		// The cast gives the null argument the static type Exception, so overload resolution picks
		// a constructor that accepts an Exception rather than leaving the choice to the literal
		// null alone.
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Create, update and get for purchase order templates all end in the same exception, so no
	 * sequence of these three calls yields a template from this class.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderTemplateComplete> updatePurchaseOrderTemplate(PurchaseOrderTemplateComplete temp) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PurchaseOrderTemplateComplete> getPurchaseOrderTemplate(OrderTemplateReference temp) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Close and cancel, for both purchase and requisition orders, throw before the reference is
	 * touched, so the order these calls name is never changed here.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderComplete> closePurchaseOrder(PurchaseOrderReference order) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderComplete> closeRequisitionOrder(RequisitionOrderReference order) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PurchaseOrderComplete> cancelPurchaseOrder(PurchaseOrderReference order) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Same outcome as cancelPurchaseOrder, only with the requisition reference type; the return
	 * type differs but no value of it is ever built.
	 */
	@Override
	public OptionalWrapper<RequisitionOrderComplete> cancelRequisitionOrder(RequisitionOrderReference order) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Unlike most methods here, the load lookups pass ClientExceptionType.LOAD, so a handler that
	 * inspects the type can tell these failures apart from the untyped ones thrown elsewhere in
	 * this class.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderPositionComplete> getPurchaseOrderPosition(Long id) throws ClientServerCallException {

		// No cast is needed on null here because the second argument already narrows the call to a
		// two-argument constructor; any id, including null, reaches this same throw.
		throw new ClientGetFromServerException(null, ClientExceptionType.LOAD);
	}

	/**
	 * Shares the LOAD-typed failure with getPurchaseOrderPosition and getPurchaseOrderByReference,
	 * while the requisition lookups further down use the untyped form.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderComplete> getPurchaseOrder(PurchaseOrderReference order) throws ClientServerCallException {

		throw new ClientGetFromServerException(null, ClientExceptionType.LOAD);

	}

	/**
	 * isChargeBased has no effect: true and false both reach the same throw, and no ListWrapper of
	 * transactions is ever assembled.
	 */
	@Override
	public ListWrapper<RequisitionOrderTransactionComplete> processRequisitionSupplierTransaction(RequisitionOrderTransactionComplete transaction, boolean isChargeBased) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);

	}

	/**
	 * The signature returns a plain Map rather than a MapWrapper, but the throw comes first, so
	 * neither the transactions list nor originPosition is read; an empty list fails the same way
	 * as a full one.
	 */
	@Override
	public Map<PurchaseOrderRecipientTransactionComplete, String> processPurchaseRecipientTransactions(List<PurchaseOrderRecipientTransactionComplete> transactions, PurchaseOrderReference purchaseOrderReference, Map<PurchaseOrderRecipientTransactionComplete, StorePositionLight> originPosition) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Requisition order templates follow the same pattern as purchase order templates: create, get
	 * and update each throw, whatever template or reference is passed.
	 */
	@Override
	public OptionalWrapper<RequisitionOrderTemplateComplete> createRequisitionOrderTemplate(RequisitionOrderTemplateComplete temp) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderTemplateComplete> getRequisitionOrderTemplate(OrderTemplateReference temp) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderTemplateComplete> updateRequisitionOrderTemplate(RequisitionOrderTemplateComplete temp) throws ClientServerCallException {

		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * None of the seven parameters is read. useTaxZone being null, true or false, and taxZone or
	 * specifiedPrice being null, all end in the same exception. The return type is not wrapped,
	 * yet no caller can observe a null result, because the method never returns.
	 */
	@Override
	public PriceAndUnitComplete getArticlePrice(BasicArticleReference article, SupplierReference supplier, DateWrapper orderDate, QuantityComplete quantity, Boolean useTaxZone, TaxZoneComplete taxZone, SupplierConditionComplete specifiedPrice) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The group check-in/out template trio of create, update and get behaves like the other
	 * template methods and never returns a template.
	 */
	@Override
	public OptionalWrapper<GroupCheckinoutTemplateComplete> createGroupCheckinoutTemplate(GroupCheckinoutTemplateComplete temp) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<GroupCheckinoutTemplateComplete> updateGroupCheckinoutTemplate(GroupCheckinoutTemplateComplete temp) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<GroupCheckinoutTemplateComplete> getGroupCheckinoutTemplate(OrderTemplateReference temp) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Creating either order kind throws before the order is inspected, so the passed order object
	 * is left exactly as the caller built it.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderComplete> createPurchaseOrder(PurchaseOrderComplete order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderComplete> createRequisitionOrder(RequisitionOrderComplete order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Update mirrors create for both order kinds; an order that was never created fails here the
	 * same way as any other.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderComplete> updatePurchaseOrder(PurchaseOrderComplete order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderComplete> updateRequisitionOrder(RequisitionOrderComplete order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The single-transaction variants for purchase and requisition recipients throw without
	 * reading the transaction, so no wrapped result reaches the caller.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderRecipientTransactionComplete> processPurchaseRecipientTransaction(PurchaseOrderRecipientTransactionComplete transaction) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderRecipientTransactionComplete> processRequisitionRecipientTransaction(RequisitionOrderRecipientTransactionComplete transaction) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The list parameter holds RequisitionOrderSupplierTransactionComplete elements while the
	 * result map is keyed by RequisitionOrderTransactionComplete; since the throw comes first,
	 * neither type is exercised here and isChargeBased is ignored.
	 */
	@Override
	public Map<RequisitionOrderTransactionComplete, String> processRequisitionSupplierTransactions(List<RequisitionOrderSupplierTransactionComplete> transactions, boolean isChargeBased) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Takes a list of recipient transactions and would map each to a String; an empty or null list
	 * still ends in the exception rather than an empty map.
	 */
	@Override
	public Map<RequisitionOrderRecipientTransactionComplete, String> processRequisitionRecipientTransactions(List<RequisitionOrderRecipientTransactionComplete> transactions) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The third LOAD-typed lookup; it takes the same reference type as getPurchaseOrder and fails
	 * identically.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderComplete> getPurchaseOrderByReference(PurchaseOrderReference order) throws ClientServerCallException {
		throw new ClientGetFromServerException(null, ClientExceptionType.LOAD);
	}

	/**
	 * All three wrapped arguments go unread, so a null ListWrapper, reference or MapWrapper makes
	 * no difference to the outcome.
	 */
	@Override
	public ListWrapper<RequisitionOrderLight> finishPurchaseRecipientTransaction(ListWrapper<StockTransactionReference> purchaseOrderRecipientTransactionCompletes, PurchaseOrderReference purchaseOrder, MapWrapper<PurchaseOrderRecipientTransactionComplete, StorePositionLight> originPosition) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The result type pairs an article with a cost center and maps that pair to three quantities;
	 * because the method throws at once, the file is never read and no map is built.
	 */
	@Override
	public MapWrapper<Tuple<BasicArticleComplete, CostCenterComplete>, Triple<QuantityComplete, QuantityComplete, QuantityComplete>> getArticles(
			PegasusFileComplete file) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The preview method and the create method that consumes its result both throw, so a
	 * preview-then-create flow cannot complete through this class.
	 */
	@Override
	public OptionalWrapper<TransgourmetPurchaseImportPreviewComplete> previewTransgourmetPurchase(PegasusFileComplete file) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PurchaseOrderComplete> createTransgourmetPurchase(TransgourmetPurchaseImportPreviewComplete val) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Both invoicable finders, like findRequisitionOrders and findPurchaseOrders below, take an
	 * OrderInvoiceReportConfiguration and throw without reading it.
	 */
	@Override
	public ListWrapper<PurchaseOrderComplete> findInvoicablePurchaseOrders(OrderInvoiceReportConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public ListWrapper<RequisitionOrderComplete> findInvoicableRequisitionOrders(OrderInvoiceReportConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Create, update and get for manual purchase order previews throw alike; the preview passed to
	 * create or update is left as it was.
	 */
	@Override
	public OptionalWrapper<ManualPurchaseOrderPreviewComplete> createManualPurchaseOrderPreview(ManualPurchaseOrderPreviewComplete order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<ManualPurchaseOrderPreviewComplete> updateManualPurchaseOrderPreview(ManualPurchaseOrderPreviewComplete order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<ManualPurchaseOrderPreviewComplete> getManualPurchaseOrderPreview(ManualPurchaseOrderPreviewReference order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Shares its configuration type with the invoicable finders and fails in the same way, so no
	 * filtering by that configuration happens here.
	 */
	@Override
	public ListWrapper<RequisitionOrderComplete> findRequisitionOrders(OrderInvoiceReportConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public ListWrapper<PurchaseOrderComplete> findPurchaseOrders(OrderInvoiceReportConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The single and list forms of create and update for customs documents all throw; an empty
	 * ListWrapper does not produce an empty list in return.
	 */
	@Override
	public OptionalWrapper<CustomsDocumentComplete> createCustomsDocument(CustomsDocumentComplete doc) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<CustomsDocumentComplete> updateCustomsDocument(CustomsDocumentComplete doc) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public ListWrapper<CustomsDocumentComplete> createCustomsDocuments(ListWrapper<CustomsDocumentComplete> doc) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public ListWrapper<CustomsDocumentComplete> updateCustomsDocuments(ListWrapper<CustomsDocumentComplete> doc) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Looks a document up from a full CustomsDocumentComplete rather than a reference, but the
	 * argument is not read before the throw.
	 */
	@Override
	public OptionalWrapper<CustomsDocumentComplete> getCustomsDocument(
			CustomsDocumentComplete customsDocumentComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * forFlight changes nothing: both values reach the same throw, and no merged list is returned,
	 * even for an empty input list.
	 */
	@Override
	public ListWrapper<CustomsDocumentComplete> mergeCustomsDocuments(ListWrapper<CustomsDocumentComplete> docs,
			boolean forFlight) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Throws before any associated document is recalculated, so nothing tied to the referenced
	 * purchase order changes through this call.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderComplete> recalculateAssociatedDocuments(PurchaseOrderReference order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The five getCreation lookups each take a customs document and each throw, whether the
	 * document would lead to a transaction, flight, movement group, checkout group or check-in
	 * group.
	 */
	@Override
	public ListWrapper<StockTransactionComplete> getCreationTransaction(CustomsDocumentComplete customsDocumentComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public ListWrapper<FlightLight> getCreationFlight(CustomsDocumentComplete customsDocumentComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public ListWrapper<StockMovementGroupComplete> getCreationMovementGroup(CustomsDocumentComplete customsDocumentComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public ListWrapper<StockCheckoutGroupComplete> getCreationCheckoutGroup(CustomsDocumentComplete customsDocumentComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public ListWrapper<StockCheckinGroupComplete> getCreationCheckinGroup(CustomsDocumentComplete customsDocumentComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}


	/**
	 * The article is not read, so no charges are listed, whether the article is null or not.
	 */
	@Override
	public ListWrapper<ArticleChargeComplete> getActiveChargesForArticle(BasicArticleComplete article)
			throws ClientServerCallException {
		
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The Boolean used is ignored; null, true and false all lead to the same exception.
	 */
	@Override
	public ListWrapper<ArticleChargeComplete> getUsedChargesForArticle(BasicArticleComplete article, Boolean used)
			throws ClientServerCallException {
		
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Fetching a single charge by reference fails like the list queries around it, with the
	 * untyped exception rather than the LOAD form.
	 */
	@Override
	public OptionalWrapper<ArticleChargeComplete> getArticleCharge(ArticleChargeReference articleChargeComplete)
			throws ClientServerCallException {
		
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * No transactions are looked up for the charge; a null charge ends here like any other.
	 */
	@Override
	public ListWrapper<StockTransactionComplete> getTransactionsForCharge(ArticleChargeComplete articleChargeComplete) throws ClientServerCallException {
		
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The allergen and halal checks both throw before the position is read, so the position object
	 * is returned to no one and remains unchanged.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderPositionComplete> saveAllergenCheck(PurchaseOrderPositionComplete position) throws ClientServerCallException {
		
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<PurchaseOrderPositionComplete> saveHalalCheck(PurchaseOrderPositionComplete position) throws ClientServerCallException {
		
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The three requisition getters, by reference, by reference for delivery and by light
	 * reference, all use the untyped exception, unlike the LOAD-typed purchase lookups above.
	 */
	@Override
	public OptionalWrapper<RequisitionOrderComplete> getRequisitionOrderByReferenceForDeliver(RequisitionOrderReference order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderComplete> getRequisitionOrderByReference(RequisitionOrderReference order) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderComplete> getRequisitionOrder(RequisitionOrderLight reference) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * forDepartment is ignored, so a null cost center fails the same way as a real one and no
	 * reference list is built.
	 */
	@Override
	public ListWrapper<RequisitionOrderReference> getGlobalPrintServicesOrders(CostCenterComplete forDepartment) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Neither approvalState nor comment is read; every approval state, including null, reaches the
	 * same throw, and no updated order comes back.
	 */
	@Override
	public OptionalWrapper<PurchaseOrderComplete> approveOrder(PurchaseOrderReference order, PurchaseApprovalStateE approvalState, String comment) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * secondDelivery makes no difference; the close and cancel notification variants that follow
	 * also throw before their reference is used.
	 */
	@Override
	public OptionalWrapper<RequisitionOrderComplete> sendDeliverNotification(RequisitionOrderReference requisitionOrderReference, boolean secondDelivery) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderComplete> sendDeliverNotificationClose(RequisitionOrderReference requisitionOrderReference) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	@Override
	public OptionalWrapper<RequisitionOrderComplete> sendDeliverNotificationCancel(RequisitionOrderReference requisitionOrderReference) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The article list and period are not read, so an empty list or a null period yields the same
	 * exception and no report file.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createKanbanReport(ListWrapper<BasicArticleReference> articleReferences, PeriodComplete periodComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Although declared void, this method never completes normally; callers must expect the
	 * exception on every call.
	 */
	@Override
	public void sendMessageToSupervisor(RequisitionOrderPositionComplete positionComplete, String value) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * The by-order variant behaves like sendMessageToSupervisor, ignoring both the reference and
	 * the message text.
	 */
	@Override
	public void sendMessageToSupervisorByOrder(RequisitionOrderReference ref, String value) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * saveHACCPCheck and saveOPRPCheck share a parameter list and both throw; neither the charge
	 * nor the log entry is read.
	 */
	@Override
	public void saveHACCPCheck(ArticleChargeReference charge, PurchaseOrderPositionHACCPLogComplete dto) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
		
	}

	@Override
	public void saveOPRPCheck(ArticleChargeReference charge, PurchaseOrderPositionHACCPLogComplete dto) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
		
	}

	/**
	 * Searching by charge reference throws before any lookup, so no empty OptionalWrapper is
	 * returned even when nothing would match.
	 */
	@Override
	public OptionalWrapper<DocumentScanComplete> findScanDocument(ArticleChargeReference reference) throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}

	/**
	 * Takes no arguments and still throws, so even a call that depends on no input fails on every
	 * invocation.
	 */
	@Override
	public void notifyPurchaseReleaseOverdue() throws ClientServerCallException {
		throw new ClientGetFromServerException((Exception) null);
	}
}
