/*
 * Concrete rejection remark DTO mapped to its entity; auditPoints and the other fields come from
 * the stock-movement remark base.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.remark.OrderPositionRejectionRemark")
public class OrderPositionRejectionRemarkComplete extends OrderPositionStockMovementRemarkComplete {

}
