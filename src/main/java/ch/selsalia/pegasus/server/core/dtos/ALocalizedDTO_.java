/*
 * Static metamodel for the localized base DTO, with typed descriptors for clientOId, id and
 * eligibleLocations.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ALocalizedDTO_ extends DtoModelFactory {

	private ALocalizedDTO_() {
		// not to be constructed
	}


	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Described as a List collection whose elements are LocationComplete, unlike the single-valued
	 * Long fields.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

}
