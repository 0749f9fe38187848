/*
 * Server-side analysis that produces the invoice cost assignment report. It shows a title and
 * value, adds no option items, and turns each invoice into a reference that carries only its id.
 * createReport uses the current search configuration. If none is set, it builds one from the open
 * tool's empty configuration before asking the invoice report service for the file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.invoice.assignment;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

public class AnalysisInvoiceAssignmentComponent extends DefaultServerSideAnalysisComponent<InvoiceLight, InvoiceReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisInvoiceAssignmentComponent(AnalysisSmartExternalOpenTool<InvoiceLight> defaultAnalysis) {
        // The two flags go unchanged to DefaultServerSideAnalysisComponent, which defines their
        // meaning.
        super(defaultAnalysis, false, true);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {
        return Words.InvoiceCostAssignment;
    }

    @Override
    public String getTitleValue() {
        return Words.Invoice;
    }

    @Override
    public InvoiceReference createReference(InvoiceLight item) {
        return new InvoiceReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        InvoiceSearchConfiguration invoiceSearch = (InvoiceSearchConfiguration) getSearchConfiguration();
        // Fallback when no search is set: a full search on page 0 with Integer.MAX_VALUE results
        // puts every match on a single page, limited to the numbers from getNumbers().
        if (invoiceSearch == null) {
            invoiceSearch = (InvoiceSearchConfiguration) externalOpenTool.getEmptyConfig();
            invoiceSearch.setSearchtype(ASearchConfiguration.SearchType.Full);
            invoiceSearch.setPageNumber(0);
            invoiceSearch.setNumResults(Integer.MAX_VALUE);
            invoiceSearch.setNumbers(getNumbers());
        }

        // getValue unwraps the service result; a ServiceException is not caught here and reaches
        // the caller of createReport.
        PegasusFileComplete file = ServiceManagerRegistry
                        .getService(InvoiceReportServiceManager.class)
                        .createInvoiceCostAssignmentReport(invoiceSearch).getValue();

        return file;
    }
}
