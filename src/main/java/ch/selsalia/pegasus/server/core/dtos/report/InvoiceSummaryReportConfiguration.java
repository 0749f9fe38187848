/*
 * Carries the settings for an invoice summary report: the report type, output format and
 * stylesheet passed to the superclass, plus the invoices to include. It is bound to XML through
 * its fields rather than its accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InvoiceSummaryReportConfiguration extends AReportConfiguration {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<InvoiceReference> invoices;

    /**
     * No-argument form required for XML unmarshalling; it leaves invoices null.
     */
    public InvoiceSummaryReportConfiguration() {
    }

    /**
     * Fixes the type to INVOICE and the format to PDF, then starts with an empty mutable list so
     * callers can add to getInvoices() straight away. The three-argument form leaves the list
     * null.
     */
    public InvoiceSummaryReportConfiguration(final ReportFileComplete stylesheet) {
        this(ReportTypeE.INVOICE, ReportingOutputFormatE.PDF, stylesheet);
        this.setInvoices(new ArrayList<InvoiceReference>());
    }

    public InvoiceSummaryReportConfiguration(final ReportTypeE reportType, final ReportingOutputFormatE format,
            final ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this configuration.
     */
    public List<InvoiceReference> getInvoices() {
        return this.invoices;
    }

    public void setInvoices(final List<InvoiceReference> invoices) {
        this.invoices = invoices;
    }

}
