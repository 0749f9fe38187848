/*
 * Declares the client-side view of the weekly plan service. Each method restates a
 * WeeklyPlanService operation with @Override and a throws clause of ClientServerCallException, and
 * the interface also extends IServiceManager. The signatures cover weekly plan upkeep, stock
 * queries by product, recipe and store position, job steps, move and count transactions with their
 * corrections, check-in, checkout and movement groups, and calls that return files. Only types and
 * exceptions are fixed here; any implementation carries the behaviour.
 */
package ch.selsalia.pegasus.client.services.interfaces.weeklyplan;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionReference;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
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
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeBatchComplete;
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
import ch.selsalia.pegasus.server.core.services.weeklyplan.WeeklyPlanService;

/**
 * Client-side contract for the weekly plan calls of WeeklyPlanService together with IServiceManager.
 */
public interface WeeklyPlanServiceManager extends WeeklyPlanService, IServiceManager {

    @Override
    public void deleteWeeklyPlan(WeeklyPlanLight weekly) throws ClientServerCallException;

    /**
     * Create and update both take the Complete form and return it in an OptionalWrapper, while
     * deletion above takes only the Light form and returns nothing.
     */
    @Override
    public OptionalWrapper<WeeklyPlanComplete> createWeeklyPlan(WeeklyPlanComplete weeklyPlan) throws ClientServerCallException;

    @Override
    public OptionalWrapper<WeeklyPlanComplete> updateWeeklyPlan(WeeklyPlanComplete completeEntity) throws ClientServerCallException;

    /**
     * Turns a Reference into the Complete form; the same Reference type is the only input to the
     * two following calls, which also return the full plan.
     */
    @Override
    public OptionalWrapper<WeeklyPlanComplete> getComplete(WeeklyPlanReference ref) throws ClientServerCallException;

    @Override
    public OptionalWrapper<WeeklyPlanComplete> calculateWeeklyPlanProductionTargets(WeeklyPlanReference ref) throws ClientServerCallException;

    @Override
    public OptionalWrapper<WeeklyPlanComplete> updateFlightsOnWeeklyPlan(WeeklyPlanReference weeklyPlan) throws ClientServerCallException;

    /**
     * pieces is a boxed Integer, so the signature admits null; the result maps recipe references
     * to QuantityComplete values.
     */
    @Override
    public MapWrapper<RecipeReference, QuantityComplete> getRecipeUsageForProduct(ProductReference product, Integer pieces, TimestampWrapper weekNumber) throws ClientServerCallException;

    /**
     * Unlike the recipe usage call, the map values here are plain Integer values keyed by product
     * reference, not QuantityComplete.
     */
    @Override
    public MapWrapper<ProductReference, Integer> getProductUsageForFlight(FlightReference flight) throws ClientServerCallException;

    /**
     * This stock call and getProductStock return a bare QuantityComplete rather than an
     * OptionalWrapper, and take a TimestampWrapper alongside the reference.
     */
    @Override
    public QuantityComplete getRecipeStock(RecipeReference reference, TimestampWrapper date) throws ClientServerCallException;

    @Override
    public QuantityComplete getProductStock(ProductReference reference, TimestampWrapper date) throws ClientServerCallException;

    /**
     * Takes a list of job references and returns a file wrapper; it is the only call here that
     * takes JobReference values and yields a PegasusFileComplete.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> printProductionSheets(ListWrapper<JobReference> jobs) throws ClientServerCallException;

    /**
     * The four position-based queries pair a product or recipe reference with a
     * StorePositionLight. The batch variants return lists of charge batches; the stock variants
     * return a single QuantityComplete.
     */
    @Override
    public ListWrapper<ProductChargeBatchComplete> getProductBatchesForPosition(ProductReference product, StorePositionLight position) throws ClientServerCallException;

    @Override
    public QuantityComplete getProductStockForPosition(ProductReference product, StorePositionLight position) throws ClientServerCallException;

    @Override
    public ListWrapper<RecipeChargeBatchComplete> getRecipeBatchesForPosition(RecipeReference recipe, StorePositionLight position) throws ClientServerCallException;

    @Override
    public QuantityComplete getRecipeStockForPosition(RecipeReference recipe, StorePositionLight position) throws ClientServerCallException;

    /**
     * getStockForProduct returns StoreLight values for a product, and getStockForProductAndStore
     * returns StorePositionLight values for a product and a StoreReference.
     */
    @Override
    public ListWrapper<StoreLight> getStockForProduct(ProductReference reference) throws ClientServerCallException;

    @Override
    public ListWrapper<StorePositionLight> getStockForProductAndStore(ProductReference product, StoreReference store) throws ClientServerCallException;

    /**
     * Takes a StorePositionReference rather than the StorePositionLight used by the position
     * queries above, and returns a list of checkout group Light objects.
     */
    @Override
    public ListWrapper<ProductStockCheckoutGroupLight> getCheckoutStateForProductAndPosition(ProductReference product, StorePositionReference position) throws ClientServerCallException;

