/*
 * A metamodel with one typed DtoField descriptor per property of
 * StowingListTemplateVariantComplete, so code can refer to properties by constant instead of by
 * loose strings. Each descriptor pairs a property name with a type built by DtoModelFactory:
 * simpleType for single values, collectionType for a container class and its element type. The
 * last six descriptors match the fields declared in StowingListTemplateVariantComplete; the rest
 * describe properties that class does not declare itself. A private constructor leaves the class
 * as a holder of constants only.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Collection;
import java.util.List;

/**
 * Extending DtoModelFactory gives the static field, simpleType and collectionType helpers used in
 * each initializer; all descriptors are built once, when the class is initialized.
 */
public final class StowingListTemplateVariantComplete_ extends DtoModelFactory {

    /**
     * The string passed to field must match the DTO property name exactly; renaming a property in
     * the DTO does not rename the string here, so both must be changed together.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    /**
     * clientOId and id are separate descriptors; the leg DTO picks id when it is set and otherwise
     * falls back to clientOId.
     */
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * A nested DTO is described as a simple type; only collections use collectionType.
     */
    public static final DtoField<StowingListTemplateLight> base = field("base",
            simpleType(StowingListTemplateLight.class));

    public static final DtoField<Long> baseId = field("baseId", simpleType(Long.class));

    public static final DtoField<Integer> baseNumber = field("baseNumber", simpleType(Integer.class));

    public static final DtoField<String> baseCustomer = field("baseCustomer", simpleType(String.class));

    public static final DtoField<Boolean> baseDeleted = field("baseDeleted", simpleType(Boolean.class));

    public static final DtoField<Boolean> overflowEcoToBusiness = field("overflowEcoToBusiness",
            simpleType(Boolean.class));

    public static final DtoField<String> stowingVersion = field("stowingVersion", simpleType(String.class));

    public static final DtoField<Boolean> mergeEcoAndEcoPremiumOnCheckerSheet = field("mergeEcoAndEcoPremiumOnCheckerSheet",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> loadOnlySPMLOnInbound = field("loadOnlySPMLOnInbound",
            simpleType(Boolean.class));

    public static final DtoField<FlightLevelComplete> flightLevel = field("flightLevel",
            simpleType(FlightLevelComplete.class));

    public static final DtoField<MealPlanConfigurationComplete> mealplan = field("mealplan",
            simpleType(MealPlanConfigurationComplete.class));

    public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

    public static final DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));

    public static final DtoField<Boolean> useOnlyForCurrentCustomer = field("useOnlyForCurrentCustomer",
            simpleType(Boolean.class));

    public static final DtoField<String> internalComment = field("internalComment", simpleType(String.class));

    /**
     * collectionType takes the container class first and then the element type, so this describes
     * a List of StowingListTemplateVariantLegComplete.
     */
    public static final DtoField<List<StowingListTemplateVariantLegComplete>> legs = field("legs",
            collectionType(List.class, simpleType(StowingListTemplateVariantLegComplete.class)));

    public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
            simpleType(PeriodComplete.class));

    public static final DtoField<Integer> defaultBoundedOutboundSeals = field("defaultBoundedOutboundSeals",
            simpleType(Integer.class));

    public static final DtoField<Integer> defaultBoundedInboundSeals = field("defaultBoundedInboundSeals",
            simpleType(Integer.class));

    public static final DtoField<Boolean> loadAdditionalOnly = field("loadAdditionalOnly", simpleType(Boolean.class));

    public static final DtoField<Boolean> offloadOnly = field("offloadOnly", simpleType(Boolean.class));

    public static final DtoField<Boolean> fillEmptyEquipments = field("fillEmptyEquipments", simpleType(Boolean.class));

    public static final DtoField<List<SeatConfigurationComplete>> seatConfigurations = field("seatConfigurations",
            collectionType(List.class, simpleType(SeatConfigurationComplete.class)));

    public static final DtoField<AircraftLight> aircraft = field("aircraft", simpleType(AircraftLight.class));

    public static final DtoField<String> reportName = field("reportName", simpleType(String.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<List<HandlingCostComplete>> handlingCosts = field("handlingCosts",
            collectionType(List.class, simpleType(HandlingCostComplete.class)));

    public static final DtoField<String> remark = field("remark", simpleType(String.class));

    public static final DtoField<List<StowingListConfigurationVariantComplete>> stowingListConfigs = field("stowingListConfigs",
            collectionType(List.class, simpleType(StowingListConfigurationVariantComplete.class)));

    public static final DtoField<String> limeFlightMigrationCode = field("limeFlightMigrationCode",
            simpleType(String.class));

    /**
     * The template is held as a reference DTO type, the same type legs use to point back to their
     * variant.
     */
    public static final DtoField<StowingListTemplateVariantReference> template = field("template",
            simpleType(StowingListTemplateVariantReference.class));

    public static final DtoField<List<GalleyLoadConfigurationComplete>> loadConfigurations = field("loadConfigurations",
            collectionType(List.class, simpleType(GalleyLoadConfigurationComplete.class)));

    /**
     * The comment descriptor is a plain String; its unbounded length is set on the DTO field, not
     * here.
     */
    public static final DtoField<String> comment = field("comment", simpleType(String.class));

    /**
     * Collection.class, not List.class, matches the Collection type declared for deliverables in
     * the DTO; the generic type of the descriptor and the container class passed here must agree.
     */
    public static final DtoField<Collection<DeliverableComplete>> deliverables = field("deliverables",
            collectionType(Collection.class, simpleType(DeliverableComplete.class)));

    /**
     * Like deliverables, galley equipment sets are declared as a Collection in the DTO, so
     * Collection.class is used here too.
     */
    public static final DtoField<Collection<GalleyEquipmentSetComplete>> galleyEquipmentSets = field("galleyEquipmentSets",
            collectionType(Collection.class, simpleType(GalleyEquipmentSetComplete.class)));

    public static final DtoField<List<String>> warnings = field("warnings",
            collectionType(List.class, simpleType(String.class)));

    /**
     * mealPlanWarnings and stowageWarnings are both Lists of plain strings, built the same way as
     * warnings.
     */
    public static final DtoField<List<String>> mealPlanWarnings = field("mealPlanWarnings",
            collectionType(List.class, simpleType(String.class)));

    public static final DtoField<List<String>> stowageWarnings = field("stowageWarnings",
            collectionType(List.class, simpleType(String.class)));

    /**
     * The private constructor keeps the class from being instantiated; the descriptors are reached
     * only as static constants.
     */
    private StowingListTemplateVariantComplete_() {
    }

}
