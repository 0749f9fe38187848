package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * DTO model factory for {@link CustomerForecastComplete}
 */
public final class CustomerForecastComplete_ extends DtoModelFactory {

	/**
	 * Model field for {@link CustomerForecastComplete#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link CustomerForecastComplete#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Model field for {@link CustomerForecastComplete#customer}
	 */
	public final static DtoField<CustomerComplete> customer = field("customer", simpleType(CustomerComplete.class));

	/**
	 * Model field for {@link CustomerForecastComplete#requiredQuantity}
	 */
	public final static DtoField<StoreQuantityComplete> requiredQuantity = field("requiredQuantity",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Model field for {@link CustomerForecastComplete#expectedReturnQuantity}
	 */
	public final static DtoField<StoreQuantityComplete> expectedReturnQuantity = field("expectedReturnQuantity",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Model field for {@link CustomerForecastComplete#flightForecasts}
	 */
	public final static DtoField<List<FlightForecastComplete>> flightForecasts = field("flightForecasts",
			collectionType(List.class, simpleType(FlightForecastComplete.class)));

	/**
	 * Not instantiable. It lists the inherited customer and quantity fields plus flightForecasts,
	 * and each name must match its field.
	 */
	private CustomerForecastComplete_() {
	}

}
