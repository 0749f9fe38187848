/*
 * DTO for a flight stock checkout, mapped by @DTO to the FlightStockCheckout entity. It adds a
 * checkout destination, a store position and a cost centre to its base class. Every getter and
 * setter carries @Override, so each implements a method declared by a supertype, and callers can
 * reach these values through IFlightStockTransactionComplete, IStockCheckoutComplete or the base
 * class. All three fields are marked as proxy nodes for client logic.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(
	target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockCheckout"
)
public class FlightStockCheckoutComplete extends AFlightStockTransactionComplete
	implements IFlightStockTransactionComplete, IStockCheckoutComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CheckoutDestinationComplete checkoutDestination;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight storePosition;

	/**
	 * The DTO property is called costCenter, but its target is debitCostCenter, declared
	 * non-nullable. FlightStockCheckoutComplete_ still uses the name costCenter.
	 */
	@DTOField(target = "debitCostCenter", nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	/**
	 * @return the storePosition
	 */
	@Override
	public StorePositionLight getStorePosition() {

		return storePosition;
	}


	/**
	 * @param storePosition the storePosition to set
	 */
	@Override
	public void setStorePosition(StorePositionLight storePosition) {

		this.storePosition = storePosition;
	}


	/**
	 * @return the costCenter
	 */
	@Override
	public CostCenterComplete getCostCenter() {

		return costCenter;
	}


	/**
	 * @param costCenter the costCenter to set
	 */
	@Override
	public void setCostCenter(CostCenterComplete costCenter) {

		this.costCenter = costCenter;
	}


	/**
	 * @return the checkoutDestination
	 */
	@Override
	public CheckoutDestinationComplete getCheckoutDestination() {

		return checkoutDestination;
	}


	/**
	 * @param checkoutDestination the checkoutDestination to set
	 */
	@Override
	public void setCheckoutDestination(CheckoutDestinationComplete checkoutDestination) {

		this.checkoutDestination = checkoutDestination;
	}

}
