/*
 * Abstract transfer object for a stock checkout, mapped by @DTO to the StockCheckout entity and
 * extended by three concrete checkout kinds. It adds a store position, a charge, a cost center and
 * a checkout destination to the transaction data it inherits. Each of these fields is held as a
 * client proxy node. The accessors only read and write the fields and implement
 * IStockCheckoutComplete, so callers can use a checkout through that interface without knowing its
 * concrete kind.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.StockCheckout")
@DTOImplementations({ StockConsumptionComplete.class, ManualStockCheckoutComplete.class,
        CirculationStockCheckoutComplete.class })
@XmlSeeAlso({ StockConsumptionComplete.class, ManualStockCheckoutComplete.class,
        CirculationStockCheckoutComplete.class })
public abstract class StockCheckoutComplete extends StockTransactionComplete implements IStockCheckoutComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight storePosition;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleChargeLight charge;

	// The DTO name costCenter is mapped to the entity property debitCostCenter, not to a property
	// of the same name, and nullable = false marks it as required in that mapping.
	@DTOField(target = "debitCostCenter", nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CheckoutDestinationComplete checkoutDestination;

	@Override
	public CheckoutDestinationComplete getCheckoutDestination() {
		return checkoutDestination;
	}

	@Override
	public void setCheckoutDestination(CheckoutDestinationComplete checkoutDestination) {
		this.checkoutDestination = checkoutDestination;
	}

	@Override
	public StorePositionLight getStorePosition() {
		return storePosition;
	}

	@Override
	public void setStorePosition(StorePositionLight storePosition) {
		this.storePosition = storePosition;
	}

	@Override
	public CostCenterComplete getCostCenter() {
		return costCenter;
	}

	@Override
	public void setCostCenter(CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	@Override
	public ArticleChargeLight getCharge() {
		return charge;
	}

	@Override
	public void setCharge(ArticleChargeLight charge) {
		this.charge = charge;
	}

}
