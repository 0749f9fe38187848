/*
 * Static typed descriptors for the clientOId, id and number properties of
 * CateringServiceRotationLight, created once through DtoModelFactory helpers; the private
 * constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CateringServiceRotationLight_ extends DtoModelFactory {

	private CateringServiceRotationLight_ () {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

}
