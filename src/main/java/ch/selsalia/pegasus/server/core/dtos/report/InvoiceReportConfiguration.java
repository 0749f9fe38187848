/*
 * Holds the settings for an invoice report and is bound to XML by JAXB through its fields. The
 * constructors pass type, format and stylesheet to AReportConfiguration; this class adds the
 * invoice reference and four Boolean flags, each written as an XML attribute with a default from
 * its initializer.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InvoiceReportConfiguration extends AReportConfiguration {
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InvoiceReference invoice;
    
    /**
     * titlePageOnly and includeNullValues start true, finalVersion and totalTaxGroups false; these
     * initializers run under every constructor, so an unmarshalled object keeps them for
     * attributes missing from the XML.
     */
    @XmlAttribute
    private Boolean titlePageOnly = true;
    
    @XmlAttribute
    private Boolean finalVersion = false;
    
    @XmlAttribute
    private Boolean includeNullValues = true;
    
    @XmlAttribute
    private Boolean totalTaxGroups = false;
    
    public InvoiceReportConfiguration() {
        super();
    }
    
    /**
     * Fixes the type to INVOICE and the format to PDF, delegating to the three-argument
     * constructor.
     */
    public InvoiceReportConfiguration(ReportFileComplete stylesheet) {
        this(ReportTypeE.INVOICE, ReportingOutputFormatE.PDF, stylesheet);
    }
    
    public InvoiceReportConfiguration(ReportTypeE reportType,
            ReportingOutputFormatE format,
            ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);
    }
    
    public InvoiceReference getInvoice() {
        return invoice;
    }
    
    public void setInvoice(InvoiceReference invoice) {
        this.invoice = invoice;
    }
    
    /**
     * Getters return the wrapper as stored, so a null passed to the matching setter replaces the
     * default and comes back as null.
     */
    public Boolean getTitlePageOnly() {
        return this.titlePageOnly;
    }
    
    public void setTitlePageOnly(Boolean titelPageOnly) {
        this.titlePageOnly = titelPageOnly;
    }
    
    public Boolean getFinalVersion() {
        return this.finalVersion;
    }
    
    public void setFinalVersion(Boolean finalVerison) {
        this.finalVersion = finalVerison;
    }
    
    public Boolean getIncludeNullValues() {
        return this.includeNullValues;
    }
    
    public void setIncludeNullValues(Boolean includeNullValues) {
        this.includeNullValues = includeNullValues;
    }
    
    public Boolean getTotalTaxGroups() {
        return this.totalTaxGroups;
    }
    
    public void setTotalTaxGroups(Boolean totalTaxGroups) {
        this.totalTaxGroups = totalTaxGroups;
    }
    
}
