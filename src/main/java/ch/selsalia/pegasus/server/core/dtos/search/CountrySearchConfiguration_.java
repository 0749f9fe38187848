/*
 * Static descriptors for the locations, code and description properties of a country search, built
 * once from the DtoModelFactory helpers. Code and description are plain Strings like the fields of
 * CountrySearchConfiguration, and the private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CountrySearchConfiguration_ extends DtoModelFactory {
	private CountrySearchConfiguration_() {
	}

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));

}
