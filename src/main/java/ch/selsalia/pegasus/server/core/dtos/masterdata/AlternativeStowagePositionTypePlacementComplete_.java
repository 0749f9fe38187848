/*
 * Typed metamodel constants for the properties of AlternativeStowagePositionTypePlacementComplete,
 * built with DtoModelFactory helpers. clientOId and id come from ADTO; the rest are the DTO's own
 * fields.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AlternativeStowagePositionTypePlacementComplete_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));
	public final static DtoField<Coordinate3dComplete> location = field("location", simpleType(Coordinate3dComplete.class));
	/**
	 * The transient object reference and its flattened id are listed as two separate properties.
	 */
	public final static DtoField<StowagePositionTypeComplete> stowagePositionType = field("stowagePositionType", simpleType(StowagePositionTypeComplete.class));
	public final static DtoField<Long> stowagePositionTypeId = field("stowagePositionTypeId", simpleType(Long.class));

	private AlternativeStowagePositionTypePlacementComplete_() {
	}
}
