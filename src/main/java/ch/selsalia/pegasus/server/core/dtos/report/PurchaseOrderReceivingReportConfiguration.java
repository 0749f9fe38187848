/*
 * Holds the options for a purchase-order report that the constructor fixes to the
 * PURCHASE_ORDER_DAILY_OPS type with PDF output; the object is carried as XML through JAXB. Each
 * option is a wrapper field with a plain getter and setter that perform no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Field access means JAXB reads and writes the fields directly, so each option below travels as an
 * XML attribute and the accessors are bypassed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseOrderReceivingReportConfiguration extends SingleDTOReportConfiguration<PurchaseOrderReference> {

    @XmlAttribute
    private Boolean includeDayPrice = Boolean.FALSE;

    @XmlAttribute
    private Boolean signed = Boolean.FALSE;

    /**
     * Unlike its neighbours, bonded has no default and stays null until it is set.
     */
    @XmlAttribute
    private Boolean bonded;

    @XmlAttribute
    private Boolean preview = Boolean.FALSE;

    /**
     * Defaults to one copy; setCopies stores any value, including null or zero.
     */
    @XmlAttribute
    private Integer copies = 1;

    public PurchaseOrderReceivingReportConfiguration() {
        super( ReportTypeE.PURCHASE_ORDER_DAILY_OPS, ReportingOutputFormatE.PDF, null );
    }

    public Boolean getIncludeDayPrice() {
        return this.includeDayPrice;
    }

    public void setIncludeDayPrice( final Boolean includeDayPrice ) {
        this.includeDayPrice = includeDayPrice;
    }

    public Boolean getSigned() {
        return this.signed;
    }

    public void setSigned( final Boolean signed ) {
        this.signed = signed;
    }

    public Boolean getBonded() {
        return this.bonded;
    }

    public void setBonded( final Boolean bonded ) {
        this.bonded = bonded;
    }

    public Boolean getPreview() {
        return this.preview;
    }

    public void setPreview( final Boolean preview ) {
        this.preview = preview;
    }

    public Integer getCopies() {
        return this.copies;
    }

    public void setCopies( final Integer copies ) {
        this.copies = copies;
    }
}
