/*
 * Describes the properties of SupplyOrderLight as typed, static DtoField constants. Each constant
 * is built once at class load by the inherited field factory, with a simple or collection type
 * descriptor. The class is final and has a private constructor, so it is used only through its
 * static members.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class SupplyOrderLight_ extends DtoModelFactory {

	private SupplyOrderLight_() {
	}

	/**
	 * clientOId, id and eligibleLocations have no matching field in SupplyOrderLight's own body.
	 * The string passed to field is not checked against any class here, so a renamed property has
	 * to be changed in both places by hand.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<Timestamp> placeDate = field("placeDate", simpleType(Timestamp.class));
	public static final DtoField<UserReference> placeUser = field("placeUser", simpleType(UserReference.class));
	public static final DtoField<Timestamp> closeDate = field("closeDate", simpleType(Timestamp.class));
	public static final DtoField<UserReference> closeUser = field("closeUser", simpleType(UserReference.class));
	public static final DtoField<OrderStateE> state = field("state", simpleType(OrderStateE.class));
	public static final DtoField<Timestamp> lastReceived = field("lastReceived", simpleType(Timestamp.class));
	public static final DtoField<Boolean> halalOrder = field("halalOrder", simpleType(Boolean.class));

}
