/*
 * Transfer object for a stock movement on a requisition order position, mapped through @DTO to
 * RequisitionOrderPositionStockMovement. It records the position batch, the destination store
 * position and the article charge, and it stores no remark of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionStockMovement")
public class RequisitionOrderMoveComplete extends RequisitionOrderSupplierTransactionComplete {

    @IgnoreField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderPositionBatchComplete batch;

    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight destinationPosition;

    /**
     * Flagged readonly; it is the only such field in this class.
     */
    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleChargeComplete charge;

    public StorePositionLight getDestinationPosition() {
        return destinationPosition;
    }

    public void setDestinationPosition(final StorePositionLight destinationPosition) {
        this.destinationPosition = destinationPosition;
    }

    public OrderPositionBatchComplete getBatch() {
        return batch;
    }

    public void setBatch(final OrderPositionBatchComplete batch) {
        this.batch = batch;
    }

    /**
     * Always returns null, because the class stores no remark and RequisitionOrderMoveComplete_
     * has no remark constant; callers of getRemark must handle null for this type.
     */
    @Override
    public StockTransactionRemarkComplete getRemark() {
        return null;
    }

    public ArticleChargeComplete getCharge() {
        return charge;
    }

    public void setCharge(final ArticleChargeComplete charge) {
        this.charge = charge;
    }

}
