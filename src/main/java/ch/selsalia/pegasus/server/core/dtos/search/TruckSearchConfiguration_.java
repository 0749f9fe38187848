/*
 * Static metamodel for the truck search configuration. Each public constant pairs a property name
 * with a type descriptor built by the inherited field, simpleType and collectionType helpers, so
 * callers can refer to properties without writing string literals.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TruckSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> locations = field(
			"locations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<java.lang.String> matriculation = field("matriculation", simpleType(java.lang.String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete> truckType = field("truckType",
			simpleType(ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete.class));

	/**
	 * The private constructor keeps this holder of constants from being instantiated.
	 */
	private TruckSearchConfiguration_() {
	}

}
