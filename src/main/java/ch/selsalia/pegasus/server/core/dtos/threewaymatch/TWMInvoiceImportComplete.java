package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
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
 * Invoice import DTO, mapped to the TWMInvoiceImport entity and bound to XML by field access.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.TWMInvoiceImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TWMInvoiceImportComplete extends ADTO implements LoggedComplete {

    /**
     * The log is read-only in the DTO mapping; changes made on the client are not written back.
     */
    @DTOField(readonly = true)
    private BasicLogComplete log;

    /**
     * State and reviewState have no XmlAttribute, so with field access they are written as child
     * elements.
     */
    private TWMInvoiceStateE state;

    @XmlAttribute
    private String documentNumber;

    /**
     * java.sql.Date has no JAXB binding of its own, so each date field goes through an adapter.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date documentDate;

    @XmlAttribute
    private String name;

    @XmlAttribute
    private String description;

    /**
     * Price is a nested object, written as an element rather than an attribute.
     */
    private PriceComplete price;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date creationDate;

    @XmlAttribute
    private String sapSupplier;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date nettoDate;

    @XmlAttribute
    private String reference;

    /**
     * Defaults to false on a new instance, but the setter accepts null, so callers that unbox it
     * must check for null.
     */
    @XmlAttribute
    private Boolean acceptAnyway = false;

    @XmlAttribute
    private String acceptAnywayRemark;

    @XmlAttribute
    private String reviewComment;

    private TWMInvoiceReviewStateE reviewState;

    /**
     * importDate is a Timestamp and keeps the time of day, unlike the other date fields, so it
     * uses a different adapter.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp importDate;

    /**
     * @return the acceptAnyway
     */
    public Boolean getAcceptAnyway() {
        // May return null if it was set to null.
        return this.acceptAnyway;
    }

    /**
     * @param acceptAnyway
     *        the acceptAnyway to set
     */
    public void setAcceptAnyway(final Boolean acceptAnyway) {
        this.acceptAnyway = acceptAnyway;
    }

    /**
     * @return the acceptAnywayRemark
     */
    public String getAcceptAnywayRemark() {
        return this.acceptAnywayRemark;
    }

    /**
     * @param remark
     *        the acceptAnywayRemark to set
     */
    public void setAcceptAnywayRemark(final String remark) {
        // The parameter is named remark but sets acceptAnywayRemark.
        this.acceptAnywayRemark = remark;
    }


    /**
     * @return the state
     */
    public TWMInvoiceStateE getState() {
        return this.state;
    }


    /**
     * @param state
     *        the state to set
     */
    public void setState(final TWMInvoiceStateE state) {
        this.state = state;
    }


    /**
     * @return the documentNumber
     */
    public String getDocumentNumber() {
        return this.documentNumber;
    }


    /**
     * @param documentNumber
     *        the documentNumber to set
     */
    public void setDocumentNumber(final String documentNumber) {
        this.documentNumber = documentNumber;
    }


    /**
     * @return the documentDate
     */
    public Date getDocumentDate() {
        return this.documentDate;
    }


    /**
     * @param documentDate
     *        the documentDate to set
     */
    public void setDocumentDate(final Date documentDate) {
        this.documentDate = documentDate;
    }


    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }


    /**
     * @param name
     *        the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }


    /**
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }


    /**
     * @param description
     *        the description to set
     */
    public void setDescription(final String description) {
        this.description = description;
    }


    /**
     * @return the price
     */
    public PriceComplete getPrice() {
        return this.price;
    }


    /**
     * @param price
     *        the price to set
     */
    public void setPrice(final PriceComplete price) {
        this.price = price;
    }


    /**
     * @return the date
     */
    public Date getCreationDate() {
        return this.creationDate;
    }


    /**
     * @param date
     *        the date to set
     */
    public void setCreationDate(final Date date) {
        // Sets creationDate; the parameter is named date.
        this.creationDate = date;
    }


    /**
     * @return the sapSupplier
     */
    public String getSapSupplier() {
        return this.sapSupplier;
    }


    /**
     * @param sapSupplier
     *        the sapSupplier to set
     */
    public void setSapSupplier(final String sapSupplier) {
        this.sapSupplier = sapSupplier;
    }


    /**
     * @return the nettoDate
     */
    public Date getNettoDate() {
        return this.nettoDate;
    }


    /**
     * @param nettoDate
     *        the nettoDate to set
     */
    public void setNettoDate(final Date nettoDate) {
        this.nettoDate = nettoDate;
    }


    /**
     * @return the reference
     */
    public String getReference() {
        return this.reference;
    }


    /**
     * @param reference
     *        the reference to set
     */
    public void setReference(final String reference) {
        this.reference = reference;
    }


    /**
     * @return the log
     */
    @Override
    public BasicLogComplete getLog() {
        // Part of LoggedComplete.
        return this.log;
    }


    /**
     * @param log
     *        the log to set
     */
    @Override
    public void setLog(final BasicLogComplete log) {
        this.log = log;
    }


    /**
     * @return the reviewComment
     */
    public String getReviewComment() {
        return this.reviewComment;
    }


    /**
     * @param reviewComment
     *        the reviewComment to set
     */
    public void setReviewComment(final String reviewComment) {
        this.reviewComment = reviewComment;
    }


    /**
     * @return the reviewState
     */
    public TWMInvoiceReviewStateE getReviewState() {
        return this.reviewState;
    }


    /**
     * @param reviewState
     *        the reviewState to set
     */
    public void setReviewState(final TWMInvoiceReviewStateE reviewState) {
        this.reviewState = reviewState;
    }


    /**
     * @return the importDate
     */
    public Timestamp getImportDate() {
        return this.importDate;
    }


    /**
     * @param importDate
     *        the importDate to set
     */
    public void setImportDate(final Timestamp importDate) {
        this.importDate = importDate;
    }


}