    /**
     * processJob, startJob and jobProduced each take only a JobReference and return nothing.
     * Callers learn of a failure only through ClientServerCallException, and must fetch the job
     * again, for example via getJob, to see any change.
     */
    @Override
    public void processJob(JobReference reference) throws ClientServerCallException;

    @Override
    public void startJob(JobReference reference) throws ClientServerCallException;

    @Override
    public void jobProduced(JobReference reference) throws ClientServerCallException;

    /**
     * Each product transaction, plain or correction, returns a map from product reference to
     * QuantityComplete; the recipe transactions below mirror this with recipe references as keys.
     */
    @Override
    public MapWrapper<ProductReference, QuantityComplete> moveProduct(ProductMoveTransactionComplete productMoveTransaction) throws ClientServerCallException;

    @Override
    public MapWrapper<ProductReference, QuantityComplete> correctMoveProduct(ProductMoveTransactionCorrectionComplete productMoveTransactionCorrection) throws ClientServerCallException;

    @Override
    public MapWrapper<ProductReference, QuantityComplete> countProductPositionBased(ProductCountTransactionComplete productCountTransaction) throws ClientServerCallException;

    @Override
    public MapWrapper<ProductReference, QuantityComplete> correctCountProductChargeBased(ProductCountTransactionCorrectionComplete productCountTransactionCorrection) throws ClientServerCallException;

    /**
     * Same shape as the product transactions; each correction method takes its own correction DTO
     * type rather than the original transaction type.
     */
    @Override
    public MapWrapper<RecipeReference, QuantityComplete> moveRecipe(RecipeMoveTransactionComplete recipeMoveTransaction) throws ClientServerCallException;

    @Override
    public MapWrapper<RecipeReference, QuantityComplete> correctMoveRecipe(RecipeMoveTransactionCorrectionComplete recipeMoveTransactionCorrection) throws ClientServerCallException;

    @Override
    public MapWrapper<RecipeReference, QuantityComplete> countRecipePositionBased(RecipeCountTransactionComplete recipeCountTransaction) throws ClientServerCallException;

    @Override
    public MapWrapper<RecipeReference, QuantityComplete> correctCountRecipeChargeBased(RecipeCountTransactionCorrectionComplete recipeCountTransactionCorrection) throws ClientServerCallException;

    /**
     * This call and createWeeklyPlanSheet both take a weekly plan reference, a ReportFileComplete
     * and a ReportingOutputFormatE, and return a PegasusFileComplete wrapper; the caller supplies
     * the report file and the output format.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createLabelProductionSheet(WeeklyPlanReference weeklyPlan, ReportFileComplete report, ReportingOutputFormatE format) throws ClientServerCallException;

    @Override
    public OptionalWrapper<PegasusFileComplete> createWeeklyPlanSheet(WeeklyPlanReference weeklyPlan, ReportFileComplete report, ReportingOutputFormatE format) throws ClientServerCallException;

    /**
     * Returns an OptionalValueWrapper of Boolean instead of the OptionalWrapper used elsewhere.
     * The boolean returnPegasusFile parameter also appears on the checkout and movement group
     * create calls.
     */
    @Override
    public OptionalValueWrapper<Boolean> prepareArticle(JobReference job, ArticleChargePart2Complete article, boolean returnPegasusFile) throws ClientServerCallException;

    /**
     * updateJob accepts only an ArticlePreparationJobComplete but returns the general JobComplete,
     * which is the same type getJob returns.
     */
    @Override
    public OptionalWrapper<JobComplete> updateJob(ArticlePreparationJobComplete completeEntity) throws ClientServerCallException;

    @Override
    public OptionalWrapper<JobComplete> getJob(JobReference reference) throws ClientServerCallException;

    /**
     * Check-in groups, for products and recipes alike, are created and updated without a
     * returnPegasusFile flag, unlike checkout and movement groups.
     */
    @Override
    public OptionalWrapper<ProductStockCheckinGroupComplete> createProductCheckinGroup(ProductStockCheckinGroupComplete group) throws ClientServerCallException;

    @Override
    public OptionalWrapper<ProductStockCheckinGroupComplete> updateProductCheckinGroup(ProductStockCheckinGroupComplete group) throws ClientServerCallException;

    /**
     * Each group kind follows the same pattern: create and update take and return the Complete
     * form, and get turns a Reference into it.
     */
    @Override
    public OptionalWrapper<ProductStockCheckinGroupComplete> getProductCheckinGroup(ProductStockCheckinGroupReference reference) throws ClientServerCallException;

