/*
 * Gives static descriptors for FlightImportReference's properties. None of the six are declared in
 * FlightImportReference itself, and the same six open FlightImportLight_ and
 * FlightImportComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightImportReference_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * deleteTime, deleteUser and isDeleted describe deletion data typed as Timestamp,
	 * UserReference and Boolean.
	 */
	public final static DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public final static DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * eligibleLocations is a List of LocationComplete, built with collectionType.
	 */
	public final static DtoField<List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(
			ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	private FlightImportReference_() {
		// do not instantiate
	}
}
