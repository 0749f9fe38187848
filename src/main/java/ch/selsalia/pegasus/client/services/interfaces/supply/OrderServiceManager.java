/*
 * Declares the client-side contract for ordering: purchase and requisition orders, customs
 * documents, templates, approvals, quality checks and pricing. It extends OrderService and
 * IServiceManager. Nearly every method re-declares an OrderService method under @Override, so the
 * compiler ties each signature and its ClientServerCallException clause to the server contract.
 * Single results come back in OptionalWrapper and collections in ListWrapper or MapWrapper, so
 * callers unwrap them before use. Three batch process methods are not marked @Override and use
 * plain List and Map, returning a Map from each submitted transaction to a String. The interface
 * holds no state and imposes no call order.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
import ch.selsalia.pegasus.server.core.services.supply.OrderService;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.List;
import java.util.Map;

/**
 * An implementing class must supply every method of both OrderService and IServiceManager, so it
 * can be handed around as either type.
 */
public interface OrderServiceManager extends OrderService, IServiceManager {

	/**
	 * It takes nothing and returns nothing, so a caller learns of failure only through
	 * ClientServerCallException.
	 */
	@Override
	void notifyPurchaseReleaseOverdue() throws ClientServerCallException;

	/**
	 * The approval state and the free-text comment travel together with the order reference, and
	 * the caller must handle an empty OptionalWrapper as well as a returned PurchaseOrderComplete.
	 */
	@Override
	OptionalWrapper<PurchaseOrderComplete> approveOrder(PurchaseOrderReference po, PurchaseApprovalStateE state, String comment) throws ClientServerCallException;

	@Override
	OptionalWrapper<DocumentScanComplete> findScanDocument(ArticleChargeReference articleCharge) throws ClientServerCallException;

	@Override
	ListWrapper<RequisitionOrderReference> getGlobalPrintServicesOrders(CostCenterComplete complete) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createKanbanReport(ListWrapper<BasicArticleReference> wrapper, PeriodComplete period) throws ClientServerCallException;

	/**
	 * It has the same parameter types as saveOPRPCheck below, so swapping the two calls still
	 * compiles; the method name alone decides which check is recorded.
	 */
	@Override
	void saveHACCPCheck(ArticleChargeReference chargeRef, PurchaseOrderPositionHACCPLogComplete logComplete) throws ClientServerCallException;

	@Override
	void saveOPRPCheck(ArticleChargeReference chargeRef, PurchaseOrderPositionHACCPLogComplete logComplete) throws ClientServerCallException;

	/**
	 * Unlike the HACCP and OPRP saves, which take a charge reference and return nothing, this
	 * takes the whole position and returns an OptionalWrapper of it, as saveAllergenCheck does at
	 * the end.
	 */
	@Override
	OptionalWrapper<PurchaseOrderPositionComplete> saveHalalCheck(PurchaseOrderPositionComplete positionComplete) throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderComplete> sendDeliverNotificationCancel(RequisitionOrderReference reference) throws ClientServerCallException;

	/**
	 * The cancel and close variants take only the reference, while sendDeliverNotification below
	 * adds the withCancellations flag.
	 */
	@Override
	OptionalWrapper<RequisitionOrderComplete> sendDeliverNotificationClose(RequisitionOrderReference reference) throws ClientServerCallException;

	/**
	 * It addresses a whole order by reference, whereas sendMessageToSupervisor addresses one
	 * RequisitionOrderPositionComplete; both take the text as a single String.
	 */
	@Override
	void sendMessageToSupervisorByOrder(RequisitionOrderReference reference, String array) throws ClientServerCallException;

	@Override
	void sendMessageToSupervisor(RequisitionOrderPositionComplete pos, String msg) throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderComplete> sendDeliverNotification(RequisitionOrderReference reference, boolean withCancellations)
			throws ClientServerCallException;

	/**
	 * Each of the five getCreation methods takes the same CustomsDocumentComplete and returns a
	 * ListWrapper of a different linked type: check-in, check-out and movement groups, flights,
	 * and stock transactions.
	 */
	@Override
	ListWrapper<StockCheckinGroupComplete> getCreationCheckinGroup(CustomsDocumentComplete param) throws ClientServerCallException;

	@Override
	ListWrapper<StockCheckoutGroupComplete> getCreationCheckoutGroup(CustomsDocumentComplete param) throws ClientServerCallException;

	@Override
	ListWrapper<StockMovementGroupComplete> getCreationMovementGroup(CustomsDocumentComplete param) throws ClientServerCallException;

	@Override
	ListWrapper<FlightLight> getCreationFlight(CustomsDocumentComplete param) throws ClientServerCallException;

	@Override
	ListWrapper<StockTransactionComplete> getCreationTransaction(CustomsDocumentComplete param) throws ClientServerCallException;

