/*
 * Forwards inventory requests to the server-side InventoryService. For calls that return a whole
 * inventory, it swaps the store entries for StoreLight objects fetched through
 * StoreServiceManager. Before create and update, each non-null store entry in the outgoing
 * inventory is cut down to a bare StoreReference holding only its id, so the server receives ids,
 * and reloadStores restores the lighter store objects on the way back. The class holds no fields;
 * services are looked up from EjbContextFactory and ServiceManagerRegistry on each call. Any
 * exception inside the try blocks is reported through ErrorSupport with the current user and
 * rethrown as ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.InventoryService;

public class InventoryServiceManagerImpl implements InventoryServiceManager {

    /**
     * Forwards the revert to the server with the store reference and the revertAsCounting flag as
     * given, including a null Boolean. Nothing is returned, and any failure is reported and
     * wrapped.
     */
    @Override
    public void revert(InventoryReference inventory, StoreReference storeReference, Boolean revertAsCounting)
            throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(InventoryService.class).revert(inventory, storeReference, revertAsCounting);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Mutates the caller's inventory before sending it. Each store entry is replaced in place, so
     * the caller's object holds bare references afterwards even if the server call fails.
     */
    @Override
    public OptionalWrapper<InventoryComplete> createInventory(InventoryComplete inventory) throws ClientServerCallException {
        // This loop runs before the try, so a null inventory or store list throws straight to the
        // caller without going through ErrorSupport. Entries whose store is null stay null.
        // Example: three entries, one with no store, give two new StoreReference objects that
        // carry only the ids.
        for (InventoryStoreComplete store : inventory.getStores()) {
            if (store.getStore() != null) {
                store.setStore(new StoreReference(store.getStore().getId()));
            }
        }
        try {
            OptionalWrapper<InventoryComplete> inv = EjbContextFactory.getInstance().getService(InventoryService.class)
                    .createInventory(inventory);
            // Replaces the stores in the inventory the server returned, not in the argument. An
            // exception from this reload is caught below just like a server error, so the caller
            // then gets no inventory at all.
            reloadStores(inv.getValue());
            return inv;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes the same steps as createInventory: it strips stores to id-only references in the
     * caller's object, calls updateInventory on the server, then reloads the returned stores as
     * StoreLight.
     */
    @Override
    public OptionalWrapper<InventoryComplete> updateInventory(InventoryComplete inventory)
            throws ClientServerCallException {
        for (InventoryStoreComplete store : inventory.getStores()) {
            if (store.getStore() != null) {
                store.setStore(new StoreReference(store.getStore().getId()));
            }
        }
        try {
            OptionalWrapper<InventoryComplete> inv = EjbContextFactory.getInstance().getService(InventoryService.class)
                    .updateInventory(inventory);
            reloadStores(inv.getValue());
            return inv;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Reads one inventory and reloads its stores before returning. Non-null store entries
     * therefore hold the StoreLight from StoreServiceManager rather than the server's own objects.
     */
    @Override
    public OptionalWrapper<InventoryComplete> get(InventoryReference inventory) throws ClientServerCallException {
        try {
            OptionalWrapper<InventoryComplete> inv = EjbContextFactory.getInstance().getService(InventoryService.class).get(
                    inventory);
            reloadStores(inv.getValue());
            return inv;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns the server's list as is. No store reload happens here, so the batches keep whatever
     * store data the server put in them.
     */
    @Override
    public ListWrapper<ArticleChargeBatchComplete> getRemainingArticleBatches(StoreLight store, InventoryLight inventory) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryService.class)
                    .getRemainingArticleBatches(store, inventory);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Starts a full inventory and reloads the stores on the returned inventory.
     */
    @Override
    public OptionalWrapper<InventoryComplete> startFullInventory(InventoryLight inventory)
            throws ClientServerCallException {
        try {
            OptionalWrapper<InventoryComplete> inv = EjbContextFactory.getInstance().getService(InventoryService.class)
                    .startFullInventory(inventory);
            reloadStores(inv.getValue());
            return inv;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Walks the inventory's stores. For each non-null entry it asks StoreServiceManager for the
     * matching StoreLight and puts it back in the same entry. It makes one lookup per store, so an
     * inventory with five stores costs five extra calls after the main one. Every caller invokes
     * it inside its try, where any exception, including one from a null inventory or store list,
     * is reported and rewrapped.
     */
    private void reloadStores(InventoryComplete inv) throws ClientServerCallException {
        for (InventoryStoreComplete store : inv.getStores()) {
            if (store.getStore() != null) {
                // The looked-up value replaces the server's entry, which is why the outbound strip
                // in create and update and this reload come in pairs.
                StoreLight storeLight = ServiceManagerRegistry.getService(StoreServiceManager.class)
                        .getStoreLightByReference(store.getStore()).getValue();
                store.setStore(storeLight);
            }
        }
    }

    /**
     * Closes a full inventory; the returned inventory gets the same store reload as
     * startFullInventory.
     */
    @Override
    public OptionalWrapper<InventoryComplete> closeFullInventory(InventoryLight inventory)
            throws ClientServerCallException {
        try {
            OptionalWrapper<InventoryComplete> inv = EjbContextFactory.getInstance().getService(InventoryService.class)
                    .closeFullInventory(inventory);
            reloadStores(inv.getValue());
            return inv;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns only the StoreLight the server sends for the started store. No reload is done, since
     * there is no inventory to walk.
     */
    @Override
    public OptionalWrapper<StoreLight> startStoreInventory(InventoryReference inventory, StoreReference store)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryService.class)
                    .startStoreInventory(inventory, store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Takes light objects rather than references, unlike startStoreInventory, and returns the
     * server's StoreLight unchanged.
     */
    @Override
    public OptionalWrapper<StoreLight> closeStoreInventory(InventoryLight inventory, StoreLight store)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryService.class)
                    .closeStoreInventory(inventory, store);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Starts an inventory and reloads the stores on the returned inventory before handing it back.
     */
    @Override
    public OptionalWrapper<InventoryComplete> startInventory(InventoryLight inventory)
            throws ClientServerCallException {
        try {
            OptionalWrapper<InventoryComplete> inv = EjbContextFactory.getInstance().getService(InventoryService.class)
                    .startInventory(inventory);
            reloadStores(inv.getValue());
            return inv;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Closes an inventory. The reply goes through reloadStores like every other method here that
     * returns InventoryComplete.
     */
    @Override
    public OptionalWrapper<InventoryComplete> closeInventory(InventoryLight inventory)
            throws ClientServerCallException {
        try {
            OptionalWrapper<InventoryComplete> inv = EjbContextFactory.getInstance().getService(InventoryService.class)
                    .closeInventory(inventory);
            reloadStores(inv.getValue());
            return inv;
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Passes showDuplicates to the server unchanged and returns the transaction list without any
     * store reload.
     */
    @Override
    public ListWrapper<StockTransactionComplete> getInventoryTransactions(InventoryReference inventory,
            boolean showDuplicates) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryService.class)
                    .getInventoryTransactions(inventory, showDuplicates);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public void printRemainingInventoryBatches(StoreReference store, InventoryReference inventory)
            throws ClientCreateReportException {
        throw new ClientCreateReportException("Not yet Implemented", null);
    }

    /**
     * Creates a transition and returns the server's reply unchanged; transitions get no store
     * handling here.
     */
    @Override
    public OptionalWrapper<InventoryTransitionComplete> createInventoryTransition(InventoryTransitionComplete transition)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryService.class)
                    .createInventoryTransition(transition);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Updates a transition the same way, with no local changes before or after the call.
     */
    @Override
    public OptionalWrapper<InventoryTransitionComplete> updateInventoryTransition(InventoryTransitionComplete transition)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryService.class)
                    .updateInventoryTransition(transition);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Reads a transition by reference and returns the server's wrapper as is.
     */
    @Override
    public OptionalWrapper<InventoryTransitionComplete> getByTransition(InventoryTransitionReference transition)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryService.class).getByTransition(transition);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}
