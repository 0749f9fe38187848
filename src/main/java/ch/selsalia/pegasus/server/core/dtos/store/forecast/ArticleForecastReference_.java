package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DTO model factory for {@link ArticleForecastReference}
 */
public final class ArticleForecastReference_ extends DtoModelFactory {

	/**
	 * Model field for {@link ArticleForecastReference#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link ArticleForecastReference#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Not instantiable. This class has only the clientOId and id fields, which ADTO inherits.
	 */
	private ArticleForecastReference_() {
	}

}
