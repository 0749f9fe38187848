/*
 * Static metamodel for AircraftReference, with typed DtoField constants for clientOId, id and the
 * three deletion fields. All five are inherited properties, since AircraftReference declares none
 * of its own. AircraftLight_ and AircraftComplete_ repeat these five constants with the same names
 * and types.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class AircraftReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );
	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );
	public static final DtoField<Timestamp> deleteTime = field( "deleteTime", simpleType( Timestamp.class ) );
	public static final DtoField<UserReference> deleteUser = field( "deleteUser", simpleType( UserReference.class ) );
	public static final DtoField<Boolean> isDeleted = field( "isDeleted", simpleType( Boolean.class ) );

	private AircraftReference_() {
		// Empty private Constructor used to avoid instantiation
	}

}
