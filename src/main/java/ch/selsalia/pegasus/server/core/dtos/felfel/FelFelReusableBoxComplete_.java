/*
 * Descriptors for every FelFelReusableBoxComplete property, built through DtoModelFactory. Besides
 * the booking fields, it also covers clientOId, id and eligibleLocations; the last is described
 * with collectionType as a List of LocationComplete rather than with simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.felfel;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class FelFelReusableBoxComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Element type LocationComplete is wrapped in a List descriptor, so the field's declared type
	 * is List<LocationComplete>.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> qrCode = field("qrCode", simpleType(String.class));

	public static final DtoField<Boolean> checkin = field("checkin", simpleType(Boolean.class));

	public static final DtoField<Timestamp> bookingDate = field("bookingDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> bookingUser = field("bookingUser", simpleType(UserLight.class));

	private FelFelReusableBoxComplete_() {
	}

}
