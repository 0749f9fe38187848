/*
 * Common contract for complete stock transaction DTOs: a remark, a timestamp, a user and an
 * amount. The DTO annotation maps it to an entity interface, and DTOImplementations names the
 * seven classes that implement it.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import java.sql.Timestamp;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.transaction.IStockTransaction"
)
@DTOImplementations({ StockCheckinComplete.class, StockCheckoutComplete.class, StockInventoryComplete.class,
		InventoryCheckinComplete.class, CirculationStockCheckinComplete.class, CirculationStockCheckoutComplete.class,
		StockTransactionComplete.class })
public interface IStockTransactionComplete extends IDTO {

	// Only a getter is declared for the remark, so each implementation picks its own remark type
	// and setter. In this document some subclasses override it with a narrower return type, and
	// the checkin correction returns a constant null.
	StockTransactionRemarkComplete getRemark();

	Timestamp getDate();

	UserLight getUser();

	void setDate(Timestamp date);

	void setUser(UserLight user);

	public StoreQuantityComplete getAmount();

	public void setAmount(StoreQuantityComplete amount);

}
