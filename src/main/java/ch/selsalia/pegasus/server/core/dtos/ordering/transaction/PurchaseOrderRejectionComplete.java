/*
 * Carries one rejection of a purchase order position, mapped to the rejection entity. It adds a
 * rejection remark and an attachToExistingCharge flag to the inherited transaction data, and its
 * accessors pass values through unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAttribute;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.PurchaseOrderPositionRejection")
public class PurchaseOrderRejectionComplete extends PurchaseOrderRecipientTransactionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderPositionRejectionRemarkComplete remark;

    @XmlAttribute
    @IgnoreField
    private Boolean attachToExistingCharge;

    public Boolean getAttachToExistingCharge() {
        return attachToExistingCharge;
    }

    public void setAttachToExistingCharge(Boolean attachToExistingCharge) {
        this.attachToExistingCharge = attachToExistingCharge;
    }

    /**
     * Narrows the return type to the rejection remark, so callers holding this class need no cast.
     */
    @Override
    public OrderPositionRejectionRemarkComplete getRemark() {
        return remark;
    }

    public void setRemark(OrderPositionRejectionRemarkComplete remark) {
        this.remark = remark;
    }
}
