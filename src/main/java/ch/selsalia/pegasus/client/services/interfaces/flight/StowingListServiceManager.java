/*
 * Defines the client-side contract for stowing lists, stowing list templates and their variants.
 * It takes every method of StowingListService together with IServiceManager and restates each one
 * so that a call through this type declares ClientServerCallException. Results arrive in XML
 * wrapper types: a single object in OptionalWrapper, collections in ListWrapper or MapWrapper,
 * which the caller must unwrap. Several methods share parameter and result types, so one call's
 * output can feed the next. The position maps used to move a template variant or a stowing list to
 * another aircraft are the main example.
 */
package ch.selsalia.pegasus.client.services.interfaces.flight;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.flight.StowingListService;

public interface StowingListServiceManager extends StowingListService, IServiceManager {

    /**
     * Takes a whole list of template references but a single date and returns at most one file, so
     * all references end up in one optional result rather than one file each.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> printStowingTemplateUsage(ListWrapper<StowingListTemplateReference> references, DateWrapper date) throws ClientServerCallException;

    @Override
    public OptionalWrapper<StowingListTemplateLight> processTemplatePositionNamesUniqueness(StowingListTemplateReference reference, DateWrapper date) throws ClientServerCallException;

    /**
     * The flag is a boxed Boolean, so the type admits null, unlike the primitive flags on other
     * methods here.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> processTemplateDeliveryDistributionRules(StowingListTemplateReference reference, DateWrapper date, Boolean onlyNumbered) throws ClientServerCallException;

    @Override
    public ListWrapper<StowingListTemplateComplete> getStowingListTemplatesComplete(ListWrapper<StowingListTemplateReference> references, boolean onlyNonInactive) throws ClientServerCallException;

    @Override
    public ListWrapper<String> getGalleys(StowingListTemplateVariantReference reference) throws ClientServerCallException;

    /**
     * Maps a template reference plus a timestamp to at most one variant. An empty OptionalWrapper
     * is the only way this signature can report that nothing matched.
     */
    @Override
    public OptionalWrapper<StowingListTemplateVariantLight> resolveVariant(StowingListTemplateReference reference, TimestampWrapper wrapper)
            throws ClientServerCallException;

    /**
     * Sends the variant object itself rather than a reference and gets back an object of the same
     * Light type.
     */
    @Override
    public OptionalWrapper<StowingListTemplateVariantLight> preInitForCopy(StowingListTemplateVariantLight template)
            throws ClientServerCallException;

    /**
     * Returns the Light form. getVariant below takes the same reference type and returns the
     * Complete form.
     */
    @Override
    public OptionalWrapper<StowingListTemplateVariantLight> getVariantLight(StowingListTemplateVariantReference reference)
            throws ClientServerCallException;

    @Override
    public ListWrapper<StowingListTemplateVariantLight> getVariants(
            ListWrapper<StowingListTemplateVariantReference> references)
            throws ClientServerCallException;

    /**
     * Same input and result types as getVariants, with an added primitive boolean, so the flag can
     * never be null.
     */
    @Override
    public ListWrapper<StowingListTemplateVariantLight> getVariantsFiltered(
            ListWrapper<StowingListTemplateVariantReference> references, boolean onlyLatest)
            throws ClientServerCallException;

    @Override
    public OptionalWrapper<StowingListTemplateVariantComplete> getVariant(StowingListTemplateVariantReference reference)
            throws ClientServerCallException;

    /**
     * Thanks to the type parameter, the caller gets back the same static type it passed in, for
     * example a Complete variant stays Complete without a cast.
     */
    @Override
    public <S extends StowingListTemplateVariantLight> OptionalWrapper<S> updateVariant(S template)
            throws ClientServerCallException;

    /**
     * Needs only a reference, whereas createTemplate below sends a full
     * StowingListTemplateComplete.
     */
    @Override
    public OptionalWrapper<StowingListTemplateComplete> createFromTemplate(StowingListTemplateReference reference)
            throws ClientServerCallException;

    @Override
    public OptionalWrapper<StowingListTemplateComplete> createTemplate(StowingListTemplateComplete template)
            throws ClientServerCallException;

    @Override
    public OptionalWrapper<StowingListTemplateComplete> getStowingListTemplateComplete(
            StowingListTemplateReference reference) throws ClientServerCallException;

    /**
     * Returns a position-to-position map of exactly the type that validateMapping and
     * switchAircraftForTemplateVariant accept. A default mapping can therefore be checked and
     * applied without conversion.
     */
    @Override
    public MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> getDefaultPositionMapping(
            StowingListTemplateVariantReference stowingListTemplateReference,
            AircraftReference aircraftReference) throws ClientServerCallException;

    /**
     * Yields the position identifiers known for one aircraft, which is the same identifier type
     * used as values in the position mappings.
     */
    @Override
    public ListWrapper<StowagePositionIdentifier> getTargetPositions(AircraftReference reference)
            throws ClientServerCallException;

