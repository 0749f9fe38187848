/*
 * Static metamodel for StowingListLight: one typed DtoField constant per property, built with
 * field plus simpleType, collectionType or mapType. The type argument lets callers use a property
 * name with its value type checked at compile time. It also lists clientOId, id, eligibleLocations
 * and template, which StowingListLight itself does not declare. The class is a constant holder and
 * cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StowingListLight_ extends DtoModelFactory {

    /**
     * clientOId and id have no field in StowingListLight itself; clientOId is the value
     * beforeMarshal writes as flightId when the flight has no id.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Described as a List of LocationComplete; StowingListLight has no field of this name.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    /**
     * Typed as StowingListTemplateReference; StowingListLight has no field of this name.
     */
    public static final DtoField<StowingListTemplateReference> template = field("template", simpleType(StowingListTemplateReference.class));

    public static final DtoField<AircraftLight> aircraft = field("aircraft", simpleType(AircraftLight.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<String> reportName = field("reportName", simpleType(String.class));

    public static final DtoField<List<SeatConfigurationComplete>> seatConfigurations = field("seatConfigurations", collectionType(List.class, simpleType(SeatConfigurationComplete.class)));

    /**
     * Included although the matching field is XmlTransient, because this metamodel follows DTO
     * properties, not the XML form.
     */
    public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

    /**
     * flightId is listed here even though the field is marked IgnoreField.
     */
    public static final DtoField<Long> flightId = field("flightId", simpleType(Long.class));

    public static final DtoField<String> stowingVersion = field("stowingVersion", simpleType(String.class));

    public static final DtoField<Boolean> overflowEcoToBusiness = field("overflowEcoToBusiness", simpleType(Boolean.class));

    public static final DtoField<Boolean> loadOnlySPMLOnInbound = field("loadOnlySPMLOnInbound", simpleType(Boolean.class));

    /**
     * Element type is HandlingCostComplete, matching the field that the client handles as a proxy
     * list.
     */
    public static final DtoField<List<HandlingCostComplete>> handlingCosts = field("handlingCosts", collectionType(List.class, simpleType(HandlingCostComplete.class)));

    public static final DtoField<List<String>> calculationWarnings = field("calculationWarnings", collectionType(List.class, simpleType(String.class)));

    public static final DtoField<String> matriculation = field("matriculation", simpleType(String.class));

    public static final DtoField<String> remark = field("remark", simpleType(String.class));

    public static final DtoField<BasicLogComplete> log = field("log", simpleType(BasicLogComplete.class));

    /**
     * updatable is listed here even though the field is marked IgnoreField and defaults to FALSE.
     */
    public static final DtoField<Boolean> updatable = field("updatable", simpleType(Boolean.class));

    public static final DtoField<Integer> templateVersion = field("templateVersion", simpleType(Integer.class));

    public static final DtoField<Integer> templateNumber = field("templateNumber", simpleType(Integer.class));

    public static final DtoField<Integer> mealPlanNumber = field("mealPlanNumber", simpleType(Integer.class));

    /**
     * These two seal counts are plain Integer attributes with no default, so they may be null.
     */
    public static final DtoField<Integer> defaultBoundedOutboundSeals = field("defaultBoundedOutboundSeals", simpleType(Integer.class));

    public static final DtoField<Integer> defaultBoundedInboundSeals = field("defaultBoundedInboundSeals", simpleType(Integer.class));

    public static final DtoField<Boolean> loadAdditionalOnly = field("loadAdditionalOnly", simpleType(Boolean.class));

    public static final DtoField<Boolean> offloadOnly = field("offloadOnly", simpleType(Boolean.class));

    public static final DtoField<String> spmlCatalogName = field("spmlCatalogName", simpleType(String.class));

    public static final DtoField<String> alaCarteCatalogName = field("alaCarteCatalogName", simpleType(String.class));

    /**
     * Uses the field name isOriginDeleted, not the getOriginDeleted accessor name.
     */
    public static final DtoField<Boolean> isOriginDeleted = field("isOriginDeleted", simpleType(Boolean.class));

    /**
     * Element type is GalleyLoadConfigurationComplete, matching the list created empty in the
     * StowingListLight constructor.
     */
    public static final DtoField<List<GalleyLoadConfigurationComplete>> flightLoadConfigurations = field("flightLoadConfigurations", collectionType(List.class, simpleType(GalleyLoadConfigurationComplete.class)));

    /**
     * Private and empty, so only the static constants are used.
     */
    private StowingListLight_() {
    }
}
