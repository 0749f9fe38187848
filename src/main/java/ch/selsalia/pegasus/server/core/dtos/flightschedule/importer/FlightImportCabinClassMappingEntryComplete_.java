/*
 * Gives static descriptors for the mapping entry's properties, including clientOId and id, which
 * the entry class does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightImportCabinClassMappingEntryComplete_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Typed as the full CabinClassComplete, matching the field in the DTO.
	 */
	public final static DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));

	public final static DtoField<Integer> columnIndex = field("columnIndex", simpleType(Integer.class));

	private FlightImportCabinClassMappingEntryComplete_() {
		// do not instantiate
	}
}
