/*
 * Describes the properties of ChangeNotificationComplete as typed DtoField constants, each built
 * once at class load by field(name, type) from DtoModelFactory. The list spans the whole
 * hierarchy: clientOId, id and eligibleLocations as in ChangeNotificationReference_, then the
 * properties of ChangeNotificationLight, then the six links declared in
 * ChangeNotificationComplete. Each string repeats the name of the matching DTO field, and each
 * generic type matches that field's declared type. The private constructor keeps the class a pure
 * holder of constants that is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ChangeNotificationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The only collection property: collectionType wraps the element type LocationComplete in
	 * List, which yields a DtoField typed as List<LocationComplete>.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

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

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	/**
	 * Typed as InternalCostCenterComplete, the type of the field and its setter, not the
	 * CostCenterComplete that the getter returns.
	 */
	public static final DtoField<InternalCostCenterComplete> addressee = field("addressee",
		simpleType(InternalCostCenterComplete.class));

	public static final DtoField<UserLight> processedByUser = field("processedByUser", simpleType(UserLight.class));

	public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

	/**
	 * Product and cabinClass use their Complete types, while the user and flight links use their
	 * Light types, matching the field types in ChangeNotificationComplete.
	 */
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass",
		simpleType(CabinClassComplete.class));

	private ChangeNotificationComplete_() {
		super();
	}

}
