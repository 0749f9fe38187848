/*
 * Adds a customer with its required and expected-return quantities to the bare forecast reference.
 * The flight forecast model has the same shape, with a flight in place of the customer.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

/**
 * DTO for {@link CustomerForecast}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.CustomerForecast")
public class CustomerForecastLight extends CustomerForecastReference {

	/**
	 * Created eagerly, so getCustomer returns an empty customer rather than null until it is
	 * replaced.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private CustomerComplete customer = new CustomerComplete();

	/**
	 * Unlike the customer, both quantities start null and stay null until their setters run.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private StoreQuantityComplete requiredQuantity;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private StoreQuantityComplete expectedReturnQuantity;

	/**
	 * @return the customer
	 */
	public CustomerComplete getCustomer() {
		return this.customer;
	}

	/**
	 * @param customer the customer to set
	 */
	public void setCustomer(final CustomerComplete customer) {
		// Accepts null and replaces the eager default without copying the argument.
		this.customer = customer;
	}

	/**
	 * @return the requiredQuantity
	 */
	public StoreQuantityComplete getRequiredQuantity() {
		return this.requiredQuantity;
	}

	/**
	 * @param requiredQuantity the requiredQuantity to set
	 */
	public void setRequiredQuantity(final StoreQuantityComplete requiredQuantity) {
		this.requiredQuantity = requiredQuantity;
	}

	/**
	 * @return the expectedReturnQuantity
	 */
	public StoreQuantityComplete getExpectedReturnQuantity() {
		// Returns the held object itself, so changing its contents also changes this forecast.
		return this.expectedReturnQuantity;
	}

	/**
	 * @param expectedReturnQuantity the expectedReturnQuantity to set
	 */
	public void setExpectedReturnQuantity(final StoreQuantityComplete expectedReturnQuantity) {
		this.expectedReturnQuantity = expectedReturnQuantity;
	}

}