	/**
	 * The batch methods here take and return ListWrapper<CustomsDocumentComplete>, while the
	 * create, get and update methods below handle one document in an OptionalWrapper.
	 */
	@Override
	ListWrapper<CustomsDocumentComplete> mergeCustomsDocuments(ListWrapper<CustomsDocumentComplete> param, boolean back)
			throws ClientServerCallException;

	@Override
	ListWrapper<CustomsDocumentComplete> createCustomsDocuments(ListWrapper<CustomsDocumentComplete> param) throws ClientServerCallException;

	@Override
	ListWrapper<CustomsDocumentComplete> updateCustomsDocuments(ListWrapper<CustomsDocumentComplete> param) throws ClientServerCallException;

	@Override
	OptionalWrapper<CustomsDocumentComplete> createCustomsDocument(CustomsDocumentComplete param) throws ClientServerCallException;

	/**
	 * The lookup takes a full CustomsDocumentComplete rather than a reference type.
	 */
	@Override
	OptionalWrapper<CustomsDocumentComplete> getCustomsDocument(CustomsDocumentComplete param) throws ClientServerCallException;

	@Override
	OptionalWrapper<CustomsDocumentComplete> updateCustomsDocument(CustomsDocumentComplete param) throws ClientServerCallException;

	/**
	 * Create and update take the full preview, and only the get method takes a
	 * ManualPurchaseOrderPreviewReference.
	 */
	@Override
	OptionalWrapper<ManualPurchaseOrderPreviewComplete> createManualPurchaseOrderPreview(ManualPurchaseOrderPreviewComplete preview)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<ManualPurchaseOrderPreviewComplete> getManualPurchaseOrderPreview(ManualPurchaseOrderPreviewReference preview)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<ManualPurchaseOrderPreviewComplete> updateManualPurchaseOrderPreview(ManualPurchaseOrderPreviewComplete preview)
			throws ClientServerCallException;

	/**
	 * All four find methods share the OrderInvoiceReportConfiguration parameter, so one
	 * configuration object can drive the purchase, requisition and invoicable queries alike.
	 */
	@Override
	ListWrapper<PurchaseOrderComplete> findPurchaseOrders(OrderInvoiceReportConfiguration config) throws ClientServerCallException;

	@Override
	ListWrapper<RequisitionOrderComplete> findRequisitionOrders(OrderInvoiceReportConfiguration config) throws ClientServerCallException;

	@Override
	ListWrapper<PurchaseOrderComplete> findInvoicablePurchaseOrders(OrderInvoiceReportConfiguration config) throws ClientServerCallException;

