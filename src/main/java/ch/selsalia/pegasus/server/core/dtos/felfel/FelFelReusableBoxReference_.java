/*
 * Descriptors for FelFelReusableBoxReference: clientOId, id and eligibleLocations, the last being
 * a List of LocationComplete. FelFelReusableBoxComplete_ repeats these same three entries before
 * adding its own.
 */
package ch.selsalia.pegasus.server.core.dtos.felfel;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FelFelReusableBoxReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	private FelFelReusableBoxReference_() {
	}

}
