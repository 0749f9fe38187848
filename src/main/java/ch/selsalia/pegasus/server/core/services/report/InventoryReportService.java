/*
 * Declares the remote EJB and RPC-style SOAP contract for inventory reports and inventory count
 * receipts. Most operations take one configuration DTO or a ListWrapper of references and return
 * an OptionalWrapper of a generated PegasusFileComplete. The two count-receipt operations list
 * receipts and add one instead. Several report operations share a configuration type, so one
 * filled-in configuration can be handed to more than one of them. Because the interface is
 * published as a SOAP service, changing any parameter list or type alters the messages every
 * client must send.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCountReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.report.InOutAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDifferenceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@ServiceImplementation(implementation = "InventoryReportServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/inventoryreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
public interface InventoryReportService {

    /**
     * Takes the same configuration type as getInventoryOverviewReport.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInventoryDifferenceReport(InventoryDifferenceReportConfiguration inventoryDifferenceReportConfig) throws ServiceException;

    /**
     * InventoryDetailsReportConfiguration is shared with
     * getInventoryTransactionsIncludeExcludeReport and getInventoryHistory.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInventoryTransactionsReport(InventoryDetailsReportConfiguration inventoryDetailsReportConfiguration) throws ServiceException;

    /**
     * Takes a list of transition references, whereas getInventoryTransactionsChargeReport takes a
     * list of inventory references.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInventoryTransactionsDetailsReport(ListWrapper<InventoryTransitionReference> lw) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInventoryTransactionsChargeReport(ListWrapper<InventoryReference> lw) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInventoryTransactionsIncludeExcludeReport(InventoryDetailsReportConfiguration inventoryDetailsReportConfiguration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInventoryStoreOverviewReport(InventoryReportConfiguration inventoryReportConfiguration) throws ServiceException;

    /**
     * Despite the parameter name, the type is InventoryReportConfiguration, the same type
     * getInventoryStoreOverviewReport takes.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInventoryStoreDetailsReport(InventoryReportConfiguration inventoryDetailsReportConfiguration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInOutAnalysisReport(InOutAnalysisReportConfiguration configuration) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInventoryHistory(InventoryDetailsReportConfiguration configuration) throws ServiceException;

    /**
     * Takes an inventory and a customer as light DTOs plus three primitive boolean flags, which
     * Java callers cannot pass as null.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> getCustomerInventoryReport(InventoryLight dto, CustomerLight light, boolean includeStock, boolean includeCharges, boolean includeTransition) throws ServiceException;

    /**
     * Returns the count receipts of one inventory as full DTOs in a ListWrapper rather than as a
     * generated file.
     */
    @WebMethod
    ListWrapper<InventoryCountReceiptComplete> getInventoryCountReceipts(InventoryReference reference) throws ServiceException;

    /**
     * Has no return value, so a caller learns of a failure only through ServiceException or a
     * runtime exception.
     */
    @WebMethod
    void addInventoryCountReceipt(InventoryReference inventory, PegasusFileComplete pegasusFileComplete, StoreReference store, boolean deleteOld) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> getInventoryOverviewReport(InventoryDifferenceReportConfiguration inventoryDifferenceReportConfig) throws ServiceException;
}
