/*
 * Stands in for the three-way match service by failing every call, with the exception type set by
 * the kind of operation. Saves and order state changes throw ClientSaveOnServerException, the
 * single lookup throws ClientGetFromServerException, and every export throws
 * ClientCreateReportException. Each exception wraps the same e, which no method here declares, so
 * it comes from an inherited member. No argument is read and nothing is stored, so the order of
 * calls has no effect.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMCombinedExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMInvoiceExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMOrdersExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class ThreeWayMatchServiceManagerDebug extends AServiceManagerDebug implements ThreeWayMatchServiceManager {

    /**
     * The match passed in is neither persisted nor echoed back, so no OptionalWrapper is ever
     * returned.
     */
    @Override()
    public OptionalWrapper<ThreeWayMatchComplete> createThreeWayMatch(final ThreeWayMatchComplete ref)
            throws ClientSaveOnServerException {
        throw new ClientSaveOnServerException(e);
    }

    /**
     * Fails with the same save exception as createThreeWayMatch.
     */
    @Override()
    public OptionalWrapper<ThreeWayMatchComplete> updateThreeWayMatch(ThreeWayMatchComplete ref)
            throws ClientSaveOnServerException {
        throw new ClientSaveOnServerException(e);
    }

    /**
     * This lookup by reference is the only method here that throws ClientGetFromServerException.
     */
    @Override()
    public OptionalWrapper<ThreeWayMatchComplete> getThreeWayMatchComplete(final ThreeWayMatchReference dto)
            throws ClientGetFromServerException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * None of the three order lists is processed, so no order changes state, not even partly.
     */
    @Override()
    public void updateOrderStates(ListWrapper<PurchaseOrderReference> approvedOrders,
            ListWrapper<PurchaseOrderReference> notApprovedOrders, ListWrapper<PurchaseOrderReference> noCheckedOrders)
                    throws ClientSaveOnServerException {
        throw new ClientSaveOnServerException(e);
    }

    /**
     * The orders to close are left untouched, so no partial close can happen.
     */
    @Override()
    public void closePurchaseOrders(final ListWrapper<PurchaseOrderReference> ordersToClose)
            throws ClientSaveOnServerException {
        throw new ClientSaveOnServerException(e);
    }

    /**
     * The export methods from here on signal ClientCreateReportException; here the reference and
     * the invoice configuration are both ignored.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceSAPExportByReference(
            ThreeWayMatchReference invoiceExportReports, TWMInvoiceExportConfiguration conf)
                    throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * The reference and the orders export configuration go unused.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createOrderExportByReference(ThreeWayMatchReference ordersExport,
            TWMOrdersExportConfiguration conf) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * This variant takes only a configuration and fails exactly like the by-reference invoice
     * export.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceSAPExport(TWMInvoiceExportConfiguration conf)
            throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * This variant takes only a configuration and fails exactly like createOrderExportByReference.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createOrderExport(TWMOrdersExportConfiguration conf)
            throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * The combined configuration is ignored, so no orders or invoices are exported.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createOrdersInvoicesExport(TWMCombinedExportConfiguration conf)
            throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * This combined export for one reference throws before either argument is read.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createOrderInvoiceExport(ThreeWayMatchReference selectedDto,
            TWMCombinedExportConfiguration conf) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

}
