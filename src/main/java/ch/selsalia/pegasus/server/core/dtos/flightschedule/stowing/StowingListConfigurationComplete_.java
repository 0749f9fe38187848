/*
 * Static metamodel for StowingListConfigurationComplete: each constant names one property and
 * records its type, so code can refer to fields by typed constants instead of raw strings. It
 * holds only constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class StowingListConfigurationComplete_ extends DtoModelFactory {

    /**
     * clientOId and id have no field in the class itself, and they are listed here alongside its
     * own fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<FlightScheduleLight> flightSchedule = field("flightSchedule", simpleType(FlightScheduleLight.class));

    public static final DtoField<Long> flightScheduleId = field("flightScheduleId", simpleType(Long.class));

    public static final DtoField<StowingListTemplateLight> stowingList = field("stowingList", simpleType(StowingListTemplateLight.class));

    public static final DtoField<Long> stowingListId = field("stowingListId", simpleType(Long.class));

    /**
     * Describes the leg map as a Map keyed by template legs with schedule legs as values, both
     * element types given as simple types.
     */
    public static final DtoField<Map<StowingListTemplateLegComplete, FlightScheduleLegComplete>> legMapping = field("legMapping", mapType(Map.class, simpleType(StowingListTemplateLegComplete.class), simpleType(FlightScheduleLegComplete.class)));

    /**
     * Private and empty, so the class serves only as a holder for its static constants.
     */
    private StowingListConfigurationComplete_() {
    }
}
