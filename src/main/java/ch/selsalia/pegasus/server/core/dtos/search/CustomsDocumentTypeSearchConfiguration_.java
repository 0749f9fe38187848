/*
 * Typed metamodel constants for the customs document type search: locations and name each become a
 * DtoField built from a property name string and a type descriptor, and name matches the field
 * declared in CustomsDocumentTypeSearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CustomsDocumentTypeSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	private CustomsDocumentTypeSearchConfiguration_() {
		// should not be initialized
	}

}
