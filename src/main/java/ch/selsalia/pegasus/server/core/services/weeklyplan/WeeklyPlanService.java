/*
 * A remote EJB business interface that is also published as an RPC-style SOAP web service, so the
 * same operations serve in-container callers and SOAP clients. The operations cover the weekly
 * plan lifecycle and its production targets, job execution, stock and charge queries per recipe,
 * product, store and position, move and count transactions with their corrections, check-in,
 * check-out and movement groups, and report or sheet generation that returns a file. Every
 * operation carries @WebMethod and declares ServiceException. Collections, optional results and
 * timestamps cross the boundary in the XMLWrapper types rather than as plain Java types.
 */
package ch.selsalia.pegasus.server.core.services.weeklyplan;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart2Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ArticlePreparationJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductCountTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductMoveTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeCountTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeMoveTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductGroupCheckinReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductGroupCheckoutReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductGroupMovementReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeGroupCheckinReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeGroupCheckoutReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeGroupMovementReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/weeklyplanservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "WeeklyPlanServiceImpl")
public interface WeeklyPlanService {

    /**
     * Takes the light form of the plan, not a reference, and returns nothing, so a caller learns
     * of failure only through ServiceException.
     */
    @WebMethod
    public void deleteWeeklyPlan(WeeklyPlanLight weekly) throws ServiceException;

    /**
     * Create and update both take the complete plan and hand back an OptionalWrapper of the
     * complete plan, so callers should read the returned value instead of reusing the object they
     * sent.
     */
    @WebMethod
    public OptionalWrapper<WeeklyPlanComplete> createWeeklyPlan(WeeklyPlanComplete weeklyPlan) throws ServiceException;

    @WebMethod
    public OptionalWrapper<WeeklyPlanComplete> updateWeeklyPlan(WeeklyPlanComplete completeEntity) throws ServiceException;

    /**
     * Looks a plan up by reference; the complete form comes back in an OptionalWrapper rather than
     * as a bare object.
     */
    @WebMethod
    public OptionalWrapper<WeeklyPlanComplete> getComplete(WeeklyPlanReference ref) throws ServiceException;

    /**
     * Takes only a reference and returns the complete plan in an OptionalWrapper, so the targets
     * can be read from the result without a separate getComplete call.
     */
    @WebMethod
    public OptionalWrapper<WeeklyPlanComplete> calculateWeeklyPlanProductionTargets(WeeklyPlanReference ref)
            throws ServiceException;

    /**
     * Like the target calculation, this takes a plan reference and returns the complete plan,
     * letting the caller read the changed flights from the response.
     */
    @WebMethod
    public OptionalWrapper<WeeklyPlanComplete> updateFlightsOnWeeklyPlan(WeeklyPlanReference weeklyPlan)
            throws ServiceException;

    /**
     * The pieces count is a boxed Integer, so a SOAP or remote caller can send null. The week is
     * passed as a TimestampWrapper, and the result maps each recipe reference to a
     * QuantityComplete.
     */
    @WebMethod
    public MapWrapper<RecipeReference, QuantityComplete> getRecipeUsageForProduct(ProductReference product, Integer pieces,
            TimestampWrapper weekNumber) throws ServiceException;

    /**
     * Unlike the recipe usage call, the result maps products to plain Integer counts instead of
     * QuantityComplete values.
     */
    @WebMethod
    public MapWrapper<ProductReference, Integer> getProductUsageForFlight(FlightReference flight)
            throws ServiceException;

    /**
     * Recipe and product stock lookups each take a reference plus a TimestampWrapper date and
     * return one QuantityComplete rather than a wrapper.
     */
    @WebMethod
    public QuantityComplete getRecipeStock(RecipeReference reference, TimestampWrapper date) throws ServiceException;

    @WebMethod
    public QuantityComplete getProductStock(ProductReference reference, TimestampWrapper date) throws ServiceException;

    /**
     * Takes a wrapped list of job references and returns at most one file in an OptionalWrapper,
     * not one file per job.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printProductionSheets(ListWrapper<JobReference> jobs)
            throws ServiceException;

    /**
     * The position-scoped queries for products and recipes all take the light form of the store
     * position, and return batches, charges or a single quantity for one item at that position.
     */
    @WebMethod
    public ListWrapper<ProductChargeBatchComplete> getProductBatchesForPosition(ProductReference product,
            StorePositionLight position) throws ServiceException;

    /**
     * Store-level stock lookup for a recipe; pair it with getStockForRecipeAndStore to narrow the
     * result to positions inside one store.
     */
    @WebMethod
    public ListWrapper<StoreLight> getStockForRecipe(RecipeReference reference) throws ServiceException;

    @WebMethod
    public ListWrapper<StorePositionLight> getStockForRecipeAndStore(RecipeReference recipe, StoreReference store)
            throws ServiceException;

    @WebMethod
    public QuantityComplete getProductStockForPosition(ProductReference product, StorePositionLight position)
            throws ServiceException;

    @WebMethod
    public ListWrapper<ProductChargeComplete> getProductChargesForPosition(ProductReference product,
            StorePositionLight position) throws ServiceException;

