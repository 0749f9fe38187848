/*
 * Gives the client access to master data held by the remote MasterDataService, and turns fetched
 * lists into Node trees registered with NodeToolkit. The plain methods look the service up through
 * EjbContextFactory on each call and return its wrapper unchanged. On any exception they report it
 * to ErrorSupport with the current user, then rethrow a client exception chosen by kind: reads
 * give ClientGetFromServerException, create and update give ClientSaveOnServerException, delete
 * and restore give ClientActionOnServerException. The Cached methods first look for a registered
 * node, then for a list in the static map, and only then call the server. The UnCached methods
 * drop the registered node and always refetch. Both kinds register under the affix name
 * DefaultServiceManager gives for the element class, and that name is the key shared by the
 * registry and the map.
 */
package ch.selsalia.pegasus.client.services.impl.masterdata;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterDataServiceManagerImpl implements MasterDataServiceManager {

    /**
     * Holds lists keyed by affix name and, being static, is shared by every instance. In this
     * class only getAllCached(Class, boolean) stores into it, and nothing removes entries. So the
     * UnCached methods refresh the registered node but leave the stored list as it was, and that
     * list is used again only when no node with that name is registered.
     */
    public static Map<String, List<AMasterDataComplete>> cache = new HashMap<>();

    /**
     * Asks the server to build a report file for the given master data class. Failures surface as
     * ClientGetFromServerException, like the other reads.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createReport(Class<AMasterDataComplete> exportClass, String insertName)
            throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.createReport(exportClass, insertName);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The three WithDeleted getters differ from the plain super category getters only in the
     * server method they call. None of them touches the node registry or the cache map.
     */
    @Override
    public ListWrapper<ArticleCategoryComplete> getAllSuperArticleCategoriesWithDeleted() throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getAllSuperArticleCategoriesWithDeleted();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public ListWrapper<ProductCategoryComplete> getAllSuperProductCategoriesWithDeleted() throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getAllSuperProductCategoriesWithDeleted();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public ListWrapper<RecipeCategoryComplete> getAllSuperRecipeCategoriesWithDeleted() throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getAllSuperRecipeCategoriesWithDeleted();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Builds the article super category node on first use. Its affix name and cache key are the
     * ones getAllCached uses for ArticleCategoryComplete, so the two methods read and register the
     * same node and map entry, and whichever builds first decides what both return.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllSuperArticleCategoriesCached() throws ClientServerCallException {
        String name = ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(ArticleCategoryComplete.class);

        // Once a node is registered it is returned as is, with no server call.
        Node n = NodeToolkit.getAffixNamed(name);
        if (n == null) {
            // A list found in the map is used without a server call, but a list fetched below is
            // not stored back into the map.
            List<T> data = (List<T>) cache.get(name);
            if (data == null) {
                // The double cast through the raw List is unchecked. T is chosen by the caller,
                // and a mismatch shows up only as a ClassCastException when elements are read.
                data = (List<T>) (List) getAllSuperArticleCategories().getList();
            }

            n = INodeCreator.getDefaultImpl().createNodes(data, false);
            n.setName(name);
            // The name is set before registering so that later getAffixNamed lookups find this
            // node.
            NodeToolkit.addAffix(n);
        }

        return n;
    }

    /**
     * Always refetches article super categories and replaces any registered node of that name. The
     * cache map is neither read nor written.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllSuperArticleCategoriesUnCached() throws ClientServerCallException {
        String name = ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(ArticleCategoryComplete.class);

        Node n = null;
        // Removal comes before the fetch, so if the server call fails, no node of this name stays
        // registered.
        NodeToolkit.removeAffixNamed(name);

        n = INodeCreator.getDefaultImpl().createNodes(getAllSuperArticleCategories().getList(), false);
        n.setName(name);
        NodeToolkit.addAffix(n);

        return n;
    }

    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllCached(Class<T> type) throws ClientServerCallException {
        return getAllCached(type, false);
    }

    /**
     * Worked case: with no registered node and an empty map, the first call fetches, say, 12
     * items, stores that list under the affix name, builds a node and registers it. A second call
     * finds the node and returns the same instance without any server call.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllCached(Class<T> type, boolean includeDeleted)
            throws ClientServerCallException {
        // The name depends only on the class, not on includeDeleted. So the flag of the first call
        // that fills the map and registers the node decides whether deleted entries appear for all
        // later calls, until getAllUnCached replaces the node.
        String name = ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(type);
        Node n = NodeToolkit.getAffixNamed(name);
        if (n == null) {
            List<T> data = (List<T>) cache.get(name);
            if (data == null) {
                data = getAll(type, includeDeleted).getList();
                // Only this method stores fetched data into the map. The raw cast lets a List<T>
                // go into a map of List<AMasterDataComplete>.
                cache.put(name, (List) data);
            }

            n = INodeCreator.getDefaultImpl().createNodes(data, false);

            n.setName(name);
            NodeToolkit.addAffix(n);
        }
        return n;
    }

    /**
     * Finds the node by element class through getAffixList rather than by name, yet registers a
     * newly built node under the affix name. Data read from the map or fetched from the server is
     * not stored into the map.
     */
    @Override
    public Node<List<RecipeCategoryComplete>> getAllSuperRecipeCategoriesCached() throws ClientServerCallException {
        Node<List<RecipeCategoryComplete>> n = NodeToolkit.getAffixList(RecipeCategoryComplete.class);
        if (n == null) {
            String name = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                    .getAffixNameForClass(RecipeCategoryComplete.class);

            List<? extends AMasterDataComplete> data = cache.get(name);
            if (data == null) {
                data = getAllSuperRecipeCategories().getList();
            }

            // The raw Node takes the wildcard list type so it can be assigned to the typed
            // variable n.
            Node nn = INodeCreator.getDefaultImpl().createNodes(data, false);

            n = nn;
            n.setName(name);
            NodeToolkit.addAffix(n);
        }
        return n;
    }

    /**
     * Removes the registered node before refetching, so a failed fetch leaves no node of this
     * name. The cache map is not used.
     */
    @Override
    public Node<List<RecipeCategoryComplete>> getAllSuperRecipeCategoriesUnCached() throws ClientServerCallException {
        String name = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                .getAffixNameForClass(RecipeCategoryComplete.class);
        NodeToolkit.removeAffixNamed(name);
        Node<List<RecipeCategoryComplete>> n = null;

        List<RecipeCategoryComplete> l = getAllSuperRecipeCategories().getList();
        n = INodeCreator.getDefaultImpl().createNodes(l, false);

        n.setName(name);
        NodeToolkit.addAffix(n);

        return n;
    }

    /**
     * Takes the same steps as getAllSuperRecipeCategoriesCached, for product super categories.
     */
    @Override
    public Node<List<ProductCategoryComplete>> getAllSuperProductCategoriesCached() throws ClientServerCallException {
        Node<List<ProductCategoryComplete>> n = NodeToolkit.getAffixList(ProductCategoryComplete.class);
        if (n == null) {
            String name = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                    .getAffixNameForClass(ProductCategoryComplete.class);

            List<? extends AMasterDataComplete> data = cache.get(name);
            if (data == null) {
                data = getAllSuperProductCategories().getList();
            }

            Node nn = INodeCreator.getDefaultImpl().createNodes(data, false);

            n = nn;
            n.setName(name);
            NodeToolkit.addAffix(n);
        }
        return n;
    }

    /**
     * Builds the customer node from SupplyServiceManager's light customer list instead of
     * MasterDataService. The map is read through the ADTO element type and is not written here.
     */
    @Override
    public Node<List<CustomerLight>> getAllCustomersCached() throws ClientServerCallException {
        Node<List<CustomerLight>> n = NodeToolkit.getAffixList(CustomerLight.class);
        if (n == null) {
            String name = ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(CustomerLight.class);

            List<? extends ADTO> data = cache.get(name);
            if (data == null) {
                data = ServiceManagerRegistry.getService(SupplyServiceManager.class).getAllCustomersLight().getList();
            }

            Node nn = INodeCreator.getDefaultImpl().createNodes(data, false);

            n = nn;
            n.setName(name);
            NodeToolkit.addAffix(n);
        }
        return n;
    }

    /**
     * Takes the same steps as getAllSuperRecipeCategoriesUnCached, for product super categories.
     */
    @Override
    public Node<List<ProductCategoryComplete>> getAllSuperProductCategoriesUnCached() throws ClientServerCallException {
        String name = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                .getAffixNameForClass(ProductCategoryComplete.class);
        NodeToolkit.removeAffixNamed(name);
        Node<List<ProductCategoryComplete>> n = null;

        List<ProductCategoryComplete> l = getAllSuperProductCategories().getList();
        n = INodeCreator.getDefaultImpl().createNodes(l, false);

        n.setName(name);
        NodeToolkit.addAffix(n);

        return n;
    }

    /**
     * Passes the printer name straight to the server; a null name is not checked here.
     */
    @Override
    public ListWrapper<PrintConfigurationComplete> getPrintConfigurationForPrinterName(String name)
            throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getPrintConfigurationForPrinterName(name);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Declares only ClientGetFromServerException, the type its catch block throws.
     */
    @Override
    public ListWrapper<ReportConfigurationComplete> getReportConfiguration(ReportTypeE type) throws ClientGetFromServerException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getReportConfiguration(type);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The article Cached and UnCached methods rely on this plain fetch. It reports errors before
     * they reach those callers, which do no reporting of their own.
     */
    @Override
    public ListWrapper<ArticleCategoryComplete> getAllSuperArticleCategories() throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getAllSuperArticleCategories();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public ListWrapper<ProductCategoryComplete> getAllSuperProductCategories() throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getAllSuperProductCategories();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public ListWrapper<RecipeCategoryComplete> getAllSuperRecipeCategories() throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getAllSuperRecipeCategories();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public OptionalWrapper<ReportFileComplete> getDefaultReportStylesheet(ReportTypeE type) throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getDefaultReportStylesheet(type);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public ListWrapper<ReportFileComplete> getReportStylesheets(ReportTypeE type) throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getReportStylesheets(type);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public ListWrapper<SubReportFileComplete> getSubReportStylesheets() throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.getSubReportStylesheets();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Serves as the fetch behind getAllCached and getAllUnCached; the server's wrapper is returned
     * unchanged.
     */
    @Override
    public <T extends AMasterDataComplete> ListWrapper<T> getAll(Class<T> type, boolean includeDeleted)
            throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            ListWrapper<T> all = service.getAll(type, includeDeleted);
            return all;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Saves an existing object, but the cache map and any registered node are not touched here. A
     * Cached call keeps returning the node built earlier until an UnCached call rebuilds it.
     */
    @Override
    public <T extends AMasterDataComplete> OptionalWrapper<T> update(T dto) throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.update(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public <T extends AMasterDataComplete> OptionalWrapper<T> create(T dto) throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.create(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Like create and update, leaves the cache map and registered nodes untouched.
     */
    @Override
    public <T extends AMasterDataComplete> OptionalWrapper<T> delete(T dto) throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.delete(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    @Override
    public <T extends AMasterDataComplete> OptionalWrapper<T> restore(T dto) throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            MasterDataService service = context.getService(MasterDataService.class);
            return service.restore(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Removes any node registered for the class, fetches with the given flag and registers the new
     * node under the same name, so later getAllCached calls for this class return it. The cache
     * map keeps its earlier list.
     */
    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllUnCached(Class<T> type, boolean includeDeleted)
            throws ClientServerCallException {
        String name = ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(type);

        NodeToolkit.removeAffixNamed(name);

        Node n = null;

        n = INodeCreator.getDefaultImpl().createNodes(getAll(type, includeDeleted).getList(), false);

        n.setName(name);
        NodeToolkit.addAffix(n);

        return n;
    }

    @Override
    public <T extends AMasterDataComplete> Node<List<T>> getAllUnCached(Class<T> type) throws ClientServerCallException {
        return getAllUnCached(type, false);
    }
}
