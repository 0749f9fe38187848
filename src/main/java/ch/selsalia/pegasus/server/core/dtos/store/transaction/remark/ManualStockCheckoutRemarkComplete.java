/*
 * Concrete manual check-out remark DTO, mapped by @DTO to the ManualStockCheckoutRemark entity,
 * adding nothing to its parent.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction.remark;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.remark.ManualStockCheckoutRemark")
public class ManualStockCheckoutRemarkComplete extends StockCheckoutRemarkComplete {

}
