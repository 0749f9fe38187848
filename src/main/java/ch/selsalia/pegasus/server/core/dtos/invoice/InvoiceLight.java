/*
 * Holds the summary view of an invoice as a JAXB-bound DTO that InvoiceComplete extends with
 * configurations and flags: the number, customer, period, state, type, dates, and sending and
 * payment details. Plain text and Boolean values are written as XML attributes, while structured
 * values and enums become child elements. The java.sql date and timestamp fields pass through
 * adapters to get an XML form. Every field starts as null, since there is no explicit constructor,
 * and the setters do not enforce the @DTOField or @Bidirectional markings.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Declares the same entity target as InvoiceReference and InvoiceComplete. Field access binds the
 * private fields below directly.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.Invoice")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InvoiceLight extends InvoiceReference {

    @DTOField(readonly = true)
    @XmlAttribute
    private Integer number;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @Bidirectional(target = "invoices")
    @DTOField(nullable = false)
    private CustomerLight customer;

    /**
     * Has no JAXB annotation, so under field access period, state, invoiceType and finalData are
     * all written as child elements.
     */
    private PeriodComplete period;

    private InvoiceStateE state;

    @XmlAttribute
    private String description;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InvoiceHintComplete hint;

    @XmlAttribute
    private String paymentRemark;

    private InvoiceTypeE invoiceType;

    /**
     * JAXB has no built-in mapping for java.sql.Date, so SqlDateAdapter converts between it and an
     * XML value in both directions; invoiceDate uses the same adapter.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date creationDate;

    private HistoricalInvoiceComplete finalData;

    @XmlAttribute
    private Boolean hasError;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date invoiceDate;

    @XmlAttribute
    private String customerInvoiceNumber;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AirportComplete deliveryAirport;

    /**
     * Like hasError and paid, this Boolean is null until set. That makes null, true and false
     * three distinct states, and unboxing it without a check throws NullPointerException.
     */
    @XmlAttribute
    private Boolean invoiceSentToCustomer;

    /**
     * SqlTimestampAdapter plays the same role for Timestamp that SqlDateAdapter plays for Date.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp invoiceSentTimestamp;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight invoiceSentUser;

    /**
     * A Timestamp, unlike the Date-typed creationDate above; the two fields are stored and set
     * independently.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp invoiceCreationDate;

    @XmlAttribute
    private Boolean paid;

    /**
     * Setter for paid.
     *
     * @param paid the paid to set
     */
    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    /**
     * Getter for paid.
     *
     * @return the paid
     */
    public Boolean getPaid() {
        // Returns the wrapper, which may be null.
        return paid;
    }

    /**
     * Getter for state.
     *
     * @return the state
     */
    public InvoiceStateE getState() {
        return state;
    }

    /**
     * Setter for state.
     *
     * @param state the state to set
     */
    public void setState(InvoiceStateE state) {
        this.state = state;
    }

    /**
     * Getter for number.
     *
     * @return the number
     */
    public Integer getNumber() {
        return number;
    }

    /**
     * Setter for number.
     *
     * @param number the number to set
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * Getter for customer.
     *
     * @return the customer
     */
    public CustomerLight getCustomer() {
        return customer;
    }

    /**
     * Setter for customer.
     *
     * @param customer the customer to set
     */
    public void setCustomer(CustomerLight customer) {
        // Stores null as well; the nullable=false mark on the field is not checked here.
        this.customer = customer;
    }

    /**
     * Getter for period.
     *
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return period;
    }

    /**
     * Setter for period.
     *
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    /**
     * Getter for paymentRemark.
     *
     * @return the paymentRemark
     */
    public String getPaymentRemark() {
        return paymentRemark;
    }

    /**
     * Setter for paymentRemark.
     *
     * @param paymentRemark the paymentRemark to set
     */
    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }

    /**
     * Getter for description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Setter for description.
     *
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Getter for hint.
     *
     * @return the hint
     */
    public InvoiceHintComplete getHint() {
        return hint;
    }

    /**
     * Setter for hint.
     *
     * @param hint the hint to set
     */
    public void setHint(InvoiceHintComplete hint) {
        this.hint = hint;
    }

    /**
     * Getter for invoiceType.
     *
     * @return the invoiceType
     */
    public InvoiceTypeE getInvoiceType() {
        return invoiceType;
    }

    /**
     * Setter for invoiceType.
     *
     * @param invoiceType the invoiceType to set
     */
    public void setInvoiceType(InvoiceTypeE invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Getter for creationDate.
     *
     * @return the creationDate
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Setter for creationDate.
     *
     * @param creationDate the creationDate to set
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Getter for finalData.
     *
     * @return the finalData
     */
    public HistoricalInvoiceComplete getFinalData() {
        return finalData;
    }

    /**
     * Setter for finalData.
     *
     * @param finalData the finalData to set
     */
    public void setFinalData(HistoricalInvoiceComplete finalData) {
        this.finalData = finalData;
    }

    /**
     * Getter for hasError.
     *
     * @return the hasError
     */
    public Boolean getHasError() {
        return hasError;
    }

    /**
     * Setter for hasError.
     *
     * @param hasError the hasError to set
     */
    public void setHasError(Boolean hasError) {
        this.hasError = hasError;
    }

    /**
     * Getter for invoiceDate.
     *
     * @return the invoiceDate
     */
    public Date getInvoiceDate() {
        return invoiceDate;
    }

    /**
     * Setter for invoiceDate.
     *
     * @param invoiceDate the invoiceDate to set
     */
    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    /**
     * Getter for invoiceSentToCustomer.
     *
     * @return the invoiceSentToCustomer
     */
    public Boolean getInvoiceSentToCustomer() {
        return invoiceSentToCustomer;
    }

    /**
     * Setter for invoiceSentToCustomer.
     *
     * @param invoiceSentToCustomer the invoiceSentToCustomer to set
     */
    public void setInvoiceSentToCustomer(Boolean invoiceSentToCustomer) {
        this.invoiceSentToCustomer = invoiceSentToCustomer;
    }

    /**
     * Getter for invoiceSentTimestamp.
     *
     * @return the invoiceSentTimestamp
     */
    public Timestamp getInvoiceSentTimestamp() {
        return invoiceSentTimestamp;
    }

    /**
     * Setter for invoiceSentTimestamp.
     *
     * @param invoiceSentTimestamp the invoiceSentTimestamp to set
     */
    public void setInvoiceSentTimestamp(Timestamp invoiceSentTimestamp) {
        this.invoiceSentTimestamp = invoiceSentTimestamp;
    }

    /**
     * Getter for invoiceSentUser.
     *
     * @return the invoiceSentUser
     */
    public UserLight getInvoiceSentUser() {
        return invoiceSentUser;
    }

    /**
     * Setter for invoiceSentUser.
     *
     * @param invoiceSentUser the invoiceSentUser to set
     */
    public void setInvoiceSentUser(UserLight invoiceSentUser) {
        this.invoiceSentUser = invoiceSentUser;
    }

    /**
     * Getter for invoiceCreationDate.
     *
     * @return the invoiceCreationDate
     */
    public Timestamp getInvoiceCreationDate() {
        return invoiceCreationDate;
    }

    /**
     * Setter for invoiceCreationDate.
     *
     * @param invoiceCreationDate the invoiceCreationDate to set
     */
    public void setInvoiceCreationDate(Timestamp invoiceCreationDate) {
        this.invoiceCreationDate = invoiceCreationDate;
    }

    /**
     * Getter for deliveryAirport.
     *
     * @return the deliveryAirport
     */
    public AirportComplete getDeliveryAirport() {
        return deliveryAirport;
    }

    /**
     * Setter for deliveryAirport.
     *
     * @param deliveryAirport the deliveryAirport to set
     */
    public void setDeliveryAirport(AirportComplete deliveryAirport) {
        this.deliveryAirport = deliveryAirport;
    }

    /**
     * Getter for customer invoice number.
     *
     * @return the customerInvoiceNumber
     */
    public String getCustomerInvoiceNumber() {
        // Free text kept beside the numeric number field; this class derives neither one from the
        // other.
        return customerInvoiceNumber;
    }

    /**
     * Setter for customerInvoiceNumber.
     *
     * @param customerInvoiceNumber the customerInvoiceNumber to set
     */
    public void setCustomerInvoiceNumber(String customerInvoiceNumber) {
        this.customerInvoiceNumber = customerInvoiceNumber;
    }
}
