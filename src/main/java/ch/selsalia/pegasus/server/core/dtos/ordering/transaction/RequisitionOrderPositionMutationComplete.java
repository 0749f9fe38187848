/*
 * Transfer object for a mutation of a requisition order position, mapped through @DTO to
 * RequisitionOrderPositionMutation, holding a mutation remark and a store quantity.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionMutation")
public class RequisitionOrderPositionMutationComplete extends RequisitionOrderTransactionComplete {

    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderPositionMutationRemarkComplete remark;

    @DTOField(readonly = true)
    private StoreQuantityComplete quantity;

    /**
     * Overrides the inherited getRemark, returning the mutation remark kind stored here.
     */
    @Override
    public OrderPositionMutationRemarkComplete getRemark() {
        return remark;
    }

    public void setRemark(final OrderPositionMutationRemarkComplete remark) {
        this.remark = remark;
    }

    public StoreQuantityComplete getQuantity() {
        return quantity;
    }

    public void setQuantity(final StoreQuantityComplete quantity) {
        this.quantity = quantity;
    }

}
