/*
 * Metamodel for AircraftSearchConfiguration: typed static field constants for its three filter
 * properties, together with the locations list.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AircraftSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * A single String constant, matching the combined description-or-matriculation field.
	 */
	public static final DtoField<String> descriptionOrMatriculation = field("descriptionOrMatriculation", simpleType(String.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	/**
	 * Typed Integer to match the boxed number field, which can therefore be null.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	private AircraftSearchConfiguration_() {

	}

}
