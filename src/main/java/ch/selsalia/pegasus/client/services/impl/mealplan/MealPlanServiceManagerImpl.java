/*
 * Client-side delegate that forwards each meal plan, service schedule, variant and loading group
 * operation to the remote MealPlanService and returns the server's wrapper result unchanged. Every
 * method except the List-returning getUsedLoadingGroups overload follows one pattern: it looks up
 * the service proxy from EjbContextFactory, calls the matching server method, and on any exception
 * reports it through ErrorSupport.fireException with the current thread, the exception message and
 * the current user, then rethrows it wrapped in a client exception. The wrapper type depends on
 * the method: ClientSaveOnServerException, ClientGetFromServerException or
 * ClientActionOnServerException. The class holds no fields, so calls share no state and need no
 * particular order.
 */
package ch.selsalia.pegasus.client.services.impl.mealplan;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ICateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.mealplan.MealPlanService;

import java.util.List;

public class MealPlanServiceManagerImpl implements MealPlanServiceManager {

	/**
	 * Fetches the light variants of one catering service schedule. On failure the cause is
	 * reported first and then rethrown as ClientSaveOnServerException, the same type the create
	 * and update methods below use.
	 */
	@Override
	public ListWrapper<CateringServiceScheduleVariantLight> getMealPlanLightVariants(CateringServiceScheduleReference reference) throws ClientServerCallException {
		try {
			// The proxy is looked up from the EJB context on every call; since the class keeps no
			// fields, nothing is cached between calls or shared between instances.
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getMealPlanLightVariants(reference);
		} catch (Exception e) {
			// Reporting happens before the rethrow, with the exception's own message and the user
			// taken from UserServiceManager, so the failure is reported even if the caller later
			// catches the wrapper and carries on.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			// The original exception is kept as the cause, so callers can still inspect the
			// server-side reason behind the client exception.
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Same as the light loader above but returns complete variants. Failures surface as
	 * ClientSaveOnServerException.
	 */
	@Override
	public ListWrapper<CateringServiceScheduleVariantComplete> getMealPlanVariants(CateringServiceScheduleReference reference) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getMealPlanVariants(reference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Loads the complete service schedules of a meal plan in one call. Failures surface as
	 * ClientSaveOnServerException.
	 */
	@Override
	public ListWrapper<CateringServiceScheduleComplete> getServiceSchedules(MealPlanReference mealPlan) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getServiceSchedules(mealPlan);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Asks the server to build a new meal plan from the given template reference; the new plan
	 * comes back inside the OptionalWrapper exactly as the server produced it.
	 */
	@Override
	public OptionalWrapper<MealPlanComplete> createFromTemplate(MealPlanReference template) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.createFromTemplate(template);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends a complete meal plan to the server for creation and returns the server's version of
	 * it, which callers should use instead of the object they passed in.
	 */
	@Override
	public OptionalWrapper<MealPlanComplete> createMealPlan(MealPlanComplete mealplan) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.createMealPlan(mealplan);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends a changed meal plan to the server and returns the server's stored version in an
	 * OptionalWrapper.
	 */
	@Override
	public OptionalWrapper<MealPlanComplete> updateMealPlan(MealPlanComplete mealplan) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.updateMealPlan(mealplan);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Loads a complete meal plan by reference. Unlike the schedule and variant loaders above,
	 * failures here map to ClientGetFromServerException.
	 */
	@Override
	public OptionalWrapper<MealPlanComplete> getMealPlan(MealPlanReference mealplan) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getMealPlan(mealplan);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Light counterpart of getMealPlan, with the same ClientGetFromServerException mapping on
	 * failure.
	 */
	@Override
	public OptionalWrapper<MealPlanLight> getMealPlanLight(MealPlanReference mealplan) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getMealPlanLight(mealplan);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Creates a schedule under the given meal plan together with the variant references in
	 * variants2Save, all in one server call; this method neither checks nor alters the list.
	 */
	@Override
	public OptionalWrapper<CateringServiceScheduleComplete> createServiceSchedule(MealPlanReference mealplan, CateringServiceScheduleComplete serviceSchedule,
			ListWrapper<CateringServiceScheduleVariantReference> variants2Save) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.createServiceSchedule(mealplan, serviceSchedule, variants2Save);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Updates a schedule and its variant references in one server call, so the schedule and its
	 * variant list are sent to the server together.
	 */
	@Override
	public OptionalWrapper<CateringServiceScheduleComplete> updateServiceSchedule(CateringServiceScheduleComplete serviceSchedule,
			ListWrapper<CateringServiceScheduleVariantReference> variants) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.updateServiceSchedule(serviceSchedule, variants);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Returns references to the catering service schedules the server reports as used by the meal
	 * plan.
	 */
	@Override
	public ListWrapper<CateringServiceScheduleReference> getUsedServices(MealPlanReference mealPlan) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getUsedServices(mealPlan);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Loading groups used by a stowing list template variant together with a schedule. Failures
	 * map to ClientGetFromServerException.
	 */
	@Override
	public ListWrapper<ALoadingGroupReference> getUsedLoadingGroups(StowingListTemplateVariantReference stowingListTemplate,
			CateringServiceScheduleReference service) throws ClientServerCallException {
		try {
			// A null template is replaced by a new, empty StowingListTemplateVariantReference, so
			// the server always receives an object; the schedule reference is passed on as given,
			// even when null.
			stowingListTemplate = stowingListTemplate == null ? new StowingListTemplateVariantReference() : stowingListTemplate;
			MealPlanService proxy = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return proxy.getUsedLoadingGroups(stowingListTemplate, service);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Convenience overload for callers holding a complete schedule: it wraps the schedule's id in
	 * a CateringServiceScheduleReference, delegates to the reference overload and unwraps the
	 * plain list.
	 */
	@Override
	public List<ALoadingGroupReference> getUsedLoadingGroups(StowingListTemplateVariantReference stowingListTemplate, CateringServiceScheduleComplete service)
			throws ClientServerCallException {
		// This line sits outside any try block, so a null service raises NullPointerException
		// directly without going through ErrorSupport; failures of the server call itself are
		// already reported and wrapped by the delegated overload, so they are not reported twice.
		return getUsedLoadingGroups(stowingListTemplate, new CateringServiceScheduleReference(service.getId())).getList();
	}

	/**
	 * Returns the complete template legs the server reports as used by the meal plan.
	 */
	@Override
	public ListWrapper<MealplanTemplateLegComplete> getUsedLegs(MealPlanReference mealPlan) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getUsedLegs(mealPlan);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Lists the stowing list template variants that refer to the given meal plan, in light form.
	 */
	@Override
	public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplatesByReference(MealPlanReference mealplan) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getReferencingStowingListTemplatesByReference(mealplan);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Same lookup as above, but keyed by a single catering service schedule instead of a whole
	 * meal plan.
	 */
	@Override
	public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplatesForService(CateringServiceScheduleReference service) throws ClientServerCallException {
		try {
			MealPlanService proxy = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return proxy.getReferencingStowingListTemplatesForService(service);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Same lookup again, keyed by one loading group; the three variants differ only in the key
	 * sent to the server.
	 */
	@Override
	public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplates(ALoadingGroupReference loadingGroup) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getReferencingStowingListTemplates(loadingGroup);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Removes a loading group template on the server and returns the affected schedule as the
	 * server sends it back. Failures map to ClientActionOnServerException.
	 */
	@Override
	public OptionalWrapper<CateringServiceScheduleComplete> removeLoadingGroup(LoadingGroupTemplateComplete lgtc) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.removeLoadingGroup(lgtc);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Resolves a batch of variant references, typed by the interface, into light variants with a
	 * single server call instead of one call per reference.
	 */
	@Override
	public ListWrapper<CateringServiceScheduleVariantLight> getVariants(ListWrapper<ICateringServiceScheduleVariantReference> variants) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getVariants(variants);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Loads one complete variant by reference. This and the methods below map failures to
	 * ClientActionOnServerException.
	 */
	@Override
	public OptionalWrapper<CateringServiceScheduleVariantComplete> getVariant(CateringServiceScheduleVariantReference ref) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getVariant(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Reloads a schedule from the server using the complete object the caller already holds,
	 * returning the server's current state.
	 */
	@Override
	public OptionalWrapper<CateringServiceScheduleComplete> getServiceSchedule(CateringServiceScheduleComplete service) throws ClientServerCallException {
		try {
			MealPlanService proxy = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return proxy.getServiceSchedule(service);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Requests an articles report over several meal plans; timestamp, showCosts and includeAll are
	 * forwarded untouched, and the generated file comes back as a PegasusFileComplete inside an
	 * OptionalWrapper.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getMealPlanArticlesReport(ListWrapper<MealPlanReference> references, TimestampWrapper timestamp, boolean showCosts,
			boolean includeAll) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.getMealPlanArticlesReport(references, timestamp, showCosts, includeAll);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * The validation result arrives as a list of strings from the server; the catch block handles
	 * only failures of the call itself, which surface as ClientActionOnServerException, never as
	 * validation messages.
	 */
	@Override
	public ListWrapper<String> validateLoadingGroupConfiguration(CateringServiceScheduleComplete schedule, CateringServiceScheduleVariantComplete variant,
			ListWrapper<LoadingGroupTemplateComplete> loadingGroups) throws ClientServerCallException {
		try {
			MealPlanService service = EjbContextFactory.getInstance().getService(MealPlanService.class);
			return service.validateLoadingGroupConfiguration(schedule, variant, loadingGroups);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}
}
