/*
 * Implements InvoiceReportServiceManager so that all seven invoice report and export requests
 * fail: each method throws a ClientGetFromServerException wrapping the inherited e and leaves its
 * arguments unread. No PegasusFileComplete is produced and no invoice data is changed by any call.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for InvoiceReportServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class InvoiceReportServiceManagerDebug extends AServiceManagerDebug implements InvoiceReportServiceManager {

    /**
     * summaryOverAllCustomers makes no difference here; createInvoiceSummary below takes the same
     * parameters and fails the same way.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceMonthlySummary(InvoiceSearchConfiguration dto, boolean summaryOverAllCustomers) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceCostAssignmentReport(InvoiceSearchConfiguration dto) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The addTasks and includeNullValues options are ignored, so no combination of them yields an
     * export file.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceExcelExport(InvoiceReference invRef, boolean addTasks, boolean includeNullValues) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * createFlightInvoiceOverviewExport throws for any invoice reference, a null one included.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightInvoiceOverviewExport(InvoiceReference invoice, boolean includeNullValues) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceReport(InvoiceReportConfiguration config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * None of the ten parameters is read: publishChanges publishes nothing, no sorting or cover
     * moving happens, and the warnings list is left exactly as the caller passed it, so callers
     * must not expect warnings to be appended.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceExport(InvoiceReference invRef, boolean publishChanges, boolean addTasks, boolean moveCovers, boolean sortByTime, boolean sortByTail, boolean includeNullValues, boolean excludeCancelledFlights, ListWrapper<String> warnings, boolean showCompleteConversion) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createInvoiceSummary(InvoiceSearchConfiguration dto, boolean summaryOverAllCustomers) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
