/*
 * Implements RecipeReportServiceManager so that every recipe report, sheet and lookup call fails
 * immediately with a new ClientGetFromServerException wrapping e. e is not declared here, so it
 * comes from a supertype such as AServiceManagerDebug. Arguments are never read, so null, empty
 * and full inputs behave the same, and no call depends on another or on call order.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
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

/**
 * The inherited e is the only state involved; each throw reads its current value.
 */
public class RecipeReportServiceManagerDebug extends AServiceManagerDebug implements RecipeReportServiceManager {
    
    /**
     * Same signature as the product manager's store EAN report, and the same unconditional
     * failure.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createStoreEANReport(final ListWrapper<StoreReference> stores) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    @Override
    public OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(final ListWrapper<StoreReference> stores, final PeriodComplete selectedPeriod)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * Takes RecipeReference entries where the product variant takes products; both lists are
     * ignored.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createTransactionReport(final ListWrapper<RecipeReference> recipes, final PeriodComplete period)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * The check-in groups and the recipe fact sheet config are unused; no sheet file is returned.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getRecipeCheckinEANSheet(final ListWrapper<RecipeStockCheckinGroupReference> recipes,
            final RecipeFactsheetConfigurationComplete config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    @Override
    public OptionalWrapper<PegasusFileComplete> getRecipeEANSheet(final ListWrapper<RecipeReference> recipes,
            final RecipeFactsheetConfigurationComplete config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    /**
     * Like getRecipeEANSheet, this ignores both arguments; the two methods do not call each other.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getRecipeEANDetailsSheet(final ListWrapper<RecipeReference> recipes, final RecipeFactsheetConfigurationComplete config)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

	/**
	 * Neither the recipe list nor period is read, so no consumption report is ever built.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRecipeConsumptionReport(ListWrapper<RecipeComplete> recipeCompleteListWrapper,
	        PeriodComplete period) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * The parameter named catalogs holds RecipeComplete values and is never read.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleByRecipeReport(final ListWrapper<RecipeComplete> catalogs, final DateWrapper dueDate) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeContentReport(ListWrapper<RecipeComplete> recipes,
			TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * validity has no effect; every recipe list, including an empty one, throws.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createSubRecipeReport(ListWrapper<RecipeComplete> recipes,
			TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The recipes and BasicArticleReference lists are both ignored, so no yield validation takes
	 * place.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getValidateYieldsReport(final ListWrapper<RecipeComplete> recipes, final ListWrapper<BasicArticleReference> articles) 
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeCards(final ListWrapper<RecipeReference> recipes,
			final TimestampWrapper validity) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Returns no Long-to-String map, not even an empty one, so callers cannot receive partial
	 * sub-recipe data.
	 */
	@Override
	public MapWrapper<Long, String> getSubRecipes(RecipeReference recipe,
			TimestampWrapper validityDate) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * All input arrives through config, which is never read; every call throws.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeCard(RecipeFactsheetConfigurationComplete config)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
}
