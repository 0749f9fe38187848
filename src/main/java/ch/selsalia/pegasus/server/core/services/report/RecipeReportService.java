/*
 * Declares the remote recipe reporting contract, parallel to the product one. It offers a
 * sub-recipe lookup that returns a map, and operations that return a generated PegasusFileComplete
 * inside an OptionalWrapper for recipes, articles, check-in groups and stores. Calls share no
 * state and need no order, and each can throw ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.report;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Exposed the same way as the product service, as a remote EJB and as RPC-style SOAP under its own
 * namespace, so operation names need to be unique only within this interface.
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/recipereportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "RecipeReportServiceImpl")
public interface RecipeReportService {

	/**
	 * Same shape as the product getSubRecipes, a Long-to-String map as of a timestamp, but taking
	 * a RecipeReference.
	 */
	@WebMethod
	MapWrapper<Long, String> getSubRecipes(RecipeReference recipe, TimestampWrapper date)
			throws ServiceException;

	/**
	 * The configuration object is the only parameter, so all input for the card travels inside it;
	 * getRecipeCards takes plain references and a timestamp instead.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getRecipeCard(RecipeFactsheetConfigurationComplete configuration)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getRecipeCards(ListWrapper<RecipeReference> reference, TimestampWrapper date)
			throws ServiceException;

	/**
	 * Takes full RecipeComplete objects and a separate list of basic article references.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getValidateYieldsReport(ListWrapper<RecipeComplete> recipes,
			ListWrapper<BasicArticleReference> articles) throws ServiceException;

	/**
	 * These report methods take full RecipeComplete objects, not references, even where the
	 * parameter is named recipeReferences.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getRecipeContentReport(ListWrapper<RecipeComplete> recipeReferences,
			TimestampWrapper date) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createSubRecipeReport(ListWrapper<RecipeComplete> recipeReferences,
			TimestampWrapper date) throws ServiceException;

	/**
	 * Uses a DateWrapper while its neighbours use TimestampWrapper or PeriodComplete.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createArticleByRecipeReport(ListWrapper<RecipeComplete> recipes,
			DateWrapper date) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createRecipeConsumptionReport(ListWrapper<RecipeComplete> recipes,
			PeriodComplete period) throws ServiceException;

	/**
	 * The EAN sheet methods reuse RecipeFactsheetConfigurationComplete; the check-in variant takes
	 * RecipeStockCheckinGroupReference values.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getRecipeEANSheet(ListWrapper<RecipeReference> wrapper,
			RecipeFactsheetConfigurationComplete config) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getRecipeEANDetailsSheet(ListWrapper<RecipeReference> wrapper,
			RecipeFactsheetConfigurationComplete config) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getRecipeCheckinEANSheet(
			ListWrapper<RecipeStockCheckinGroupReference> references, RecipeFactsheetConfigurationComplete config)
			throws ServiceException;

	/**
	 * The parameter is named products but holds RecipeReference values.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createTransactionReport(ListWrapper<RecipeReference> products,
			PeriodComplete period) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createStoreTransactionReport(ListWrapper<StoreReference> stores,
			PeriodComplete period) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createStoreEANReport(ListWrapper<StoreReference> stores)
			throws ServiceException;

}
