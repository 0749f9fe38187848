/*
 * Declares the client-side contract for three-way-match operations by extending
 * ThreeWayMatchService together with IServiceManager and re-declaring each inherited method. Every
 * redeclaration carries @Override, so the compiler rejects any signature here that no longer
 * matches ThreeWayMatchService. The throws clauses name client exception types that differ by kind
 * of call: generic server calls, reads, saves and report creation.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMCombinedExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMInvoiceExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMOrdersExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.ThreeWayMatchService;

public interface ThreeWayMatchServiceManager extends ThreeWayMatchService, IServiceManager {

    /**
     * Create and update both take the full match object and return one wrapped in an
     * OptionalWrapper. They declare the generic ClientServerCallException rather than the
     * save-specific exception used by the order-state methods below.
     */
    @Override
    OptionalWrapper<ThreeWayMatchComplete> createThreeWayMatch(ThreeWayMatchComplete threeWayMatchComplete) throws ClientServerCallException;

    @Override
    OptionalWrapper<ThreeWayMatchComplete> updateThreeWayMatch(ThreeWayMatchComplete threeWayMatchComplete) throws ClientServerCallException;

    /**
     * Loads the complete match for a reference, and read failures surface as
     * ClientGetFromServerException.
     */
    @Override
    OptionalWrapper<ThreeWayMatchComplete> getThreeWayMatchComplete(ThreeWayMatchReference threeWayMatchReference) throws ClientGetFromServerException;

    /**
     * One call carries three separate reference lists, each named for the state change it
     * requests. Failures surface as ClientSaveOnServerException, the same as for
     * closePurchaseOrders.
     */
    @Override
    void updateOrderStates(
            ListWrapper<PurchaseOrderReference> ordersToSetToArchived,
            ListWrapper<PurchaseOrderReference> ordersToUnset,
            ListWrapper<PurchaseOrderReference> ordersToSetToCreated)
            throws ClientSaveOnServerException;

    @Override
    void closePurchaseOrders(ListWrapper<PurchaseOrderReference> purchaseOrderComplete) throws ClientSaveOnServerException;

    /**
     * The two ...ByReference exports take a match reference as well as a configuration, while the
     * other three exports take only a configuration. Every export returns the produced file in an
     * OptionalWrapper and reports failure as ClientCreateReportException.
     */
    @Override
    OptionalWrapper<PegasusFileComplete> createInvoiceSAPExportByReference(ThreeWayMatchReference threeWayMatchReference,
            TWMInvoiceExportConfiguration orderconfiguration) throws ClientCreateReportException;

    @Override
    OptionalWrapper<PegasusFileComplete> createOrderExportByReference(ThreeWayMatchReference threeWayMatchReference,
            TWMOrdersExportConfiguration orderconfiguration) throws ClientCreateReportException;

    @Override
    OptionalWrapper<PegasusFileComplete> createInvoiceSAPExport(TWMInvoiceExportConfiguration orderconfiguration)
            throws ClientCreateReportException;

    @Override
    OptionalWrapper<PegasusFileComplete> createOrderExport(
            TWMOrdersExportConfiguration orderconfiguration) throws ClientCreateReportException;

    /**
     * The combined export uses its own TWMCombinedExportConfiguration type instead of the invoice
     * or order configuration, although its parameter keeps the same name orderconfiguration.
     */
    @Override
    OptionalWrapper<PegasusFileComplete> createOrdersInvoicesExport(TWMCombinedExportConfiguration orderconfiguration)
            throws ClientCreateReportException;
}
