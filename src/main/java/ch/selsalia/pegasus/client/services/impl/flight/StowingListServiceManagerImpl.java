/*
 * Forwards each stowing-list and stowing-template request from the client to the remote
 * StowingListService bean and returns its answer untouched. Every method looks the bean up through
 * EjbContextFactory at call time, passes its arguments on unchanged and keeps no state of its own,
 * so calls need no set order. Any exception, from the lookup or from the remote call, is first
 * reported through ErrorSupport along with the current user from UserServiceManager. It is then
 * rethrown wrapped in a client exception type that each method picks.
 */
package ch.selsalia.pegasus.client.services.impl.flight;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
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

/**
 * Has no fields, so nothing carries over from one call to the next. Input checks and business
 * rules are left to the remote service: no method here inspects, copies or defaults its arguments
 * before forwarding them.
 */
public class StowingListServiceManagerImpl implements StowingListServiceManager {

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager#printStowingTemplateUsage(ch
	 * .icit. pegasus.server.core.dtos.util.XMLWrapper.ListWrapper,
	 * ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper)
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printStowingTemplateUsage(ListWrapper<StowingListTemplateReference> value,
			DateWrapper dueDate) throws ClientServerCallException {
		// Returns the file the server builds for the given template references and due date,
		// inside whatever OptionalWrapper the service returns. The whole list goes over in one
		// remote call rather than one call per template.
		try {
			// The bean is fetched on every call rather than kept in a field. Because the lookup
			// sits inside the try, a lookup failure goes through the same report-and-wrap path
			// below as a failed remote call.
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.printStowingTemplateUsage(value, dueDate);
		} catch (Exception e) {
			// Reporting happens before the rethrow. It passes ErrorSupport the calling thread, the
			// exception, its message, two fixed true flags and the logged-in user. The user is
			// fetched from the registry only once a failure has occurred.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			// Failures here surface as ClientSaveOnServerException built around the original
			// exception. Callers that catch by type must expect this class from this method.
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Forwards one template reference and a due date and returns the light template the server
	 * hands back. Nothing is checked here, so a null reference or date reaches the service as
	 * given.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateLight> processTemplatePositionNamesUniqueness(StowingListTemplateReference value,
			DateWrapper dueDate) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.processTemplatePositionNamesUniqueness(value, dueDate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			// This method wraps failures in ClientActionOnServerException, not the save-type
			// wrapper the print method above uses. A caller's catch clause has to match the type
			// each method picks.
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * simulate is a boxed Boolean forwarded untouched, so a null stays null instead of falling
	 * back to false. Its meaning, like dueDate's, is settled on the server, and the result comes
	 * back as an optional file.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> processTemplateDeliveryDistributionRules(StowingListTemplateReference value,
			DateWrapper dueDate, Boolean simulate) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.processTemplateDeliveryDistributionRules(value, dueDate, simulate);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * onlyActive is a primitive boolean, so callers cannot pass null for it. The reference list is
	 * sent as one batch, and the complete templates return in the ListWrapper the server builds.
	 */
	@Override
	public ListWrapper<StowingListTemplateComplete> getStowingListTemplatesComplete(
			ListWrapper<StowingListTemplateReference> templateReferences, boolean onlyActive) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getStowingListTemplatesComplete(templateReferences, onlyActive);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			// Even though this call only reads, its failures are wrapped as
			// ClientSaveOnServerException. Callers that catch a narrower type than
			// ClientServerCallException need to know that.
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Returns the galley names the server lists for one template variant, as plain strings in a
	 * ListWrapper.
	 */
	@Override
	public ListWrapper<String> getGalleys(StowingListTemplateVariantReference value) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getGalleys(value);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * containerId is a boxed Long that is passed on without a null check. The matching equipment,
	 * if the server finds any, comes back inside an OptionalWrapper of GalleyEquipmentLight.
	 */
	@Override
	public OptionalWrapper<GalleyEquipmentLight> getContainingEquipment(Long containerId) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getContainingEquipment(containerId);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager#validateMealPlanMapping(ch.
	 * icit.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight,
	 * ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight, ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper,
	 * ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper)
	 */
	@Override
	public ListWrapper<String> validateMealPlanMapping(StowingListTemplateVariantLight template, MealPlanLight mealplan,
			MapWrapper<MealplanTemplateLegComplete, MealplanTemplateLegComplete> legMapping,
			MapWrapper<ALoadingGroupComplete, ALoadingGroupComplete> serviceMapping) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.validateMealPlanMapping(template, mealplan, legMapping, serviceMapping);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The TimestampWrapper is handed to the server exactly as received, so the instant used to
	 * pick the variant is entirely the caller's choice.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateVariantLight> resolveVariant(StowingListTemplateReference reference, TimestampWrapper wrapper) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.resolveVariant(reference, wrapper);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends the source variant and returns whatever prepared variant the server produces. Nothing
	 * in this method changes the source before or after the call.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateVariantLight> preInitForCopy(StowingListTemplateVariantLight source) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.preInitForCopy(source);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Fetches the light form of one variant. getVariant further down returns the complete form for
	 * the same kind of reference.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateVariantLight> getVariantLight(StowingListTemplateVariantReference reference) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getVariantLight(reference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Like getVariants below, but with an extra primitive onlyActive flag that goes to the server
	 * together with the reference list in one call.
	 */
	@Override
	public ListWrapper<StowingListTemplateVariantLight> getVariantsFiltered(ListWrapper<StowingListTemplateVariantReference> containersWrapper, boolean onlyActive) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getVariantsFiltered(containersWrapper, onlyActive);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// Read failures in this group of variant lookups are all wrapped as
			// ClientSaveOnServerException, the same as the save calls near them.
			throw new ClientSaveOnServerException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager#getVariants(ch.selsalia.pegasus.server
	 * .core.dtos.util.XMLWrapper.ListWrapper)
	 */
	@Override
	public ListWrapper<StowingListTemplateVariantLight> getVariants(ListWrapper<StowingListTemplateVariantReference> clientReferences) throws ClientServerCallException {
		// The whole reference list goes over in one call. The order and contents of the returned
		// light variants are whatever the server sends, and no filter is applied here.
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getVariants(clientReferences);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Returns the complete form of a variant inside an OptionalWrapper. getVariantLight above
	 * gives the light form for the same reference type.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateVariantComplete> getVariant(StowingListTemplateVariantReference value) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getVariant(value);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * S is inferred from the argument, so a caller that passes a subtype of
	 * StowingListTemplateVariantLight gets an OptionalWrapper typed as that same subtype. No cast
	 * is needed at the call site.
	 */
	@Override
	public <S extends StowingListTemplateVariantLight> OptionalWrapper<S> updateVariant(S template) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.updateVariant(template);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Takes a reference only and returns a complete template built on the server. No template data
	 * is sent from the client.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateComplete> createFromTemplate(StowingListTemplateReference reference) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.createFromTemplate(reference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends a full template for creation and returns the server's version of it. Any identifiers
	 * or values the server fills in are in the returned object, not in the argument.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateComplete> createTemplate(StowingListTemplateComplete value) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.createTemplate(value);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends the full template and returns the server's result. Callers should carry on with the
	 * returned object rather than the one they passed in.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateComplete> updateTemplate(StowingListTemplateComplete value) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.updateTemplate(value);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Read calls from this point on mostly wrap failures as ClientGetFromServerException instead
	 * of the save or action types.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateComplete> getStowingListTemplateComplete(StowingListTemplateReference value) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getStowingListTemplateComplete(value);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Returns a map from positions in the old variant to positions for the new aircraft. It has
	 * the same MapWrapper type that validateMapping and switchAircraftForTemplateVariant take.
	 */
	@Override
	public MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> getDefaultPositionMapping(
			StowingListTemplateVariantReference oldList, AircraftReference newAircraft) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getDefaultPositionMapping(oldList, newAircraft);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Lists the stowage position identifiers the server reports for the given aircraft.
	 */
	@Override
	public ListWrapper<StowagePositionIdentifier> getTargetPositions(AircraftReference newAircraft) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getTargetPositions(newAircraft);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Takes a position map of the same type getDefaultPositionMapping returns. The result is keyed
	 * by StowagePositionIdentifier with a String value for each key the server chooses to report.
	 */
	@Override
	public MapWrapper<StowagePositionIdentifier, String> validateMapping(StowingListTemplateVariantReference oldList, AircraftReference newAircraft,
			MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.validateMapping(oldList, newAircraft, positionMapping);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Sends the variant reference, the new aircraft and the position map in one call and returns
	 * the updated light variant. Failures are wrapped as ClientActionOnServerException.
	 */
	@Override
	public OptionalWrapper<StowingListTemplateVariantLight> switchAircraftForTemplateVariant(StowingListTemplateVariantReference stowingList,
			AircraftReference newAircraft, MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> mapping) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.switchAircraftForTemplateVariant(stowingList, newAircraft, mapping);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * legMapping and serviceMapping have the same wrapper types validateMealPlanMapping accepts.
	 * The server returns a complete meal plan configuration in place of a whole variant.
	 */
	@Override
	public OptionalWrapper<MealPlanConfigurationComplete> replaceMealPlan(StowingListTemplateVariantReference stowingList,
			MealPlanReference mealPlan, MapWrapper<MealplanTemplateLegComplete, MealplanTemplateLegComplete> legMapping, MapWrapper<ALoadingGroupComplete, ALoadingGroupComplete> serviceMapping)
			throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.replaceMealPlan(stowingList, mealPlan, legMapping, serviceMapping);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Returns light flight schedules for one template reference, straight from the server list.
	 */
	@Override
	public ListWrapper<FlightScheduleLight> getReferencingFlightSchedules(StowingListTemplateReference template) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getReferencingFlightSchedules(template);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Works from a template variant reference and returns schedule-level
	 * CateringServiceScheduleComplete entries. getStowableService, lower down, works from a
	 * stowing list and returns CateringServiceComplete instead.
	 */
	@Override
	public ListWrapper<CateringServiceScheduleComplete> getStowableServiceByTemplateVariant(
			StowingListTemplateVariantReference template) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getStowableServiceByTemplateVariant(template);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Returns complete template legs for a template reference, in the order the server gives them.
	 */
	@Override
	public ListWrapper<StowingListTemplateLegComplete> getUsedLegs(StowingListTemplateReference value) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getUsedLegs(value);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Same arguments as getAdditionalOrderSpaces below, but it calls a separate server method. The
	 * results of the two are not merged here.
	 */
	@Override
	public ListWrapper<DeliverySpaceComplete> getAdditionalSPMLOrderSpaces(StowingListTemplateReference template, TimestampWrapper legMeal) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getAdditionalSPMLOrderSpaces(template, legMeal);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Returns delivery spaces for the template at the given TimestampWrapper. A null timestamp is
	 * passed on without a check.
	 */
	@Override
	public ListWrapper<DeliverySpaceComplete> getAdditionalOrderSpaces(StowingListTemplateReference template, TimestampWrapper legMeal) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getAdditionalOrderSpaces(template, legMeal);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Builds one report file for a whole list of stowing lists at one timestamp. Unlike the other
	 * reads nearby, its failures are wrapped as ClientSaveOnServerException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getStowingSequenceReport(ListWrapper<StowingListTemplateReference> stowingLists, TimestampWrapper legMeal)
			throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getStowingSequenceReport(stowingLists, legMeal);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager#updateStowingList(ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete)
	 */
	@Override
	public <S extends StowingListComplete> OptionalWrapper<S> updateStowingList(S stowingList) throws ClientServerCallException {
		// Same generic pattern as updateVariant: the returned wrapper keeps the caller's own
		// StowingListComplete subtype S.
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.updateStowingList(stowingList);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
	
	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager#getStowingList(ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListReference)
	 */
	@Override
	public OptionalWrapper<StowingListComplete> getStowingList(StowingListReference stowingList) throws ClientServerCallException {
		// Loads the complete stowing list for a reference. Failures come back as
		// ClientGetFromServerException.
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getStowingList(stowingList);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Unlike switchAircraftForTemplateVariant, this works on a stowing list rather than a template
	 * variant and returns the aircraft in light form, not the list.
	 */
	@Override
	public OptionalWrapper<AircraftLight> switchAircraft(StowingListReference stowingList, AircraftReference newAircraft,
			MapWrapper<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.switchAircraft(stowingList, newAircraft, positionMapping);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Returns CateringServiceComplete entries for a stowing list reference. It is the list-level
	 * counterpart of getStowableServiceByTemplateVariant.
	 */
	@Override
	public ListWrapper<CateringServiceComplete> getStowableService(StowingListReference stowingList) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.getStowableService(stowingList);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Sends the full unsaved stowing list to the server and returns its messages as strings.
	 * Nothing is saved here, and the argument is not changed by this method.
	 */
	@Override
	public ListWrapper<String> validateStowingListComplete(StowingListComplete toSave) throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.validateStowingListComplete(toSave);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Checks a complete template variant on the server and returns its messages. Like the other
	 * validations, a failure of the call itself surfaces as ClientGetFromServerException.
	 */
	@Override
	public ListWrapper<String> validateStowingListTemplateComplete(StowingListTemplateVariantComplete templatVariant)
			throws ClientServerCallException {
		try {
			StowingListService service = EjbContextFactory.getInstance().getService(StowingListService.class);
			return service.validateStowingListTemplateComplete(templatVariant);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
}
