/*
 * Static descriptors for the properties of a combined stowing list search: locations, name,
 * aircraft and article, each built once from the DtoModelFactory helpers. None of these names is
 * declared as a field by CombinedStowingListSearchConfiguration itself. The private constructor
 * keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CombinedStowingListSearchConfiguration_ extends DtoModelFactory {
	private CombinedStowingListSearchConfiguration_() {
	}

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * aircraft is typed with the light DTO and article with BasicArticleReference, not with
	 * complete types.
	 */
	public static final DtoField<AircraftLight> aircraft = field("aircraft", simpleType(AircraftLight.class));
	public static final DtoField<BasicArticleReference> article = field("article",
			simpleType(BasicArticleReference.class));

}
