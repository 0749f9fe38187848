/*
 * Client-side contract for meal plan calls that combines the server's MealPlanService with
 * IServiceManager. Most members override server operations and redeclare them with
 * ClientServerCallException, and results come back in ListWrapper or OptionalWrapper. The
 * overloaded getUsedLoadingGroups is the one member added on the client side. It takes a complete
 * service schedule instead of a reference and returns a plain List.
 */
package ch.selsalia.pegasus.client.services.interfaces.mealplan;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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

/**
 * An implementation must provide both the inherited server operations and the IServiceManager
 * members.
 */
public interface MealPlanServiceManager extends MealPlanService, IServiceManager {

	/**
	 * Both variant queries take the same schedule reference and differ only in whether Complete or
	 * Light variants come back.
	 */
	@Override
	public ListWrapper<CateringServiceScheduleVariantComplete> getMealPlanVariants(CateringServiceScheduleReference service)
			throws ClientServerCallException;

	@Override
	public ListWrapper<CateringServiceScheduleVariantLight> getMealPlanLightVariants(CateringServiceScheduleReference service)
			throws ClientServerCallException;

	/**
	 * Creating from a template takes only a reference, while createMealPlan and updateMealPlan
	 * take a full MealPlanComplete.
	 */
	@Override
	public OptionalWrapper<MealPlanComplete> createFromTemplate(MealPlanReference mealPlan)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<MealPlanComplete> createMealPlan(MealPlanComplete mealPlan) throws ClientServerCallException;

	@Override
	public OptionalWrapper<MealPlanComplete> updateMealPlan(MealPlanComplete mealPlan) throws ClientServerCallException;

	@Override
	public OptionalWrapper<MealPlanComplete> getMealPlan(MealPlanReference mealPlanReference)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<MealPlanLight> getMealPlanLight(MealPlanReference mealPlanReference)
			throws ClientServerCallException;

	@Override
	public ListWrapper<CateringServiceScheduleComplete> getServiceSchedules(MealPlanReference mealPlanReference)
			throws ClientServerCallException;

	/**
	 * Creating a service schedule needs the owning meal plan reference, a schedule to clone and a
	 * list of variant references passed separately from that schedule.
	 */
	@Override
	public OptionalWrapper<CateringServiceScheduleComplete> createServiceSchedule(MealPlanReference mealPlanReference,
			CateringServiceScheduleComplete serviceToClone,
			ListWrapper<CateringServiceScheduleVariantReference> removedVariants) throws ClientServerCallException;

	/**
	 * Update takes the same separate list of variant references that create takes, but it has no
	 * meal plan reference because the schedule itself is passed in.
	 */
	@Override
	public OptionalWrapper<CateringServiceScheduleComplete> updateServiceSchedule(CateringServiceScheduleComplete service,
			ListWrapper<CateringServiceScheduleVariantReference> removedVariants) throws ClientServerCallException;

	@Override
	public ListWrapper<CateringServiceScheduleReference> getUsedServices(MealPlanReference mealPlanReference)
			throws ClientServerCallException;

	/**
	 * Variants are fetched in bulk from a wrapped list of interface-typed references and come back
	 * as Light structures.
	 */
	@Override
	public ListWrapper<CateringServiceScheduleVariantLight> getVariants(
			ListWrapper<ICateringServiceScheduleVariantReference> references) throws ClientServerCallException;

	/**
	 * This server override identifies the service by reference and returns a ListWrapper.
	 */
	@Override
	public ListWrapper<ALoadingGroupReference> getUsedLoadingGroups(StowingListTemplateVariantReference stowingListTemplate, CateringServiceScheduleReference service) throws ClientServerCallException;
	
	/**
	 * This overload is not an override, so it exists only on the client interface. It accepts a
	 * complete schedule where the server method takes a reference, and it returns an unwrapped
	 * List.
	 */
	public List<ALoadingGroupReference> getUsedLoadingGroups(StowingListTemplateVariantReference stowingListTemplate, CateringServiceScheduleComplete service) throws ClientServerCallException;

	@Override
	public ListWrapper<MealplanTemplateLegComplete> getUsedLegs(MealPlanReference mealPlan)
			throws ClientServerCallException;

	/**
	 * Three queries find referencing stowing list templates from different starting points: a meal
	 * plan, a service schedule or a loading group. All three return Light template variants.
	 */
	@Override
	public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplatesByReference(
			MealPlanReference mealPlan) throws ClientServerCallException;
	
	@Override
	public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplatesForService(
			CateringServiceScheduleReference mealPlan) throws ClientServerCallException;

	@Override
	public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplates(
			ALoadingGroupReference loadingGroup) throws ClientServerCallException;

	/**
	 * Removing a loading group returns a CateringServiceScheduleComplete rather than the group
	 * itself.
	 */
	@Override
	public OptionalWrapper<CateringServiceScheduleComplete> removeLoadingGroup(LoadingGroupTemplateComplete loadingGroup)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<CateringServiceScheduleVariantComplete> getVariant(
			CateringServiceScheduleVariantReference variant) throws ClientServerCallException;

	@Override
	public OptionalWrapper<CateringServiceScheduleComplete> getServiceSchedule(CateringServiceScheduleComplete service)
			throws ClientServerCallException;

	/**
	 * The articles report takes several meal plans, a date and two boolean flags, and it returns a
	 * file structure.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getMealPlanArticlesReport(ListWrapper<MealPlanReference> mealPlans,
			TimestampWrapper date, boolean individual, boolean all) throws ClientServerCallException;

	/**
	 * Validation takes a service, one of its variants and the loading group templates, and it
	 * returns a list of strings.
	 */
	@Override
	public ListWrapper<String> validateLoadingGroupConfiguration(CateringServiceScheduleComplete service,
			CateringServiceScheduleVariantComplete variant,
			ListWrapper<LoadingGroupTemplateComplete> loadingGroupTemplates) throws ClientServerCallException;

}
