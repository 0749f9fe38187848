/*
 * Static, typed descriptors for the locations and name properties of a catering service type
 * search, built once when the class loads; the private constructor keeps it from being
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CateringServiceTypeSearchConfiguration_ extends DtoModelFactory {
	private CateringServiceTypeSearchConfiguration_() {
	}

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	/**
	 * A plain String, matching the name field of CateringServiceTypeSearchConfiguration.
	 */
	public static final DtoField<String> name = field("name", simpleType(String.class));

}
