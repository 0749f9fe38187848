/*
 * Metamodel for AirportSearchConfiguration: typed static constants for code, name and country,
 * together with the locations list.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AirportSearchConfiguration_ extends DtoModelFactory {

	/**
	 * Declared over two lines but built the same way as the one-line locations constants in the
	 * other metamodels.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> code = field("code", simpleType(String.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * Typed CountryComplete, the same type as the country field of the configuration class.
	 */
	public static final DtoField<CountryComplete> country = field("country", simpleType(CountryComplete.class));

	private AirportSearchConfiguration_() {

	}

}
