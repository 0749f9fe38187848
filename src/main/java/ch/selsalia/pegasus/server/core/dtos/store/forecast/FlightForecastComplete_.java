package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DTO model factory for {@link FlightForecastComplete}
 */
public final class FlightForecastComplete_ extends DtoModelFactory {

	/**
	 * Model field for {@link FlightForecastComplete#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link FlightForecastComplete#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Model field for {@link FlightForecastComplete#flight}
	 */
	public final static DtoField<FlightComplete> flight = field("flight", simpleType(FlightComplete.class));

	/**
	 * Model field for {@link FlightForecastComplete#requiredQuantity}
	 */
	public final static DtoField<StoreQuantityComplete> requiredQuantity = field("requiredQuantity",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Model field for {@link FlightForecastComplete#expectedReturnQuantity}
	 */
	public final static DtoField<StoreQuantityComplete> expectedReturnQuantity = field("expectedReturnQuantity",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Not instantiable. It declares flight and the two quantity fields, which
	 * FlightForecastComplete gets from FlightForecastLight. The name strings must match those
	 * inherited fields.
	 */
	private FlightForecastComplete_() {
	}

}
