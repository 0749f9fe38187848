/*
 * Concrete DTO for order-position mutation remarks, mapped to the named entity; it inherits every
 * field from the stock transaction remark DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.remark.OrderPositionMutationRemark")
public class OrderPositionMutationRemarkComplete extends StockTransactionRemarkComplete {

}
