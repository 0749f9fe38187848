/*
 * Declares the remote EJB and RPC-style SOAP contract for purchasing, requisition, stock-swap and
 * label documents. Every operation except sendPurchaseOrderMail returns an OptionalWrapper of a
 * generated PegasusFileComplete, and every operation declares ServiceException. Most operations
 * take one configuration DTO, a ListWrapper of references, or a period. Many share a configuration
 * type, so the same filled-in configuration can be sent to several operations to get different
 * documents. Because the interface is published as a SOAP service, changing a parameter list
 * alters the wire contract for every client.
 */
package ch.selsalia.pegasus.server.core.services.report;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@ServiceImplementation(implementation = "OrderReportServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/orderreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
public interface OrderReportService {

    /**
     * Takes full PurchaseOrderComplete DTOs rather than references, unlike the other operations
     * here that take a list of orders.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createPurchaseOrderPreview(ListWrapper<PurchaseOrderComplete> orders) throws ServiceException;

    /**
     * Besides the check-in group and report file, takes minimumOrderQuantities as a primitive int
     * and dailyLabels as a primitive boolean, so neither can be passed as null from Java. The
     * other article-label operations take a single configuration DTO instead.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createArticleLabels(StockCheckinGroupReference checkinGroup, ReportFileComplete reportFile, int minimumOrderQuantities, boolean dailyLabels) throws ServiceException;

    /**
     * The article-label operations for purchase, charge, articles on stock, stock swap and manual
     * movement each take their own configuration type.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createArticleLabelsForPurchase(PurchaseOrderLabelConfiguration labelConfiguration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createArticleLabelsForCharge(ChargeLabelConfiguration labelConfiguration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createArticleLabelsForArticlesOnStock(ArticleLabelsOnStockReportConfiguration labelConfiguration) throws ServiceException;

    /**
     * createDailyOpsSheet, createDailyOpsSheetCACP, createDailyOpsSheetHACCP and createDailyLabels
     * all take PurchaseOrderOpenPositionReportConfiguration, so one configuration can be sent to
     * all four.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createDailyOpsSheet(PurchaseOrderOpenPositionReportConfiguration dailyOpsReportConfiguration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createDailyOpsSheetCACP(PurchaseOrderOpenPositionReportConfiguration dailyOpsReportConfiguration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createDailyOpsSheetHACCP(PurchaseOrderOpenPositionReportConfiguration dailyOpsReportConfiguration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createPurchaseOrderReceivingWorksheet(PurchaseOrderReceivingReportConfiguration configuration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createPurchaseOrderSheet(PurchaseOrderReportConfiguration configuration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createPurchaseOrderDetailsAnalysis(SupplierPurchaseDetailsReportConfiguration configuration) throws ServiceException;

    /**
     * RequisitionOrderReportConfiguration is shared by the deliver and receive sheets,
     * getRequisitionOrder, createRequisitionOrderChanges and createRequisitionDeliverDailyOps.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createRequisitionOrderDeliverSheet(RequisitionOrderReportConfiguration configuration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createRequisitionOrderReceiveSheet(RequisitionOrderReportConfiguration configuration) throws ServiceException;

    /**
     * Named like a getter but, like its neighbours, returns an optional file for a requisition
     * configuration.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> getRequisitionOrder(RequisitionOrderReportConfiguration configuration) throws ServiceException;

    /**
     * The only operation that combines a list of basic article references with a period.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createPurchaseAnalysisByArticle(ListWrapper<BasicArticleReference> articles, PeriodComplete period) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createRequisitionDetailsReport(ListWrapper<RequisitionOrderReference> reference) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> getPurchaseOrderTemplatePositions(ListWrapper<OrderTemplateReference> templates) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createRequisitionOrderChanges(RequisitionOrderReportConfiguration configuration) throws ServiceException;

    /**
     * Takes the same PurchaseOrderReportConfiguration as createPurchaseOrderSheet.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createPurchaseOrderChanges(PurchaseOrderReportConfiguration configuration) throws ServiceException;

    /**
     * createOpenPositionReport and createReceiveReport share this signature: a list of purchase
     * order references plus a BondedStateE value.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createOpenPositionReport(ListWrapper<PurchaseOrderReference> purchaseOrders, BondedStateE bondedState) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createReceiveReport(ListWrapper<PurchaseOrderReference> orders, BondedStateE bondedState) throws ServiceException;

    /**
     * Takes requisition references and, unlike createOpenPositionReport, no BondedStateE.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createOpenRequisitionPositionReport(ListWrapper<RequisitionOrderReference> entityList) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createDailyLabels(PurchaseOrderOpenPositionReportConfiguration configuration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createRequisitionDeliverDailyOps(RequisitionOrderReportConfiguration configuration) throws ServiceException;

    /**
     * Takes only a period, with no order or article filter in its signature.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createPurchaseReceiveList(PeriodComplete period) throws ServiceException;

    /**
     * The two stock-swap operations each take their own configuration type, one for labels and one
     * for batch positions.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createArticleLabelsForStockSwap(ArticleStockSwapLabelConfiguration configuration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createStockSwapBatchPositionReport(ArticleStockSwapBatchPositionConfiguration configuration) throws ServiceException;

    /**
     * Takes PurchaseHACCPAnalysisReportConfiguration, a different type from the one the allergen
     * and halal checks take.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createHACCPCheckReport(PurchaseHACCPAnalysisReportConfiguration estimateReportConfiguration) throws ServiceException;

    /**
     * createAllergenCheckReport and createHalalCheckReport take the same
     * PurchaseAllergenAnalysisReportConfiguration type, so a client can send one configuration to
     * both.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createAllergenCheckReport(PurchaseAllergenAnalysisReportConfiguration source) throws ServiceException;
    
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createHalalCheckReport(PurchaseAllergenAnalysisReportConfiguration source) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createArticleLabelsForMovement(ManualMovementLabelConfiguration configuration) throws ServiceException;

    /**
     * The only operation here without a result. It takes a purchase order and a user reference, so
     * a failure reaches the caller only as ServiceException or a runtime exception.
     */
    @WebMethod
    void sendPurchaseOrderMail(PurchaseOrderReference orderReference, UserReference userReference) throws ServiceException;

}
