/*
 * Declares the remote, SOAP-published contract for meal plans and their catering service
 * schedules. It creates a plan directly or from a reference, reads it in Complete or Light form,
 * and adds or updates service schedules together with their variants. It also finds the services,
 * loading groups, legs and stowing list templates tied to a plan, schedule or loading group. A
 * MealPlanReference or CateringServiceScheduleReference is the usual key, and schedule writes pass
 * variant references in a separate ListWrapper beside the schedule data. Results come in
 * ListWrapper or OptionalWrapper, failures surface as ServiceException, and the contract also
 * covers an article report file and a loading group configuration check.
 */
package ch.selsalia.pegasus.server.core.services.mealplan;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Remote plus WebService with RPC binding publishes every method below as a SOAP operation in this
 * service's namespace; ServiceImplementation ties it to an implementation only through an
 * unchecked string.
 */
@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/mealplanservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "MealPlanServiceImpl")
public interface MealPlanService {

    /**
     * The two variant listings take the same schedule reference and differ only in returning the
     * Complete or the Light variant form.
     */
    @WebMethod
    public ListWrapper<CateringServiceScheduleVariantComplete> getMealPlanVariants(
            CateringServiceScheduleReference reference)
            throws ServiceException;

    @WebMethod
    public ListWrapper<CateringServiceScheduleVariantLight> getMealPlanLightVariants(
            CateringServiceScheduleReference reference)
            throws ServiceException;

    /**
     * createFromTemplate receives only a MealPlanReference, while createMealPlan and
     * updateMealPlan take a full MealPlanComplete; all three return a MealPlanComplete in an
     * OptionalWrapper.
     */
    @WebMethod
    public OptionalWrapper<MealPlanComplete> createFromTemplate(
            MealPlanReference data)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<MealPlanComplete> createMealPlan(MealPlanComplete data)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<MealPlanComplete> updateMealPlan(MealPlanComplete data)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<MealPlanComplete> getMealPlan(
            MealPlanReference reference)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<MealPlanLight> getMealPlanLight(
            MealPlanReference reference)
            throws ServiceException;

    /**
     * Creating a schedule needs a plan reference, the schedule data and a separate list of variant
     * references; updateServiceSchedule drops the plan reference but keeps the other two, so the
     * variant list is sent again on every update.
     */
    @WebMethod
    public OptionalWrapper<CateringServiceScheduleComplete> createServiceSchedule(
            MealPlanReference reference,
            CateringServiceScheduleComplete data,
            ListWrapper<CateringServiceScheduleVariantReference> referenceWrapper)
            throws ServiceException;

    /**
     * getVariants accepts references through the ICateringServiceScheduleVariantReference
     * interface type, while getVariant requires the concrete
     * CateringServiceScheduleVariantReference.
     */
    @WebMethod
    public ListWrapper<CateringServiceScheduleVariantLight> getVariants(
            ListWrapper<ICateringServiceScheduleVariantReference> references)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<CateringServiceScheduleVariantComplete> getVariant(
            CateringServiceScheduleVariantReference reference)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<CateringServiceScheduleComplete> updateServiceSchedule(
            CateringServiceScheduleComplete data,
            ListWrapper<CateringServiceScheduleVariantReference> referenceWrapper)
            throws ServiceException;

    @WebMethod
    public ListWrapper<CateringServiceScheduleReference> getUsedServices(
            MealPlanReference reference)
            throws ServiceException;

    /**
     * getUsedLoadingGroups is keyed by a stowing list template variant and a service schedule
     * together, both passed as references side by side.
     */
    @WebMethod
    public ListWrapper<ALoadingGroupReference> getUsedLoadingGroups(
            StowingListTemplateVariantReference stowingReference,
            CateringServiceScheduleReference serviceScheduleReference)
            throws ServiceException;

    @WebMethod
    public ListWrapper<MealplanTemplateLegComplete> getUsedLegs(
            MealPlanReference reference)
            throws ServiceException;

    /**
     * Three calls list StowingListTemplateVariantLight entries, keyed by a meal plan, a service
     * schedule or a loading group; the first lacks the public modifier, which has no effect in an
     * interface.
     */
    @WebMethod
    ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplatesByReference(MealPlanReference reference)
            throws ServiceException;

    @WebMethod
    public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplatesForService(
            CateringServiceScheduleReference serviceScheduleReference)
            throws ServiceException;

    @WebMethod
    public ListWrapper<StowingListTemplateVariantLight> getReferencingStowingListTemplates(
            ALoadingGroupReference loadingGroupReference)
            throws ServiceException;

    /**
     * removeLoadingGroup takes the full LoadingGroupTemplateComplete and answers with a
     * CateringServiceScheduleComplete, not with the loading group.
     */
    @WebMethod
    public OptionalWrapper<CateringServiceScheduleComplete> removeLoadingGroup(
            LoadingGroupTemplateComplete loadingGroupComplete)
            throws ServiceException;

    /**
     * getServiceSchedule takes a whole CateringServiceScheduleComplete as its argument rather than
     * a reference, unlike getServiceSchedules, which lists schedules for a MealPlanReference.
     */
    @WebMethod
    public OptionalWrapper<CateringServiceScheduleComplete> getServiceSchedule(CateringServiceScheduleComplete serviceSchedule)
            throws ServiceException;

    /**
     * The report takes several meal plans at once, plus a TimestampWrapper and the two flags group
     * and anonym, and returns one PegasusFileComplete.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getMealPlanArticlesReport(ListWrapper<MealPlanReference> mealPlans, TimestampWrapper timestamp,
            boolean group, boolean anonym) throws ServiceException;

    @WebMethod
    ListWrapper<CateringServiceScheduleComplete> getServiceSchedules(MealPlanReference reference)
            throws ServiceException;

    /**
     * The validation call receives a schedule, a variant and a list of loading group templates,
     * and answers with a list of strings rather than a single flag.
     */
    @WebMethod
    ListWrapper<String> validateLoadingGroupConfiguration(CateringServiceScheduleComplete serviceschedule,
            CateringServiceScheduleVariantComplete variant, ListWrapper<LoadingGroupTemplateComplete> loadingGroupTemplates)
            throws ServiceException;

}
