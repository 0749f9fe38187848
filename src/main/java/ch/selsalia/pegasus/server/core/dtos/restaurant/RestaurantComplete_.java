/*
 * Describes the properties of RestaurantComplete as static typed DtoField constants made with the
 * DtoModelFactory field, simpleType and collectionType helpers. It covers the fields that
 * RestaurantComplete declares and also several that it does not declare itself. Its private
 * constructor keeps it a holder of constants only.
 */
package ch.selsalia.pegasus.server.core.dtos.restaurant;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class RestaurantComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * deleteTime, deleteUser and isDeleted are not declared in RestaurantComplete itself.
	 * deleteUser is typed as a UserReference rather than a full user DTO.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * eligibleLocations is also not declared in RestaurantComplete. collectionType wraps the
	 * LocationComplete element type to describe the List.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> deliveryAddress = field("deliveryAddress", simpleType(String.class));

	public static final DtoField<AirportComplete> deliveryAirport = field("deliveryAirport",
			simpleType(AirportComplete.class));
	public static final DtoField<Color3DComplete> colorCode = field("colorCode", simpleType(Color3DComplete.class));

	public static final DtoField<String> externalReference = field("externalReference", simpleType(String.class));

	private RestaurantComplete_() {
	}
}
