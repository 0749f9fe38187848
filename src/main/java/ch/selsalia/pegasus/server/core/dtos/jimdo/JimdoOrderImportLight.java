/*
 * Header data of an imported order: orderer, creation and delivery dates, and the flags and
 * timestamps for QR code sending, storno handling and delivery. JAXB writes the String and Boolean
 * fields as XML attributes. The Timestamp and Date fields become child elements, converted through
 * SqlTimestampAdapter and SqlDateAdapter. The accessors only read and write fields, with no
 * checks, so any value may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.jimdo;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
@DTO (target = "ch.selsalia.pegasus.server.core.entities.jimdo.JimdoOrderImport")
public class JimdoOrderImportLight extends JimdoOrderImportReference {

    // JAXB leaves a null attribute out of the XML, and an attribute missing on input leaves the
    // field null.
    @XmlAttribute
    private String externalOrderNumber;

    @XmlAttribute
    private String orderMail;

    @XmlAttribute
    private String orderName;

    // Has no @XmlAttribute, so under FIELD access it becomes a child element whose text the
    // adapter converts to and from a Timestamp.
    @XmlJavaTypeAdapter (SqlTimestampAdapter.class)
    private Timestamp creationDate;

    // A Boolean wrapper, so null means unset; unboxing a null getter result into a boolean throws
    // NullPointerException.
    @XmlAttribute
    private Boolean validity;

    // The only java.sql.Date field, so it uses SqlDateAdapter, while the Timestamp fields use
    // SqlTimestampAdapter.
    @XmlJavaTypeAdapter (SqlDateAdapter.class)
    private Date deliveryDate;

    // qrCodeSent and qrCodeSentTimestamp are separate fields; setting one leaves the other
    // unchanged.
    @XmlAttribute
    private Boolean qrCodeSent;

    @XmlJavaTypeAdapter (SqlTimestampAdapter.class)
    private Timestamp qrCodeSentTimestamp;

    // stornoImport, stornoMailSent and stornoMailSentTimestamp are likewise independent, with no
    // checks between them.
    @XmlAttribute
    private Boolean stornoImport;

    @XmlAttribute
    private Boolean stornoMailSent;

    @XmlJavaTypeAdapter (SqlTimestampAdapter.class)
    private Timestamp stornoMailSentTimestamp;

    // delivered and deliveredDate are also independent; marking delivered does not fill in
    // deliveredDate.
    @XmlAttribute
    private Boolean delivered;

    @XmlJavaTypeAdapter (SqlTimestampAdapter.class)
    private Timestamp deliveredDate;

    @XmlAttribute
    private String orderComment;

    // No-argument constructor, which JAXB needs to create instances when unmarshalling.
    public JimdoOrderImportLight() {
        super();
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }

    public String getOrderComment() {
        return orderComment;
    }


    public Boolean getDelivered() {
        return delivered;
    }


    public void setDelivered(final Boolean delivered) {
        this.delivered = delivered;
    }


    public Timestamp getDeliveredDate() {
        return deliveredDate;
    }


    public void setDeliveredDate(final Timestamp deliveredDate) {
        this.deliveredDate = deliveredDate;
    }

    public Boolean getStornoImport() {
        return stornoImport;
    }


    public Boolean getStornoMailSent() {
        return stornoMailSent;
    }


    public Timestamp getStornoMailSentTimestamp() {
        return stornoMailSentTimestamp;
    }


    public void setStornoImport(final Boolean stornoImport) {
        this.stornoImport = stornoImport;
    }


    public void setStornoMailSent(final Boolean stornoMailSent) {
        this.stornoMailSent = stornoMailSent;
    }


    public void setStornoMailSentTimestamp(final Timestamp stornoMailSentTimestamp) {
        this.stornoMailSentTimestamp = stornoMailSentTimestamp;
    }


    public String getExternalOrderNumber() {
        return externalOrderNumber;
    }

    public void setExternalOrderNumber(String externalOrderNumber) {
        this.externalOrderNumber = externalOrderNumber;
    }

    public String getOrderMail() {
        return orderMail;
    }

    public void setOrderMail(String orderMail) {
        this.orderMail = orderMail;
    }

    public Timestamp getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public Boolean getValidity() {
        return validity;
    }

    public void setValidity(Boolean validity) {
        this.validity = validity;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public Boolean getQrCodeSent() {
        return qrCodeSent;
    }

    public void setQrCodeSent(Boolean qrCodeSent) {
        this.qrCodeSent = qrCodeSent;
    }

    public Timestamp getQrCodeSentTimestamp() {
        return qrCodeSentTimestamp;
    }

    public void setQrCodeSentTimestamp(Timestamp qrCodeSentTimestamp) {
        this.qrCodeSentTimestamp = qrCodeSentTimestamp;
    }

}
