/*
 * Stands in for the stowing-list client service by implementing StowingListServiceManager with
 * methods that do no work of their own. Every override ends by throwing
 * ClientActionOnServerException, whether it reads templates, variants, stowing lists or position
 * mappings, or would produce a report file. No fields are declared here, so calls share no state
 * and may come in any order. Each call fails the same way whatever its arguments, and no
 * OptionalWrapper, ListWrapper or MapWrapper result is ever returned, so a caller handed this
 * manager must be ready for the exception on its first call.
 */
package ch.selsalia.pegasus.client.services.debug.flight;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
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
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

/**
 * Whatever AServiceManagerDebug supplies is inherited unchanged. The behaviour this class adds is
 * only the set of overrides below, and each one throws before any wrapper could be built.
 */
public class StowingListServiceManagerDebug extends AServiceManagerDebug implements StowingListServiceManager {

    /**
     * The list of template references and the date are never read, so an empty list, a null list
     * or a null date all lead to the same thrown exception rather than to an empty
     * OptionalWrapper.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> printStowingTemplateUsage(ListWrapper<StowingListTemplateReference> value, DateWrapper dateWrapper) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<StowingListTemplateLight> processTemplatePositionNamesUniqueness(StowingListTemplateReference stowingListTemplate, DateWrapper dueDate) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * The simulate flag is not consulted: true, false and null give the identical outcome, so a
     * dry run cannot be told apart from a real run through this class.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> processTemplateDeliveryDistributionRules(StowingListTemplateReference stowingListTemplate, DateWrapper dueDate, Boolean simulate) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * onlyActive has no effect here, so a caller that expects inactive templates to be filtered
     * out gets the exception whether the flag is true or false.
     */
    @Override
    public ListWrapper<StowingListTemplateComplete> getStowingListTemplatesComplete(ListWrapper<StowingListTemplateReference> wrapper, boolean onlyActive) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public ListWrapper<String> getGalleys(StowingListTemplateVariantReference stowingListTemplateReference) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * Neither the template reference nor the validity timestamp is examined, so there is no point
     * in time for which a variant resolves.
     */
    @Override
    public OptionalWrapper<StowingListTemplateVariantLight> resolveVariant(StowingListTemplateReference variant, TimestampWrapper validity) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * The variant passed in is not touched, so after the exception the caller still holds its own
     * object unaltered by this method.
     */
    @Override
    public OptionalWrapper<StowingListTemplateVariantLight> preInitForCopy(StowingListTemplateVariantLight template) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<StowingListTemplateVariantLight> getVariantLight(StowingListTemplateVariantReference stowingListTemplateVariantReference) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public ListWrapper<StowingListTemplateVariantLight> getVariants(ListWrapper<StowingListTemplateVariantReference> variants) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<StowingListTemplateVariantComplete> getVariant(StowingListTemplateVariantReference stowingList) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * As with getVariants above, nothing is filtered: the onlyActive flag is ignored and both of
     * its values end in the same throw.
     */
    @Override
    public ListWrapper<StowingListTemplateVariantLight> getVariantsFiltered(ListWrapper<StowingListTemplateVariantReference> variants, boolean onlyActive) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * The type parameter S would let the caller receive its own subtype of
     * StowingListTemplateVariantLight back, but the body throws, so no instance of S is ever
     * produced.
     */
    @Override
    public <S extends StowingListTemplateVariantLight> OptionalWrapper<S> updateVariant(S stowingList) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<StowingListTemplateComplete> createFromTemplate(StowingListTemplateReference template) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<StowingListTemplateComplete> createTemplate(StowingListTemplateComplete stowinglist) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * Unlike its neighbours, this override declares ServiceException instead of
     * ClientServerCallException, so that is the declared type callers see through this class. The
     * body still throws ClientActionOnServerException.
     */
    @Override
    public OptionalWrapper<StowingListTemplateComplete> updateTemplate(StowingListTemplateComplete stowingList) throws ServiceException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<StowingListTemplateComplete> getStowingListTemplateComplete(StowingListTemplateReference stowingList) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * No mapping between StowagePositionIdentifier keys and values is computed, and the variant
     * and aircraft references go unused.
     */
    @Override
    public MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> getDefaultPositionMapping(StowingListTemplateVariantReference stowingList, AircraftReference aircraft) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public ListWrapper<StowagePositionIdentifier> getTargetPositions(AircraftReference aircraft) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * The mapping handed in is neither read nor changed, so an empty map and a map whose values
     * repeat are treated alike: both end in the thrown exception.
     */
    @Override
    public MapWrapper<StowagePositionIdentifier, String> validateMapping(StowingListTemplateVariantReference stowingList, AircraftReference aircraft, MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * A caller that first takes a mapping from getDefaultPositionMapping and checks it with
     * validateMapping gets no different result here than it would with an arbitrary map, because
     * all three methods throw.
     */
    @Override
    public OptionalWrapper<StowingListTemplateVariantLight> switchAircraftForTemplateVariant(StowingListTemplateVariantReference stowingList, AircraftReference aircraft, MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * The leg mapping and the loading-group mapping are both ignored, and a null meal plan
     * reference reaches the throw unchecked, like any other value.
     */
    @Override
    public OptionalWrapper<MealPlanConfigurationComplete> replaceMealPlan(StowingListTemplateVariantReference stowingList, MealPlanReference mealPlan, MapWrapper<MealplanTemplateLegComplete, MealplanTemplateLegComplete> legMapping, MapWrapper<ALoadingGroupComplete, ALoadingGroupComplete> mapping) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public ListWrapper<FlightScheduleLight> getReferencingFlightSchedules(StowingListTemplateReference stowingListTemplate) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public ListWrapper<CateringServiceScheduleComplete> getStowableServiceByTemplateVariant(StowingListTemplateVariantReference stowingList) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public ListWrapper<StowingListTemplateLegComplete> getUsedLegs(StowingListTemplateReference stowingList) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * This method and getAdditionalOrderSpaces below both ignore the validity timestamp and never
     * return a ListWrapper of DeliverySpaceComplete, empty or otherwise.
     */
    @Override
    public ListWrapper<DeliverySpaceComplete> getAdditionalSPMLOrderSpaces(StowingListTemplateReference stowingList, TimestampWrapper validity) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public ListWrapper<DeliverySpaceComplete> getAdditionalOrderSpaces(StowingListTemplateReference stowingList, TimestampWrapper validity) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * No report file is built: an empty reference list and a null dueTime lead to the same
     * exception as a populated request.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getStowingSequenceReport(ListWrapper<StowingListTemplateReference> wrapper, TimestampWrapper dueTime) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * As with updateVariant, S would carry the caller's subtype of StowingListComplete, yet
     * nothing of type S is returned.
     */
    @Override
    public <S extends StowingListComplete> OptionalWrapper<S> updateStowingList(S stowingList) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<StowingListComplete> getStowingList(StowingListReference stowingList) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * This follows the same pattern as switchAircraftForTemplateVariant, but for a stowing list
     * reference. The position mapping is unused and no AircraftLight is produced.
     */
    @Override
    public OptionalWrapper<AircraftLight> switchAircraft(StowingListReference stowingList, AircraftReference aircraft, MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public ListWrapper<CateringServiceComplete> getStowableService(StowingListReference stowingList) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * Neither validation method here inspects its argument, so even a null stowing list is not
     * reported through the ListWrapper of strings; the exception is the only outcome.
     */
    @Override
    public ListWrapper<String> validateStowingListComplete(StowingListComplete stowingListComplete) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public ListWrapper<String> validateStowingListTemplateComplete(StowingListTemplateVariantComplete stowingListTemplateComplete) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * The id is not checked before the throw: null, zero, negative and unknown ids all yield the
     * same exception, and no GalleyEquipmentLight comes back.
     */
    @Override
    public OptionalWrapper<GalleyEquipmentLight> getContainingEquipment(Long id) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * The variant, meal plan and both mappings pass straight through unread, so a mismatched
     * pairing is never reported in a returned list.
     */
    @Override
    public ListWrapper<String> validateMealPlanMapping(StowingListTemplateVariantLight stw, MealPlanLight mp, MapWrapper<MealplanTemplateLegComplete, MealplanTemplateLegComplete> legMapping, MapWrapper<ALoadingGroupComplete, ALoadingGroupComplete> mapping) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

}
