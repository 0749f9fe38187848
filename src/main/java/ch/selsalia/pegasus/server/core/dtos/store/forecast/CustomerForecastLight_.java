package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DTO model factory for {@link CustomerForecastLight}
 */
public final class CustomerForecastLight_ extends DtoModelFactory {

	/**
	 * Model field for {@link CustomerForecastLight#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link CustomerForecastLight#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Model field for {@link CustomerForecastLight#customer}
	 */
	public final static DtoField<CustomerComplete> customer = field("customer", simpleType(CustomerComplete.class));

	/**
	 * Model field for {@link CustomerForecastLight#requiredQuantity}
	 */
	public final static DtoField<StoreQuantityComplete> requiredQuantity = field("requiredQuantity",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Model field for {@link CustomerForecastLight#expectedReturnQuantity}
	 */
	public final static DtoField<StoreQuantityComplete> expectedReturnQuantity = field("expectedReturnQuantity",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Not instantiable. The name strings must match the fields of CustomerForecastLight.
	 */
	private CustomerForecastLight_() {
	}

}
