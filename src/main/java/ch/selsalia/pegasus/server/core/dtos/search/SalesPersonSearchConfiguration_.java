/*
 * Typed property constants for SalesPersonSearchConfiguration, each naming a property and its type
 * through the DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SalesPersonSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations =
		field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	/**
	 * The type arguments match the DTO fields: number is Integer and name is String.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * Private constructor keeps the class to its static constants.
	 */
	private SalesPersonSearchConfiguration_() {
	}
}
