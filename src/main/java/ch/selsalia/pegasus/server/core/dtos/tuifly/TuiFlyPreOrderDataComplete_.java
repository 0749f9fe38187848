/*
 * Metamodel for one pre-order row: a static typed descriptor per field of the DTO, named by the
 * same string and kept in the DTO's declaration order after the leading clientOId and id. All
 * entries use simpleType, so the linked flight, cabin class and leg are described as single values
 * of their DTO types.
 */
package ch.selsalia.pegasus.server.core.dtos.tuifly;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class TuiFlyPreOrderDataComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Typed as FlightLight while the leg and cabin class entries use the Complete DTOs, mirroring
	 * the field types declared in the DTO.
	 */
	public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));

	public static final DtoField<FlightLegComplete> leg = field("leg", simpleType(FlightLegComplete.class));

	public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));

	/**
	 * The only time-typed entry; the date and time strings that follow are described as String.
	 */
	public static final DtoField<Timestamp> flightStd = field("flightStd", simpleType(Timestamp.class));

	public static final DtoField<String> warehouse = field("warehouse", simpleType(String.class));

	public static final DtoField<String> flightDate = field("flightDate", simpleType(String.class));

	public static final DtoField<String> flightNumber = field("flightNumber", simpleType(String.class));

	public static final DtoField<String> registration = field("registration", simpleType(String.class));

	public static final DtoField<String> departure = field("departure", simpleType(String.class));

	public static final DtoField<String> destination = field("destination", simpleType(String.class));

	public static final DtoField<String> departureTime = field("departureTime", simpleType(String.class));

	public static final DtoField<String> arrivalTime = field("arrivalTime", simpleType(String.class));

	public static final DtoField<String> ssrName = field("ssrName", simpleType(String.class));

	public static final DtoField<String> passenger = field("passenger", simpleType(String.class));

	/**
	 * The three warning entries close the list, matching the last three fields of the DTO.
	 */
	public static final DtoField<String> flightResolveWarning = field("flightResolveWarning", simpleType(String.class));

	public static final DtoField<String> legResolveWarning = field("legResolveWarning", simpleType(String.class));

	public static final DtoField<String> paxClassResolveWarning = field("paxClassResolveWarning", simpleType(String.class));

	/**
	 * Private so no instance is made; the class has nothing but static fields.
	 */
	private TuiFlyPreOrderDataComplete_() {
		//nothing to do here
	}
}
