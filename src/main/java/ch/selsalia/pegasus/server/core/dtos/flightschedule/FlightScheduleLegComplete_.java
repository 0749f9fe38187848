/*
 * Lists each property of FlightScheduleLegComplete as a typed static DtoField built through
 * DtoModelFactory. It covers the inherited key, airport, number and legType properties as well as
 * the four fields the leg class declares itself.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;

public final class FlightScheduleLegComplete_ extends DtoModelFactory {

    public static final DtoField<Long>               clientOId          = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long>               id                 = field("id", simpleType(Long.class));

    /**
     * arrivalAirport and departureAirport share AirportComplete as their type, so only the name
     * string separates them.
     */
    public static final DtoField<AirportComplete>    arrivalAirport     = field("arrivalAirport", simpleType(AirportComplete.class));

    public static final DtoField<AirportComplete>    departureAirport   = field("departureAirport", simpleType(AirportComplete.class));

    public static final DtoField<Integer>            number             = field("number", simpleType(Integer.class));

    public static final DtoField<LegTypeE>           legType            = field("legType", simpleType(LegTypeE.class));

    public static final DtoField<String>             flightNo           = field("flightNo", simpleType(String.class));

    /**
     * Records only the java.sql.Time value type; the SqlTimeAdapter named on the field is not
     * referenced here.
     */
    public static final DtoField<Time>               flightTime         = field("flightTime", simpleType(Time.class));

    public static final DtoField<Boolean>            cateringLeg        = field("cateringLeg", simpleType(Boolean.class));

    public static final DtoField<Boolean>            showLegOnDailyOps  = field("showLegOnDailyOps", simpleType(Boolean.class));

    /**
     * Private constructor on a final class, so only the static constants are used.
     */
    private FlightScheduleLegComplete_() {
    }

}
