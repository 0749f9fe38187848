/*
 * Static metamodel for the productivity export search, with one list-typed locations entry of
 * LocationComplete elements; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductivityExportSearchConfiguration_ extends DtoModelFactory {

	private ProductivityExportSearchConfiguration_() {
		// nothing to do here
	}

	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations",
			collectionType(java.util.List.class, simpleType(LocationComplete.class)));

}
