/*
 * Checkout transaction DTO contract, mapped to the IStockCheckout entity with
 * StockCheckoutComplete as its listed implementation. It extends IStockTransactionComplete with
 * get/set pairs for the checkout destination, store position, article charge and cost center.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.IStockCheckout")
@DTOImplementations({ StockCheckoutComplete.class })
public interface IStockCheckoutComplete extends IStockTransactionComplete {
	
	// The destination and cost center are typed as Complete DTOs, while the store position and
	// charge use Light DTOs.
	CheckoutDestinationComplete getCheckoutDestination();

	void setCheckoutDestination(CheckoutDestinationComplete checkoutDestination);

	StorePositionLight getStorePosition();

	void setStorePosition(StorePositionLight storePosition);
	
	ArticleChargeLight getCharge();

	void setCharge(ArticleChargeLight charge);
	
	CostCenterComplete getCostCenter();

	void setCostCenter(CostCenterComplete costCenter);
	
}
