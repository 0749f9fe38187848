/*
 * Describes the transfer shape of a stock transaction tied to an inventory: on top of the date,
 * user, amount and remark from IStockTransactionComplete it adds a light article and an inventory
 * reference. The DTO annotation maps it to an entity interface, and DTOImplementations names the
 * four classes that implement it.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.transaction.IStockInventory"
)
@DTOImplementations({ StockInventoryComplete.class, InventoryCheckinComplete.class, CirculationStockCheckinComplete.class,
		CirculationStockCheckoutComplete.class })
public interface IStockInventoryComplete extends IStockTransactionComplete {
	public BasicArticleLight getArticle();

	public void setArticle(BasicArticleLight article);

	public InventoryReference getInventory();

	public void setInventory(InventoryReference inventory);

}