    /**
     * returnPegasusFile is a primitive boolean, so every caller must pass it; updates of the same
     * group kind take no such flag.
     */
    @Override
    public OptionalWrapper<ProductStockCheckoutGroupComplete> createProductCheckoutGroup(ProductStockCheckoutGroupComplete group, boolean returnPegasusFile) throws ClientServerCallException;

    @Override
    public OptionalWrapper<ProductStockCheckoutGroupComplete> updateProductCheckoutGroup(ProductStockCheckoutGroupComplete group) throws ClientServerCallException;

    @Override
    public OptionalWrapper<ProductStockCheckoutGroupComplete> getProductCheckoutGroup(ProductStockCheckoutGroupReference reference) throws ClientServerCallException;

    @Override
    public OptionalWrapper<ProductStockMovementGroupComplete> createProductMovementGroup(ProductStockMovementGroupComplete group, boolean returnPegasusFile) throws ClientServerCallException;

    @Override
    public OptionalWrapper<ProductStockMovementGroupComplete> updateProductMovementGroup(ProductStockMovementGroupComplete group) throws ClientServerCallException;

    @Override
    public OptionalWrapper<ProductStockMovementGroupComplete> getProductMovementGroup(ProductStockMovementGroupReference reference) throws ClientServerCallException;

    /**
     * The recipe group methods repeat the product group set with recipe DTOs and keep the same
     * flag rule: only checkout and movement creation take returnPegasusFile.
     */
    @Override
    public OptionalWrapper<RecipeStockCheckinGroupComplete> createRecipeCheckinGroup(RecipeStockCheckinGroupComplete group) throws ClientServerCallException;

    @Override
    public OptionalWrapper<RecipeStockCheckinGroupComplete> updateRecipeCheckinGroup(RecipeStockCheckinGroupComplete group) throws ClientServerCallException;

    @Override
    public OptionalWrapper<RecipeStockCheckinGroupComplete> getRecipeCheckinGroup(RecipeStockCheckinGroupReference reference) throws ClientServerCallException;

    @Override
    public OptionalWrapper<RecipeStockCheckoutGroupComplete> createRecipeCheckoutGroup(RecipeStockCheckoutGroupComplete group, boolean returnPegasusFile) throws ClientServerCallException;

    @Override
    public OptionalWrapper<RecipeStockCheckoutGroupComplete> updateRecipeCheckoutGroup(RecipeStockCheckoutGroupComplete group) throws ClientServerCallException;

    @Override
    public OptionalWrapper<RecipeStockCheckoutGroupComplete> getRecipeCheckoutGroup(RecipeStockCheckoutGroupReference reference) throws ClientServerCallException;

    @Override
    public OptionalWrapper<RecipeStockMovementGroupComplete> createRecipeMovementGroup(RecipeStockMovementGroupComplete group, boolean returnPegasusFile) throws ClientServerCallException;

    @Override
    public OptionalWrapper<RecipeStockMovementGroupComplete> updateRecipeMovementGroup(RecipeStockMovementGroupComplete group) throws ClientServerCallException;

    @Override
    public OptionalWrapper<RecipeStockMovementGroupComplete> getRecipeMovementGroup(RecipeStockMovementGroupReference reference) throws ClientServerCallException;

    /**
     * The six report calls, one per group kind and direction, each take their own configuration
     * type and return a file wrapper.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductGroupCheckinReport(ProductGroupCheckinReportConfiguration report) throws ClientServerCallException;

    @Override
    public OptionalWrapper<PegasusFileComplete> createProductGroupCheckoutReport(ProductGroupCheckoutReportConfiguration report) throws ClientServerCallException;

    @Override
    public OptionalWrapper<PegasusFileComplete> createProductGroupMovementReport(ProductGroupMovementReportConfiguration report) throws ClientServerCallException;

    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeGroupCheckinReport(RecipeGroupCheckinReportConfiguration report) throws ClientServerCallException;

    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeGroupCheckoutReport(RecipeGroupCheckoutReportConfiguration report) throws ClientServerCallException;

    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeGroupMovementReport(RecipeGroupMovementReportConfiguration report) throws ClientServerCallException;

    /**
     * Per-position stock comes back as a map from StorePositionLight to StoreQuantityComplete, a
     * different quantity type from the QuantityComplete of the single-position queries.
     */
    @Override
    public MapWrapper<StorePositionLight, StoreQuantityComplete> getProductStockPerStorePosition(ProductReference product) throws ClientServerCallException;

    @Override
    public MapWrapper<StorePositionLight, StoreQuantityComplete> getRecipeStockPerStorePosition(RecipeReference recipe) throws ClientServerCallException;

    /**
     * The print variants take lists of references and return a single file wrapper instead of a
     * map.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> printProductStockPerStorePosition(ListWrapper<ProductReference> products) throws ClientServerCallException;

    @Override
    public OptionalWrapper<PegasusFileComplete> printRecipeStockPerStorePosition(ListWrapper<RecipeReference> recipes) throws ClientServerCallException;

}

