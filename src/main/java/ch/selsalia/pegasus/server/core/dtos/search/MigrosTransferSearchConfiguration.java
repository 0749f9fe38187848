/*
 * Carries the filters for searching Migros data transfer records, typed over MigrosDataComplete
 * results and MIGROS_TRANSFER_COLUMN sort columns. JAXB binds the fields directly: the order
 * number and the five status flags become XML attributes, while dataType and period become child
 * elements. The setters store values unchanged. getIdentifier and getDefaultSortColumn fix the
 * search kind and the default sort.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosTransferSearchConfiguration
        extends ADtoSearchConfiguration<MigrosDataComplete, MigrosTransferSearchConfiguration.MIGROS_TRANSFER_COLUMN> {

    private MigrosDataTypeE dataType;

    @XmlAttribute
    private String orderNumber;

    private PeriodComplete period;

    /**
     * The five boxed Boolean flags from here on may each be null as well as true or false, and a
     * null flag is left out of the marshalled XML.
     */
    @XmlAttribute
    private Boolean validity;

    @XmlAttribute
    private Boolean processed;

    @XmlAttribute
    private Boolean orderAvisGenerated;

    @XmlAttribute
    private Boolean invoiceGenerated;

    @XmlAttribute
    private Boolean invoiceSent;

    /**
     * Only the order number and the period are sortable; dataType and the flags have no column.
     */
    public static enum MIGROS_TRANSFER_COLUMN {
        ORDER_NUMBER,
        PERIOD
    }

    /**
     * Returns ORDER_NUMBER for every instance.
     */
    @Override
    public MIGROS_TRANSFER_COLUMN getDefaultSortColumn() {
        return MIGROS_TRANSFER_COLUMN.ORDER_NUMBER;
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.MIGROS_TRANSFER;
    }

    public void setInvoiceSent(final Boolean invoiceSent) {
        this.invoiceSent = invoiceSent;
    }

    public Boolean getInvoiceSent() {
        return this.invoiceSent;
    }

    public Boolean getOrderAvisGenerated() {
        return this.orderAvisGenerated;
    }

    public void setOrderAvisGenerated(final Boolean orderAvisGenerated) {
        this.orderAvisGenerated = orderAvisGenerated;
    }

    public Boolean getInvoiceGenerated() {
        return this.invoiceGenerated;
    }

    public void setInvoiceGenerated(final Boolean invoiceGenerated) {
        this.invoiceGenerated = invoiceGenerated;
    }

    public void setProcessed(final Boolean processed) {
        this.processed = processed;
    }

    public Boolean getProcessed() {
        return this.processed;
    }

    public MigrosDataTypeE getDataType() {
        return this.dataType;
    }

    public void setDataType(final MigrosDataTypeE dataType) {
        this.dataType = dataType;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    /**
     * Stored as given, without the limitString call that the meal plan and spot check
     * configurations apply to their name filters.
     */
    public void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public PeriodComplete getPeriod() {
        return this.period;
    }

    public void setPeriod(final PeriodComplete period) {
        this.period = period;
    }

    public Boolean getValidity() {
        return this.validity;
    }

    public void setValidity(final Boolean validity) {
        this.validity = validity;
    }
}
