/*
 * Declares the remote EJB and RPC-style SOAP contract for invoice exports, reports and summaries.
 * Each operation returns an OptionalWrapper of a generated PegasusFileComplete and declares
 * ServiceException. Each takes one of three kinds of input: one invoice reference with option
 * flags, an InvoiceReportConfiguration, or an InvoiceSearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@ServiceImplementation(implementation = "InvoiceReportServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/invoicereportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
public interface InvoiceReportService {

    /**
     * Takes one invoice reference, eight primitive boolean options and a list of item code
     * strings, ten parameters in all. In RPC style each parameter becomes its own message part, so
     * adding, removing or reordering one changes the operation for every SOAP client.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createInvoiceExport(InvoiceReference ref, boolean includedetails, boolean includeTaxes, boolean includeTransactions,
            boolean includeReferences, boolean includeItems, boolean multiCurrency, boolean mitch, ListWrapper<String> specificItemCode, boolean withMonthConsolidated) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createInvoiceExcelExport(InvoiceReference ref, boolean includeheader, boolean includeItems) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createInvoiceReport(InvoiceReportConfiguration rp) throws ServiceException;

    /**
     * Has the same parameter types as createInvoiceMonthlySummary, so only the operation name and
     * its implementation tell the two apart.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createInvoiceSummary(InvoiceSearchConfiguration invoiceSearchConfig, boolean includeDetails) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createInvoiceMonthlySummary(InvoiceSearchConfiguration invoiceSearchConfig, boolean includeDetails) throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createInvoiceCostAssignmentReport(InvoiceSearchConfiguration invoiceSearchConfig) throws ServiceException;

    /**
     * Takes a single invoice reference plus one primitive boolean, unlike the summaries, which
     * take a search configuration.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createFlightInvoiceOverviewExport(InvoiceReference reference, boolean onlyDirectiInvoices) throws ServiceException;

}
