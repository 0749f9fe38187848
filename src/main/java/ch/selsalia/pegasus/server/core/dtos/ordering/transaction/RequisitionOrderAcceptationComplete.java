/*
 * Transfer object for accepting a requisition order position, mapped through @DTO to the
 * RequisitionOrderPositionAcceptation entity. Beyond what its superclass holds, it carries the
 * store position that receives the goods, a receiving remark and the article charge, each a plain
 * field with a getter and setter.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionAcceptation")
public class RequisitionOrderAcceptationComplete extends RequisitionOrderRecipientTransactionComplete {

    /**
     * The only field here flagged nullable = false; remark carries no such flag.
     */
    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight destinationPosition;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderPositionReceivingRemarkComplete remark;

    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleChargeComplete charge;

    public StorePositionLight getDestinationPosition() {
        return destinationPosition;
    }

    public void setDestinationPosition(final StorePositionLight destinationPosition) {
        this.destinationPosition = destinationPosition;
    }

    /**
     * Overrides the inherited getRemark to return the receiving remark stored in this object.
     */
    @Override
    public OrderPositionReceivingRemarkComplete getRemark() {
        return remark;
    }

    public void setRemark(final OrderPositionReceivingRemarkComplete remark) {
        this.remark = remark;
    }

    public ArticleChargeComplete getCharge() {
        return charge;
    }

    public void setCharge(final ArticleChargeComplete charge) {
        this.charge = charge;
    }

}
