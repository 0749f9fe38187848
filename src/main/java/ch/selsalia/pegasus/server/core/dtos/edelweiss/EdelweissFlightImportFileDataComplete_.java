/*
 * Declares one typed `DtoField` constant per property of `EdelweissFlightImportFileDataComplete`,
 * so other code can name a property by a constant instead of a bare string. Each constant is built
 * once, at class initialization, by the inherited `field(name, type)` factory. Its string name
 * mirrors the DTO's field name, and its descriptor mirrors the Java type. Plain values use
 * `simpleType`, and lists use `collectionType` wrapped around an element `simpleType`. Renaming or
 * retyping a DTO field means changing its entry here as well, since nothing in this code links the
 * two.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * This class is final and has only static members. It is a lookup holder and is never
 * instantiated.
 */
public final class EdelweissFlightImportFileDataComplete_ extends DtoModelFactory {

    /**
     * `clientOId` and `id` are listed even though the DTO class does not declare them itself. They
     * appear in the same way in every metamodel class in this package.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> ftlCarrier = field("ftlCarrier", simpleType(java.lang.String.class));

    public static final DtoField<String> ftlNo = field("ftlNo", simpleType(java.lang.String.class));

    public static final DtoField<String> depAPTScd = field("depAPTScd", simpleType(java.lang.String.class));

    public static final DtoField<String> depDayScd = field("depDayScd", simpleType(java.lang.String.class));

    public static final DtoField<String> depDayTime = field("depDayTime", simpleType(java.lang.String.class));

    public static final DtoField<String> depDayScdUTC = field("depDayScdUTC", simpleType(java.lang.String.class));

    public static final DtoField<String> depDayTimeUTC = field("depDayTimeUTC", simpleType(java.lang.String.class));

    public static final DtoField<String> arrAPTScd = field("arrAPTScd", simpleType(java.lang.String.class));

    public static final DtoField<String> aircraftCode = field("aircraftCode", simpleType(java.lang.String.class));

    public static final DtoField<String> matriculation = field("matriculation", simpleType(java.lang.String.class));

    public static final DtoField<String> aircraftOwner = field("aircraftOwner", simpleType(java.lang.String.class));

    public static final DtoField<String> mealRemarks = field("mealRemarks", simpleType(java.lang.String.class));

    public static final DtoField<String> levelCode = field("levelCode", simpleType(java.lang.String.class));

    public static final DtoField<String> mealC = field("mealC", simpleType(java.lang.String.class));

    public static final DtoField<String> mealY = field("mealY", simpleType(java.lang.String.class));

    public static final DtoField<String> mealCrew = field("mealCrew", simpleType(java.lang.String.class));

    public static final DtoField<String> createdDatetime = field("createdDatetime", simpleType(java.lang.String.class));

    /**
     * For a list property, the descriptor nests the element type inside
     * `collectionType(List.class, ...)`. Here the element type is
     * `EdelweissPassengerImportComplete`.
     */
    public static final DtoField<List<EdelweissPassengerImportComplete>> passengers =
            field("passengers", collectionType(List.class, simpleType(EdelweissPassengerImportComplete.class)));

    public static final DtoField<Timestamp> createdData = field("createdData", simpleType(java.sql.Timestamp.class));

    public static final DtoField<String> filename = field("filename", simpleType(java.lang.String.class));

    /**
     * Reference properties such as `flight`, `aircraftType` and `aircraft` are described with
     * `simpleType` of their DTO class, the same as scalar values.
     */
    public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

    public static final DtoField<Timestamp> flightStd = field("flightStd", simpleType(java.sql.Timestamp.class));

    public static final DtoField<AircraftTypeComplete> aircraftType =
            field("aircraftType", simpleType(AircraftTypeComplete.class));

    public static final DtoField<AircraftLight> aircraft = field("aircraft", simpleType(AircraftLight.class));

    public static final DtoField<Integer> mealCrewCount = field("mealCrewCount", simpleType(java.lang.Integer.class));

    /**
     * `warnings` follows the same list pattern, with String elements.
     */
    public static final DtoField<List<String>> warnings =
            field("warnings", collectionType(List.class, simpleType(java.lang.String.class)));

    public static final DtoField<Boolean> paxProcessed = field("paxProcessed", simpleType(java.lang.Boolean.class));

    public static final DtoField<Boolean> stowingListProcessed =
            field("stowingListProcessed", simpleType(java.lang.Boolean.class));

    /**
     * The private constructor blocks instantiation. Only the static fields are meant to be used.
     */
    private EdelweissFlightImportFileDataComplete_() {
    }

}
