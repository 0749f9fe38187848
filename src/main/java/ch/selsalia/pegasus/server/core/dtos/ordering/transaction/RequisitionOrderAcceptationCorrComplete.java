/*
 * Transfer object for correcting a requisition order acceptation, mapped through @DTO to
 * RequisitionOrderPositionAcceptationCorr. It has the same three fields and flags as
 * RequisitionOrderAcceptationComplete: a destination store position, a receiving remark and an
 * article charge. It targets a different entity and is listed in the @DTOImplementations of
 * RequisitionOrderPositionStockCorrMovementComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionAcceptationCorr")
public class RequisitionOrderAcceptationCorrComplete extends RequisitionOrderRecipientTransactionComplete {

    /**
     * The only field here flagged nullable = false; charge, below, is the only one flagged
     * readonly.
     */
    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight destinationPosition;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderPositionReceivingRemarkComplete remark;

    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleChargeComplete charge;

    /**
     * Overrides the inherited getRemark to return the receiving remark kept in this object.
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

    public StorePositionLight getDestinationPosition() {
        return destinationPosition;
    }

    public void setDestinationPosition(final StorePositionLight destinationPosition) {
        this.destinationPosition = destinationPosition;
    }

}
