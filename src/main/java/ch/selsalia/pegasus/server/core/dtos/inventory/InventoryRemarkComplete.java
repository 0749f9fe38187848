/*
 * Inventory remark that reuses every field of StockTransactionRemarkComplete and only points the
 * @DTO mapping at the InventoryRemark entity.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryRemark")
public class InventoryRemarkComplete extends StockTransactionRemarkComplete {


}
