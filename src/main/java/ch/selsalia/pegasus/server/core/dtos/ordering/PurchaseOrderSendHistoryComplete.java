/*
 * Records one sending of a purchase order: who sent it, when, whether it was printed, the output
 * type and a target string. JAXB reads and writes it through its fields. Print and target become
 * XML attributes, the send date goes through SqlTimestampAdapter, and the remaining fields become
 * child elements. Field initializers give print false and the output type PRINTER until the
 * setters change them.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrderSendHistory")
public class PurchaseOrderSendHistoryComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight sentUser;

    /**
     * Defaults to false rather than null, so an unset entry still yields a value; setPrint(null)
     * can still clear it.
     */
    @XmlAttribute
    private Boolean print = false;


    private PurchaseOrderOutputTypeE purchaseOrderOutputType = PurchaseOrderOutputTypeE.PRINTER;

    /**
     * Free-form string written as an attribute; nothing here checks it against the output type.
     */
    @XmlAttribute
    private String target;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp sendDate;

    public UserLight getSentUser () {
        return this.sentUser;
    }

    public void setSentUser (final UserLight sentUser) {
        this.sentUser = sentUser;
    }

    @SuppressWarnings("boxing")
    public Boolean getPrint () {
        return this.print;
    }

    /**
     * Accepts null, which overrides the false default.
     */
    public void setPrint (final Boolean isPrint) {
        this.print = isPrint;
    }

    public String getTarget () {
        return this.target;
    }

    public void setTarget (final String target) {
        this.target = target;
    }

    public Timestamp getSendDate () {
        return this.sendDate;
    }

    public void setSendDate (final Timestamp sendDate) {
        this.sendDate = sendDate;
    }

    public PurchaseOrderOutputTypeE getPurchaseOrderOutputType () {
        return this.purchaseOrderOutputType;
    }

    public void setPurchaseOrderOutputType (final PurchaseOrderOutputTypeE purchaseOrderOutputType) {
        this.purchaseOrderOutputType = purchaseOrderOutputType;
    }
}
