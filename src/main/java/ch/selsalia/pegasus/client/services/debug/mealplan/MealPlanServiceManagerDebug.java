/*
 * Implements MealPlanServiceManager by throwing from each of its twenty-three methods, covering
 * meal plans, service schedules and their variants, loading groups, stowing list template lookups,
 * an articles report and a validation. None of them reads its arguments, and the class declares no
 * fields. Creating a meal plan and then reading it, or creating a schedule and then fetching its
 * variants, therefore gives the exception at every step.
 */
package ch.selsalia.pegasus.client.services.debug.mealplan;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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
import java.util.List;

/**
 * Debug stand-in for MealPlanServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class MealPlanServiceManagerDebug extends AServiceManagerDebug implements MealPlanServiceManager {

    /**
     * The schedule reference is not read, and no light variants are listed.
     */
    @Override
    public ListWrapper<CateringServiceScheduleVariantLight> getMealPlanLightVariants(CateringServiceScheduleReference reference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Fails like getMealPlanLightVariants, here for the full variant form.
     */
    @Override
    public ListWrapper<CateringServiceScheduleVariantComplete> getMealPlanVariants(CateringServiceScheduleReference reference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No schedules are listed for the meal plan.
     */
    @Override
    public ListWrapper<CateringServiceScheduleComplete> getServiceSchedules(MealPlanReference mealPlan) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The template reference is not read, and no meal plan is copied from it.
     */
    @Override
    public OptionalWrapper<MealPlanComplete> createFromTemplate(MealPlanReference template) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The meal plan passed in is not stored.
     */
    @Override
    public OptionalWrapper<MealPlanComplete> createMealPlan(MealPlanComplete mealplan) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No change is saved; the argument is left as it was passed.
     */
    @Override
    public OptionalWrapper<MealPlanComplete> updateMealPlan(MealPlanComplete mealplan) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No meal plan is loaded for the reference.
     */
    @Override
    public OptionalWrapper<MealPlanComplete> getMealPlan(MealPlanReference mealplan) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Fails like getMealPlan, here for the light form.
     */
    @Override
    public OptionalWrapper<MealPlanLight> getMealPlanLight(MealPlanReference mealplan) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * None of the three arguments is read, so the variants to save are not saved and no schedule
     * is linked to the meal plan.
     */
    @Override
    public OptionalWrapper<CateringServiceScheduleComplete> createServiceSchedule(MealPlanReference mealplan, CateringServiceScheduleComplete serviceSchedule, ListWrapper<CateringServiceScheduleVariantReference> variants2Save) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The schedule and its variant list are left untouched.
     */
    @Override
    public OptionalWrapper<CateringServiceScheduleComplete> updateServiceSchedule(CateringServiceScheduleComplete serviceSchedule, ListWrapper<CateringServiceScheduleVariantReference> variants) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No used services are listed.
     */
    @Override
    public ListWrapper<CateringServiceScheduleReference> getUsedServices(MealPlanReference mealPlan) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * This overload, which takes a schedule reference, declares a ListWrapper result but returns
     * none.
     */
    @Override
    public ListWrapper<ALoadingGroupReference> getUsedLoadingGroups(StowingListTemplateVariantReference stowingListTemplate, CateringServiceScheduleReference service) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Unlike the overload above, this one takes the full schedule and declares a plain List; it
     * throws the same way.
     */
    @Override
    public List<ALoadingGroupReference> getUsedLoadingGroups(StowingListTemplateVariantReference stowingListTemplate, CateringServiceScheduleComplete service) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No legs are listed for the meal plan.
     */
    @Override
    public ListWrapper<MealplanTemplateLegComplete> getUsedLegs(MealPlanReference mealPlan) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No stowing list templates are looked up for the meal plan.
     */
    @Override
    public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplatesByReference(MealPlanReference mealplan) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Same as the meal plan lookup above, but keyed by service schedule instead.
     */
    @Override
    public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplatesForService(CateringServiceScheduleReference service) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Same again, keyed by loading group; nothing is returned.
     */
    @Override
    public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplates(ALoadingGroupReference loadingGroup) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No loading group is removed, and no updated schedule comes back.
     */
    @Override
    public OptionalWrapper<CateringServiceScheduleComplete> removeLoadingGroup(LoadingGroupTemplateComplete lgtc) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The list of variant references is not read, so an empty list fails like a full one.
     */
    @Override
    public ListWrapper<CateringServiceScheduleVariantLight> getVariants(ListWrapper<ICateringServiceScheduleVariantReference> variants) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The single-variant counterpart of getVariants; it fails the same way.
     */
    @Override
    public OptionalWrapper<CateringServiceScheduleVariantComplete> getVariant(CateringServiceScheduleVariantReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Takes a full schedule rather than a reference, and loads nothing for it.
     */
    @Override
    public OptionalWrapper<CateringServiceScheduleComplete> getServiceSchedule(CateringServiceScheduleComplete service) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * None of the four arguments, the two flags included, is read, and no report file is built.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getMealPlanArticlesReport(ListWrapper<MealPlanReference> references, TimestampWrapper timestamp, boolean showCosts, boolean includeAll) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No validation runs, so callers get no list of messages, not even an empty one.
     */
    @Override
    public ListWrapper<String> validateLoadingGroupConfiguration(CateringServiceScheduleComplete schedule, CateringServiceScheduleVariantComplete variant, ListWrapper<LoadingGroupTemplateComplete> loadingGroups) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
