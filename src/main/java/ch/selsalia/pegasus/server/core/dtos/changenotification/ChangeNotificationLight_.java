/*
 * Lists the properties of ChangeNotificationLight as static, typed DtoField constants made by
 * DtoModelFactory.field. They have the same names and types as the first fourteen constants of
 * ChangeNotificationComplete_. The list starts with clientOId, id and eligibleLocations, shared
 * with ChangeNotificationReference_, and adds one constant per field declared in
 * ChangeNotificationLight, including the fields marked IgnoreField. The private constructor keeps
 * the class a pure holder of constants.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ChangeNotificationLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Typed Integer, the boxed type of the DTO field, so an unset number is null rather than 0.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	/**
	 * Enum properties use simpleType with the enum class, the same way scalar values such as
	 * Integer and String do.
	 */
	public static final DtoField<ChangeNotificationStateE> state = field("state",
		simpleType(ChangeNotificationStateE.class));

	public static final DtoField<ChangeNotificationTypeE> type = field("type",
		simpleType(ChangeNotificationTypeE.class));

	public static final DtoField<Timestamp> creationTimestamp = field("creationTimestamp", simpleType(Timestamp.class));

	public static final DtoField<Timestamp> processedAtTimestamp = field("processedAtTimestamp",
		simpleType(Timestamp.class));

	public static final DtoField<String> outboundCode = field("outboundCode", simpleType(String.class));

	public static final DtoField<Timestamp> std = field("std", simpleType(Timestamp.class));

	public static final DtoField<Integer> difference = field("difference", simpleType(Integer.class));

	public static final DtoField<String> remark = field("remark", simpleType(String.class));

	public static final DtoField<String> creationUserName = field("creationUserName", simpleType(String.class));

	public static final DtoField<String> destinationAirport = field("destinationAirport", simpleType(String.class));

	private ChangeNotificationLight_() {
		super();
	}

}
