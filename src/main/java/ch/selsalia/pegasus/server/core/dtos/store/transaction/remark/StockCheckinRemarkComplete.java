/*
 * Abstract base DTO for check-in remarks, mapped to the StockCheckinRemark entity. It declares no
 * fields and only groups its concrete subclasses for DTO mapping and XML binding.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction.remark;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.remark.StockCheckinRemark")
@DTOImplementations({ManualStockCheckinRemarkComplete.class,
		OrderPositionReceivingRemarkComplete.class})
@XmlSeeAlso({ManualStockCheckinRemarkComplete.class, InventoryCheckinRemarkComplete.class})
public abstract class StockCheckinRemarkComplete extends StockTransactionRemarkComplete {

}
