/*
 * Payment DTO mapped to the MRXPayment entity and the top of a nested tree: payment, then business
 * parts, then contracts, then settlement entries. Payment, business part and contract each also
 * carry their own list of MRXSummaryComplete. It holds a payment type, a number, and two
 * java.sql.Date values, and has no logic beyond accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Field access makes JAXB serialize fields directly; only number is an attribute, and type, the
 * dates and both lists become child elements.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXPayment")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MRXPaymentComplete extends ADTO {

    private MRXPaymentTypeE type;

    /**
     * JAXB has no built-in mapping for java.sql.Date, so both date fields go through
     * SqlDateAdapter to convert to and from XML.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date date;

    @XmlAttribute
    private String number;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date valueDate;

    /**
     * Both lists start empty and are returned live by their getters; the setters replace the
     * reference and accept null.
     */
    private List<MRXBusinessPartComplete> businessParts = new ArrayList<>();

    private List<MRXSummaryComplete> summaries = new ArrayList<>();

    public MRXPaymentTypeE getType() {
        return type;
    }

    public void setType(MRXPaymentTypeE type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public List<MRXBusinessPartComplete> getBusinessParts() {
        return businessParts;
    }

    public void setBusinessParts(List<MRXBusinessPartComplete> businessParts) {
        this.businessParts = businessParts;
    }

    public List<MRXSummaryComplete> getSummaries() {
        return summaries;
    }

    public void setSummaries(List<MRXSummaryComplete> summaries) {
        this.summaries = summaries;
    }

}
