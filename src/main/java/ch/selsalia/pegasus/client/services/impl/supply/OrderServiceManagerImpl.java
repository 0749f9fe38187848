/*
 * Client-side implementation of OrderServiceManager. It forwards order, template,
 * customs-document, batch and pricing requests to the OrderService obtained from
 * EjbContextFactory. Most methods hand back the server's wrapped result unchanged. Every remote
 * call sits in the same try/catch: the exception is reported through ErrorSupport with the current
 * thread, its message and the user returned by UserServiceManager, then rethrown as a
 * ClientGetFromServerException that wraps the cause. The class has no fields, so the service is
 * looked up again on every call and calls share no state. Three batch methods loop over a list and
 * call this class's single-item methods, and getArticlePrice fills in defaults and checks for a
 * missing price before returning.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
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
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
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
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServiceManagerImpl implements OrderServiceManager {

    /**
     * Sends the order reference, the chosen approval state and the free-text comment to the server
     * in one call. The server's answer comes back as an OptionalWrapper around the complete
     * purchase order.
     */
    @Override
    public OptionalWrapper<PurchaseOrderComplete> approveOrder(PurchaseOrderReference order,
            PurchaseApprovalStateE approvalState, String comment) throws ClientServerCallException {
        try {
            // The service is fetched from the factory instance on each call rather than kept in a
            // field, so nothing is cached between calls. Every other method in this class uses the
            // same lookup.
            return EjbContextFactory.getInstance().getService(OrderService.class).approveOrder(order, approvalState,
                    comment);
        } catch (Exception e) {
            // Reporting comes before the rethrow, so the failure is recorded with the thread, the
            // message and the current user even if a caller later swallows the wrapper. The user
            // is looked up only on this failure path, and a null message from the exception is
            // passed on as is.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The original exception becomes the cause of the wrapper. Callers therefore see one
            // client exception type for any failing server call, and the server's detail is still
            // reachable through the cause.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes no arguments and returns nothing. The caller's only feedback is whether the catch
     * below turns a failure into an exception.
     */
    @Override
    public void notifyPurchaseReleaseOverdue() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(OrderService.class).notifyPurchaseReleaseOverdue();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Looks up a scanned document by batch reference (ArticleChargeReference). The result is
     * wrapped in an OptionalWrapper rather than returned bare.
     */
    @Override
    public OptionalWrapper<DocumentScanComplete> findScanDocument(ArticleChargeReference reference)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).findScanDocument(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The cost center is forwarded as given. Only references come back, so callers that need the
     * full orders can load each one through getRequisitionOrderByReference.
     */
    @Override
    public ListWrapper<RequisitionOrderReference> getGlobalPrintServicesOrders(CostCenterComplete forDepartment)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .getGlobalPrintServicesOrders(forDepartment);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The article references and the period go to the server together. The generated report
     * returns as a PegasusFileComplete inside an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createKanbanReport(
            ListWrapper<BasicArticleReference> articleReferences, PeriodComplete periodComplete)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .createKanbanReport(articleReferences, periodComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Ties the log DTO to the batch reference passed with it. Nothing is returned, so callers that
     * need the saved state must load it again.
     */
    @Override
    public void saveHACCPCheck(ArticleChargeReference charge, PurchaseOrderPositionHACCPLogComplete dto)
            throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(OrderService.class).saveHACCPCheck(charge, dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same parameter types as saveHACCPCheck, but it calls a distinct server method. Both take a
     * PurchaseOrderPositionHACCPLogComplete, so the two are easy to swap by mistake when editing
     * callers.
     */
    @Override
    public void saveOPRPCheck(ArticleChargeReference charge, PurchaseOrderPositionHACCPLogComplete dto)
            throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(OrderService.class).saveOPRPCheck(charge, dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns the requisition order the server sends back after the call, wrapped in an
     * OptionalWrapper. It is the cancel counterpart of sendDeliverNotification and
     * sendDeliverNotificationClose.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> sendDeliverNotificationCancel(
            RequisitionOrderReference requisitionOrderReference) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .sendDeliverNotificationCancel(requisitionOrderReference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same shape as sendDeliverNotificationCancel. The only difference is which server method is
     * invoked.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> sendDeliverNotificationClose(
            RequisitionOrderReference requisitionOrderReference) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .sendDeliverNotificationClose(requisitionOrderReference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Addresses the message by order reference and forwards the text unchanged.
     * sendMessageToSupervisor below addresses it by a single position instead.
     */
    @Override
    public void sendMessageToSupervisorByOrder(RequisitionOrderReference ref, String value)
            throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(OrderService.class).sendMessageToSupervisorByOrder(ref, value);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes the full position DTO rather than a reference. The message text passes through
     * untouched.
     */
    @Override
    public void sendMessageToSupervisor(RequisitionOrderPositionComplete ref, String value)
            throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(OrderService.class).sendMessageToSupervisor(ref, value);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The secondDelivery flag is forwarded as is; this method does not branch on it. The returned
     * order comes wrapped like those of the close and cancel variants.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> sendDeliverNotification(
            RequisitionOrderReference requisitionOrderReference, boolean secondDelivery)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .sendDeliverNotification(requisitionOrderReference, secondDelivery);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * This and the next four methods each take a customs document and ask the server for one kind
     * of related data. This one returns stock check-in groups as a ListWrapper.
     */
    @Override
    public ListWrapper<StockCheckinGroupComplete> getCreationCheckinGroup(CustomsDocumentComplete docs)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getCreationCheckinGroup(docs);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same pattern as getCreationCheckinGroup, returning check-out groups for the given customs
     * document.
     */
    @Override
    public ListWrapper<StockCheckoutGroupComplete> getCreationCheckoutGroup(CustomsDocumentComplete docs)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getCreationCheckoutGroup(docs);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same pattern, returning stock movement groups for the customs document.
     */
    @Override
    public ListWrapper<StockMovementGroupComplete> getCreationMovementGroup(CustomsDocumentComplete docs)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getCreationMovementGroup(docs);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns flights as FlightLight DTOs rather than full flights. Callers needing more detail
     * must load them separately.
     */
    @Override
    public ListWrapper<FlightLight> getCreationFlight(CustomsDocumentComplete doc) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getCreationFlight(doc);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns full stock transactions for the customs document, unlike the light flight DTOs
     * above.
     */
    @Override
    public ListWrapper<StockTransactionComplete> getCreationTransaction(CustomsDocumentComplete doc)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getCreationTransaction(doc);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The list and the forFlight flag are forwarded together, and the server's list is returned.
     * This method does not change the input wrapper itself.
     */
    @Override
    public ListWrapper<CustomsDocumentComplete> mergeCustomsDocuments(ListWrapper<CustomsDocumentComplete> docs,
            boolean forFlight) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).mergeCustomsDocuments(docs,
                    forFlight);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Bulk create. The whole list goes to the server in one call, so one failure reports and wraps
     * a single exception for the batch rather than one per document.
     */
    @Override
    public ListWrapper<CustomsDocumentComplete> createCustomsDocuments(ListWrapper<CustomsDocumentComplete> docs)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).createCustomsDocuments(docs);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Bulk counterpart of updateCustomsDocument, sent in a single server call.
     */
    @Override
    public ListWrapper<CustomsDocumentComplete> updateCustomsDocuments(ListWrapper<CustomsDocumentComplete> docs)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).updateCustomsDocuments(docs);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates one customs document and returns the server's version wrapped in an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<CustomsDocumentComplete> createCustomsDocument(CustomsDocumentComplete doc)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).createCustomsDocument(doc);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Uses a full customs document DTO, not a reference, as the lookup argument.
     */
    @Override
    public OptionalWrapper<CustomsDocumentComplete> getCustomsDocument(CustomsDocumentComplete doc)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getCustomsDocument(doc);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Single-document update; the server's result comes back in an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<CustomsDocumentComplete> updateCustomsDocument(CustomsDocumentComplete doc)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).updateCustomsDocument(doc);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The report configuration is passed through as the only search input. The matching purchase
     * orders come back as full DTOs.
     */
    @Override
    public ListWrapper<PurchaseOrderComplete> findPurchaseOrders(OrderInvoiceReportConfiguration configuration)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).findPurchaseOrders(configuration);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Requisition counterpart of findPurchaseOrders, taking the same configuration type.
     */
    @Override
    public ListWrapper<RequisitionOrderComplete> findRequisitionOrders(OrderInvoiceReportConfiguration configuration)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).findRequisitionOrders(configuration);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a manual purchase order preview from the full DTO. The next two methods read and
     * update previews.
     */
    @Override
    public OptionalWrapper<ManualPurchaseOrderPreviewComplete> createManualPurchaseOrderPreview(
            ManualPurchaseOrderPreviewComplete order) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .createManualPurchaseOrderPreview(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Unlike create and update, this lookup takes a preview reference rather than the full DTO.
     */
    @Override
    public OptionalWrapper<ManualPurchaseOrderPreviewComplete> getManualPurchaseOrderPreview(
            ManualPurchaseOrderPreviewReference order) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getManualPurchaseOrderPreview(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the edited preview and returns the server's version.
     */
    @Override
    public OptionalWrapper<ManualPurchaseOrderPreviewComplete> updateManualPurchaseOrderPreview(
            ManualPurchaseOrderPreviewComplete order) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .updateManualPurchaseOrderPreview(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same configuration type as findPurchaseOrders, but it calls the server's invoicable-order
     * search.
     */
    @Override
    public ListWrapper<PurchaseOrderComplete> findInvoicablePurchaseOrders(
            OrderInvoiceReportConfiguration configuration) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .findInvoicablePurchaseOrders(configuration);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Requisition counterpart of findInvoicablePurchaseOrders.
     */
    @Override
    public ListWrapper<RequisitionOrderComplete> findInvoicableRequisitionOrders(
            OrderInvoiceReportConfiguration configuration) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .findInvoicableRequisitionOrders(configuration);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the file and receives a map keyed by an article and cost-center pair, with three
     * quantities per key. What each of the three slots holds is decided by OrderService, not here.
     */
    @Override
    public MapWrapper<Tuple<BasicArticleComplete, CostCenterComplete>, Triple<QuantityComplete, QuantityComplete, QuantityComplete>> getArticles(
            PegasusFileComplete file) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getArticles(file);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Processes purchase recipient transactions one at a time and collects the results. For
     * acceptations it also records each result's destination position in the caller-supplied
     * originPosition map. That map has the key and value types that
     * finishPurchaseRecipientTransaction expects once wrapped. The purchaseOrder argument is not
     * read here.
     */
    @Override
    public Map<PurchaseOrderRecipientTransactionComplete, String> processPurchaseRecipientTransactions(
            List<PurchaseOrderRecipientTransactionComplete> transactions, PurchaseOrderReference purchaseOrder,
            Map<PurchaseOrderRecipientTransactionComplete, StorePositionLight> originPosition)
            throws ClientServerCallException {
        // Every value put into this map is the empty string. Only the keys, the transactions
        // returned by the server, carry information.
        Map<PurchaseOrderRecipientTransactionComplete, String> ret = new HashMap<PurchaseOrderRecipientTransactionComplete, String>();
        // An empty list returns an empty map with no server call. A null list throws before any
        // try block, so that case is not reported through ErrorSupport.
        for (PurchaseOrderRecipientTransactionComplete t : transactions) {
            StorePositionLight destinationPosition = null;
            // Only PurchaseOrderAcceptationComplete carries a destination position. For any other
            // transaction the position stays null and originPosition gets no entry.
            if (t instanceof PurchaseOrderAcceptationComplete) {
                PurchaseOrderAcceptationComplete acceptation = (PurchaseOrderAcceptationComplete)t;
                destinationPosition = acceptation.getDestinationPosition();
            }
            // Each item goes through processPurchaseRecipientTransaction: one server call per
            // item, each with its own error reporting. If item three of five fails, items one and
            // two stay processed, their originPosition entries remain, and the exception ends the
            // loop before the map is returned.
            PurchaseOrderRecipientTransactionComplete nt = processPurchaseRecipientTransaction(t).getValue();
            // The position was read from the input transaction before the call. The mapping
            // therefore reflects what the client set, whatever the returned object holds.
            if (destinationPosition != null) {
                // Keyed by the returned transaction nt, not the input t. Later lookups in
                // originPosition must use the objects found in the result map.
                originPosition.put(nt, destinationPosition);
            }
            // The HashMap relies on the DTO's equals and hashCode. Two returned transactions that
            // compare equal end up as one key.
            ret.put(nt, "");
        }
        return ret;
    }

    /**
     * The transaction references, the purchase order and the originPosition map go to the server
     * unchanged. This is where the positions gathered by processPurchaseRecipientTransactions can
     * be handed over after wrapping.
     */
    @Override
    public ListWrapper<RequisitionOrderLight> finishPurchaseRecipientTransaction(
            ListWrapper<StockTransactionReference> purchaseOrderRecipientTransactionCompletes,
            PurchaseOrderReference purchaseOrder,
            MapWrapper<PurchaseOrderRecipientTransactionComplete, StorePositionLight> originPosition)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).finishPurchaseRecipientTransaction(
                    purchaseOrderRecipientTransactionCompletes, purchaseOrder, originPosition);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Per-item loop like processPurchaseRecipientTransactions, but with no destination tracking.
     * Each input causes one call to processRequisitionRecipientTransaction.
     */
    @Override
    public Map<RequisitionOrderRecipientTransactionComplete, String> processRequisitionRecipientTransactions(
            List<RequisitionOrderRecipientTransactionComplete> transactions) throws ClientServerCallException {
        Map<RequisitionOrderRecipientTransactionComplete, String> ret = new HashMap<RequisitionOrderRecipientTransactionComplete, String>();
        for (RequisitionOrderRecipientTransactionComplete t : transactions) {
            // A failing item stops the loop after earlier items were already processed on the
            // server, and the partial map is discarded.
            RequisitionOrderRecipientTransactionComplete nt = processRequisitionRecipientTransaction(t).getValue();
            // The empty string is a placeholder; the returned transactions as keys are the actual
            // result.
            ret.put(nt, "");
        }
        return ret;
    }

    /**
     * Flattens the results: each supplier transaction may produce several requisition
     * transactions, and all of them become keys. For example, two inputs returning three and one
     * transactions give up to four keys, fewer if some compare equal.
     */
    @Override
    public Map<RequisitionOrderTransactionComplete, String> processRequisitionSupplierTransactions(
            List<RequisitionOrderSupplierTransactionComplete> transactions, boolean isChargeBased)
            throws ClientServerCallException {
        Map<RequisitionOrderTransactionComplete, String> ret = new HashMap<RequisitionOrderTransactionComplete, String>();
        for (RequisitionOrderSupplierTransactionComplete t : transactions) {
            // RequisitionOrderSupplierTransactionComplete is accepted where
            // processRequisitionSupplierTransaction expects a RequisitionOrderTransactionComplete.
            // The same isChargeBased flag applies to every item in the list.
            List<RequisitionOrderTransactionComplete> nt = processRequisitionSupplierTransaction(t, isChargeBased)
                    .getList();
            // An empty list from the server adds nothing for that input, so it leaves no trace in
            // the result.
            for (RequisitionOrderTransactionComplete ntt : nt) {
                ret.put(ntt, "");
            }
        }
        return ret;

    }

    /**
     * Sends the file and returns an import preview DTO. createTransgourmetPurchase takes that same
     * type, so the preview can be inspected or edited before it is passed on.
     */
    @Override
    public OptionalWrapper<TransgourmetPurchaseImportPreviewComplete> previewTransgourmetPurchase(
            PegasusFileComplete file) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).previewTransgourmetPurchase(file);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Turns a preview from previewTransgourmetPurchase into a purchase order and returns it
     * wrapped.
     */
    @Override
    public OptionalWrapper<PurchaseOrderComplete> createTransgourmetPurchase(
            TransgourmetPurchaseImportPreviewComplete preview) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).createTransgourmetPurchase(preview);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a purchase order from the full DTO and returns the server's version.
     */
    @Override
    public OptionalWrapper<PurchaseOrderComplete> createPurchaseOrder(PurchaseOrderComplete order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).createPurchaseOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Requisition counterpart of createPurchaseOrder.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> createRequisitionOrder(RequisitionOrderComplete order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).createRequisitionOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Needs only the order reference. The server returns the full purchase order after its
     * recalculation.
     */
    @Override
    public OptionalWrapper<PurchaseOrderComplete> recalculateAssociatedDocuments(PurchaseOrderReference order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .recalculateAssociatedDocuments(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the edited purchase order and returns the server's copy, which callers can use in
     * place of their local one.
     */
    @Override
    public OptionalWrapper<PurchaseOrderComplete> updatePurchaseOrder(PurchaseOrderComplete order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).updatePurchaseOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Requisition counterpart of updatePurchaseOrder.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> updateRequisitionOrder(RequisitionOrderComplete order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).updateRequisitionOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Single-item call used by processPurchaseRecipientTransactions, so its reporting and wrapping
     * run once for each item in a batch.
     */
    @Override
    public OptionalWrapper<PurchaseOrderRecipientTransactionComplete> processPurchaseRecipientTransaction(
            PurchaseOrderRecipientTransactionComplete transaction) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .processPurchaseRecipientTransaction(transaction);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Single-item call used by processRequisitionRecipientTransactions.
     */
    @Override
    public OptionalWrapper<RequisitionOrderRecipientTransactionComplete> processRequisitionRecipientTransaction(
            RequisitionOrderRecipientTransactionComplete transaction) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .processRequisitionRecipientTransaction(transaction);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same parameter type as getPurchaseOrder below, but it calls a different server method and
     * tags failures differently.
     */
    @Override
    public OptionalWrapper<PurchaseOrderComplete> getPurchaseOrderByReference(PurchaseOrderReference order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getPurchaseOrderByReference(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // ClientExceptionType.LOAD is passed only here and in the two requisition lookups by
            // reference below. Every other method uses the one-argument constructor.
            throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * Lookup by reference; a failure is tagged LOAD like getPurchaseOrderByReference.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> getRequisitionOrderByReference(RequisitionOrderReference order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getRequisitionOrderByReference(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * Variant of getRequisitionOrderByReference that calls the server's ForDeliver method.
     * Failures are also tagged LOAD.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> getRequisitionOrderByReferenceForDeliver(
            RequisitionOrderReference order) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .getRequisitionOrderByReferenceForDeliver(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * Takes a light DTO instead of a reference. Failures are wrapped without the LOAD tag, unlike
     * the ByReference lookups.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> getRequisitionOrder(RequisitionOrderLight order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getRequisitionOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Closes by reference and returns the resulting purchase order wrapped.
     */
    @Override
    public OptionalWrapper<PurchaseOrderComplete> closePurchaseOrder(PurchaseOrderReference order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).closePurchaseOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Requisition counterpart of closePurchaseOrder.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> closeRequisitionOrder(RequisitionOrderReference order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).closeRequisitionOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Cancels by reference and returns the server's purchase order.
     */
    @Override
    public OptionalWrapper<PurchaseOrderComplete> cancelPurchaseOrder(PurchaseOrderReference order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).cancelPurchaseOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Requisition counterpart of cancelPurchaseOrder.
     */
    @Override
    public OptionalWrapper<RequisitionOrderComplete> cancelRequisitionOrder(RequisitionOrderReference order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).cancelRequisitionOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a purchase order template from the full DTO.
     */
    @Override
    public OptionalWrapper<PurchaseOrderTemplateComplete> createPurchaseOrderTemplate(PurchaseOrderTemplateComplete temp)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).createPurchaseOrderTemplate(temp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * OrderTemplateReference is also the argument for purchase and group check-in/out templates.
     * The method called, not the reference, decides which template kind is loaded.
     */
    @Override
    public OptionalWrapper<RequisitionOrderTemplateComplete> getRequisitionOrderTemplate(OrderTemplateReference temp)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getRequisitionOrderTemplate(temp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads a purchase order template through the shared OrderTemplateReference type.
     */
    @Override
    public OptionalWrapper<PurchaseOrderTemplateComplete> getPurchaseOrderTemplate(OrderTemplateReference temp)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getPurchaseOrderTemplate(temp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the edited purchase template and returns the server's copy.
     */
    @Override
    public OptionalWrapper<PurchaseOrderTemplateComplete> updatePurchaseOrderTemplate(PurchaseOrderTemplateComplete temp)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).updatePurchaseOrderTemplate(temp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Requisition counterpart of createPurchaseOrderTemplate.
     */
    @Override
    public OptionalWrapper<RequisitionOrderTemplateComplete> createRequisitionOrderTemplate(
            RequisitionOrderTemplateComplete temp) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .createRequisitionOrderTemplate(temp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Requisition counterpart of updatePurchaseOrderTemplate.
     */
    @Override
    public OptionalWrapper<RequisitionOrderTemplateComplete> updateRequisitionOrderTemplate(
            RequisitionOrderTemplateComplete temp) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .updateRequisitionOrderTemplate(temp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same parameter type as getPurchaseOrderByReference, but failures are wrapped without the
     * LOAD tag.
     */
    @Override
    public OptionalWrapper<PurchaseOrderComplete> getPurchaseOrder(PurchaseOrderReference order)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getPurchaseOrder(order);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The id is forwarded as given, null included; no local check is made.
     */
    @Override
    public OptionalWrapper<PurchaseOrderPositionComplete> getPurchaseOrderPosition(Long id)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getPurchaseOrderPosition(id);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * One input may come back as several transactions, which is why the batch method above
     * flattens the lists.
     */
    @Override
    public ListWrapper<RequisitionOrderTransactionComplete> processRequisitionSupplierTransaction(
            RequisitionOrderTransactionComplete transaction, boolean isChargeBased) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .processRequisitionSupplierTransaction(transaction, isChargeBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Fills defaults for the optional tax-zone and supplier-condition arguments, asks the server
     * for a price by article id, and turns a null answer into an error. The article must not be
     * null, because its id is read unconditionally.
     */
    @Override
    public PriceAndUnitComplete getArticlePrice(BasicArticleReference article, SupplierReference supplier,
            DateWrapper orderDate, QuantityComplete quantity, Boolean useTaxZone, TaxZoneComplete taxZone,
            SupplierConditionComplete specifiedSupplierCondition) throws ClientServerCallException {
        try {
            // Only when both are null does useTaxZone become false. For example, (null, null)
            // gives false with a new TaxZoneComplete, (null, zone) keeps useTaxZone null, and
            // (true, null) keeps true with a new TaxZoneComplete.
            if (useTaxZone == null && taxZone == null) {
                useTaxZone = false;
            }
            // The replacement objects mean the server never receives null for the tax zone or the
            // supplier condition, only empty DTOs.
            taxZone = taxZone == null ? new TaxZoneComplete() : taxZone;
            specifiedSupplierCondition = specifiedSupplierCondition == null ? new SupplierConditionComplete()
                    : specifiedSupplierCondition;
            // A fresh BasicArticleReference built from the id alone is sent, so any fields of a
            // Light or Complete subtype passed in are not forwarded.
            PriceAndUnitComplete n = EjbContextFactory.getInstance().getService(OrderService.class).getArticlePrice(
                    new BasicArticleReference(article.getId()), supplier, orderDate, quantity, useTaxZone, taxZone,
                    specifiedSupplierCondition);
            // A null answer counts as no price or contract. A message with the order date is built
            // so the caller can see which lookup failed.
            if (n == null) {
                // The instanceof check picks the message variant: only a BasicArticleLight offers
                // the number and name used below.
                BasicArticleLight artL = article instanceof BasicArticleLight ? (BasicArticleLight) article : null;
                if (artL != null) {
                    // Article number and name are included here, and the extra false argument
                    // distinguishes this constructor call from the one in the other branch.
                    throw new ClientGetFromServerException("No Price/Contract found for " + artL.getNumber() + " - "
                            + artL.getName() + " on " + orderDate.toString()
                            + ". Please check your contract configuration.", false);
                } else {
                    // Message without article details. A null orderDate would throw a
                    // NullPointerException at toString here, and the catch below would handle it
                    // like any other failure.
                    throw new ClientGetFromServerException("No Price/Contract found on " + orderDate.toString()
                            + ". Please check your contract configuration.");
                }
            }
            // Reached only with a non-null price, so callers of this method never get null back.
            return n;

        } catch (Exception e) {
            // Because the no-price exceptions are raised inside the try, they also pass through
            // this catch. They are reported once and then wrapped again, so their message reaches
            // the caller as the cause.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a group check-in/out template from the full DTO.
     */
    @Override
    public OptionalWrapper<GroupCheckinoutTemplateComplete> createGroupCheckinoutTemplate(
            GroupCheckinoutTemplateComplete temp) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .createGroupCheckinoutTemplate(temp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the edited group template and returns the server's version.
     */
    @Override
    public OptionalWrapper<GroupCheckinoutTemplateComplete> updateGroupCheckinoutTemplate(
            GroupCheckinoutTemplateComplete temp) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .updateGroupCheckinoutTemplate(temp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads a group template through the shared OrderTemplateReference type.
     */
    @Override
    public OptionalWrapper<GroupCheckinoutTemplateComplete> getGroupCheckinoutTemplate(OrderTemplateReference temp)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class)
                    .getGroupCheckinoutTemplate(temp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes a full batch DTO (ArticleChargeComplete) and returns the full stock transactions
     * recorded for it.
     */
    @Override
    public ListWrapper<StockTransactionComplete> getTransactionsForCharge(ArticleChargeComplete batch)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getTransactionsForCharge(batch);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns active batches for the given article as full DTOs.
     */
    @Override
    public ListWrapper<ArticleChargeComplete> getActiveChargesForArticle(BasicArticleComplete article)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getActiveChargesForArticle(
                    article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The Boolean isUsedCharge is forwarded as is, null included. Its effect on the result is
     * decided by the server.
     */
    @Override
    public ListWrapper<ArticleChargeComplete> getUsedChargesForArticle(BasicArticleComplete article, Boolean isUsedCharge)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getUsedChargesForArticle(
                    article, isUsedCharge);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads one batch by reference and returns it wrapped.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> getArticleCharge(ArticleChargeReference id)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).getArticleCharge(id);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the position and returns the server's copy after the allergen check is saved.
     */
    @Override
    public OptionalWrapper<PurchaseOrderPositionComplete> saveAllergenCheck(PurchaseOrderPositionComplete position)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).saveAllergenCheck(position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same shape as saveAllergenCheck but for the halal check. The server's copy of the position
     * comes back wrapped.
     */
    @Override
    public OptionalWrapper<PurchaseOrderPositionComplete> saveHalalCheck(PurchaseOrderPositionComplete fromClient)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(OrderService.class).saveHalalCheck(fromClient);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}
