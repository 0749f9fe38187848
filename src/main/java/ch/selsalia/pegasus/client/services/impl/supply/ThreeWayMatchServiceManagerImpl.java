/*
 * Client-side facade that forwards three-way-match work to the remote ThreeWayMatchService bean:
 * it creates, updates and reads matches, changes or closes purchase order states, and produces
 * export files for invoices, orders or both. Each method looks the bean up anew through
 * EjbContextFactory, passes its arguments through unchanged and returns whatever the server
 * returns. No state is kept between calls. Any exception is rethrown as one of three client
 * exception types, chosen by the kind of operation: save, read or report.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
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
import ch.selsalia.pegasus.server.core.services.supply.ThreeWayMatchService;

/**
 * Callers see only the three client exception types and never the raw server or lookup exception,
 * because every method body catches Exception.
 */
public class ThreeWayMatchServiceManagerImpl implements ThreeWayMatchServiceManager {

    @Override
    public OptionalWrapper<ThreeWayMatchComplete> createThreeWayMatch(ThreeWayMatchComplete ref)
            throws ClientSaveOnServerException {
        try {
            // The bean is fetched on each call rather than cached, so a failed lookup lands in the
            // same catch block and also surfaces as a save failure.
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            return twm.createThreeWayMatch(ref);
        }
        catch (Exception e) {
            // Catching Exception covers runtime exceptions as well. For example, a
            // NullPointerException from calling a null service is reported as a save failure.
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<ThreeWayMatchComplete> updateThreeWayMatch(ThreeWayMatchComplete ref)
            throws ClientSaveOnServerException {
        try {
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            // Update behaves the same way as create and maps failures to the same save exception.
            return twm.updateThreeWayMatch(ref);

        }
        catch (Exception e) {
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<ThreeWayMatchComplete> getThreeWayMatchComplete(
            ThreeWayMatchReference dto)
            throws ClientGetFromServerException {
        try {
            // Here the lookup and the call are chained in one expression instead of using a local
            // variable, with the same behaviour as the other methods.
            return EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class).getThreeWayMatchComplete(dto);
        }
        catch (Exception e) {
            // Read failures use a separate exception type, so callers can tell a failed fetch from
            // a failed save.
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public void updateOrderStates(
            ListWrapper<PurchaseOrderReference> approvedOrders,
            ListWrapper<PurchaseOrderReference> notApprovedOrders,
            ListWrapper<PurchaseOrderReference> noCheckedOrders)
            throws ClientSaveOnServerException {
        try {
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            // One server call receives all three lists (approved, not approved and not checked),
            // so the caller must hand over every group together rather than in separate updates.
            twm.updateOrderStates(approvedOrders, notApprovedOrders, noCheckedOrders);
        }
        catch (Exception e) {
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public void closePurchaseOrders(ListWrapper<PurchaseOrderReference> ordersToClose)
            throws ClientSaveOnServerException {
        try {
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            // Closing orders changes data on the server, so its failures are reported as save
            // failures, like the state update.
            twm.closePurchaseOrders(ordersToClose);
        }
        catch (Exception e) {
            throw new ClientSaveOnServerException(e);
        }

    }

    /**
     * The ByReference exports take a specific match plus a configuration, while their counterparts
     * further down take only a configuration.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceSAPExportByReference(
            ThreeWayMatchReference match, TWMInvoiceExportConfiguration config)
            throws ClientCreateReportException {
        try {
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            return twm.createInvoiceSAPExportByReference(match, config);
        }
        catch (Exception e) {
            // Every export method maps any failure, including a failed bean lookup, to
            // ClientCreateReportException.
            throw new ClientCreateReportException(e);
        }
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createOrderExportByReference(
            ThreeWayMatchReference match, TWMOrdersExportConfiguration config)
            throws ClientCreateReportException {
        try {
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            return twm.createOrderExportByReference(match, config);
        }
        catch (Exception e) {
            throw new ClientCreateReportException(e);
        }
    }

    /**
     * Configuration-only variant of the invoice export. The records it covers are decided by the
     * config and the server, not here.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceSAPExport(
            TWMInvoiceExportConfiguration config)
            throws ClientCreateReportException {
        try {
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            return twm.createInvoiceSAPExport(config);
        }
        catch (Exception e) {
            throw new ClientCreateReportException(e);
        }
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createOrderExport(
            TWMOrdersExportConfiguration config)
            throws ClientCreateReportException {
        try {
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            return twm.createOrderExport(config);
        }
        catch (Exception e) {
            throw new ClientCreateReportException(e);
        }
    }

    /**
     * Combined export of orders and invoices built from a configuration alone.
     * createOrderInvoiceExport below adds a specific match reference.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createOrdersInvoicesExport(TWMCombinedExportConfiguration config)
            throws ClientCreateReportException {
        try {
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            return twm.createOrdersInvoicesExport(config);
        }
        catch (Exception e) {
            throw new ClientCreateReportException(e);
        }
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createOrderInvoiceExport(
            ThreeWayMatchReference twmReference, TWMCombinedExportConfiguration config)
            throws ClientCreateReportException {
        try {
            ThreeWayMatchService twm = EjbContextFactory.getInstance().getService(
                    ThreeWayMatchService.class);
            // The server's file wrapper is passed on untouched, and nothing here checks whether it
            // holds a file.
            return twm.createOrderInvoiceExport(twmReference, config);
        }
        catch (Exception e) {
            throw new ClientCreateReportException(e);
        }
    }
}