    @WebMethod
    public ListWrapper<RecipeChargeComplete> getRecipeChargesForPosition(RecipeReference recipe,
            StorePositionLight position) throws ServiceException;

    @WebMethod
    public ListWrapper<RecipeChargeBatchComplete> getRecipeBatchesForPosition(RecipeReference recipe,
            StorePositionLight position) throws ServiceException;

    @WebMethod
    public QuantityComplete getRecipeStockForPosition(RecipeReference recipe, StorePositionLight position)
            throws ServiceException;

    /**
     * Product counterpart of the recipe store lookups; the per-store variant below returns
     * StorePositionLight entries for a single store.
     */
    @WebMethod
    public ListWrapper<StoreLight> getStockForProduct(ProductReference reference) throws ServiceException;

    @WebMethod
    public ListWrapper<StorePositionLight> getStockForProductAndStore(ProductReference product, StoreReference store)
            throws ServiceException;

    /**
     * Unlike the other position queries, this one takes a StorePositionReference instead of
     * StorePositionLight, so callers holding a light position must pass its reference form.
     */
    @WebMethod
    public ListWrapper<ProductStockCheckoutGroupLight> getCheckoutStateForProductAndPosition(ProductReference product,
            StorePositionReference position) throws ServiceException;

    /**
     * The three job operations take only a JobReference and return nothing, so any new job state
     * must be fetched afterwards, for example with getJob.
     */
    @WebMethod
    public void processJob(JobReference reference) throws ServiceException;

    @WebMethod
    public void startJob(JobReference reference) throws ServiceException;

    @WebMethod
    public void jobProduced(JobReference reference) throws ServiceException;

    /**
     * Move, count and their corrections return a map from each affected product to a
     * QuantityComplete, so one transaction can report several products at once.
     */
    @WebMethod
    public MapWrapper<ProductReference, QuantityComplete> moveProduct(
            ProductMoveTransactionComplete productMoveTransaction) throws ServiceException;

    /**
     * Correction calls take a dedicated correction type rather than the original transaction type,
     * and return the same product-to-quantity map shape as the call they correct.
     */
    @WebMethod
    public MapWrapper<ProductReference, QuantityComplete> correctMoveProduct(
            ProductMoveTransactionCorrectionComplete productMoveTransactionCorrection) throws ServiceException;

    /**
     * The plain count is named position-based while its correction below is named charge-based;
     * the two operations take different transaction types.
     */
    @WebMethod
    public MapWrapper<ProductReference, QuantityComplete> countProductPositionBased(
            ProductCountTransactionComplete productCountTransaction) throws ServiceException;

    @WebMethod
    public MapWrapper<ProductReference, QuantityComplete> correctCountProductChargeBased(
            ProductCountTransactionCorrectionComplete productCountTransactionCorrection) throws ServiceException;

    /**
     * Recipe counterparts of the product transactions, with the same map-shaped result keyed by
     * recipe reference.
     */
    @WebMethod
    public MapWrapper<RecipeReference, QuantityComplete> moveRecipe(RecipeMoveTransactionComplete recipeMoveTransaction)
            throws ServiceException;

    @WebMethod
    public MapWrapper<RecipeReference, QuantityComplete> correctMoveRecipe(
            RecipeMoveTransactionCorrectionComplete recipeMoveTransactionCorrection) throws ServiceException;

    @WebMethod
    public MapWrapper<RecipeReference, QuantityComplete> countRecipePositionBased(
            RecipeCountTransactionComplete recipeCountTransaction) throws ServiceException;

    @WebMethod
    public MapWrapper<RecipeReference, QuantityComplete> correctCountRecipeChargeBased(
            RecipeCountTransactionCorrectionComplete recipeCountTransactionCorrection) throws ServiceException;

    /**
     * Label and weekly plan sheets are generated from a plan reference, a report file and a
     * ReportingOutputFormatE value, and the generated file comes back in an OptionalWrapper.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createLabelProductionSheet(WeeklyPlanReference weeklyPlan,
            ReportFileComplete report, ReportingOutputFormatE format) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createWeeklyPlanSheet(WeeklyPlanReference weeklyPlan,
            ReportFileComplete report, ReportingOutputFormatE format) throws ServiceException;

    /**
     * The boolean flag is primitive, so it can never be sent as null; the result is a Boolean in
     * an OptionalValueWrapper rather than a file, whatever the flag says.
     */
    @WebMethod
    public OptionalValueWrapper<Boolean> prepareArticle(JobReference job, ArticleChargePart2Complete article,
            boolean returnPegasusFile) throws ServiceException;

    /**
     * Accepts only the article preparation job type, yet returns the general JobComplete type, the
     * same type getJob returns.
     */
    @WebMethod
    public OptionalWrapper<JobComplete> updateJob(ArticlePreparationJobComplete completeEntity) throws ServiceException;

    @WebMethod
    public OptionalWrapper<JobComplete> getJob(JobReference reference) throws ServiceException;

