/*
 * Declares typed DtoField constants for restaurant search properties: a LocationComplete list and
 * the name and number criteria, each keyed by its property name string.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RestaurantSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field(
			"locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	/**
	 * The private constructor prevents instantiation; only the static constants are used.
	 */
	private RestaurantSearchConfiguration_() {
	};

}
