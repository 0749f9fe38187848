/*
 * Holds typed field descriptors for CabinClassSearchConfiguration: the name filter and a locations
 * list that the configuration class does not declare itself. Both are built once when the class
 * loads.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CabinClassSearchConfiguration_ extends DtoModelFactory {

	private CabinClassSearchConfiguration_() {}

	public static final DtoField<List<LocationComplete>>	locations	= field("locations",
																					collectionType(List.class,
																									simpleType(LocationComplete.class)));
	public static final DtoField<String>					name		= field("name", simpleType(String.class));

}
