/*
 * Forwards store, stock, inventory, charge and internal-consumption operations from the client to
 * the remote StoreService, keeping no state of its own. Every delegating method looks the service
 * up through EjbContextFactory, passes its arguments through unchanged and returns the server's
 * result as is. Any Exception from the lookup or the call is first reported through
 * ErrorSupport.fireException with the current user taken from UserServiceManager. It is then
 * rethrown wrapped in ClientSaveOnServerException, ClientActionOnServerException or
 * ClientGetFromServerException, depending on the method. The list-taking checkin, checkout and
 * correct overloads loop over their single-item versions, so each item makes its own server call
 * and its own error report; correct also reorders its input first. Two per-article stock lookups
 * answer a null article locally with an empty map.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataValidationCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryProductCountComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRecipeCountComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.AmountModificationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.IStockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.IStockInventoryWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.supply.StoreService;

import java.sql.Date;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields, so nothing is cached between calls: the service proxy and the current user
 * are resolved again each time they are needed.
 */
public class StoreServiceManagerImpl implements StoreServiceManager {

    /**
     * Asks the server to run the stock level check. Nothing is returned, so success shows only as
     * the absence of an exception. A failure arrives as ClientSaveOnServerException after it has
     * been reported.
     */
    @Override
    public void generateStockLevelCheck() throws ClientServerCallException {
        try {
            // The service is resolved on every call rather than kept in a field. The lookup sits
            // inside the try, so a failed lookup is reported and wrapped exactly like a failed
            // call.
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.generateStockLevelCheck();
        } catch (Exception e) {
            // Reporting happens before the rethrow. It passes the current thread, the exception
            // and its message, which may be null, plus the user that ServiceManagerRegistry
            // returns at the moment of failure.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The original exception goes to the constructor, so callers handle one client-side
            // exception type per method group and the server failure still travels with it.
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Reads the stock level check settings and returns the server's OptionalWrapper without
     * looking inside it. Although this is a read, a failure is wrapped in
     * ClientSaveOnServerException, like the rest of this first group of methods.
     */
    @Override
    public OptionalWrapper<DataValidationCheckSettingsComplete> getStockLevelCheckSettings()
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockLevelCheckSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Sends the edited settings to the server and returns the wrapper the server answers with. The
     * signature declares ServiceException, while the catch block throws
     * ClientSaveOnServerException after reporting.
     */
    @Override
    public OptionalWrapper<DataValidationCheckSettingsComplete> updateStockLevelCheckSettings(
            DataValidationCheckSettingsComplete obj) throws ServiceException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateStockLevelCheckSettings(obj);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Fetches the KonterProben settings through the same lookup, report and wrap sequence.
     * Whatever the server's wrapper holds reaches the caller unchanged.
     */
    @Override
    public OptionalWrapper<KonterProbenSettingsComplete> getKonterProbenSettings() throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getKonterProbenSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Writes the given KonterProben settings and returns the server's answer. The argument is
     * forwarded unchecked, so a null object reaches the service call, and any error that follows
     * comes back as ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<KonterProbenSettingsComplete> updateKonterProbenSettings(KonterProbenSettingsComplete obj)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateKonterProbenSettings(obj);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Triggers the server-side inventory date check. Like the other generate methods it returns
     * nothing and turns any failure into ClientSaveOnServerException once ErrorSupport has seen
     * it.
     */
    @Override
    public void generateInventoryDateCheck() throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.generateInventoryDateCheck();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Triggers the server check for charges that hold only IR batches. The client side adds
     * nothing beyond the lookup, the forwarding and the error wrapping.
     */
    @Override
    public void generateChargeWithOnlyIRBatchesCheck() throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.generateChargeWithOnlyIRBatchesCheck();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Triggers the server check for charges without batches, using the same void lookup, call,
     * report and wrap sequence as the check generators above.
     */
    @Override
    public void generateChargeWithoutBatchesCheck() throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.generateChargeWithoutBatchesCheck();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Asks the server to move the whole content of the source store to a single target position,
     * passing the comment along unchanged. The client does not check the source or the target
     * before the call.
     */
    @Override
    public void moveAllArticles(StoreReference sourceStore, StorePositionLight target, String comment)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.moveAllArticles(sourceStore, target, comment);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Starts the KonterProben generation on the server on demand. No result is returned, and
     * failures are reported and rethrown as ClientSaveOnServerException.
     */
    @Override
    public void generateKonterProbenManually() throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.generateKonterProbenManually();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Hands a file DTO to the server's generateInternalConsumption and returns the resulting
     * InternalConsumptionComplete wrapper untouched.
     */
    @Override
    public OptionalWrapper<InternalConsumptionComplete> generateInternalConsumption(PegasusFileComplete pegasusFile)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.generateInternalConsumption(pegasusFile);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns, for each store position, the expiry date the server reports for the article at the
     * given time. The keys are StorePositionLight and the values are java.sql.Date, exactly as the
     * server builds the map.
     */
    @Override
    public MapWrapper<StorePositionLight, Date> getExpiryDatePerStorePositionAtTime(BasicArticleReference article,
            TimestampWrapper time) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getExpiryDatePerStorePositionAtTime(article, time);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Forwards an inventory exception for one article, quantity and position within the referenced
     * inventory. All four arguments are passed in the order the server method takes them.
     */
    @Override
    public void logInventoryException(InventoryReference reference, BasicArticleReference article,
            StoreQuantityComplete quantity, StorePositionLight position) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.logInventoryException(reference, article, quantity, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }

    }

    /**
     * The type parameter lets a caller pass any StoreLight subtype and get back a wrapper typed to
     * that same subtype, as the server method declares. Failures become
     * ClientSaveOnServerException.
     */
    @Override
    public <T extends StoreLight> OptionalWrapper<T> deleteStore(T store) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.deleteStore(store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Counterpart of deleteStore with the same generic typing: the caller's StoreLight subtype is
     * kept in the returned wrapper, and errors are reported and wrapped the same way.
     */
    @Override
    public <T extends StoreLight> OptionalWrapper<T> restoreStore(T store) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.restoreStore(store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Asks the server to consume all articles of the referenced store with the given comment. The
     * store comes back as a StoreLight inside the server's wrapper.
     */
    @Override
    public OptionalWrapper<StoreLight> consumeAllArticles(StoreReference store, String comment)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.consumeAllArticles(store, comment);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Saves a purchase order acceptation through the store service and returns the copy the server
     * sends back, which may differ from the one passed in.
     */
    @Override
    public OptionalWrapper<PurchaseOrderAcceptationComplete> updateAcceptation(
            PurchaseOrderAcceptationComplete acceptation) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateAcceptation(acceptation);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Creates a movement group on the server. The isChargeBased flag is passed through unchanged,
     * and only the server decides what it changes.
     */
    @Override
    public OptionalWrapper<StockMovementGroupComplete> createStockMovementGroup(
            StockMovementGroupComplete movementGroup, boolean isChargeBased) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.createStockMovementGroup(movementGroup, isChargeBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Loads the full movement group for a reference. Failures arrive as
     * ClientSaveOnServerException, the type used throughout this group of methods, even for reads.
     */
    @Override
    public OptionalWrapper<StockMovementGroupComplete> getStockMovementGroup(StockMovementGroupReference reference)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockMovementGroup(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Updates an existing movement group, forwarding the isChargeBased flag as given. The server's
     * returned group is what the caller receives.
     */
    @Override
    public OptionalWrapper<StockMovementGroupComplete> updateStockMovementGroup(
            StockMovementGroupComplete movementGroup, boolean isChargeBased) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateStockMovementGroup(movementGroup, isChargeBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Resolves a light store position into the full StorePositionComplete the server holds for it.
     */
    @Override
    public OptionalWrapper<StorePositionComplete> getStore(StorePositionLight position)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStore(position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Fetches stock for a whole list of articles in one server call and returns the server's map
     * from article reference to quantity. The client does not deduplicate or filter the list.
     */
    @Override
    public MapWrapper<BasicArticleReference, StoreQuantityComplete> getStock(
            ListWrapper<BasicArticleReference> articles) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStock(articles);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Same bulk lookup as getStock, but it calls the server method restricted to the main store.
     * The result map comes back untouched.
     */
    @Override
    public MapWrapper<BasicArticleReference, StoreQuantityComplete> getStockOnlyMainStore(
            ListWrapper<BasicArticleReference> articles) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockOnlyMainStore(articles);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Sends the checkins one at a time through the single-item checkin below, in list order, so
     * each item makes its own server call and its own error report. An exception from one item
     * propagates out of the loop, so the items after it are not sent.
     */
    @Override
    public Map<ManualStockCheckinComplete, String> checkin(List<ManualStockCheckinComplete> checkins)
            throws ClientServerCallException {
        Map<ManualStockCheckinComplete, String> fails = new HashMap<ManualStockCheckinComplete, String>();
        for (ManualStockCheckinComplete checkin : checkins) {
            checkin(checkin);
        }
        return fails;
    }

    /**
     * The boxed id is forwarded as is, null included. The server's answer decides whether the
     * wrapper holds a position.
     */
    @Override
    public OptionalWrapper<StorePositionLight> getPositionForId(Long id) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getPositionForId(id);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Creates a store from the full DTO and returns the server's resulting StoreComplete. Failures
     * become ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<StoreComplete> createStore(StoreComplete store) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.createStore(store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Updates any StoreLight subtype and returns a wrapper typed to that same subtype, mirroring
     * deleteStore and restoreStore.
     */
    @Override
    public <S extends StoreLight> OptionalWrapper<S> updateStore(S store) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateStore(store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Performs a manual stock movement and returns the list of movement records the server sends
     * back. isChargeBased and moveWhileInventory are forwarded as given. Failures surface as
     * ClientActionOnServerException, the type used by this action group.
     */
    @Override
    public ListWrapper<ManualStockMovementComplete> move(ManualStockMovementComplete movement, boolean isChargeBased,
            boolean moveWhileInventory) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.move(movement, isChargeBased, moveWhileInventory);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Applies one wrapped inventory correction. The list overload below sends every item through
     * here, so this is where each correction failure is reported and wrapped as
     * ClientActionOnServerException.
     */
    @Override
    public void correct(IStockInventoryWrapper correction, boolean isChargeBased, boolean fromPlanner)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.correct(correction, isChargeBased, fromPlanner);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the product counts for the referenced inventory in one call. Nothing is returned, so
     * only an exception signals a problem.
     */
    @Override
    public void countProducts(InventoryReference reference, ListWrapper<InventoryProductCountComplete> productCounts)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.countProducts(reference, productCounts);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Sends the recipe counts for the referenced inventory in one call, with the same void,
     * report-and-wrap behaviour as countProducts.
     */
    @Override
    public void countRecipes(InventoryReference reference, ListWrapper<InventoryRecipeCountComplete> recipeCounts)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.countRecipes(reference, recipeCounts);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Applies several corrections in a fixed order. The caller's list is sorted in place first, so
     * it must be modifiable and the caller sees it reordered afterwards. Then each item is wrapped
     * and sent through the single-item correct. An exception from any item propagates out of the
     * loop and skips the rest.
     */
    @Override
    public Map<IStockInventoryComplete, String> correct(List<? extends IStockInventoryComplete> corrections,
            boolean isChargeBased, boolean fromPlanner) throws ClientServerCallException {
        Map<IStockInventoryComplete, String> fails = new HashMap<IStockInventoryComplete, String>();
        // stock inventories are processed after all other corrections
        Collections.sort(corrections, new Comparator<IStockInventoryComplete>() {

            // Puts StockInventoryComplete instances after every other kind and treats two items of
            // the same kind as equal. Because Collections.sort is stable, each kind keeps its
            // original order: [inventory A, X, inventory B, Y] becomes [X, Y, inventory A,
            // inventory B].
            @Override
            public int compare(IStockInventoryComplete o1, IStockInventoryComplete o2) {
                // o1 is a stock inventory: 1 moves it behind a non-inventory o2, and 0 leaves two
                // inventories where they are.
                if (o1 instanceof StockInventoryComplete) {
                    if (o2 instanceof StockInventoryComplete) {
                        return 0;
                    }
                    return 1;
                }
                // Here o1 is not an inventory, so -1 keeps it ahead of an inventory o2, and two
                // non-inventories fall through to 0.
                if (o2 instanceof StockInventoryComplete) {
                    return -1;
                }
                return 0;
            }
        });

        // Each raw correction is wrapped because the single-item overload takes
        // IStockInventoryWrapper. The same two flags apply to every item.
        for (IStockInventoryComplete correction : corrections) {
            correct(new IStockInventoryWrapper(correction), isChargeBased, fromPlanner);
        }

        return fails;
    }

    /**
     * Passes a file and a store to the server's validateInventoryCount. Nothing is returned, so
     * the only outcome signal is whether a ClientGetFromServerException is thrown.
     */
    @Override
    public void validateInventoryCount(PegasusFileComplete file, StoreReference store) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.validateInventoryCount(file, store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Lists the free positions of one referenced store. From here down, failures mostly become
     * ClientGetFromServerException.
     */
    @Override
    public ListWrapper<StorePositionLight> getFreeStorePositions(StoreReference reference)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getFreeStorePositions(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Lists free positions across all stores in a single server call, with no client-side
     * filtering.
     */
    @Override
    public ListWrapper<StorePositionLight> getAllFreeStorePositions() throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getAllFreeStorePositions();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends one manual checkin, and the list overload above calls this for each item. Unlike
     * checkout it returns nothing. Failures are wrapped as ClientGetFromServerException.
     */
    @Override
    public void checkin(ManualStockCheckinComplete checkin) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.checkin(checkin);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads the full StoreComplete for a reference. See getStoreLightByReference for the light
     * form.
     */
    @Override
    public OptionalWrapper<StoreComplete> getStoreByReference(StoreReference reference)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStoreByReference(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads only the StoreLight form of the referenced store, through the same lookup and error
     * handling as the full variant.
     */
    @Override
    public OptionalWrapper<StoreLight> getStoreLightByReference(StoreReference reference)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStoreLightByReference(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Resolves many store references in one round trip rather than one call per reference. The
     * returned list is the server's.
     */
    @Override
    public ListWrapper<StoreLight> getStoreLightsByReferences(ListWrapper<StoreReference> references)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStoreLightsByReferences(references);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Asks the server for the article's total stock at the given time, returned directly as a
     * StoreQuantityComplete rather than wrapped.
     */
    @Override
    public StoreQuantityComplete getStockForArticle(BasicArticleReference article, TimestampWrapper time)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockForArticle(article, time);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same as getStockForArticle but limited to one store. Article, store and time are forwarded
     * in that order.
     */
    @Override
    public StoreQuantityComplete getStockForStore(BasicArticleReference article, StoreReference store,
            TimestampWrapper time) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockForStore(article, store, time);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Requests the article's stock in the target unit. When no conversion exists, the server
     * decides what is returned, and the client passes it through.
     */
    @Override
    public StoreQuantityComplete getStockInTargetUnitIfPossible(BasicArticleReference article, UnitComplete target)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockInTargetUnitIfPossible(article, target);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Main-store variant of getStockInTargetUnitIfPossible, with the same pass-through of whatever
     * quantity the server returns.
     */
    @Override
    public StoreQuantityComplete getMainStockInTargetUnitIfPossible(BasicArticleReference article, UnitComplete target)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getMainStockInTargetUnitIfPossible(article, target);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Position-level variant: article, position and target unit are forwarded together, and the
     * server's quantity is returned unchanged.
     */
    @Override
    public StoreQuantityComplete getStockOnPositionInTargetUnitIfPossible(BasicArticleReference article,
            StorePositionLight position, UnitComplete target) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockOnPositionInTargetUnitIfPossible(article, position, target);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Per-store stock for one article.
     */
    @Override
    public MapWrapper<StoreLight, StoreQuantityComplete> getStockPerStore(BasicArticleReference article)
            throws ClientServerCallException {
        // A null article is answered locally with a new, empty HashMap inside a MapWrapper, so no
        // server call and no error report happen, and callers can iterate the result without a
        // null check.
        if (article == null) {
            return new MapWrapper<StoreLight, StoreQuantityComplete>(
                    new HashMap<StoreLight, StoreQuantityComplete>());
        }
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockPerStore(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns the batches of an article at one store position as listed by the server.
     */
    @Override
    public ListWrapper<ArticleChargeBatchComplete> getBatches(BasicArticleReference article,
            StorePositionLight storePosition) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getBatches(article, storePosition);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads the full charge for a reference. The wrapper comes straight from the server.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> getCharge(ArticleChargeReference reference)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getCharge(reference);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Per-position stock for one article, with the same null shortcut as getStockPerStore.
     */
    @Override
    public MapWrapper<StorePositionLight, StoreQuantityComplete> getStockPerStorePosition(
            BasicArticleReference article) throws ClientServerCallException {
        // Null gives an empty map without contacting the server; any other article goes through
        // the usual lookup, call and wrap sequence.
        if (article == null) {
            return new MapWrapper<StorePositionLight, StoreQuantityComplete>(
                    new HashMap<StorePositionLight, StoreQuantityComplete>());
        }
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockPerStorePosition(article);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends one manual checkout and returns the server's wrapper. The list overload below calls
     * this once per item.
     */
    @Override
    public OptionalWrapper<ManualStockCheckoutComplete> checkout(ManualStockCheckoutComplete checkout)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.checkout(checkout);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Unlike the checkin and correct list overloads, this one keeps going after a failure: each
     * item is tried in turn, and a failing item goes into the result map with its exception's
     * message. An empty map therefore means every checkout succeeded, and each failure has already
     * been reported inside the single-item call.
     */
    @Override
    public Map<ManualStockCheckoutComplete, String> checkout(List<ManualStockCheckoutComplete> checkouts) {
        Map<ManualStockCheckoutComplete, String> result = new HashMap<ManualStockCheckoutComplete, String>();
        for (ManualStockCheckoutComplete checkout : checkouts) {
            try {
                // The returned wrapper is discarded, because only whether the call threw matters
                // here.
                checkout(checkout);
            } catch (ClientServerCallException e) {
                // Checkouts serve as HashMap keys, so two failing items that are equal by equals
                // and hashCode share one entry, and the later message replaces the earlier one.
                result.put(checkout, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Resets the inventory of a store, passing the originating user and the timestamp through
     * unchanged. Failures become ClientActionOnServerException.
     */
    @Override
    public void resetInventory(StoreReference store, UserReference origin, TimestampWrapper timeStamp)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.resetInventory(store, origin, timeStamp);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Returns the batches of the referenced store's inventory. Its failures use the action group's
     * ClientActionOnServerException.
     */
    @Override
    public ListWrapper<ArticleChargeBatchComplete> getInventory(StoreReference store)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getInventory(store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Finds batches whose count lies before the given time. The time wrapper is forwarded without
     * a null check.
     */
    @Override
    public ListWrapper<ArticleChargeBatchComplete> findBatchesCountedBefore(TimestampWrapper time)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.findBatchesCountedBefore(time);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns up to maxCount recent transactions of an article. maxCount is forwarded without any
     * client-side bounds check, so zero or negative values reach the server as is.
     */
    @Override
    public ListWrapper<StockTransactionComplete> getLatestStockTransactions(BasicArticleReference article, int maxCount)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getLatestStockTransactions(article, maxCount);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Updates a charge. The updateOrderPosition flag is passed through for the server to act on.
     * Failures become ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> updateCharge(ArticleChargeComplete charge, boolean updateOrderPosition)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateCharge(charge, updateOrderPosition);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Creates a checkout group, forwarding isChargeBased unchanged, and returns the server's
     * stored group.
     */
    @Override
    public OptionalWrapper<StockCheckoutGroupComplete> createStockCheckoutGroup(
            StockCheckoutGroupComplete checkoutGroup, boolean isChargeBased) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.createStockCheckoutGroup(checkoutGroup, isChargeBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Updates a checkout group with the same flag forwarding and save-type error wrapping as the
     * create call.
     */
    @Override
    public OptionalWrapper<StockCheckoutGroupComplete> updateStockCheckoutGroup(
            StockCheckoutGroupComplete checkoutGroup, boolean isChargeBased) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateStockCheckoutGroup(checkoutGroup, isChargeBased);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Creates a checkin group. Unlike the checkout group calls, there is no isChargeBased flag.
     */
    @Override
    public OptionalWrapper<StockCheckinGroupComplete> createStockCheckinGroup(StockCheckinGroupComplete checkinGroup)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.createStockCheckinGroup(checkinGroup);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Updates a checkin group and returns the server's copy. Failures are wrapped as
     * ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<StockCheckinGroupComplete> updateStockCheckinGroup(StockCheckinGroupComplete checkinGroup)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateStockCheckinGroup(checkinGroup);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Loads a full checkin group for its reference. Failures are wrapped as
     * ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<StockCheckinGroupComplete> getStockCheckinGroup(StockCheckinGroupReference checkinGroup)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockCheckinGroup(checkinGroup);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads a full checkout group for its reference, mirroring getStockCheckinGroup.
     */
    @Override
    public OptionalWrapper<StockCheckoutGroupComplete> getStockCheckoutGroup(StockCheckoutGroupReference checkoutGroup)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockCheckoutGroup(checkoutGroup);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public void correctStock(BasicArticleReference article, InventoryLight inventory)
            throws ClientServerCallException {

    }

    @Override
    public ListWrapper<BasicArticleReference> getInventoryArticles(InventoryLight inventory)
            throws ClientServerCallException {
        return null;
    }

    /**
     * Forwards the search configuration to the server's PrintStockTransactions. This method
     * returns nothing to the client.
     */
    @Override
    public void PrintStockTransactions(StockTransactionSearchConfiguration configuration)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            service.PrintStockTransactions(configuration);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }

    }

    /**
     * Fetches the server's forecast for the time range: the outer map is keyed by customer and the
     * inner map by article, giving an AmountModificationComplete per pair. The local variable only
     * holds the result before it is returned.
     */
    @Override
    public MapWrapper<CustomerLight, Map<BasicArticleLight, AmountModificationComplete>> getStoreForecast(
            TimestampWrapper from, TimestampWrapper to) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            MapWrapper<CustomerLight, Map<BasicArticleLight, AmountModificationComplete>> foreCast = service
                    .getStoreForecast(from, to);
            return foreCast;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates an internal consumption from the full DTO. Failures here are wrapped as
     * ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<InternalConsumptionComplete> createInternalConsumption(InternalConsumptionComplete dto)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.createInternalConsumption(dto);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Resolves a light internal consumption into its full form as returned by the server.
     */
    @Override
    public OptionalWrapper<InternalConsumptionComplete> getInternalConsumption(InternalConsumptionLight light)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getInternalConsumption(light);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Updates an internal consumption of any subtype and returns a wrapper typed to that subtype,
     * as the server method declares.
     */
    @Override
    public <S extends InternalConsumptionComplete> OptionalWrapper<S> updateInternalConsumption(S consumption)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateInternalConsumption(consumption);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Runs an article search against store contents and returns the server's SearchResult without
     * post-processing.
     */
    @Override
    public SearchResult<StoreArticleContentComplete> getStoreArticleContent(BasicArticleSearchConfiguration config)
            throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStoreArticleContent(config);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Per-position stock at a point in time. A null article is not intercepted here as it is in
     * getStockPerStorePosition; it is forwarded to the server.
     */
    @Override
    public MapWrapper<StorePositionLight, StoreQuantityComplete> getStockPerStorePositionAtTime(
            BasicArticleReference article, TimestampWrapper timeWrapper) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.getStockPerStorePositionAtTime(article, timeWrapper);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a supplier and store template on the server and returns the stored version. Failures
     * are wrapped as ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> createSupplierStoreTemplate(
            MatDispoSupplierAndStoreTemplateComplete template) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.createSupplierStoreTemplate(template);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Updates a supplier and store template, with the same wrapping as the create call.
     */
    @Override
    public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> updateSupplierStoreTemplate(
            MatDispoSupplierAndStoreTemplateComplete template) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.updateSupplierStoreTemplate(template);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Restores a supplier and store template and returns the server's resulting template.
     */
    @Override
    public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> restoreSupplierStoreTemplate(
            MatDispoSupplierAndStoreTemplateComplete template) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.restoreSupplierStoreTemplate(template);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Deletes a supplier and store template. The server's returned template is passed back to the
     * caller.
     */
    @Override
    public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> deleteSupplierStoreTemplate(
            MatDispoSupplierAndStoreTemplateComplete template) throws ClientServerCallException {
        try {
            StoreService service = EjbContextFactory.getInstance().getService(StoreService.class);
            return service.deleteSupplierStoreTemplate(template);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}
