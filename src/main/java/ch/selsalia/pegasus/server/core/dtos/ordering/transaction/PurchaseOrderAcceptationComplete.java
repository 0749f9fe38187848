/*
 * Carries the data for one accepted receipt of a purchase order position, mapped by the @DTO
 * annotation to the checkin entity and serialized to XML through its fields. Beside the date, user
 * and amount inherited from the transaction base, it holds where the goods go, the charge they
 * join, customs papers, label count, HACCP log and flags the receiving logic reads. Plain getters
 * and setters move each value in and out with no checks. toString builds a one-line log summary
 * from the inherited values and the destination.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.util.TimeUtil;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.PurchaseOrderPositionCheckin")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseOrderAcceptationComplete extends PurchaseOrderRecipientTransactionComplete {

    /**
     * Named destinationPosition here but mapped to the entity's storePosition, and declared
     * non-nullable, so an acceptance sent without a destination is expected to fail mapping.
     */
    @DTOField(target = "storePosition", nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight destinationPosition;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderPositionReceivingRemarkComplete remark;

    /**
     * Marked readonly for the DTO mapping, so a charge set on the client side is not meant to
     * reach the entity through this field.
     */
    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleChargeComplete charge;

    /**
     * Created empty in the constructor, so a new instance never has a null list unless
     * setCustomsDocs later passes null.
     */
    private List<CustomsDocumentComplete> customsDocs;

    /**
     * Starts at 0 rather than null, so a caller that never sets it reads zero labels.
     */
    @XmlAttribute
    private Integer labelCount = 0;

    @XmlAttribute
    private Boolean ignoreThreshold;

    @XmlAttribute
    @IgnoreField
    private String chargeNumber;

    @IgnoreField
    private PurchaseOrderPositionHACCPLogComplete haccpLog;

    /**
     * Also declared in the rejection class with the same annotations, since the shared recipient
     * base does not hold it.
     */
    @XmlAttribute
    @IgnoreField
    private Boolean attachToExistingCharge;

    /**
     * The base constructor runs first, then the list is set up.
     */
    public PurchaseOrderAcceptationComplete() {
        super();
        this.customsDocs = new ArrayList<>();
    }

    public Boolean getAttachToExistingCharge() {
        return attachToExistingCharge;
    }

    public void setAttachToExistingCharge(Boolean attachToExistingCharge) {
        this.attachToExistingCharge = attachToExistingCharge;
    }

    public StorePositionLight getDestinationPosition() {
        return destinationPosition;
    }

    public void setDestinationPosition(StorePositionLight destinationPosition) {
        this.destinationPosition = destinationPosition;
    }


    public List<CustomsDocumentComplete> getCustomsDocs() {
        return customsDocs;
    }

    public void setCustomsDocs(List<CustomsDocumentComplete> customsDocs) {
        this.customsDocs = customsDocs;
    }

    /**
     * Narrows the inherited return type to the receiving remark, so callers on this class get the
     * concrete remark type.
     */
    @Override
    public OrderPositionReceivingRemarkComplete getRemark() {
        return remark;
    }

    public void setRemark(OrderPositionReceivingRemarkComplete remark) {
        this.remark = remark;
    }

    public ArticleChargeComplete getCharge() {
        return charge;
    }

    public void setCharge(ArticleChargeComplete charge) {
        this.charge = charge;
    }

    @Override
    public String toString() {
        // Pattern gives day.month.year, a dash, then 24-hour time, with a fresh formatter built on
        // each call.
        final SimpleDateFormat sdf = TimeUtil.createDateFormat("dd.MM.yyyy - HH:mm");
        final StringBuilder str = new StringBuilder();
        // A null date prints as an empty pair of brackets rather than failing.
        final String date = getDate() != null ? sdf.format(getDate()) : "";
        str.append("[").append(date).append("] ");
        str.append("received ").append(getAmount()).append(", ");
        // With no user, first and last name both fall back to empty strings, giving "user:  ," in
        // the output.
        final String user = getUser() != null ? getUser().getContact().getFirstName() : "";
        str.append("user: ").append(user).append(" ");
        final String userLastName = getUser() != null ? getUser().getContact().getLastName() : "";
        str.append(userLastName).append(", ");
        // Appends the destination's own string form, or the literal "null" when no destination is
        // set.
        str.append("destination: ").append(getDestinationPosition());
        return str.toString();
    }

    /**
     * @return the labelCount
     */
    public Integer getLabelCount() {
        return labelCount;
    }

    /**
     * @param labelCount the labelCount to set
     */
    public void setLabelCount(Integer labelCount) {
        this.labelCount = labelCount;
    }

    /**
     * @return the ignoreThreshold
     */
    public Boolean getIgnoreThreshold() {
        return ignoreThreshold;
    }

    /**
     * @param ignoreThreshold the ignoreThreshold to set
     */
    public void setIgnoreThreshold(Boolean ignoreThreshold) {
        this.ignoreThreshold = ignoreThreshold;
    }

    public PurchaseOrderPositionHACCPLogComplete getHaccpLog() {
        return haccpLog;
    }

    public void setHaccpLog(PurchaseOrderPositionHACCPLogComplete haccpLog) {
        this.haccpLog = haccpLog;
    }

    public String getChargeNumber() {
        return chargeNumber;
    }

    public void setChargeNumber(String chargeNumber) {
        this.chargeNumber = chargeNumber;
    }
}
