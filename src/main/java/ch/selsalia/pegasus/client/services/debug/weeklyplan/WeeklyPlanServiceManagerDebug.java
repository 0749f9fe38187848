/*
 * Weekly plan service for the debug client. The class extends AServiceManagerDebug and implements
 * WeeklyPlanServiceManager. It covers stock lookups per store position, charge and batch listings,
 * group check-in, checkout and movement handling, report and sheet printing, job control, weekly
 * plan upkeep, and stock transactions with their corrections. Every method body is a single
 * statement that throws ClientCreateReportException, so none returns a wrapper, map or quantity,
 * or completes normally. The class holds no fields, so no state passes between calls and no call
 * order matters.
 */
package ch.selsalia.pegasus.client.services.debug.weeklyplan;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionReference;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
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
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

/**
 * Every override throws, so a client wired to this class fails at the first weekly plan service
 * call it makes. It never goes on working with empty or default data.
 */
public class WeeklyPlanServiceManagerDebug extends AServiceManagerDebug implements WeeklyPlanServiceManager {

	/**
	 * Both print methods have an OptionalWrapper of PegasusFileComplete as their return type. The
	 * list of references, empty or not, never changes the outcome, because the throw happens
	 * unconditionally.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printProductStockPerStorePosition( final ListWrapper<ProductReference> products )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> printRecipeStockPerStorePosition( final ListWrapper<RecipeReference> recipes )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * The per-position stock lookups never produce a MapWrapper keyed by StorePositionLight, not
	 * even an empty one. Callers must treat the exception, not an empty map, as the result.
	 */
	@Override
	public MapWrapper<StorePositionLight, StoreQuantityComplete> getProductStockPerStorePosition(
			final ProductReference productReference ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public MapWrapper<StorePositionLight, StoreQuantityComplete> getRecipeStockPerStorePosition(
			final RecipeReference recipeReference ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * This override and the next declare ServiceException rather than ClientServerCallException.
	 * Java allows that only if the interface method permits ServiceException, and the body throws
	 * ClientCreateReportException either way.
	 */
	@Override
	public ListWrapper<RecipeChargeComplete> getRecipeChargesForPosition( final RecipeReference recipe,
			final StorePositionLight position ) throws ServiceException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public ListWrapper<ProductChargeComplete> getProductChargesForPosition( final ProductReference product,
			final StorePositionLight position ) throws ServiceException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * The two stock lookups return a StoreLight list and a StorePositionLight list. Neither list
	 * is ever built, because both bodies throw at once.
	 */
	@Override
	public ListWrapper<StoreLight> getStockForProduct( final ProductReference product ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public ListWrapper<StorePositionLight> getStockForProductAndStore( final ProductReference product, final StoreReference store )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * This method takes a StorePositionReference, while the neighbouring position lookups take a
	 * StorePositionLight. The argument type makes no difference, since the method throws without
	 * reading it.
	 */
	@Override
	public ListWrapper<ProductStockCheckoutGroupLight> getCheckoutStateForProductAndPosition( final ProductReference product, final StorePositionReference position )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * Returns a bare QuantityComplete rather than a wrapper, so there is no empty case a caller
	 * could check. The exception is the only outcome.
	 */
	@Override
	public QuantityComplete getProductStockForPosition( final ProductReference product, final StorePositionLight position )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public QuantityComplete getRecipeStockForPosition( final RecipeReference recipe, final StorePositionLight position )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * The batch listings per position work like the charge listings above: they throw instead of
	 * returning a ListWrapper, even when the recipe or position is null.
	 */
	@Override
	public ListWrapper<RecipeChargeBatchComplete> getRecipeBatchesForPosition( final RecipeReference recipe,
			final StorePositionLight position ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public ListWrapper<ProductChargeBatchComplete> getProductBatchesForPosition( final ProductReference product,
			final StorePositionLight position ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * getStockForRecipe and getStockForRecipeAndStore mirror the product pair above and declare
	 * ServiceException. Both throw ClientCreateReportException before any argument is looked at.
	 */
	@Override
	public ListWrapper<StoreLight> getStockForRecipe( final RecipeReference product ) throws ServiceException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public ListWrapper<StorePositionLight> getStockForRecipeAndStore( final RecipeReference product,
			final StoreReference store ) throws ServiceException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * Six report builders each take a configuration object for one group kind (recipe or product;
	 * checkout, movement or checkin), and their return type is an OptionalWrapper of
	 * PegasusFileComplete. No configuration value, valid or not, changes the result: it is always
	 * the thrown exception.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRecipeGroupCheckoutReport( final RecipeGroupCheckoutReportConfiguration config )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createRecipeGroupMovementReport( final RecipeGroupMovementReportConfiguration config )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createRecipeGroupCheckinReport( final RecipeGroupCheckinReportConfiguration config )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createProductGroupMovementReport(
			final ProductGroupMovementReportConfiguration config ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createProductGroupCheckoutReport(
			final ProductGroupCheckoutReportConfiguration config ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createProductGroupCheckinReport(
			final ProductGroupCheckinReportConfiguration config ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * createRecipeMovementGroup sits among the report builders but matches the create methods
	 * further down. Like them it takes a positionBased flag, and it throws whether the flag is
	 * true or false.
	 */
	@Override
	public OptionalWrapper<RecipeStockMovementGroupComplete> createRecipeMovementGroup(
			final RecipeStockMovementGroupComplete group, final boolean positionBased ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * Each of the six group getters takes a Reference type and returns an OptionalWrapper of the
	 * matching Complete type, for product or recipe check-in, checkout or movement. All six throw,
	 * so no reference is ever turned into a Complete group here.
	 */
	@Override
	public OptionalWrapper<ProductStockCheckinGroupComplete> getProductCheckinGroup(
			final ProductStockCheckinGroupReference group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<ProductStockCheckoutGroupComplete> getProductCheckoutGroup(
			final ProductStockCheckoutGroupReference group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<ProductStockMovementGroupComplete> getProductMovementGroup(
			final ProductStockMovementGroupReference group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<RecipeStockCheckinGroupComplete> getRecipeCheckinGroup(
			final RecipeStockCheckinGroupReference group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<RecipeStockCheckoutGroupComplete> getRecipeCheckoutGroup(
			final RecipeStockCheckoutGroupReference group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<RecipeStockMovementGroupComplete> getRecipeMovementGroup(
			final RecipeStockMovementGroupReference group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	/**
	 * Each of the six update methods takes a Complete group and returns an OptionalWrapper of the
	 * same type. All six throw, so a caller never receives an updated group back.
	 */
	@Override
	public OptionalWrapper<ProductStockCheckinGroupComplete> updateProductCheckinGroup(
			final ProductStockCheckinGroupComplete group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<ProductStockCheckoutGroupComplete> updateProductCheckoutGroup(
			final ProductStockCheckoutGroupComplete group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<ProductStockMovementGroupComplete> updateProductMovementGroup(
			final ProductStockMovementGroupComplete group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<RecipeStockCheckinGroupComplete> updateRecipeCheckinGroup(
			final RecipeStockCheckinGroupComplete group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<RecipeStockCheckoutGroupComplete> updateRecipeCheckoutGroup(
			final RecipeStockCheckoutGroupComplete group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<RecipeStockMovementGroupComplete> updateRecipeMovementGroup(
			final RecipeStockMovementGroupComplete group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	/**
	 * Among the create methods, the checkout and movement creators take a positionBased flag and
	 * the check-in creators do not. All of them throw whatever the flag's value.
	 */
	@Override
	public OptionalWrapper<ProductStockCheckinGroupComplete> createProductCheckinGroup(
			final ProductStockCheckinGroupComplete group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<ProductStockCheckoutGroupComplete> createProductCheckoutGroup(
			final ProductStockCheckoutGroupComplete group, final boolean positionBased ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<ProductStockMovementGroupComplete> createProductMovementGroup(
			final ProductStockMovementGroupComplete group, final boolean positionBased ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<RecipeStockCheckinGroupComplete> createRecipeCheckinGroup(
			final RecipeStockCheckinGroupComplete group ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<RecipeStockCheckoutGroupComplete> createRecipeCheckoutGroup(
			final RecipeStockCheckoutGroupComplete group, final boolean positionBased ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	/**
	 * getJob and updateJob both return OptionalWrapper of JobComplete; updateJob takes an
	 * ArticlePreparationJobComplete argument. Both throw instead of returning.
	 */
	@Override
	public OptionalWrapper<JobComplete> getJob( final JobReference jobReference ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public OptionalWrapper<JobComplete> updateJob( final ArticlePreparationJobComplete job ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	/**
	 * Returns an OptionalValueWrapper of Boolean, so a caller gets no true, false or absent value
	 * from this method. The chargeBased flag has no effect on the thrown exception.
	 */
	@Override
	public OptionalValueWrapper<Boolean> prepareArticle( final JobReference job, final ArticleChargePart2Complete part,
			final boolean chargeBased ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	/**
	 * The void methods below (deleting a plan and the three job steps) have no return value to
	 * check, so the thrown exception is the only signal a caller gets. None of them changes any
	 * state, since the class has none.
	 */
	@Override
	public void deleteWeeklyPlan( final WeeklyPlanLight goods ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	/**
	 * startJob, jobProduced and processJob each take only a JobReference. Nothing here enforces an
	 * order between them, because each one throws on its own.
	 */
	@Override
	public void startJob( final JobReference job ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public void jobProduced( final JobReference job ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	@Override
	public void processJob( final JobReference job ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	/**
	 * Printing production sheets for a list of job references throws, so no PegasusFileComplete
	 * reaches the caller, whatever the list holds.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> printProductionSheets( final ListWrapper<JobReference> jobsComplete )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );

	}

	/**
	 * Both due-date stock lookups take a TimestampWrapper and return a bare QuantityComplete. The
	 * exception takes the place of any quantity, including zero.
	 */
	@Override
	public QuantityComplete getRecipeStock( final RecipeReference reference, final TimestampWrapper dueDate )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public QuantityComplete getProductStock( final ProductReference reference, final TimestampWrapper dueDate )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * Weekly plan create, update and getComplete follow the same three-method pattern as the trade
	 * goods service, using WeeklyPlan types. All three throw.
	 */
	@Override
	public OptionalWrapper<WeeklyPlanComplete> createWeeklyPlan( final WeeklyPlanComplete goods )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<WeeklyPlanComplete> updateWeeklyPlan( final WeeklyPlanComplete goods )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<WeeklyPlanComplete> getComplete( final WeeklyPlanReference goods ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * Recalculating production targets and refreshing flights both take only a WeeklyPlanReference
	 * and return an OptionalWrapper of the full plan. Both throw, so no plan reaches the caller.
	 */
	@Override
	public OptionalWrapper<WeeklyPlanComplete> calculateWeeklyPlanProductionTargets( final WeeklyPlanReference weeklyPlan )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<WeeklyPlanComplete> updateFlightsOnWeeklyPlan( final WeeklyPlanReference weeklyPlan )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * getRecipeUsageForProduct takes a boxed Integer amount, which may be null, plus a validity
	 * timestamp. getProductUsageForFlight maps products to Integer counts. Neither map is ever
	 * built, since both bodies throw.
	 */
	@Override
	public MapWrapper<RecipeReference, QuantityComplete> getRecipeUsageForProduct( final ProductReference reference,
			final Integer amount, final TimestampWrapper validity ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public MapWrapper<ProductReference, Integer> getProductUsageForFlight( final FlightReference reference )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * The move, count and correction methods from here to the sheet methods each take one
	 * transaction or correction object and return a MapWrapper from references to
	 * QuantityComplete. Every one of these eight throws.
	 */
	@Override
	public MapWrapper<RecipeReference, QuantityComplete> moveRecipe( final RecipeMoveTransactionComplete transactionComplete )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public MapWrapper<ProductReference, QuantityComplete> moveProduct( final ProductMoveTransactionComplete transactionComplete )
			throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * The count methods are named position based and their corrections are named charge based. The
	 * names make no difference to the outcome here, since every one of these methods throws.
	 */
	@Override
	public MapWrapper<RecipeReference, QuantityComplete> countRecipePositionBased(
			final RecipeCountTransactionComplete transactionComplete ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public MapWrapper<RecipeReference, QuantityComplete> correctMoveRecipe(
			final RecipeMoveTransactionCorrectionComplete correctionComplete ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public MapWrapper<ProductReference, QuantityComplete> countProductPositionBased(
			final ProductCountTransactionComplete transactionComplete ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public MapWrapper<RecipeReference, QuantityComplete> correctCountRecipeChargeBased(
			final RecipeCountTransactionCorrectionComplete correctionComplete ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public MapWrapper<ProductReference, QuantityComplete> correctMoveProduct(
			final ProductMoveTransactionCorrectionComplete correctionComplete ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public MapWrapper<ProductReference, QuantityComplete> correctCountProductChargeBased(
			final ProductCountTransactionCorrectionComplete correctionComplete ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	/**
	 * The two sheet methods take a weekly plan reference, a ReportFileComplete and a
	 * ReportingOutputFormatE. No combination of report and format changes the outcome, because
	 * both methods throw before using any argument.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createLabelProductionSheet( final WeeklyPlanReference weeklyPlanReference,
			final ReportFileComplete selectedReport, final ReportingOutputFormatE formatE ) throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createWeeklyPlanSheet( final WeeklyPlanReference weeklyPlan,
			final ReportFileComplete selectedReport, final ReportingOutputFormatE outputFormat )
					throws ClientServerCallException {
		throw new ClientCreateReportException( e );
	}

}
