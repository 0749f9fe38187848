/*
 * Typed property descriptors for the special-meal-order DTO, one constant per bound property in
 * the DTO's declaration order after clientOId and id. Names follow the DTO fields, so
 * stowingPosition appears here rather than its additionalStowingPosition entity target. The
 * transient marshalFlight holder has no entry.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SpecialMealOrderComplete_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete> cabinClass = field(
		"cabinClass", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete.class));

	public static final DtoField<java.lang.Integer> count = field("count", simpleType(java.lang.Integer.class));

	/**
	 * Wraps a FlightLegComplete simpleType in collectionType over List, giving a descriptor typed
	 * List<FlightLegComplete>.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete>> legs = field(
		"legs",
		collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete.class)));

	public static final DtoField<java.lang.String> paxName = field("paxName", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> paxRemark = field("paxRemark", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> seatNumber = field("seatNumber", simpleType(java.lang.String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete> menuType = field(
		"menuType", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete.class));

	/**
	 * Described as a FlightReference, the type the DTO stores for its back-reference.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference> flight = field(
		"flight", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete> stowingPosition = field(
		"stowingPosition",
		simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete.class));

	/**
	 * Boolean wrapper, matching the DTO field, which can hold null through its setter.
	 */
	public static final DtoField<java.lang.Boolean> predefined = field("predefined", simpleType(java.lang.Boolean.class));

	private SpecialMealOrderComplete_() {}

}
