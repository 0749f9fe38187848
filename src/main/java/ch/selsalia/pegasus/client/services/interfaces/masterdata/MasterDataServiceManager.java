/*
 * Client-side contract for master data calls that combines the server's MasterDataService with
 * IServiceManager. The overriding methods repeat server operations with client exception types in
 * their signatures, and they return results in ListWrapper or OptionalWrapper. The interface also
 * adds client-only lookups that return results inside a Node and come in Cached and UnCached
 * pairs. The shown code does not say how the two halves of each pair differ; implementations
 * decide that.
 */
package ch.selsalia.pegasus.client.services.interfaces.masterdata;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.SubReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.masterdata.MasterDataService;

import java.util.List;

/**
 * An implementation must provide both the inherited server operations and the IServiceManager
 * members.
 */
public interface MasterDataServiceManager extends MasterDataService, IServiceManager {

	/**
	 * The report is requested per master data class and locale, and it comes back as a file
	 * structure wrapped in an OptionalWrapper.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createReport(Class<AMasterDataComplete> clazz, String locale)
			throws ClientServerCallException;

	/**
	 * Each of these three WithDeleted overrides has a matching override further down without that
	 * suffix and with the same return type.
	 */
	@Override
	public ListWrapper<ArticleCategoryComplete> getAllSuperArticleCategoriesWithDeleted()
			throws ClientServerCallException;

	@Override
	public ListWrapper<ProductCategoryComplete> getAllSuperProductCategoriesWithDeleted()
			throws ClientServerCallException;

	@Override
	public ListWrapper<RecipeCategoryComplete> getAllSuperRecipeCategoriesWithDeleted() throws ClientServerCallException;

	/**
	 * This method and the UnCached one that follows are generic over T even though their names
	 * point at article categories. The element type is therefore set at the call site and is not
	 * fixed by the signature.
	 */
	public <T extends AMasterDataComplete> Node<List<T>> getAllSuperArticleCategoriesCached()
			throws ClientServerCallException;

	public <T extends AMasterDataComplete> Node<List<T>> getAllSuperArticleCategoriesUnCached()
			throws ClientServerCallException;

	/**
	 * The recipe, product and customer variants fix their element types, unlike the generic
	 * article category pair.
	 */
	public Node<List<RecipeCategoryComplete>> getAllSuperRecipeCategoriesCached() throws ClientServerCallException;

	public Node<List<ProductCategoryComplete>> getAllSuperProductCategoriesCached() throws ClientServerCallException;

	public Node<List<CustomerLight>> getAllCustomersCached() throws ClientServerCallException;

	public Node<List<RecipeCategoryComplete>> getAllSuperRecipeCategoriesUnCached() throws ClientServerCallException;

	public Node<List<ProductCategoryComplete>> getAllSuperProductCategoriesUnCached() throws ClientServerCallException;

	/**
	 * Overloads without includeDeleted sit beside overloads that take it, so a caller chooses
	 * deleted-row handling explicitly or leaves it to the shorter form.
	 */
	public <T extends AMasterDataComplete> Node<List<T>> getAllCached(Class<T> enumerationReference)
			throws ClientServerCallException;

	public <T extends AMasterDataComplete> Node<List<T>> getAllUnCached(Class<T> enumerationReference)
			throws ClientServerCallException;

	/**
	 * For master data classes these overloads mirror the inherited getAll, but they return a Node
	 * instead of a ListWrapper.
	 */
	public <T extends AMasterDataComplete> Node<List<T>> getAllCached(Class<T> enumerationReference,
			boolean includeDeleted) throws ClientServerCallException;

	public <T extends AMasterDataComplete> Node<List<T>> getAllUnCached(Class<T> enumerationReference,
			boolean includeDeleted) throws ClientServerCallException;

	/**
	 * This is the one override here whose throws clause names ClientGetFromServerException instead
	 * of ClientServerCallException.
	 */
	@Override
	public ListWrapper<ReportConfigurationComplete> getReportConfiguration(ReportTypeE type)
			throws ClientGetFromServerException;

	/**
	 * Print configurations are looked up by a printer name string, and a list is returned, so one
	 * name can yield several entries.
	 */
	@Override
	public ListWrapper<PrintConfigurationComplete> getPrintConfigurationForPrinterName(String printerName)
			throws ClientServerCallException;

	/**
	 * These overloads leave the WithDeleted suffix off their names; the names mark the only
	 * difference from the WithDeleted overrides above.
	 */
	@Override
	public ListWrapper<ArticleCategoryComplete> getAllSuperArticleCategories() throws ClientServerCallException;

	@Override
	public ListWrapper<ProductCategoryComplete> getAllSuperProductCategories() throws ClientServerCallException;

	@Override
	public ListWrapper<RecipeCategoryComplete> getAllSuperRecipeCategories() throws ClientServerCallException;

	/**
	 * The default stylesheet for a report type comes back as an OptionalWrapper, while the
	 * stylesheet listing for the same type comes back as a ListWrapper.
	 */
	@Override
	public OptionalWrapper<ReportFileComplete> getDefaultReportStylesheet(ReportTypeE reportTypeE)
			throws ClientServerCallException;

	@Override
	public ListWrapper<ReportFileComplete> getReportStylesheets(ReportTypeE reportTypeE)
			throws ClientServerCallException;

	@Override
	public ListWrapper<SubReportFileComplete> getSubReportStylesheets() throws ClientServerCallException;

	/**
	 * This is the generic read that takes the entity class and a deleted flag; the client
	 * Node-returning getAll overloads above share this parameter shape.
	 */
	@Override
	public <T extends AMasterDataComplete> ListWrapper<T> getAll(Class<T> detailEntityClass, boolean includeDeleted)
			throws ClientServerCallException;

	/**
	 * Update, create, delete and restore all take and return the same subtype T, so a caller gets
	 * back a result typed like the structure it sent.
	 */
	@Override
	public <T extends AMasterDataComplete> OptionalWrapper<T> update(T structure) throws ClientServerCallException;

	@Override
	public <T extends AMasterDataComplete> OptionalWrapper<T> create(T structure) throws ClientServerCallException;

	@Override
	public <T extends AMasterDataComplete> OptionalWrapper<T> delete(T structure) throws ClientServerCallException;

	@Override
	public <T extends AMasterDataComplete> OptionalWrapper<T> restore(T structure) throws ClientServerCallException;

}
