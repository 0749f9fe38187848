/*
 * Inventory check-in remark DTO that adds no fields to StockCheckinRemarkComplete; only its @DTO
 * entity target differs.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryCheckinRemark")
public class InventoryCheckinRemarkComplete extends StockCheckinRemarkComplete {}
