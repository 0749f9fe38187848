/*
 * Declares one typed handle per property of the flight leg DTO, each a DtoField built from a name
 * string and a type descriptor, in the same form as the flight metamodel. The last six names match
 * fields declared in FlightLegComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.util.List;

public final class FlightLegComplete_ extends DtoModelFactory {
	private FlightLegComplete_() {
	}

	/**
	 * clientOId, id, arrivalAirport, departureAirport, number and legType have no field in
	 * FlightLegComplete itself, which extends ALegComplete.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<AirportComplete> arrivalAirport = field("arrivalAirport", simpleType(AirportComplete.class));
	public static final DtoField<AirportComplete> departureAirport = field("departureAirport",
			simpleType(AirportComplete.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<LegTypeE> legType = field("legType", simpleType(LegTypeE.class));
	public static final DtoField<List<PaxFigureComplete>> paxFigures = field("paxFigures",
			collectionType(List.class, simpleType(PaxFigureComplete.class)));
	public static final DtoField<FlightScheduleLegComplete> flightScheduleLeg = field("flightScheduleLeg",
			simpleType(FlightScheduleLegComplete.class));
	public static final DtoField<String> flightNo = field("flightNo", simpleType(String.class));
	/**
	 * Typed java.sql.Time, like the DTO field that is marshalled through SqlTimeAdapter.
	 */
	public static final DtoField<Time> flightTime = field("flightTime", simpleType(Time.class));
	public static final DtoField<Boolean> cateringLeg = field("cateringLeg", simpleType(Boolean.class));
	public static final DtoField<Boolean> showLegOnDailyOps = field("showLegOnDailyOps", simpleType(Boolean.class));
}
