/*
 * Implements MasterDataServiceManager by throwing from every method, whether it lists categories,
 * reads report or print settings, or creates, updates, deletes or restores a record. The cached
 * and uncached variants behave alike here: no Node is returned and no cache is filled or read, so
 * no call can be served from an earlier one. Generic methods bounded by AMasterDataComplete never
 * touch their Class or dto argument, so their type parameter only fixes the declared result type.
 */
package ch.selsalia.pegasus.client.services.debug.masterdata;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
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
import java.util.List;

/**
 * Debug stand-in for MasterDataServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class MasterDataServiceManagerDebug extends AServiceManagerDebug implements MasterDataServiceManager {

    /**
     * Neither the export class nor the insert name is read, and no report file is made.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createReport(Class<AMasterDataComplete> exportClass, String insertName) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No categories come back, whether deleted or not.
     */
    @Override
    public ListWrapper<ArticleCategoryComplete> getAllSuperArticleCategoriesWithDeleted() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Same result as the article variant, here for product categories.
     */
    @Override
    public ListWrapper<ProductCategoryComplete> getAllSuperProductCategoriesWithDeleted() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Same result again, here for recipe categories.
     */
    @Override
    public ListWrapper<RecipeCategoryComplete> getAllSuperRecipeCategoriesWithDeleted() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The caller chooses the type parameter T, but it goes unused because the method throws before
     * returning any Node.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllSuperArticleCategoriesCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Fails exactly as the cached article variant does.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllSuperArticleCategoriesUnCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The Class argument is not read, so any type, or null, gives the same exception.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllCached(Class<T> type) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The includeDeleted flag makes no difference: both true and false throw.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllCached(Class<T> type, boolean includeDeleted) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No recipe category Node is cached or returned.
     */
    @Override
    public Node<List<RecipeCategoryComplete>> getAllSuperRecipeCategoriesCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The uncached recipe read fails just like the cached one.
     */
    @Override
    public Node<List<RecipeCategoryComplete>> getAllSuperRecipeCategoriesUnCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No product category Node is cached or returned.
     */
    @Override
    public Node<List<ProductCategoryComplete>> getAllSuperProductCategoriesCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No customer list is fetched or cached.
     */
    @Override
    public Node<List<CustomerLight>> getAllCustomersCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Same failure as getAllSuperProductCategoriesCached.
     */
    @Override
    public Node<List<ProductCategoryComplete>> getAllSuperProductCategoriesUnCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The printer name is not used, so an empty or unknown name fails like any other.
     */
    @Override
    public ListWrapper<PrintConfigurationComplete> getPrintConfigurationForPrinterName(String name) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The only method here that declares ClientGetFromServerException itself rather than
     * ClientServerCallException; its body throws the same way as the rest.
     */
    @Override
    public ListWrapper<ReportConfigurationComplete> getReportConfiguration(ReportTypeE type) throws ClientGetFromServerException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * This one lacks the WithDeleted suffix, but the result is the same: no list, only the
     * exception.
     */
    @Override
    public ListWrapper<ArticleCategoryComplete> getAllSuperArticleCategories() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Fails like getAllSuperArticleCategories, here for product categories.
     */
    @Override
    public ListWrapper<ProductCategoryComplete> getAllSuperProductCategories() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Fails like getAllSuperArticleCategories, here for recipe categories.
     */
    @Override
    public ListWrapper<RecipeCategoryComplete> getAllSuperRecipeCategories() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No default stylesheet is chosen for the report type.
     */
    @Override
    public OptionalWrapper<ReportFileComplete> getDefaultReportStylesheet(ReportTypeE type) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The report type is not read, so every type, null included, fails alike.
     */
    @Override
    public ListWrapper<ReportFileComplete> getReportStylesheets(ReportTypeE type) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Takes no filter and returns no sub-report list.
     */
    @Override
    public ListWrapper<SubReportFileComplete> getSubReportStylesheets() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Unlike getAllCached, this declares a ListWrapper result, but that result is never built.
     */
    @Override
    public <T extends AMasterDataComplete> ListWrapper<T> getAll(Class<T> type, boolean includeDeleted) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The dto is neither read nor saved.
     */
    @Override
    public <T extends AMasterDataComplete> OptionalWrapper<T> update(T dto) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No record is created from the dto.
     */
    @Override
    public <T extends AMasterDataComplete> OptionalWrapper<T> create(T dto) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The dto is not deleted, and a later restore fails the same way.
     */
    @Override
    public <T extends AMasterDataComplete> OptionalWrapper<T> delete(T dto) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Nothing is restored, whatever delete did before.
     */
    @Override
    public <T extends AMasterDataComplete> OptionalWrapper<T> restore(T dto) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Neither argument is read, and no fresh Node is loaded.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllUnCached(Class<T> type, boolean includeDeleted) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The one-argument overload fails just as the two-argument one does.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllUnCached(Class<T> type) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
