package ch.selsalia.pegasus.server.core.dtos.ordering.approval;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * Approval state of a purchase order or approval request, mapped to PurchaseApprovalState.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.approval.PurchaseApprovalState")
public enum PurchaseApprovalStateE {
    PENDING,
    APPROVED,
    REJECTED;
}
