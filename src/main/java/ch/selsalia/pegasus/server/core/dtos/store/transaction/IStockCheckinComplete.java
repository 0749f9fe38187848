/*
 * Check-in transaction DTO contract, mapped to the IStockCheckin entity with StockCheckinComplete
 * as its listed implementation. It adds get/set pairs for the article, expiry date and store
 * position to IStockTransactionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import java.sql.Date;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.IStockCheckin")
@DTOImplementations({ StockCheckinComplete.class })
public interface IStockCheckinComplete extends IStockTransactionComplete {
	
	BasicArticleLight getArticle();

	void setArticle(BasicArticleLight article);
	
	// A java.sql.Date holds a calendar date without time of day.
	Date getExpiryDate();

	void setExpiryDate(Date expiryDate);

	StorePositionLight getStorePosition();

	void setStorePosition(StorePositionLight storePosition);
	
}
