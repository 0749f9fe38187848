package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DTO model factory for {@link CustomerForecastReference}
 */
public final class CustomerForecastReference_ extends DtoModelFactory {

	/**
	 * Model field for {@link CustomerForecastReference#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link CustomerForecastReference#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Not instantiable. It holds only the clientOId and id model fields.
	 */
	private CustomerForecastReference_() {
	}

}
