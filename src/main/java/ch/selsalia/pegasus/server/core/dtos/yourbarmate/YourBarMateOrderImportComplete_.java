/*
 * Metamodel for the complete order-import DTO. Each field is a typed DtoField constant built by
 * the inherited field and simpleType helpers, and each is created once when the class loads. The
 * constants follow the light metamodel's order and then add items and selectedFlight. The private
 * constructor leaves only the static members in use.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class YourBarMateOrderImportComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id open every metamodel in this package, including the reference form, whose
	 * DTO class declares no fields of its own.
	 */
	public static final DtoField<Long>									clientOId			= field("clientOId",
			simpleType(Long.class));

	public static final DtoField<Long>									id					= field("id",
			simpleType(Long.class));

	/**
	 * The three enum-typed fields are described with simpleType, the same way as the Long and
	 * String fields.
	 */
	public static final DtoField<YourBarMateRequestTypeE>				requestType			= field("requestType",
			simpleType(YourBarMateRequestTypeE.class));

	public static final DtoField<Integer>								number				= field("number",
			simpleType(Integer.class));

	public static final DtoField<Long>									dataId				= field("dataId",
			simpleType(Long.class));

	public static final DtoField<YourBarMateDataTypeE>					dataType			= field("dataType",
			simpleType(YourBarMateDataTypeE.class));

	public static final DtoField<YourBarMateDataStatusE>				dataStatus			= field("dataStatus",
			simpleType(YourBarMateDataStatusE.class));

	public static final DtoField<Timestamp>								requestTimestamp	= field("requestTimestamp",
			simpleType(Timestamp.class));

	public static final DtoField<Timestamp>								importTimestamp		= field("importTimestamp",
			simpleType(Timestamp.class));

	/**
	 * Each name string repeats the DTO field name exactly, so a renamed DTO field needs the same
	 * change here to stay in step.
	 */
	public static final DtoField<Boolean>								storno				= field("storno",
			simpleType(Boolean.class));

	public static final DtoField<Boolean>								processed			= field("processed",
			simpleType(Boolean.class));

	public static final DtoField<String>								deliveryAddress1	= field("deliveryAddress1",
			simpleType(String.class));

	public static final DtoField<String>								deliveryAddress2	= field("deliveryAddress2",
			simpleType(String.class));

	public static final DtoField<String>								deliveryAddress3	= field("deliveryAddress3",
			simpleType(String.class));

	public static final DtoField<String>								deliveryAddress4	= field("deliveryAddress4",
			simpleType(String.class));

	public static final DtoField<Timestamp>								deliveryDate		= field("deliveryDate",
			simpleType(Timestamp.class));

	/**
	 * Typed as RestaurantComplete, as in the light DTO, rather than as a lighter restaurant form.
	 */
	public static final DtoField<RestaurantComplete>					restaurant			= field("restaurant",
			simpleType(RestaurantComplete.class));

	public static final DtoField<String>								customerId			= field("customerId",
			simpleType(String.class));

	public static final DtoField<String>								remoteContact		= field("remoteContact",
			simpleType(String.class));

	public static final DtoField<Boolean>								validity			= field("validity",
			simpleType(Boolean.class));

	/**
	 * The only constant built with collectionType: a List container whose elements are described
	 * as simpleType of the position DTO.
	 */
	public static final DtoField<List<YourBarMateOrderPositionComplete>>	items				= field("items",
			collectionType(List.class, simpleType(YourBarMateOrderPositionComplete.class)));

	/**
	 * Present only in this metamodel; the light metamodel stops at validity.
	 */
	public static final DtoField<FlightLight>							selectedFlight		= field("selectedFlight",
			simpleType(FlightLight.class));

	private YourBarMateOrderImportComplete_() {
		// nothing to init
	}

}
