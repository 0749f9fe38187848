/*
 * Declares the remote contract for stowing list templates, their variants and the stowing lists
 * built from them. It is exposed both as an EJB remote interface and as an RPC-style SOAP web
 * service. Every operation takes reference or DTO objects and returns its result inside the XML
 * wrapper types so it can be marshalled. Failures surface only as ServiceException. The
 * position-mapping operations link by type: the default mapping is a
 * StowagePositionIdentifier-to-StowagePositionIdentifier map, validateMapping checks a map of that
 * type, and both aircraft-switching operations accept that same map type.
 */
package ch.selsalia.pegasus.server.core.services.flight;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * With RPC style, each web method parameter becomes its own part of the SOAP message. Renaming,
 * reordering or adding parameters, or changing the target namespace, therefore changes the wire
 * contract seen by SOAP clients.
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/stowinglistservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "StowingListServiceImpl")
public interface StowingListService {
	
    /**
     * Needs only a template reference and answers with a complete template DTO; the
     * OptionalWrapper lets the answer be empty instead of carrying a bare null.
     */
    @WebMethod
    public OptionalWrapper<StowingListTemplateComplete> createFromTemplate( StowingListTemplateReference templateReference ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<StowingListTemplateVariantLight> preInitForCopy( StowingListTemplateVariantLight variant ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<StowingListTemplateComplete> createTemplate( StowingListTemplateComplete template ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<StowingListTemplateComplete> updateTemplate( StowingListTemplateComplete template ) throws ServiceException;

    /**
     * The type parameter is bounded by StowingListTemplateVariantLight, so a Java caller that
     * passes a more specific variant DTO gets the same static type back without a cast.
     */
    @WebMethod
    public <S extends StowingListTemplateVariantLight> OptionalWrapper<S> updateVariant( S variant ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<StowingListTemplateComplete> getStowingListTemplateComplete( StowingListTemplateReference ref ) throws ServiceException;

    /**
     * The returned map has exactly the type that switchAircraftForTemplateVariant and
     * validateMapping accept as their mapping, so a client can pass it on unchanged or edit it
     * first.
     */
    @WebMethod
    public MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> getDefaultPositionMapping( StowingListTemplateVariantReference ref, AircraftReference aircraft ) throws ServiceException;

    /**
     * Lists the StowagePositionIdentifier values for one aircraft, which can serve as the value
     * side when a client builds a position mapping by hand.
     */
    @WebMethod
    public ListWrapper<StowagePositionIdentifier> getTargetPositions( AircraftReference aircraftRef ) throws ServiceException;

    /**
     * Takes the same variant, aircraft and mapping arguments as switchAircraftForTemplateVariant.
     * The result maps position identifiers to strings rather than giving a single yes or no, so
     * results are tied to individual positions.
     */
    @WebMethod
    public MapWrapper<StowagePositionIdentifier, String> validateMapping( StowingListTemplateVariantReference ref, AircraftReference aircraftRef, MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> mapping ) throws ServiceException;

    /**
     * The parameter named id is an AircraftReference, not a numeric key. Only the variant is
     * answered, as a light DTO.
     */
    @WebMethod
    public OptionalWrapper<StowingListTemplateVariantLight> switchAircraftForTemplateVariant( StowingListTemplateVariantReference ref, AircraftReference id, MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping ) throws ServiceException;

    /**
     * The leg and loading-group maps have the same types as in validateMealPlanMapping, so one
     * pair of maps can be checked there first and then passed here.
     */
    @WebMethod
    public OptionalWrapper<MealPlanConfigurationComplete> replaceMealPlan( StowingListTemplateVariantReference templateVariantReference, MealPlanReference newMealPlanReference,
        MapWrapper<MealplanTemplateLegComplete, MealplanTemplateLegComplete> legMapping, MapWrapper<ALoadingGroupComplete, ALoadingGroupComplete> loadingGroupMapping ) throws ServiceException;

    @WebMethod
    public ListWrapper<FlightScheduleLight> getReferencingFlightSchedules( StowingListTemplateReference ref ) throws ServiceException;

    @WebMethod
    public ListWrapper<CateringServiceScheduleComplete> getStowableServiceByTemplateVariant(
        StowingListTemplateVariantReference stlReference ) throws ServiceException;

    @WebMethod
    public ListWrapper<StowingListTemplateLegComplete> getUsedLegs( StowingListTemplateReference templateReference ) throws ServiceException;

    /**
     * Has the same parameter list as getAdditionalOrderSpaces; the two differ only by name, so
     * callers must pick the operation deliberately.
     */
    @WebMethod
    public ListWrapper<DeliverySpaceComplete> getAdditionalSPMLOrderSpaces( StowingListTemplateReference templateReference,
        TimestampWrapper timestamp )
        throws ServiceException;

    @WebMethod
    public ListWrapper<DeliverySpaceComplete> getAdditionalOrderSpaces( StowingListTemplateReference templateReference, TimestampWrapper timestamp )
        throws ServiceException;

    /**
     * As in updateVariant, the bound on S returns the caller's own StowingListComplete subtype at
     * compile time.
     */
    @WebMethod
    public <S extends StowingListComplete> OptionalWrapper<S> updateStowingList( S stowingList ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<StowingListComplete> getStowingList( StowingListReference ref ) throws ServiceException;

    /**
     * Mirrors switchAircraftForTemplateVariant for a concrete stowing list and accepts the same
     * position-mapping type, but answers with the aircraft instead of the list.
     */
    @WebMethod
    public OptionalWrapper<AircraftLight> switchAircraft( StowingListReference stowingListReference, AircraftReference selectedAircraft,
        MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping ) throws ServiceException;

    @WebMethod
    public ListWrapper<CateringServiceComplete> getStowableService( StowingListReference stl ) throws ServiceException;

    /**
     * Unlike most operations here, this one takes the full DTO rather than a reference, so the
     * whole object graph travels in the request. Results come back as a list of strings.
     */
    @WebMethod
    public ListWrapper<String> validateStowingListComplete( StowingListComplete stl ) throws ServiceException;

    /**
     * Takes a complete variant DTO, not a template, and also answers with a list of strings.
     */
    @WebMethod
    public ListWrapper<String> validateStowingListTemplateComplete( StowingListTemplateVariantComplete stlcomplete ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<StowingListTemplateVariantComplete> getVariant( StowingListTemplateVariantReference ref ) throws ServiceException;

    @WebMethod
    public ListWrapper<StowingListTemplateVariantLight> getVariants( ListWrapper<StowingListTemplateVariantReference> variants ) throws ServiceException;

    /**
     * Same input list as getVariants plus the flag b, whose effect lives entirely in the
     * implementation.
     */
    @WebMethod
    public ListWrapper<StowingListTemplateVariantLight> getVariantsFiltered(
        ListWrapper<StowingListTemplateVariantReference> references, boolean b ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<StowingListTemplateVariantLight> getVariantLight( StowingListTemplateVariantReference ref ) throws ServiceException;

    /**
     * Takes a template and a timestamp and answers with at most one variant.
     */
    @WebMethod
    public OptionalWrapper<StowingListTemplateVariantLight> resolveVariant(
        StowingListTemplateReference stowingListTemplateReference, TimestampWrapper timestamp ) throws ServiceException;

    /**
     * Takes a raw Long id instead of a reference DTO; being boxed, it can arrive as null at the
     * Java level.
     */
    @WebMethod
    public OptionalWrapper<GalleyEquipmentLight> getContainingEquipment( Long compartmentId ) throws ServiceException;

    /**
     * Builds one file for a whole list of templates at one timestamp, returned as an optional file
     * DTO.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getStowingSequenceReport(
        ListWrapper<StowingListTemplateReference> templateReferenceList,
        TimestampWrapper timestampWrapper ) throws ServiceException;

    @WebMethod
    public ListWrapper<String> getGalleys( StowingListTemplateVariantReference selectedVariant ) throws ServiceException;

    /**
     * Bulk counterpart of getStowingListTemplateComplete, carrying the extra flag b.
     */
    @WebMethod
    public ListWrapper<StowingListTemplateComplete> getStowingListTemplatesComplete(
        ListWrapper<StowingListTemplateReference> references, boolean b ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printStowingTemplateUsage(
        ListWrapper<StowingListTemplateReference> templateReferences, DateWrapper date ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<StowingListTemplateLight> processTemplatePositionNamesUniqueness(
        StowingListTemplateReference templateReference, DateWrapper date ) throws ServiceException;

    /**
     * copyHistory is a boxed Boolean, so null is a possible third value alongside true and false.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> processTemplateDeliveryDistributionRules(
        StowingListTemplateReference templateReference, DateWrapper date, Boolean copyHistory ) throws ServiceException;

    /**
     * Takes light DTOs for the variant and meal plan where replaceMealPlan takes references, and
     * returns strings instead of a configuration.
     */
    @WebMethod
    public ListWrapper<String> validateMealPlanMapping(
        StowingListTemplateVariantLight variant,
        MealPlanLight mealPlan,
        MapWrapper<MealplanTemplateLegComplete, MealplanTemplateLegComplete> legMapping,
        MapWrapper<ALoadingGroupComplete, ALoadingGroupComplete> loadingGroupMapping
    ) throws ServiceException;


}