	@Override
	ListWrapper<RequisitionOrderComplete> findInvoicableRequisitionOrders(OrderInvoiceReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * Stock transactions arrive as references, and the MapWrapper pairs each recipient transaction
	 * with the StorePositionLight it belongs to. The result lists RequisitionOrderLight entries.
	 */
	@Override
	ListWrapper<RequisitionOrderLight> finishPurchaseRecipientTransaction(
			ListWrapper<StockTransactionReference> stockTransactionGroups, PurchaseOrderReference purchaseOrderReference,
			MapWrapper<PurchaseOrderRecipientTransactionComplete, StorePositionLight> wrapper) throws ClientServerCallException;

	public Map<PurchaseOrderRecipientTransactionComplete, String> processPurchaseRecipientTransactions(
			List<PurchaseOrderRecipientTransactionComplete> stockTransactionGroups, PurchaseOrderReference purchaseOrderReference,
			Map<PurchaseOrderRecipientTransactionComplete, StorePositionLight> storePositions) throws ClientServerCallException;

	public Map<RequisitionOrderRecipientTransactionComplete, String> processRequisitionRecipientTransactions(
			List<RequisitionOrderRecipientTransactionComplete> stockTransactionGroups) throws ClientServerCallException;

	/**
	 * The keys of the returned Map are typed RequisitionOrderTransactionComplete, not the supplier
	 * transaction type of the input list. The createWastes flag parallels createMissingWastings on
	 * the single-transaction method further down.
	 */
	public Map<RequisitionOrderTransactionComplete, String> processRequisitionSupplierTransactions(
			List<RequisitionOrderSupplierTransactionComplete> stockTransactionGroups, boolean createWastes) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseOrderComplete> createPurchaseOrder(PurchaseOrderComplete order) throws ClientServerCallException;

	/**
	 * The TransgourmetPurchaseImportPreviewComplete produced from the file is exactly the
	 * parameter type of the following create method, so a preview can be passed straight on to
	 * create the purchase order.
	 */
	@Override
	OptionalWrapper<TransgourmetPurchaseImportPreviewComplete> previewTransgourmetPurchase(PegasusFileComplete file)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseOrderComplete> createTransgourmetPurchase(TransgourmetPurchaseImportPreviewComplete order)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderComplete> createRequisitionOrder(RequisitionOrderComplete order) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseOrderComplete> recalculateAssociatedDocuments(PurchaseOrderReference ref) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseOrderComplete> updatePurchaseOrder(PurchaseOrderComplete order) throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderComplete> updateRequisitionOrder(RequisitionOrderComplete order) throws ClientServerCallException;

	/**
	 * These single-transaction counterparts of the batch process methods return the processed
	 * transaction in an OptionalWrapper rather than a per-item String.
	 */
	@Override
	OptionalWrapper<PurchaseOrderRecipientTransactionComplete> processPurchaseRecipientTransaction(
			PurchaseOrderRecipientTransactionComplete param) throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderRecipientTransactionComplete> processRequisitionRecipientTransaction(
			RequisitionOrderRecipientTransactionComplete param) throws ClientServerCallException;

	/**
	 * It has the same parameter and return types as getPurchaseOrder further down, so the type
	 * system cannot tell the two apart.
	 */
	@Override
	OptionalWrapper<PurchaseOrderComplete> getPurchaseOrderByReference(PurchaseOrderReference ref) throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderComplete> getRequisitionOrderByReference(RequisitionOrderReference ref) throws ClientServerCallException;

	/**
	 * Three requisition lookups differ by input. Two take a RequisitionOrderReference, one of them
	 * named for delivery, and getRequisitionOrder takes a RequisitionOrderLight.
	 */
	@Override
	OptionalWrapper<RequisitionOrderComplete> getRequisitionOrderByReferenceForDeliver(RequisitionOrderReference ref)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderComplete> getRequisitionOrder(RequisitionOrderLight ref) throws ClientServerCallException;

	/**
	 * Close and cancel each take only a reference and return the resulting order in an
	 * OptionalWrapper.
	 */
	@Override
	OptionalWrapper<PurchaseOrderComplete> closePurchaseOrder(PurchaseOrderReference ref) throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderComplete> closeRequisitionOrder(RequisitionOrderReference ref) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseOrderComplete> cancelPurchaseOrder(PurchaseOrderReference po) throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderComplete> cancelRequisitionOrder(RequisitionOrderReference ref) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseOrderTemplateComplete> createPurchaseOrderTemplate(PurchaseOrderTemplateComplete template)
			throws ClientServerCallException;

	/**
	 * Purchase, requisition and group check-in/out template lookups all take the same
	 * OrderTemplateReference type. A reference of the wrong template kind therefore still
	 * compiles, and only the method chosen decides which template type comes back.
	 */
	@Override
	OptionalWrapper<PurchaseOrderTemplateComplete> getPurchaseOrderTemplate(OrderTemplateReference ref) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseOrderTemplateComplete> updatePurchaseOrderTemplate(PurchaseOrderTemplateComplete template)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderTemplateComplete> createRequisitionOrderTemplate(RequisitionOrderTemplateComplete template)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderTemplateComplete> updateRequisitionOrderTemplate(RequisitionOrderTemplateComplete template)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<RequisitionOrderTemplateComplete> getRequisitionOrderTemplate(OrderTemplateReference ref) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseOrderComplete> getPurchaseOrder(PurchaseOrderReference ref) throws ClientServerCallException;

	/**
	 * The id is a boxed Long, so a null id compiles and reaches the call.
	 */
	@Override
	OptionalWrapper<PurchaseOrderPositionComplete> getPurchaseOrderPosition(Long id) throws ClientServerCallException;

	/**
	 * A single transaction can yield several results, so the return is a ListWrapper, not an
	 * OptionalWrapper.
	 */
	@Override
	ListWrapper<RequisitionOrderTransactionComplete> processRequisitionSupplierTransaction(RequisitionOrderTransactionComplete param,
			boolean createMissingWastings) throws ClientServerCallException;

	/**
	 * The price comes back as PriceAndUnitComplete directly, not in an OptionalWrapper.
	 * customerSpecific is a boxed Boolean, so it may be passed as null.
	 */
	@Override
	PriceAndUnitComplete getArticlePrice(BasicArticleReference articleRef, SupplierReference supplierRef, DateWrapper deliveredOn,
			QuantityComplete quantity, Boolean customerSpecific, TaxZoneComplete taxzone, SupplierConditionComplete supplierConditionComplete)
					throws ClientServerCallException;

	@Override
	OptionalWrapper<GroupCheckinoutTemplateComplete> createGroupCheckinoutTemplate(GroupCheckinoutTemplateComplete template)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<GroupCheckinoutTemplateComplete> updateGroupCheckinoutTemplate(GroupCheckinoutTemplateComplete template)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<GroupCheckinoutTemplateComplete> getGroupCheckinoutTemplate(OrderTemplateReference ref) throws ClientServerCallException;

	/**
	 * Each key pairs an article with a cost center in a Tuple, and each value holds three
	 * QuantityComplete values in a Triple, all read from the given file.
	 */
	@Override
	MapWrapper<Tuple<BasicArticleComplete, CostCenterComplete>, Triple<QuantityComplete, QuantityComplete, QuantityComplete>> getArticles(
			PegasusFileComplete file) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseOrderPositionComplete> saveAllergenCheck(PurchaseOrderPositionComplete position) throws ClientServerCallException;

}
