/*
 * Typed DtoField constants for every property of TuiFlySettingsComplete. Each pairs the name
 * string with a type descriptor from DtoModelFactory, so other code can refer to a property with
 * its value type checked by the compiler. clientOId and id describe properties the DTO gets from
 * ADTO. The rest repeat its own fields in declaration order, so a field added or renamed there
 * needs a matching change here.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.util.List;

public final class TuiFlySettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> userTuiFlyInterface = field("userTuiFlyInterface",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> useFlightDayMatch = field("useFlightDayMatch", simpleType(Boolean.class));

    public static final DtoField<Boolean> openPlannedFlights = field("openPlannedFlights", simpleType(Boolean.class));

    public static final DtoField<Boolean> legTimeIsInCatererLocalTime = field("legTimeIsInCatererLocalTime",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> useAircraftMatch = field("useAircraftMatch", simpleType(Boolean.class));

    public static final DtoField<Boolean> writePaxData = field("writePaxData", simpleType(Boolean.class));

    public static final DtoField<Boolean> useSelectStowingList = field("useSelectStowingList",
            simpleType(Boolean.class));

    /**
     * Typed as java.sql.Time, the same class the DTO field declares; the XML adapter plays no part
     * in this description.
     */
    public static final DtoField<Time> childMealSwitchTime = field("childMealSwitchTime", simpleType(Time.class));

    public static final DtoField<CabinClassComplete> childMealCodeBefore = field("childMealCodeBefore",
            simpleType(CabinClassComplete.class));

    public static final DtoField<CabinClassComplete> childMealCodeAfter = field("childMealCodeAfter",
            simpleType(CabinClassComplete.class));

    public static final DtoField<CabinClassComplete> childMealCode = field("childMealCode",
            simpleType(CabinClassComplete.class));

    /**
     * The list is described by collectionType over the element's simpleType, so the descriptor
     * keeps both List and TuiFlyCabinClassMappingComplete.
     */
    public static final DtoField<List<TuiFlyCabinClassMappingComplete>> paxClasses = field("paxClasses",
            collectionType(List.class, simpleType(TuiFlyCabinClassMappingComplete.class)));

    private TuiFlySettingsComplete_() {
    }

}
