/*
 * Abstract DTO that adds no state to its recipient-transaction parent; @DTO maps it to the
 * stock-movement entity, and @DTOImplementations names the acceptation, rejection and preparation
 * DTOs as its concrete forms.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionStockMovement")
@DTOImplementations({ RequisitionOrderAcceptationComplete.class,
		RequisitionOrderRejectionComplete.class,
		RequisitionOrderPreparationComplete.class })
public abstract class RequisitionOrderPositionStockMovementComplete extends RequisitionOrderRecipientTransactionComplete {

}