    /**
     * Check-in groups have no returnPegasusFile flag on create, unlike the checkout and movement
     * groups further down.
     */
    @WebMethod
    public OptionalWrapper<ProductStockCheckinGroupComplete> createProductCheckinGroup(
            ProductStockCheckinGroupComplete group) throws ServiceException;

    @WebMethod
    public OptionalWrapper<ProductStockCheckinGroupComplete> updateProductCheckinGroup(
            ProductStockCheckinGroupComplete group) throws ServiceException;

    @WebMethod
    public OptionalWrapper<ProductStockCheckinGroupComplete> getProductCheckinGroup(
            ProductStockCheckinGroupReference reference) throws ServiceException;

    /**
     * The primitive returnPegasusFile flag cannot be omitted, and the declared result is still the
     * group itself, not a PegasusFileComplete.
     */
    @WebMethod
    public OptionalWrapper<ProductStockCheckoutGroupComplete> createProductCheckoutGroup(
            ProductStockCheckoutGroupComplete group, boolean returnPegasusFile) throws ServiceException;

    /**
     * Update takes the complete group as well; only the get operations work from a reference.
     */
    @WebMethod
    public OptionalWrapper<ProductStockCheckoutGroupComplete> updateProductCheckoutGroup(
            ProductStockCheckoutGroupComplete group) throws ServiceException;

    @WebMethod
    public OptionalWrapper<ProductStockCheckoutGroupComplete> getProductCheckoutGroup(
            ProductStockCheckoutGroupReference reference) throws ServiceException;

    /**
     * Movement groups follow the checkout pattern: create takes the primitive file flag, while
     * update and get do not.
     */
    @WebMethod
    public OptionalWrapper<ProductStockMovementGroupComplete> createProductMovementGroup(
            ProductStockMovementGroupComplete group, boolean returnPegasusFile) throws ServiceException;

    @WebMethod
    public OptionalWrapper<ProductStockMovementGroupComplete> updateProductMovementGroup(
            ProductStockMovementGroupComplete group) throws ServiceException;

    @WebMethod
    public OptionalWrapper<ProductStockMovementGroupComplete> getProductMovementGroup(
            ProductStockMovementGroupReference reference) throws ServiceException;

    /**
     * Recipe group operations mirror the product group ones type for type, including the file flag
     * on checkout and movement creation only.
     */
    @WebMethod
    public OptionalWrapper<RecipeStockCheckinGroupComplete> createRecipeCheckinGroup(
            RecipeStockCheckinGroupComplete group) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeStockCheckinGroupComplete> updateRecipeCheckinGroup(
            RecipeStockCheckinGroupComplete group) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeStockCheckinGroupComplete> getRecipeCheckinGroup(
            RecipeStockCheckinGroupReference reference) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeStockCheckoutGroupComplete> createRecipeCheckoutGroup(
            RecipeStockCheckoutGroupComplete group, boolean returnPegasusFile) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeStockCheckoutGroupComplete> updateRecipeCheckoutGroup(
            RecipeStockCheckoutGroupComplete group) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeStockCheckoutGroupComplete> getRecipeCheckoutGroup(
            RecipeStockCheckoutGroupReference reference) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeStockMovementGroupComplete> createRecipeMovementGroup(
            RecipeStockMovementGroupComplete group, boolean returnPegasusFile) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeStockMovementGroupComplete> updateRecipeMovementGroup(
            RecipeStockMovementGroupComplete group) throws ServiceException;

    @WebMethod
    public OptionalWrapper<RecipeStockMovementGroupComplete> getRecipeMovementGroup(
            RecipeStockMovementGroupReference reference) throws ServiceException;

    /**
     * Each report operation takes its own configuration type and returns the produced file in an
     * OptionalWrapper; the six differ only in product or recipe and check-in, check-out or
     * movement.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createProductGroupCheckinReport(
            ProductGroupCheckinReportConfiguration report) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createProductGroupCheckoutReport(
            ProductGroupCheckoutReportConfiguration report) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createProductGroupMovementReport(
            ProductGroupMovementReportConfiguration report) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createRecipeGroupCheckinReport(
            RecipeGroupCheckinReportConfiguration report) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createRecipeGroupCheckoutReport(
            RecipeGroupCheckoutReportConfiguration report) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createRecipeGroupMovementReport(
            RecipeGroupMovementReportConfiguration report) throws ServiceException;

    /**
     * Stock per position is returned as a map keyed by the light position, with
     * StoreQuantityComplete values instead of QuantityComplete.
     */
    @WebMethod
    public MapWrapper<StorePositionLight, StoreQuantityComplete> getProductStockPerStorePosition(
            ProductReference product) throws ServiceException;

    @WebMethod
    public MapWrapper<StorePositionLight, StoreQuantityComplete> getRecipeStockPerStorePosition(RecipeReference recipe)
            throws ServiceException;

    /**
     * The print variants take a wrapped list of products or recipes and return a single file in an
     * OptionalWrapper, not a file per item.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printProductStockPerStorePosition(ListWrapper<ProductReference> products)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printRecipeStockPerStorePosition(ListWrapper<RecipeReference> recipes)
            throws ServiceException;
}
