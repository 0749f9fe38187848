/*
 * Static metamodel for ReportFileSearchConfiguration, with typed DtoField constants for name,
 * boxLabel and a locations list, each built from a name string through DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ReportFileSearchConfiguration_ extends DtoModelFactory {

	public final static DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public final static DtoField<String> name = field("name", simpleType(String.class));

	public final static DtoField<Boolean> boxLabel = field("boxLabel", simpleType(Boolean.class));

	/**
	 * Private constructor: the class cannot be instantiated and offers only static constants.
	 */
	private ReportFileSearchConfiguration_() {
	}

}
