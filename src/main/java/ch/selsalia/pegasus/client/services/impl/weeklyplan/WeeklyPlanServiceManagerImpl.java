/*
 * Forwards each weekly-plan operation of the client to the server-side WeeklyPlanService. These
 * operations are stock lookups by product, recipe, store and position; creating, reading and
 * updating stock groups; move, count and correction transactions; job steps; and report and sheet
 * generation. Each method fetches the service from EjbContextFactory inside its own try block,
 * passes its arguments through unchanged and returns what the server sends back. The class has no
 * fields, so calls share no state and need no particular order. Any exception, including one from
 * the lookup itself, is reported through ErrorSupport with the current user and then rethrown as
 * ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.weeklyplan;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionReference;
import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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
import ch.selsalia.pegasus.server.core.services.weeklyplan.WeeklyPlanService;

/**
 * Implements WeeklyPlanServiceManager as a pure pass-through: no method here adds validation,
 * caching or conversion, so any rule about arguments or results is enforced, if at all, by
 * WeeklyPlanService. The try/catch block is repeated in every method rather than shared. A change
 * to how failures are reported therefore has to be made in each copy to keep the methods
 * consistent.
 */
public class WeeklyPlanServiceManagerImpl implements WeeklyPlanServiceManager {

    /**
     * Sends the whole product list to the server in one call and returns the server's
     * OptionalWrapper of the generated file untouched. The list is not inspected here, so an empty
     * or null list is passed on exactly as the caller gave it.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> printProductStockPerStorePosition(ListWrapper<ProductReference> products)
            throws ClientServerCallException {
        try {
            // The service is looked up again on every call rather than kept in a field. The lookup
            // sits inside the try, so a failed lookup is reported and wrapped exactly like a
            // failed server call.
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.printProductStockPerStorePosition(products);
        } catch (Exception e) {
            // Reporting happens before the rethrow. ErrorSupport receives the current thread, the
            // exception, its message, two true flags and the current user. e.getMessage() can be
            // null and is passed on as is. If fetching the current user itself throws, that
            // exception leaves the method instead of the wrapper below.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Catching Exception means checked and unchecked failures alike surface to callers as
            // the one ClientGetFromServerException type, with the original exception handed to its
            // constructor.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of printProductStockPerStorePosition: the list of RecipeReference goes to
     * the server in a single call, and the resulting file wrapper is returned without being
     * unwrapped or checked here.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> printRecipeStockPerStorePosition(ListWrapper<RecipeReference> recipes)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.printRecipeStockPerStorePosition(recipes);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns the per-position stock of one product as a map from StorePositionLight to
     * StoreQuantityComplete. The map is built entirely on the server; this method neither filters
     * nor copies it.
     */
    @Override
    public MapWrapper<StorePositionLight, StoreQuantityComplete> getProductStockPerStorePosition(
            ProductReference productReference) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // The single reference is the only input. Which positions appear as keys, and whether
            // positions without stock are included, is decided by the server.
            return service.getProductStockPerStorePosition(productReference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same shape as getProductStockPerStorePosition but keyed by recipe. The map from
     * StorePositionLight to StoreQuantityComplete is returned exactly as received.
     */
    @Override
    public MapWrapper<StorePositionLight, StoreQuantityComplete> getRecipeStockPerStorePosition(
            RecipeReference recipeReference) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getRecipeStockPerStorePosition(recipeReference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Lists the product charges at one store position. The arguments are forwarded in the order
     * product, then position. The signature declares ServiceException, while the catch block
     * throws ClientGetFromServerException.
     */
    @Override
    public ListWrapper<ProductChargeComplete> getProductChargesForPosition(ProductReference product,
            StorePositionLight position) throws ServiceException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // An empty ListWrapper from the server reaches the caller as is; nothing here turns an
            // empty result into null or an exception.
            return service.getProductChargesForPosition(product, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of getProductChargesForPosition, returning RecipeChargeComplete entries
     * for the given recipe and position, forwarded in that order.
     */
    @Override
    public ListWrapper<RecipeChargeComplete> getRecipeChargesForPosition(RecipeReference recipe,
            StorePositionLight position) throws ServiceException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getRecipeChargesForPosition(recipe, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes a product and a store and returns StorePositionLight entries, so it works one level
     * finer than getStockForProduct, which returns StoreLight entries across stores.
     */
    @Override
    public ListWrapper<StorePositionLight> getStockForProductAndStore(ProductReference product, StoreReference store)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // A caller can chain the two lookups. First getStockForProduct gives stores. Passing
            // one of those stores here gives positions, and a position can then go to
            // getProductStockForPosition or getProductBatchesForPosition.
            return service.getStockForProductAndStore(product, store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Unlike the neighbouring position lookups, which take StorePositionLight, this one takes a
     * StorePositionReference. It returns ProductStockCheckoutGroupLight entries rather than stock
     * quantities.
     */
    @Override
    public ListWrapper<ProductStockCheckoutGroupLight> getCheckoutStateForProductAndPosition(ProductReference product,
            StorePositionReference position) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getCheckoutStateForProductAndPosition(product, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Coarsest product lookup here: one product in, a list of StoreLight out, without position
     * detail.
     */
    @Override
    public ListWrapper<StoreLight> getStockForProduct(ProductReference product) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getStockForProduct(product);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns a bare QuantityComplete rather than a wrapper. Whatever the server sends, including
     * null, is passed straight to the caller.
     */
    @Override
    public QuantityComplete getRecipeStockForPosition(RecipeReference recipe, StorePositionLight position)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // Failure is still reported the same way. Because the return type is not optional, a
            // caller sees either a quantity or a ClientGetFromServerException.
            return service.getRecipeStockForPosition(recipe, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns the product batches, as ProductChargeBatchComplete, held at one position. It is the
     * batch-level companion to getProductChargesForPosition, which returns charges for the same
     * product and position pair.
     */
    @Override
    public ListWrapper<ProductChargeBatchComplete> getProductBatchesForPosition(ProductReference product,
            StorePositionLight position) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getProductBatchesForPosition(product, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of getStockForProduct, returning the stores as StoreLight entries. Like
     * getProductChargesForPosition, its signature declares ServiceException.
     */
    @Override
    public ListWrapper<StoreLight> getStockForRecipe(RecipeReference product) throws ServiceException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getStockForRecipe(product);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of getStockForProductAndStore: the given RecipeReference and
     * StoreReference yield the positions as StorePositionLight entries.
     */
    @Override
    public ListWrapper<StorePositionLight> getStockForRecipeAndStore(RecipeReference product, StoreReference store)
            throws ServiceException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getStockForRecipeAndStore(product, store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Batch-level lookup for a recipe at one position, returning RecipeChargeBatchComplete entries
     * as received.
     */
    @Override
    public ListWrapper<RecipeChargeBatchComplete> getRecipeBatchesForPosition(RecipeReference recipe,
            StorePositionLight position) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getRecipeBatchesForPosition(recipe, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Product counterpart of getRecipeStockForPosition. It also returns a bare QuantityComplete,
     * so absence is whatever the server encodes in its return value.
     */
    @Override
    public QuantityComplete getProductStockForPosition(ProductReference product, StorePositionLight position)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getProductStockForPosition(product, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Builds a product checkout report from its configuration object. The configuration is
     * forwarded whole, and the file wrapper comes back from the server unchanged.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductGroupCheckoutReport(
            ProductGroupCheckoutReportConfiguration config) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // Output format and content are taken from the configuration on the server side; this
            // method has no format parameter, unlike createLabelProductionSheet and
            // createWeeklyPlanSheet further down.
            return service.createProductGroupCheckoutReport(config);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same call shape as createProductGroupCheckoutReport but with a
     * ProductGroupCheckinReportConfiguration. The resulting file, if any, is inside the returned
     * OptionalWrapper.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductGroupCheckinReport(
            ProductGroupCheckinReportConfiguration config) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createProductGroupCheckinReport(config);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Movement report for products: the ProductGroupMovementReportConfiguration goes to the server
     * and the OptionalWrapper of PegasusFileComplete comes back as is.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createProductGroupMovementReport(
            ProductGroupMovementReportConfiguration config) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createProductGroupMovementReport(config);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of createProductGroupCheckinReport. The recipe report methods appear in
     * the order checkin, movement, checkout, unlike the product ones, but each one works on its
     * own.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeGroupCheckinReport(
            RecipeGroupCheckinReportConfiguration config) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createRecipeGroupCheckinReport(config);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe movement report: forwards the RecipeGroupMovementReportConfiguration in one call and
     * returns the file wrapper without checking whether it is empty.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeGroupMovementReport(
            RecipeGroupMovementReportConfiguration config) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createRecipeGroupMovementReport(config);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe checkout report, completing the six report variants; each differs from the others
     * only in its configuration type and the server method it calls.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeGroupCheckoutReport(
            RecipeGroupCheckoutReportConfiguration config) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createRecipeGroupCheckoutReport(config);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a recipe movement group. The positionBased flag is passed to the server unchanged,
     * and the server's returned group wrapper is what the caller receives.
     */
    @Override
    public OptionalWrapper<RecipeStockMovementGroupComplete> createRecipeMovementGroup(
            RecipeStockMovementGroupComplete group, boolean positionBased) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // The group object passed in is not modified here. A caller that needs the stored
            // state must use the returned wrapper rather than its own argument.
            return service.createRecipeMovementGroup(group, positionBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads the full product checkin group for a reference. Reference in, Complete out is the
     * pattern of all six group getters that follow.
     */
    @Override
    public OptionalWrapper<ProductStockCheckinGroupComplete> getProductCheckinGroup(
            ProductStockCheckinGroupReference group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getProductCheckinGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads the full product checkout group for its reference and returns it in an OptionalWrapper
     * exactly as the server produced it.
     */
    @Override
    public OptionalWrapper<ProductStockCheckoutGroupComplete> getProductCheckoutGroup(
            ProductStockCheckoutGroupReference group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getProductCheckoutGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads the full product movement group for its reference, the read side of
     * createProductMovementGroup and updateProductMovementGroup.
     */
    @Override
    public OptionalWrapper<ProductStockMovementGroupComplete> getProductMovementGroup(
            ProductStockMovementGroupReference group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getProductMovementGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of getProductCheckinGroup, turning a RecipeStockCheckinGroupReference
     * into the wrapped complete group.
     */
    @Override
    public OptionalWrapper<RecipeStockCheckinGroupComplete> getRecipeCheckinGroup(
            RecipeStockCheckinGroupReference group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getRecipeCheckinGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of getProductCheckoutGroup. The reference is forwarded, and the complete
     * group comes back unchanged.
     */
    @Override
    public OptionalWrapper<RecipeStockCheckoutGroupComplete> getRecipeCheckoutGroup(
            RecipeStockCheckoutGroupReference group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getRecipeCheckoutGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of getProductMovementGroup, returning the wrapped
     * RecipeStockMovementGroupComplete.
     */
    @Override
    public OptionalWrapper<RecipeStockMovementGroupComplete> getRecipeMovementGroup(
            RecipeStockMovementGroupReference group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getRecipeMovementGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends an edited product checkin group and returns the server's version. Update methods take
     * the Complete type, not a reference, so the whole group travels in each call.
     */
    @Override
    public OptionalWrapper<ProductStockCheckinGroupComplete> updateProductCheckinGroup(
            ProductStockCheckinGroupComplete group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // No merging or diffing happens on the client. What the caller passes is what the
            // server receives.
            return service.updateProductCheckinGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Update for product checkout groups. It has the same shape as updateProductCheckinGroup, and
     * the returned wrapper holds the group as the server sees it after the call.
     */
    @Override
    public OptionalWrapper<ProductStockCheckoutGroupComplete> updateProductCheckoutGroup(
            ProductStockCheckoutGroupComplete group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.updateProductCheckoutGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Update for product movement groups. The argument is sent whole and the result is returned
     * without inspection.
     */
    @Override
    public OptionalWrapper<ProductStockMovementGroupComplete> updateProductMovementGroup(
            ProductStockMovementGroupComplete group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.updateProductMovementGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe checkin update: a RecipeStockCheckinGroupComplete goes out and the server's wrapped
     * group comes back.
     */
    @Override
    public OptionalWrapper<RecipeStockCheckinGroupComplete> updateRecipeCheckinGroup(
            RecipeStockCheckinGroupComplete group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.updateRecipeCheckinGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe checkout update, forwarding the complete group and returning the server's wrapped
     * result.
     */
    @Override
    public OptionalWrapper<RecipeStockCheckoutGroupComplete> updateRecipeCheckoutGroup(
            RecipeStockCheckoutGroupComplete group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.updateRecipeCheckoutGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe movement update, mirroring updateProductMovementGroup for recipes.
     */
    @Override
    public OptionalWrapper<RecipeStockMovementGroupComplete> updateRecipeMovementGroup(
            RecipeStockMovementGroupComplete group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.updateRecipeMovementGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a product checkin group. Unlike the checkout and movement create methods, it takes
     * no positionBased flag, so only the group itself reaches the server.
     */
    @Override
    public OptionalWrapper<ProductStockCheckinGroupComplete> createProductCheckinGroup(
            ProductStockCheckinGroupComplete group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // The returned wrapper, not the argument, carries whatever the server assigns on
            // creation.
            return service.createProductCheckinGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a product checkout group, forwarding positionBased exactly as given. Any difference
     * between true and false is decided entirely by the server.
     */
    @Override
    public OptionalWrapper<ProductStockCheckoutGroupComplete> createProductCheckoutGroup(
            ProductStockCheckoutGroupComplete group, boolean positionBased) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createProductCheckoutGroup(group, positionBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a product movement group with the positionBased flag, like createRecipeMovementGroup
     * does for recipes.
     */
    @Override
    public OptionalWrapper<ProductStockMovementGroupComplete> createProductMovementGroup(
            ProductStockMovementGroupComplete group, boolean positionBased) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createProductMovementGroup(group, positionBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe checkin creation. As with createProductCheckinGroup, there is no positionBased
     * argument.
     */
    @Override
    public OptionalWrapper<RecipeStockCheckinGroupComplete> createRecipeCheckinGroup(
            RecipeStockCheckinGroupComplete group) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createRecipeCheckinGroup(group);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe checkout creation. The group and positionBased are forwarded in that order, and the
     * wrapped result is returned.
     */
    @Override
    public OptionalWrapper<RecipeStockCheckoutGroupComplete> createRecipeCheckoutGroup(
            RecipeStockCheckoutGroupComplete group, boolean positionBased) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createRecipeCheckoutGroup(group, positionBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads a job by its reference. The OptionalWrapper of JobComplete is returned as received.
     */
    @Override
    public OptionalWrapper<JobComplete> getJob(JobReference jobReference) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getJob(jobReference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The argument type is ArticlePreparationJobComplete, while the result is typed as the more
     * general JobComplete wrapper. Callers needing the specific type must handle that themselves.
     */
    @Override
    public OptionalWrapper<JobComplete> updateJob(ArticlePreparationJobComplete job)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // The job is sent whole; nothing here checks its state before the server call.
            return service.updateJob(job);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns an OptionalValueWrapper of Boolean rather than a plain boolean. The job reference,
     * the ArticleChargePart2Complete part and the chargeBased flag are forwarded in that order.
     */
    @Override
    public OptionalValueWrapper<Boolean> prepareArticle(JobReference job, ArticleChargePart2Complete part,
            boolean chargeBased) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // The Boolean comes only from the server; this method adds no result of its own, and a
            // failure yields the exception instead of false.
            return service.prepareArticle(job, part, chargeBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Deletes the weekly plan identified by a WeeklyPlanLight. It returns nothing, so a caller
     * learns of failure only through the thrown exception and the ErrorSupport report.
     */
    @Override
    public void deleteWeeklyPlan(WeeklyPlanLight goods) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // On success nothing is returned and nothing is cached, so views that hold the deleted
            // plan are not updated by this method.
            service.deleteWeeklyPlan(goods);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Marks a job as produced on the server. It is one of three void job calls here (startJob,
     * processJob, jobProduced), and no order among them is enforced on the client.
     */
    @Override
    public void jobProduced(JobReference job) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            service.jobProduced(job);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Starts a job by reference. Any check that the job is in a startable state happens on the
     * server.
     */
    @Override
    public void startJob(JobReference job) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            service.startJob(job);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Processes a job by reference. It is void like startJob and jobProduced, and a failure is
     * reported and wrapped the same way.
     */
    @Override
    public void processJob(JobReference job) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            service.processJob(job);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Prints production sheets for several jobs in one call, returning a single file wrapper. The
     * list of JobReference is passed as is, whatever its size.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> printProductionSheets(ListWrapper<JobReference> jobsComplete)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.printProductionSheets(jobsComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns the recipe stock for a due date given as a TimestampWrapper. The quantity is a bare
     * QuantityComplete computed on the server.
     */
    @Override
    public QuantityComplete getRecipeStock(RecipeReference reference, TimestampWrapper dueDate)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getRecipeStock(reference, dueDate);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Product counterpart of getRecipeStock, taking the same TimestampWrapper due date and
     * returning a bare QuantityComplete.
     */
    @Override
    public QuantityComplete getProductStock(ProductReference reference, TimestampWrapper dueDate)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getProductStock(reference, dueDate);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a weekly plan from a complete plan object. The server's version comes back in an
     * OptionalWrapper, and the argument is not updated here.
     */
    @Override
    public OptionalWrapper<WeeklyPlanComplete> createWeeklyPlan(WeeklyPlanComplete goods)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.createWeeklyPlan(goods);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Asks how much of each recipe a product needs for a given amount and validity time, returned
     * as a map from RecipeReference to QuantityComplete.
     */
    @Override
    public MapWrapper<RecipeReference, QuantityComplete> getRecipeUsageForProduct(ProductReference reference,
            Integer amount, TimestampWrapper validity) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // amount is a boxed Integer and may be null; it is forwarded without a check, so any
            // handling of null is the server's.
            return service.getRecipeUsageForProduct(reference, amount, validity);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns how many of each product a flight uses, as a map from ProductReference to Integer.
     * The map is built on the server.
     */
    @Override
    public MapWrapper<ProductReference, Integer> getProductUsageForFlight(FlightReference reference)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getProductUsageForFlight(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Saves changes to a complete weekly plan and returns the server's wrapped result, like
     * createWeeklyPlan but for an existing plan.
     */
    @Override
    public OptionalWrapper<WeeklyPlanComplete> updateWeeklyPlan(WeeklyPlanComplete goods)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.updateWeeklyPlan(goods);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads the complete weekly plan for a reference. It is the read method paired with
     * createWeeklyPlan and updateWeeklyPlan.
     */
    @Override
    public OptionalWrapper<WeeklyPlanComplete> getComplete(WeeklyPlanReference goods) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.getComplete(goods);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes only a plan reference and returns the whole plan after the server has calculated
     * production targets. The client sends no plan data, so the result reflects the server's
     * stored plan.
     */
    @Override
    public OptionalWrapper<WeeklyPlanComplete> calculateWeeklyPlanProductionTargets(WeeklyPlanReference weeklyPlan)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.calculateWeeklyPlanProductionTargets(weeklyPlan);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same shape as calculateWeeklyPlanProductionTargets: the reference goes in, and the full plan
     * comes back after the server updates its flights.
     */
    @Override
    public OptionalWrapper<WeeklyPlanComplete> updateFlightsOnWeeklyPlan(WeeklyPlanReference weeklyPlan)
            throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.updateFlightsOnWeeklyPlan(weeklyPlan);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Runs a product move transaction and returns a map from ProductReference to QuantityComplete.
     * The map is what the server reports, passed on without change.
     */
    @Override
    public MapWrapper<ProductReference, QuantityComplete> moveProduct(
            ProductMoveTransactionComplete transactionComplete) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.moveProduct(transactionComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of moveProduct, returning a map keyed by RecipeReference.
     */
    @Override
    public MapWrapper<RecipeReference, QuantityComplete> moveRecipe(
            RecipeMoveTransactionComplete transactionComplete) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.moveRecipe(transactionComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends a charge-based count correction for products. The resulting map from ProductReference
     * to QuantityComplete is passed through.
     */
    @Override
    public MapWrapper<ProductReference, QuantityComplete> correctCountProductChargeBased(
            ProductCountTransactionCorrectionComplete correctionComplete) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.correctCountProductChargeBased(correctionComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends a correction of an earlier product move. The correction object is forwarded whole, and
     * the quantity map is returned as is.
     */
    @Override
    public MapWrapper<ProductReference, QuantityComplete> correctMoveProduct(
            ProductMoveTransactionCorrectionComplete correctionComplete) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.correctMoveProduct(correctionComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Position-based product count. It takes a plain count transaction rather than a correction,
     * and returns the same kind of quantity map.
     */
    @Override
    public MapWrapper<ProductReference, QuantityComplete> countProductPositionBased(
            ProductCountTransactionComplete transactionComplete) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.countProductPositionBased(transactionComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of correctCountProductChargeBased, keyed by RecipeReference.
     */
    @Override
    public MapWrapper<RecipeReference, QuantityComplete> correctCountRecipeChargeBased(
            RecipeCountTransactionCorrectionComplete correctionComplete) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.correctCountRecipeChargeBased(correctionComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of correctMoveProduct, forwarding the
     * RecipeMoveTransactionCorrectionComplete and returning the recipe quantity map.
     */
    @Override
    public MapWrapper<RecipeReference, QuantityComplete> correctMoveRecipe(
            RecipeMoveTransactionCorrectionComplete correctionComplete) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.correctMoveRecipe(correctionComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Recipe counterpart of countProductPositionBased, the last of the six transaction calls.
     */
    @Override
    public MapWrapper<RecipeReference, QuantityComplete> countRecipePositionBased(
            RecipeCountTransactionComplete transactionComplete) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            return service.countRecipePositionBased(transactionComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a label production sheet for a weekly plan. The plan reference, the chosen report
     * file and the output format are forwarded in that order, and the file wrapper is returned
     * unchanged.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createLabelProductionSheet(WeeklyPlanReference weeklyPlanReference,
            ReportFileComplete selectedReport, ReportingOutputFormatE formatE) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // Unlike the group report methods, the caller chooses both the report and the
            // ReportingOutputFormatE here rather than through a configuration object.
            return service.createLabelProductionSheet(weeklyPlanReference, selectedReport, formatE);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates the weekly plan sheet. It has the same three-argument shape as
     * createLabelProductionSheet and the same wrapped file result.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createWeeklyPlanSheet(WeeklyPlanReference weeklyPlan,
            ReportFileComplete selectedReport, ReportingOutputFormatE outputFormat) throws ClientServerCallException {
        try {
            WeeklyPlanService service = EjbContextFactory.getInstance()
                    .getService(WeeklyPlanService.class);
            // A null selectedReport or outputFormat is not caught here; it reaches the server as
            // given.
            return service.createWeeklyPlanSheet(weeklyPlan, selectedReport, outputFormat);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}
