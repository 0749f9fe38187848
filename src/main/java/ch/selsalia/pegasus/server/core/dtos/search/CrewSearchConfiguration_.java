/*
 * Static metamodel for crew search settings: each constant pairs a property name string with a
 * type descriptor built by the inherited field, simpleType and collectionType helpers, so other
 * code can refer to a property through a typed constant instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CrewSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	private CrewSearchConfiguration_() {
		// should not be initialized
	}

}
