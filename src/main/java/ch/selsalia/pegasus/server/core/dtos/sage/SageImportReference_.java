/*
 * Metamodel for the reference DTO. It lists only inherited properties, and these three descriptors
 * are repeated word for word in the Light and Complete metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.sage;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SageImportReference_ extends DtoModelFactory {

	private SageImportReference_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * A List of LocationComplete, described as a collection type that wraps the element type.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

}
