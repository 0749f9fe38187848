/*
 * A JAXB-bound report configuration holding an invoice reference, four Boolean options, a start
 * and end date and an amount stored as text. The stylesheet-only constructor sets report type
 * INVOICE and PDF output. The three-argument constructor passes all three values to the base class
 * unchanged. The no-argument constructor, which JAXB needs, sets none of them itself.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class UserRightReportConfiguration extends AReportConfiguration {

    /**
     * With no XmlAttribute, the invoice reference is marshalled as a child element.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InvoiceReference invoice;
    /**
     * Defaults differ by flag: titlePageOnly and includeNullValues start as true, while
     * finalVersion and totalTaxGroups start as false. These defaults also apply after
     * unmarshalling when an attribute is absent.
     */
    @XmlAttribute
    private Boolean titlePageOnly = true;
    @XmlAttribute
    private Boolean finalVersion = false;
    @XmlAttribute
    private Boolean includeNullValues = true;
    @XmlAttribute
    private Boolean totalTaxGroups = false;
    /**
     * java.sql.Date has no no-argument constructor, so JAXB needs SqlDateAdapter to read and write
     * it. The dates are elements, not attributes, and nothing here checks that startDate comes
     * before endDate.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date startDate;
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date endDate;
    /**
     * The amount is kept as a String attribute; it is not parsed or validated in this class.
     */
    @XmlAttribute
    private String amount;

    /**
     * Implicitly calls the base class's no-argument constructor and sets no report type, format or
     * stylesheet here.
     */
    public UserRightReportConfiguration() {

    }

    /**
     * For example, passing a stylesheet yields a configuration with INVOICE type, PDF format and
     * that stylesheet.
     */
    public UserRightReportConfiguration(ReportFileComplete stylesheet) {
        this(ReportTypeE.INVOICE, ReportingOutputFormatE.PDF, stylesheet);
    }

    public UserRightReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format,
            ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);

    }

    public InvoiceReference getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceReference invoice) {
        this.invoice = invoice;
    }

    public Boolean getTitlePageOnly() {
        return titlePageOnly;
    }

    public void setTitlePageOnly(Boolean titelPageOnly) {
        this.titlePageOnly = titelPageOnly;
    }

    public Boolean getFinalVersion() {
        return finalVersion;
    }

    public void setFinalVersion(Boolean finalVerison) {
        this.finalVersion = finalVerison;
    }

    public Boolean getIncludeNullValues() {
        return includeNullValues;
    }

    public void setIncludeNullValues(Boolean includeNullValues) {
        this.includeNullValues = includeNullValues;
    }

    public Boolean getTotalTaxGroups() {
        return totalTaxGroups;
    }

    public void setTotalTaxGroups(Boolean totalTaxGroups) {
        this.totalTaxGroups = totalTaxGroups;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
