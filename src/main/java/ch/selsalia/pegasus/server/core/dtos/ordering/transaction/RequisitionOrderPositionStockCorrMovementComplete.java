/*
 * Abstract base for correction movements on requisition order positions, mapped through @DTO to
 * RequisitionOrderPositionStockCorrMovement. @DTOImplementations names the acceptation, rejection
 * and preparation correction DTOs as its implementations, and the class itself adds only the
 * position batch.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionStockCorrMovement")
@DTOImplementations({
        RequisitionOrderAcceptationCorrComplete.class,
        RequisitionOrderRejectionCorrComplete.class,
        RequisitionOrderPreparationCorrComplete.class
})
public abstract class RequisitionOrderPositionStockCorrMovementComplete extends RequisitionOrderTransactionComplete {

    // Flagged through @IgnoreField with nullable = false instead of @DTOField, in the same way as
    // the batch of RequisitionOrderMoveComplete.
    @IgnoreField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderPositionBatchComplete batch;

    public OrderPositionBatchComplete getBatch() {
        return batch;
    }

    public void setBatch(final OrderPositionBatchComplete batch) {
        this.batch = batch;
    }

}
