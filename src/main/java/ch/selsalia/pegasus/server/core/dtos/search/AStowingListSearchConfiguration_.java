/*
 * Gives typed DtoField handles for the stowing-list search properties, each built once at class
 * load from the property name and a type descriptor; the private constructor leaves only the
 * static constants usable.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AStowingListSearchConfiguration_ extends DtoModelFactory {
	
	/**
	 * The list-valued entry, described by nesting the element type inside collectionType(List).
	 */
	public static final DtoField<List<LocationComplete>> locations = field(
			"locations", collectionType(List.class, simpleType(LocationComplete.class)));
	
	public static final DtoField<String> name = field("name", simpleType(String.class));
	
	public static final DtoField<AircraftLight> aircraft = field("aircraft", simpleType(AircraftLight.class));
	
	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));
	
	private AStowingListSearchConfiguration_() {
		super();
	}
	
}
