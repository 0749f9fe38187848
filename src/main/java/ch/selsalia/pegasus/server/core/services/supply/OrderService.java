/*
 * Declares the remote order operations of the supply area. They are published both as an EJB
 * remote interface and as an RPC-style SOAP web service, so every argument and result crosses a
 * serialization boundary. The operations cover customs documents, purchase and requisition orders
 * with their recipient and supplier transactions, manual and imported purchase previews, and order
 * templates. They also cover article prices and charges, deliver notifications, supervisor
 * messages and quality checks on purchase positions. Single results come back in an
 * OptionalWrapper, collections in a ListWrapper or MapWrapper, and dates in a DateWrapper, all
 * from XMLWrapper. Every operation declares ServiceException, so callers handle failure through
 * that one checked type.
 */
package ch.selsalia.pegasus.server.core.services.supply;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@WebService(targetNamespace = "https://vendor.example/pegasus/orderservice")
@Remote
@ServiceImplementation(implementation = "OrderServiceImpl")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface OrderService {

	/**
	 * Takes a full customs document DTO rather than a reference and returns the document in an
	 * OptionalWrapper that the caller must unwrap.
	 */
	@WebMethod
	public OptionalWrapper<CustomsDocumentComplete> getCustomsDocument(CustomsDocumentComplete customsDocument)
			throws ServiceException;

	/**
	 * This and the next four operations each take the same customs document and return a list of a
	 * different record type: stock transactions, flights, and stock checkout, checkin and movement
	 * groups. A caller that needs all of them makes five separate remote calls.
	 */
	@WebMethod
	public ListWrapper<StockTransactionComplete> getCreationTransaction(CustomsDocumentComplete customsDocument)
			throws ServiceException;

	@WebMethod
	public ListWrapper<FlightLight> getCreationFlight(CustomsDocumentComplete customsDocument) throws ServiceException;

	@WebMethod
	public ListWrapper<StockCheckoutGroupComplete> getCreationCheckoutGroup(CustomsDocumentComplete customsDocument)
			throws ServiceException;

	@WebMethod
	public ListWrapper<StockCheckinGroupComplete> getCreationCheckinGroup(CustomsDocumentComplete customsDocument)
			throws ServiceException;

	@WebMethod
	public ListWrapper<StockMovementGroupComplete> getCreationMovementGroup(CustomsDocumentComplete customsDocument)
			throws ServiceException;

	/**
	 * Takes several customs documents in one ListWrapper and returns a list; keepOldDocuments is a
	 * primitive, so it is always sent as true or false and never as null.
	 */
	@WebMethod
	public ListWrapper<CustomsDocumentComplete> mergeCustomsDocuments(
			ListWrapper<CustomsDocumentComplete> customsDocuments, boolean keepOldDocuments) throws ServiceException;

	/**
	 * Single and batch creation sit side by side: this one takes and returns one document, and the
	 * next takes and returns a ListWrapper, which saves one remote round trip per document.
	 */
	@WebMethod
	public OptionalWrapper<CustomsDocumentComplete> createCustomsDocument(CustomsDocumentComplete customsDocument)
			throws ServiceException;

	@WebMethod
	public ListWrapper<CustomsDocumentComplete> createCustomsDocuments(
			ListWrapper<CustomsDocumentComplete> customsDocuments) throws ServiceException;

	/**
	 * Update mirrors create: one document here, and a ListWrapper of them in the next operation.
	 */
	@WebMethod
	public OptionalWrapper<CustomsDocumentComplete> updateCustomsDocument(CustomsDocumentComplete customsDocument)
			throws ServiceException;

	@WebMethod
	public ListWrapper<CustomsDocumentComplete> updateCustomsDocuments(
			ListWrapper<CustomsDocumentComplete> customsDocuments) throws ServiceException;

	/**
	 * All four find operations take the same OrderInvoiceReportConfiguration. Two return purchase
	 * orders and two return requisition orders, and the Invoicable variants are separate
	 * operations rather than a flag on the search.
	 */
	@WebMethod
	public ListWrapper<PurchaseOrderComplete> findPurchaseOrders(OrderInvoiceReportConfiguration searchConfig)
			throws ServiceException;

	@WebMethod
	public ListWrapper<PurchaseOrderComplete> findInvoicablePurchaseOrders(OrderInvoiceReportConfiguration searchConfig)
			throws ServiceException;

	@WebMethod
	public ListWrapper<RequisitionOrderComplete> findRequisitionOrders(OrderInvoiceReportConfiguration searchConfig)
			throws ServiceException;

	@WebMethod
	public ListWrapper<RequisitionOrderComplete> findInvoicableRequisitionOrders(
			OrderInvoiceReportConfiguration searchConfig) throws ServiceException;

	/**
	 * Create and update take the complete preview DTO, while the get below needs only a
	 * ManualPurchaseOrderPreviewReference; all three return the complete preview in an
	 * OptionalWrapper.
	 */
	@WebMethod
	public OptionalWrapper<ManualPurchaseOrderPreviewComplete> createManualPurchaseOrderPreview(
			ManualPurchaseOrderPreviewComplete preview) throws ServiceException;

	@WebMethod
	public OptionalWrapper<ManualPurchaseOrderPreviewComplete> getManualPurchaseOrderPreview(
			ManualPurchaseOrderPreviewReference preview) throws ServiceException;

	@WebMethod
	public OptionalWrapper<ManualPurchaseOrderPreviewComplete> updateManualPurchaseOrderPreview(
			ManualPurchaseOrderPreviewComplete preview) throws ServiceException;

	/**
	 * Takes three inputs together: the stock transactions as references, the purchase order as a
	 * reference, and a MapWrapper pairing each complete purchase recipient transaction with a
	 * store position. The result is a list of requisition orders in their light form, not the
	 * purchase order.
	 */
	@WebMethod
	public ListWrapper<RequisitionOrderLight> finishPurchaseRecipientTransaction(
			ListWrapper<StockTransactionReference> allStockTransactions, PurchaseOrderReference purchaseOrder,
			MapWrapper<PurchaseOrderRecipientTransactionComplete, StorePositionLight> allPurchaseTransactions)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<PurchaseOrderComplete> createPurchaseOrder(PurchaseOrderComplete purchaseOrder)
			throws ServiceException;

	/**
	 * Takes the import preview type that the next operation returns from a file, so a caller runs
	 * that preview first and then passes the preview here to get a purchase order.
	 */
	@WebMethod
	public OptionalWrapper<PurchaseOrderComplete> createTransgourmetPurchase(
			TransgourmetPurchaseImportPreviewComplete preview) throws ServiceException;

	/**
	 * Takes a PegasusFileComplete and returns the import preview in an OptionalWrapper, not a
	 * purchase order; the operation above turns a preview into an order.
	 */
	@WebMethod
	public OptionalWrapper<TransgourmetPurchaseImportPreviewComplete> previewTransgourmetPurchase(
			PegasusFileComplete pegasusFileComplete) throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> createRequisitionOrder(
			RequisitionOrderComplete requisitionOrder) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PurchaseOrderComplete> updatePurchaseOrder(PurchaseOrderComplete purchaseOrder)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> updateRequisitionOrder(
			RequisitionOrderComplete requisitionOrder) throws ServiceException;

	/**
	 * Each recipient operation takes a complete transaction and returns the same type. Given
	 * remote pass-by-value, the caller should continue with the returned object rather than the
	 * one it sent.
	 */
	@WebMethod
	public OptionalWrapper<PurchaseOrderRecipientTransactionComplete> processPurchaseRecipientTransaction(
			PurchaseOrderRecipientTransactionComplete purchaseOrderRecipientTransaction) throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderRecipientTransactionComplete> processRequisitionRecipientTransaction(
			RequisitionOrderRecipientTransactionComplete requisitionOrderRecipientTransaction)
			throws ServiceException;

	/**
	 * Both this operation and getPurchaseOrder take a PurchaseOrderReference and return a complete
	 * order; they differ only in operation name.
	 */
	@WebMethod
	public OptionalWrapper<PurchaseOrderComplete> getPurchaseOrderByReference(PurchaseOrderReference purchaseOrder)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<PurchaseOrderComplete> getPurchaseOrder(PurchaseOrderReference purchaseOrder)
			throws ServiceException;

	/**
	 * The id is a boxed Long, so a null can reach the server.
	 */
	@WebMethod
	public OptionalWrapper<PurchaseOrderPositionComplete> getPurchaseOrderPosition(Long id) throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> getRequisitionOrderByReference(
			RequisitionOrderReference requisitionOrder) throws ServiceException;

	/**
	 * Same parameter and result types as getRequisitionOrderByReference; the ForDeliver name is
	 * the only difference visible here.
	 */
	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> getRequisitionOrderByReferenceForDeliver(
			RequisitionOrderReference requisitionOrder) throws ServiceException;

	/**
	 * Unlike the two operations above, this one accepts the light form of a requisition order, the
	 * form that finishPurchaseRecipientTransaction returns.
	 */
	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> getRequisitionOrder(RequisitionOrderLight rr)
			throws ServiceException;

	/**
	 * Close and cancel take only a reference and return the complete order, for purchase and
	 * requisition orders alike.
	 */
	@WebMethod
	public OptionalWrapper<PurchaseOrderComplete> closePurchaseOrder(PurchaseOrderReference purchaseOrder)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> closeRequisitionOrder(
			RequisitionOrderReference requisitionOrder) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PurchaseOrderComplete> cancelPurchaseOrder(PurchaseOrderReference purchaseOrder)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> cancelRequisitionOrder(
			RequisitionOrderReference requisitionOrder) throws ServiceException;

	/**
	 * Purchase and requisition templates are created and updated with their complete DTOs, but
	 * fetched with the shared OrderTemplateReference, which getGroupCheckinoutTemplate uses too.
	 */
	@WebMethod
	public OptionalWrapper<PurchaseOrderTemplateComplete> createPurchaseOrderTemplate(
			PurchaseOrderTemplateComplete purchaseOrderTemplate) throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderTemplateComplete> getRequisitionOrderTemplate(
			OrderTemplateReference requisitionOrder) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PurchaseOrderTemplateComplete> getPurchaseOrderTemplate(
			OrderTemplateReference purchaseOrder) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PurchaseOrderTemplateComplete> updatePurchaseOrderTemplate(
			PurchaseOrderTemplateComplete purchaseOrderTemplate) throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderTemplateComplete> createRequisitionOrderTemplate(
			RequisitionOrderTemplateComplete requisitionOrderTemplate) throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderTemplateComplete> updateRequisitionOrderTemplate(
			RequisitionOrderTemplateComplete requisitionOrderTemplate) throws ServiceException;

	/**
	 * Unlike the recipient operations above, this returns a ListWrapper of requisition
	 * transactions rather than a single one; print is a primitive flag that is always sent.
	 */
	@WebMethod
	public ListWrapper<RequisitionOrderTransactionComplete> processRequisitionSupplierTransaction(
			RequisitionOrderTransactionComplete requisitionOrderSupplierTransaction, boolean print)
			throws ServiceException;

	/**
	 * Returns PriceAndUnitComplete directly instead of in an OptionalWrapper. includingTax is a
	 * boxed Boolean and may arrive null, unlike the primitive flags elsewhere. The date travels in
	 * a DateWrapper, and quantity, tax zone and supplier condition are passed as complete DTOs.
	 */
	@WebMethod
	public PriceAndUnitComplete getArticlePrice(BasicArticleReference article, SupplierReference supplier,
			DateWrapper date, QuantityComplete quantity, Boolean includingTax, TaxZoneComplete taxZone,
			SupplierConditionComplete condition) throws ServiceException;

	@WebMethod
	public OptionalWrapper<GroupCheckinoutTemplateComplete> getGroupCheckinoutTemplate(OrderTemplateReference oref)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<GroupCheckinoutTemplateComplete> createGroupCheckinoutTemplate(
			GroupCheckinoutTemplateComplete groupCheckinoutTemplate) throws ServiceException;

	@WebMethod
	public OptionalWrapper<GroupCheckinoutTemplateComplete> updateGroupCheckinoutTemplate(
			GroupCheckinoutTemplateComplete groupCheckinoutTemplate) throws ServiceException;

	/**
	 * Takes a PegasusFileComplete and returns a MapWrapper keyed by a Tuple of article and cost
	 * center, with a Triple of three quantities as the value. Each article and cost center pair
	 * therefore carries exactly one set of three quantities.
	 */
	@WebMethod
	public MapWrapper<Tuple<BasicArticleComplete, CostCenterComplete>, Triple<QuantityComplete, QuantityComplete, QuantityComplete>> getArticles(
			PegasusFileComplete pegasusFile) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PurchaseOrderComplete> recalculateAssociatedDocuments(PurchaseOrderReference purchaseOrder)
			throws ServiceException;

	/**
	 * This operation takes a complete charge and returns its stock transactions. The next two take
	 * a complete article and return charges, and getArticleCharge resolves a reference to the
	 * complete charge.
	 */
	@WebMethod
	public ListWrapper<StockTransactionComplete> getTransactionsForCharge(ArticleChargeComplete charge)
			throws ServiceException;

	@WebMethod
	public ListWrapper<ArticleChargeComplete> getActiveChargesForArticle(BasicArticleComplete data)
			throws ServiceException;

	/**
	 * activeOnly is a boxed Boolean, so besides true and false a null can reach the server.
	 */
	@WebMethod
	public ListWrapper<ArticleChargeComplete> getUsedChargesForArticle(BasicArticleComplete data, Boolean activeOnly)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<ArticleChargeComplete> getArticleCharge(ArticleChargeReference data)
			throws ServiceException;

	/**
	 * Returns only requisition order references, so a caller needing full orders resolves each one
	 * with getRequisitionOrderByReference.
	 */
	@WebMethod
	public ListWrapper<RequisitionOrderReference> getGlobalPrintServicesOrders(CostCenterComplete costCenter)
			throws ServiceException;

	/**
	 * This general form takes close as a primitive flag. The Close and Cancel operations below
	 * take only the reference, giving three operations over the same reference and result types.
	 */
	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> sendDeliverNotification(RequisitionOrderReference requisitionRef,
			boolean close) throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> sendDeliverNotificationClose(
			RequisitionOrderReference requisitionRef) throws ServiceException;

	@WebMethod
	public OptionalWrapper<RequisitionOrderComplete> sendDeliverNotificationCancel(
			RequisitionOrderReference requisitionRef) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createKanbanReport(ListWrapper<BasicArticleReference> allKanbanArticles,
			PeriodComplete period) throws ServiceException;

	/**
	 * Both supervisor messages return nothing, so failure shows only as a ServiceException. This
	 * one targets a single requisition position given as a complete DTO, and the next targets a
	 * whole order given by reference.
	 */
	@WebMethod
	public void sendMessageToSupervisor(RequisitionOrderPositionComplete position, String message)
			throws ServiceException;

	@WebMethod
	public void sendMessageToSupervisorByOrder(RequisitionOrderReference requisitionOrder, String message)
			throws ServiceException;

	/**
	 * The halal and allergen checks take a complete purchase order position and return it. The
	 * HACCP and OPRP checks instead take a charge reference plus a
	 * PurchaseOrderPositionHACCPLogComplete and return nothing.
	 */
	@WebMethod
	public OptionalWrapper<PurchaseOrderPositionComplete> saveHalalCheck(PurchaseOrderPositionComplete position)
			throws ServiceException;

	@WebMethod
	public void saveHACCPCheck(ArticleChargeReference charge, PurchaseOrderPositionHACCPLogComplete log)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<PurchaseOrderPositionComplete> saveAllergenCheck(PurchaseOrderPositionComplete positionDTO)
			throws ServiceException;

	@WebMethod
	public void saveOPRPCheck(ArticleChargeReference charge, PurchaseOrderPositionHACCPLogComplete log)
			throws ServiceException;

	/**
	 * Looks up by charge reference and returns the scan in an OptionalWrapper.
	 */
	@WebMethod
	public OptionalWrapper<DocumentScanComplete> findScanDocument(ArticleChargeReference charge)
			throws ServiceException;

	/**
	 * Has neither arguments nor a result, so everything it acts on comes from server state and
	 * failure shows only as a ServiceException.
	 */
	@WebMethod
	public void notifyPurchaseReleaseOverdue() throws ServiceException;

	/**
	 * Takes the order reference, the target PurchaseApprovalStateE and a free-text reason, and
	 * returns the complete order.
	 */
	@WebMethod
	public OptionalWrapper<PurchaseOrderComplete> approveOrder(PurchaseOrderReference purchaseOrder,
			PurchaseApprovalStateE approvalStateE, String reason) throws ServiceException;

}
