/*
 * Metamodel for the light order-import DTO. It lists clientOId and id first, then one typed
 * DtoField constant per light field, in declaration order. Each constant is built from a name
 * string and a simpleType. The constants are created once when the class loads, and the private
 * constructor stops instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class YourBarMateOrderImportLight_ extends DtoModelFactory {

	/**
	 * These two constants match the reference metamodel; every form of the order import begins
	 * with them.
	 */
	public static final DtoField<Long>					clientOId			= field("clientOId",
			simpleType(Long.class));

	public static final DtoField<Long>					id					= field("id",
			simpleType(Long.class));

	public static final DtoField<YourBarMateRequestTypeE>	requestType			= field("requestType",
			simpleType(YourBarMateRequestTypeE.class));

	public static final DtoField<Integer>				number				= field("number",
			simpleType(Integer.class));

	public static final DtoField<Long>					dataId				= field("dataId",
			simpleType(Long.class));

	public static final DtoField<YourBarMateDataTypeE>	dataType			= field("dataType",
			simpleType(YourBarMateDataTypeE.class));

	/**
	 * Typed with the DTO enum, not the entity type named in the enum's DTO annotation.
	 */
	public static final DtoField<YourBarMateDataStatusE>	dataStatus			= field("dataStatus",
			simpleType(YourBarMateDataStatusE.class));

	public static final DtoField<Timestamp>				requestTimestamp	= field("requestTimestamp",
			simpleType(Timestamp.class));

	public static final DtoField<Timestamp>				importTimestamp		= field("importTimestamp",
			simpleType(Timestamp.class));

	public static final DtoField<Boolean>				storno				= field("storno",
			simpleType(Boolean.class));

	public static final DtoField<Boolean>				processed			= field("processed",
			simpleType(Boolean.class));

	public static final DtoField<String>				deliveryAddress1	= field("deliveryAddress1",
			simpleType(String.class));

	public static final DtoField<String>				deliveryAddress2	= field("deliveryAddress2",
			simpleType(String.class));

	public static final DtoField<String>				deliveryAddress3	= field("deliveryAddress3",
			simpleType(String.class));

	public static final DtoField<String>				deliveryAddress4	= field("deliveryAddress4",
			simpleType(String.class));

	public static final DtoField<Timestamp>				deliveryDate		= field("deliveryDate",
			simpleType(Timestamp.class));

	/**
	 * Declared as RestaurantComplete to match the light DTO field type.
	 */
	public static final DtoField<RestaurantComplete>	restaurant			= field("restaurant",
			simpleType(RestaurantComplete.class));

	public static final DtoField<String>				customerId			= field("customerId",
			simpleType(String.class));

	public static final DtoField<String>				remoteContact		= field("remoteContact",
			simpleType(String.class));

	/**
	 * The last light field. The complete metamodel copies all the constants up to here and then
	 * appends items and selectedFlight.
	 */
	public static final DtoField<Boolean>				validity			= field("validity",
			simpleType(Boolean.class));

	private YourBarMateOrderImportLight_() {
		// nothing to init
	}

}