    /**
     * Checks a proposed mapping for a variant against an aircraft. The result pairs positions with
     * String values instead of a simple pass or fail.
     */
    @Override
    public MapWrapper<StowagePositionIdentifier, String> validateMapping(
            StowingListTemplateVariantReference stowingListTemplateVariantReference, AircraftReference reference,
            MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping)
            throws ClientServerCallException;

    /**
     * Takes the same three kinds of input as validateMapping, so a mapping can be validated first
     * and then sent here unchanged.
     */
    @Override
    public OptionalWrapper<StowingListTemplateVariantLight> switchAircraftForTemplateVariant(
            StowingListTemplateVariantReference reference,
            AircraftReference aircraftReference,
            MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> positions) throws ClientServerCallException;

    /**
     * Both the leg mapping and the loading group mapping use the types that
     * validateMealPlanMapping accepts, allowing them to be checked before the replacement.
     */
    @Override
    public OptionalWrapper<MealPlanConfigurationComplete> replaceMealPlan(
            StowingListTemplateVariantReference reference,
            MealPlanReference mealPlanReference, MapWrapper<MealplanTemplateLegComplete, MealplanTemplateLegComplete> mapping,
            MapWrapper<ALoadingGroupComplete, ALoadingGroupComplete> groupMapping) throws ClientServerCallException;

    @Override
    public ListWrapper<FlightScheduleLight> getReferencingFlightSchedules(StowingListTemplateReference reference)
            throws ClientServerCallException;

    @Override
    public ListWrapper<CateringServiceScheduleComplete> getStowableServiceByTemplateVariant(
            StowingListTemplateVariantReference templateVariantReference) throws ClientServerCallException;

    @Override
    public ListWrapper<StowingListTemplateLegComplete> getUsedLegs(StowingListTemplateReference reference)
            throws ClientServerCallException;

    /**
     * Shares its exact signature with getAdditionalOrderSpaces. Only the method name tells the two
     * lookups apart.
     */
    @Override
    public ListWrapper<DeliverySpaceComplete> getAdditionalSPMLOrderSpaces(StowingListTemplateReference reference,
            TimestampWrapper time) throws ClientServerCallException;

    @Override
    public ListWrapper<DeliverySpaceComplete> getAdditionalOrderSpaces(StowingListTemplateReference reference,
            TimestampWrapper time) throws ClientServerCallException;

    /**
     * Like printStowingTemplateUsage, produces one optional file for a whole list of templates at
     * a single point in time.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getStowingSequenceReport(
            ListWrapper<StowingListTemplateReference> references, TimestampWrapper time)
            throws ClientServerCallException;

    /**
     * The same type-parameter pattern as updateVariant, applied to stowing lists.
     */
    @Override
    public <S extends StowingListComplete> OptionalWrapper<S> updateStowingList(S stowingList)
            throws ClientServerCallException;

    @Override
    public OptionalWrapper<StowingListComplete> getStowingList(StowingListReference reference)
            throws ClientServerCallException;

    /**
     * The stowing list counterpart of switchAircraftForTemplateVariant. It returns an
     * AircraftLight instead of the updated object.
     */
    @Override
    public OptionalWrapper<AircraftLight> switchAircraft(StowingListReference reference, AircraftReference aircraft,
            MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> newPositions)
            throws ClientServerCallException;

    @Override
    public ListWrapper<CateringServiceComplete> getStowableService(StowingListReference reference)
            throws ClientServerCallException;

    /**
     * Returns a list of strings rather than throwing for content problems.
     * ClientServerCallException is left for failed calls.
     */
    @Override
    public ListWrapper<String> validateStowingListComplete(StowingListComplete stowingList)
            throws ClientServerCallException;

    /**
     * Despite its name, it validates a variant (StowingListTemplateVariantComplete), not a whole
     * template.
     */
    @Override
    public ListWrapper<String> validateStowingListTemplateComplete(StowingListTemplateVariantComplete templateVariant)
            throws ClientServerCallException;

    /**
     * Takes a raw Long identifier, the only lookup here that does not use a reference type.
     */
    @Override
    public OptionalWrapper<GalleyEquipmentLight> getContainingEquipment(Long tableId)
            throws ClientServerCallException;

    /**
     * Validates the same leg and loading group maps that replaceMealPlan consumes, this time
     * against Light forms of the template and the meal plan.
     */
    @Override
    public ListWrapper<String> validateMealPlanMapping(StowingListTemplateVariantLight template,
            MealPlanLight mealPlan,
            MapWrapper<MealplanTemplateLegComplete, MealplanTemplateLegComplete> legMapping,
            MapWrapper<ALoadingGroupComplete, ALoadingGroupComplete> loadingGroupMapping)
            throws ClientServerCallException;
}
