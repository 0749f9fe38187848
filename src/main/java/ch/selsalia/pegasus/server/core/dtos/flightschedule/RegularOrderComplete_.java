/*
 * Static, typed descriptors for the properties of the complete regular-order DTO, one public
 * constant per property. Each constant is built once at class load by calling the inherited field
 * helper with the property name and a type descriptor. Scalar and single-object properties use
 * simpleType, while legs nests an element simpleType inside collectionType. The private
 * constructor leaves the class as a holder for these constants only.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RegularOrderComplete_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete> cabinClass = field(
		"cabinClass", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete.class));

	public static final DtoField<java.lang.Integer> count = field("count", simpleType(java.lang.Integer.class));

	/**
	 * The FlightLegComplete element descriptor is wrapped in collectionType over List, so the
	 * constant is typed List<FlightLegComplete> rather than a raw List.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete>> legs = field(
		"legs",
		collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete.class)));

	public static final DtoField<java.lang.String> paxName = field("paxName", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> paxRemark = field("paxRemark", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> seatNumber = field("seatNumber", simpleType(java.lang.String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference> flight = field(
		"flight", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference.class));

	private RegularOrderComplete_() {}

}
