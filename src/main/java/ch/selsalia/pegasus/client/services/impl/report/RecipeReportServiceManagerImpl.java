/*
 * Every method fetches RecipeReportService from EjbContextFactory at call time, passes its
 * arguments through and returns the server's answer as received. The class keeps no fields, so
 * calls are independent and can come in any order. On failure, the current user is taken from the
 * UserServiceManager in ServiceManagerRegistry and passed to ErrorSupport.fireException. After
 * that, a ClientGetFromServerException built from the caught exception is thrown.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeFactsheetConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.report.RecipeReportService;

/**
 * Client-side facade for RecipeReportService: each call looks up the remote service, forwards its
 * arguments unchanged and returns the server's result; a failure is reported through ErrorSupport
 * and rethrown as ClientGetFromServerException.
 */
public class RecipeReportServiceManagerImpl implements RecipeReportServiceManager {

    /**
     * Forwards the store list to createStoreEANReport and returns the server's OptionalWrapper as
     * is. Neither the list nor the result is checked here, so null or empty input reaches the
     * server and a null result reaches the caller.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createStoreEANReport(final ListWrapper<StoreReference> stores) throws ClientServerCallException {
        // The service lookup sits inside the try, so a failure to obtain the service goes through
        // the same catch as a failure of the remote call itself.
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).createStoreEANReport(stores);
        } catch (final Exception e) {
            // The current user is fetched only after the failure. If that lookup itself throws,
            // its exception leaves the method in place of the ClientGetFromServerException below.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            // Because Exception is caught, any failure of the lookup or the call, checked or
            // unchecked, reaches the caller as a ClientGetFromServerException.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same pattern as createStoreEANReport, with a PeriodComplete added; the period is passed
     * through without validation.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(final ListWrapper<StoreReference> stores, final PeriodComplete period) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).createStoreTransactionReport(stores, period);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes recipe references instead of stores; the list and the period go to
     * createTransactionReport unchanged.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createTransactionReport(final ListWrapper<RecipeReference> recipes, final PeriodComplete period) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).createTransactionReport(recipes, period);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Passes stock check-in group references together with a factsheet configuration; the
     * configuration is handed over as given, with no defaults or checks applied here.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getRecipeCheckinEANSheet(final ListWrapper<RecipeStockCheckinGroupReference> stockCheckins, final RecipeFactsheetConfigurationComplete configuration) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).getRecipeCheckinEANSheet(stockCheckins, configuration);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * This method and getRecipeEANDetailsSheet below take identical argument types and differ only
     * in the server method they call, so swapping the two calls would still compile.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getRecipeEANSheet(final ListWrapper<RecipeReference> recipes, final RecipeFactsheetConfigurationComplete configuration) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).getRecipeEANSheet(recipes, configuration);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Must keep calling getRecipeEANDetailsSheet; because its signature matches getRecipeEANSheet,
     * only the called name tells the two apart.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getRecipeEANDetailsSheet(final ListWrapper<RecipeReference> recipes, final RecipeFactsheetConfigurationComplete configuration) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).getRecipeEANDetailsSheet(recipes, configuration);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Unlike the reference-based methods above, this one takes full RecipeComplete objects, which
     * are sent to the server as they are.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeConsumptionReport(final ListWrapper<RecipeComplete> recipes, final PeriodComplete period) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).createRecipeConsumptionReport(recipes, period);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The snapshotTimestamp is forwarded untouched. This method and createSubRecipeReport share
     * the same parameter types.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getRecipeContentReport(final ListWrapper<RecipeComplete> recipes, final TimestampWrapper snapshotTimestamp) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).getRecipeContentReport(recipes, snapshotTimestamp);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same argument types as getRecipeContentReport; only the server method called differs.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createSubRecipeReport(final ListWrapper<RecipeComplete> recipes, final TimestampWrapper snapshotTimestamp) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).createSubRecipeReport(recipes, snapshotTimestamp);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The only method here whose result is not a file wrapper: it returns the server's MapWrapper
     * of Long keys to String values, unchanged and unchecked.
     */
    @Override
    public MapWrapper<Long, String> getSubRecipes(final RecipeReference recipe, final TimestampWrapper timestamp) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).getSubRecipes(recipe, timestamp);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes a single configuration and no recipe list, and forwards it to getRecipeCard.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getRecipeCard(final RecipeFactsheetConfigurationComplete recipeConfiguration) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).getRecipeCard(recipeConfiguration);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes a reference list and a TimestampWrapper instead of a configuration, and forwards both
     * to getRecipeCards.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getRecipeCards(final ListWrapper<RecipeReference> recipes, final TimestampWrapper timestamp) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).getRecipeCards(recipes, timestamp);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Two independent lists, recipes and basic articles, are forwarded together; neither is
     * filtered or checked for emptiness here.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getValidateYieldsReport(final ListWrapper<RecipeComplete> recipes, final ListWrapper<BasicArticleReference> articles) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).getValidateYieldsReport(recipes, articles);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The version argument is a DateWrapper, not the TimestampWrapper used by the snapshot
     * methods, and it is passed through without conversion.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleByRecipeReport(final ListWrapper<RecipeComplete> recipes, final DateWrapper version) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(RecipeReportService.class).createArticleByRecipeReport(recipes, version);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }
}
