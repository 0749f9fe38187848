/*
 * Metamodel for StowingListComplete: a non-instantiable holder of static DtoField descriptors, one
 * per property, each naming the property by a string equal to the constant's identifier. Scalar
 * properties use simpleType with their boxed class. List and collection properties use
 * collectionType with the raw container class and an element descriptor. The last four descriptors
 * cover the fields that StowingListComplete declares itself.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Collection;
import java.util.List;

public final class StowingListComplete_ extends DtoModelFactory {

    private StowingListComplete_() {
    }

    /**
     * clientOId and id open the descriptor list here, as in the label and meal plan configuration
     * metamodels.
     */
    public static final DtoField<Long> clientOId =
            field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id =
            field("id", simpleType(Long.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations =
            field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<StowingListTemplateReference> template =
            field("template", simpleType(StowingListTemplateReference.class));

    public static final DtoField<AircraftLight> aircraft =
            field("aircraft", simpleType(AircraftLight.class));

    public static final DtoField<String> name =
            field("name", simpleType(String.class));

    public static final DtoField<String> reportName =
            field("reportName", simpleType(String.class));

    public static final DtoField<List<SeatConfigurationComplete>> seatConfigurations =
            field("seatConfigurations", collectionType(List.class, simpleType(SeatConfigurationComplete.class)));

    /**
     * The flight appears both as a FlightReference and as a separate Long id, each with its own
     * descriptor.
     */
    public static final DtoField<FlightReference> flight =
            field("flight", simpleType(FlightReference.class));

    public static final DtoField<Long> flightId =
            field("flightId", simpleType(Long.class));

    public static final DtoField<String> stowingVersion =
            field("stowingVersion", simpleType(String.class));

    /**
     * Flag properties are described with Boolean.class, so the descriptor's type is the boxed
     * Boolean.
     */
    public static final DtoField<Boolean> overflowEcoToBusiness =
            field("overflowEcoToBusiness", simpleType(Boolean.class));

    public static final DtoField<Boolean> loadOnlySPMLOnInbound =
            field("loadOnlySPMLOnInbound", simpleType(Boolean.class));

    public static final DtoField<List<HandlingCostComplete>> handlingCosts =
            field("handlingCosts", collectionType(List.class, simpleType(HandlingCostComplete.class)));

    /**
     * Warnings are plain strings, described as a List of String.
     */
    public static final DtoField<List<String>> calculationWarnings =
            field("calculationWarnings", collectionType(List.class, simpleType(String.class)));

    public static final DtoField<String> matriculation =
            field("matriculation", simpleType(String.class));

    public static final DtoField<String> remark =
            field("remark", simpleType(String.class));

    public static final DtoField<BasicLogComplete> log =
            field("log", simpleType(BasicLogComplete.class));

    public static final DtoField<Boolean> updatable =
            field("updatable", simpleType(Boolean.class));

    /**
     * Template version and number, meal plan number and the two default seal counts all use
     * Integer descriptors.
     */
    public static final DtoField<Integer> templateVersion =
            field("templateVersion", simpleType(Integer.class));

    public static final DtoField<Integer> templateNumber =
            field("templateNumber", simpleType(Integer.class));

    public static final DtoField<Integer> mealPlanNumber =
            field("mealPlanNumber", simpleType(Integer.class));

    public static final DtoField<Integer> defaultBoundedOutboundSeals =
            field("defaultBoundedOutboundSeals", simpleType(Integer.class));

    public static final DtoField<Integer> defaultBoundedInboundSeals =
            field("defaultBoundedInboundSeals", simpleType(Integer.class));

    public static final DtoField<Boolean> loadAdditionalOnly =
            field("loadAdditionalOnly", simpleType(Boolean.class));

    public static final DtoField<Boolean> offloadOnly =
            field("offloadOnly", simpleType(Boolean.class));

    public static final DtoField<String> spmlCatalogName =
            field("spmlCatalogName", simpleType(String.class));

    public static final DtoField<String> alaCarteCatalogName =
            field("alaCarteCatalogName", simpleType(String.class));

    /**
     * The constant keeps the "is" prefix in both its identifier and its name string.
     */
    public static final DtoField<Boolean> isOriginDeleted =
            field("isOriginDeleted", simpleType(Boolean.class));

    /**
     * Wrapped over two lines only for length; it is described like the other list properties.
     */
    public static final DtoField<List<GalleyLoadConfigurationComplete>> flightLoadConfigurations =
            field("flightLoadConfigurations",
                    collectionType(List.class, simpleType(GalleyLoadConfigurationComplete.class)));

    /**
     * Collection.class here matches the Collection type that StowingListComplete declares for
     * deliverables and galleyEquipmentSets, while the list-valued properties use List.class.
     */
    public static final DtoField<Collection<DeliverableComplete>> deliverables =
            field("deliverables", collectionType(Collection.class, simpleType(DeliverableComplete.class)));

    public static final DtoField<Collection<GalleyEquipmentSetComplete>> galleyEquipmentSets =
            field("galleyEquipmentSets", collectionType(Collection.class, simpleType(GalleyEquipmentSetComplete.class)));

    /**
     * services is marked IgnoreField(readonly = true) in StowingListComplete, yet it still gets a
     * descriptor here.
     */
    public static final DtoField<List<CateringServiceComplete>> services =
            field("services", collectionType(List.class, simpleType(CateringServiceComplete.class)));

    /**
     * flightLevel is a proxy node in StowingListComplete, but its descriptor is a plain simpleType
     * like any other.
     */
    public static final DtoField<FlightLevelComplete> flightLevel =
            field("flightLevel", simpleType(FlightLevelComplete.class));

}
