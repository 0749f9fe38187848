/*
 * Gives the client the recipe reporting calls of RecipeReportService together with
 * IServiceManager, and redeclares each so that it lists ClientServerCallException. The calls match
 * the product reporting calls but work on recipes. They cover store and transaction reports, EAN
 * sheets configured by RecipeFactsheetConfigurationComplete, consumption, content and sub-recipe
 * reports, recipe cards, yield checks and article reports. Nearly all return an OptionalWrapper of
 * PegasusFileComplete. No shared state or call order is declared.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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

public interface RecipeReportServiceManager extends RecipeReportService, IServiceManager {

	/**
	 * These store reports have the same signatures as in ProductReportServiceManager. A class
	 * implementing both interfaces therefore serves both with a single method for each.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createStoreEANReport(ListWrapper<StoreReference> stores) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(ListWrapper<StoreReference> stores, PeriodComplete period) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createTransactionReport(ListWrapper<RecipeReference> recipes, PeriodComplete period) throws ClientServerCallException;

	/**
	 * The three EAN sheets share RecipeFactsheetConfigurationComplete. The first starts from stock
	 * check-in groups, and the other two start from recipe references.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeCheckinEANSheet(ListWrapper<RecipeStockCheckinGroupReference> stockCheckins, RecipeFactsheetConfigurationComplete configuration) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeEANSheet(ListWrapper<RecipeReference> recipes, RecipeFactsheetConfigurationComplete configuration) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeEANDetailsSheet(ListWrapper<RecipeReference> recipes, RecipeFactsheetConfigurationComplete configuration) throws ClientServerCallException;   
	
	/**
	 * Takes full RecipeComplete objects rather than references. Consumption uses a PeriodComplete,
	 * while the content and sub-recipe reports that follow use a snapshot TimestampWrapper.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRecipeConsumptionReport(ListWrapper<RecipeComplete> recipes, PeriodComplete period) throws ClientServerCallException;
	
	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeContentReport(ListWrapper<RecipeComplete> recipes, TimestampWrapper snapshotTimestamp) throws ClientServerCallException;
	
	@Override
	public OptionalWrapper<PegasusFileComplete> createSubRecipeReport(ListWrapper<RecipeComplete> recipes, TimestampWrapper snapshotTimestamp) throws ClientServerCallException;

	/**
	 * Returns data rather than a file: a MapWrapper from Long keys to String values for one recipe
	 * at a timestamp.
	 */
	@Override
	public MapWrapper<Long, String> getSubRecipes(RecipeReference recipe, TimestampWrapper timestamp) throws ClientServerCallException;

	/**
	 * Takes no recipe argument, only a RecipeFactsheetConfigurationComplete. getRecipeCards below
	 * takes a list of references and a timestamp instead.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeCard(RecipeFactsheetConfigurationComplete recipeConfiguration) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> getRecipeCards(ListWrapper<RecipeReference> recipes, TimestampWrapper timestamp) throws ClientServerCallException;

	/**
	 * Takes both the recipes and a ListWrapper of BasicArticleReference, and has no time
	 * parameter.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getValidateYieldsReport(ListWrapper<RecipeComplete> recipes, ListWrapper<BasicArticleReference> articles)
			throws ClientServerCallException;

	/**
	 * Here the DateWrapper time parameter is named version.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleByRecipeReport(ListWrapper<RecipeComplete> recipes, DateWrapper version) 
		throws ClientServerCallException;

}
