/*
 * Implements InventoryReportServiceManager with thirteen methods, each of which throws a
 * ClientGetFromServerException built from the inherited e and reads none of its parameters. The
 * report methods therefore never yield a PegasusFileComplete, the receipt lookup never yields a
 * list, and adding a receipt stores nothing. The methods share no state, so they may be called in
 * any order.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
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

/**
 * Debug stand-in for InventoryReportServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class InventoryReportServiceManagerDebug extends AServiceManagerDebug implements InventoryReportServiceManager {

    /**
     * getInventoryOverviewReport takes the same InventoryDifferenceReportConfiguration type as
     * getInventoryDifferenceReport below, and both fail in the same way here, so neither can be
     * used to compare report outputs.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getInventoryOverviewReport(InventoryDifferenceReportConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The three boolean filters customerOwnedOnly, nominatedOnly and bondedOnly have no effect:
     * every combination, and a null inventory or customer, ends in the same throw.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getCustomerInventoryReport(InventoryLight inventory, CustomerLight customer, boolean customerOwnedOnly, boolean nominatedOnly, boolean bondedOnly) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * An empty inventoryTransactions list gets no special handling and throws exactly like a
     * non-empty one.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getInventoryTransactionsChargeReport(ListWrapper<InventoryReference> inventoryTransactions) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getInventoryTransactionsDetailsReport(ListWrapper<InventoryTransitionReference> transitions) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getInventoryDifferenceReport(InventoryDifferenceReportConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * getInventoryTransactionsReport, getInventoryHistory and
     * getInventoryTransactionsIncludeExcludeReport share the InventoryDetailsReportConfiguration
     * parameter type, and all three throw whatever that configuration holds.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getInventoryTransactionsReport(InventoryDetailsReportConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getInventoryStoreOverviewReport(InventoryReportConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getInventoryStoreDetailsReport(InventoryReportConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getInOutAnalysisReport(InOutAnalysisReportConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getInventoryHistory(InventoryDetailsReportConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getInventoryTransactionsIncludeExcludeReport(InventoryDetailsReportConfiguration configuration) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No receipts are looked up for inventoryCount; the method throws instead of returning an
     * empty ListWrapper, so an empty-list branch in callers is not reached from here.
     */
    @Override
    public ListWrapper<InventoryCountReceiptComplete> getInventoryCountReceipts(InventoryReference inventoryCount) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Although declared void, this method does not complete normally: the scannedData file, store
     * and errors flag are discarded, and the caller gets the exception, so a silent success cannot
     * be assumed.
     */
    @Override
    public void addInventoryCountReceipt(InventoryReference reference, PegasusFileComplete scannedData, StoreReference store, boolean errors) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
