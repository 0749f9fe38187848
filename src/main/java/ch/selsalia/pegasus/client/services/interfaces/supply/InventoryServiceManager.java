/*
 * Declares the client-side view of InventoryService combined with IServiceManager, redeclaring its
 * operations with ClientServerCallException. Inventories are created, updated, fetched, reverted,
 * started and closed here, with start and close pairs at three scopes: plain, full and
 * single-store. Remaining batches and inventory stock transactions can also be listed. One extra
 * operation prints remaining batches and is declared with ClientCreateReportException instead of
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.InventoryService;

public interface InventoryServiceManager extends InventoryService, IServiceManager {

    /**
     * Takes references for both the inventory and the store, while the close operations below take
     * Light objects. The isStoreInventory flag is a boxed Boolean, so null is allowed by the
     * signature.
     */
    @Override
    void revert(InventoryReference reference, StoreReference storeRef, Boolean isStoreInventory) throws ClientServerCallException;

    @Override
    OptionalWrapper<InventoryComplete> createInventory(InventoryComplete inventory) throws ClientServerCallException;

    @Override
    OptionalWrapper<InventoryComplete> updateInventory(InventoryComplete inventory) throws ClientServerCallException;

    @Override
    OptionalWrapper<InventoryComplete> get(InventoryReference reference) throws ClientServerCallException;

    /**
     * Takes the store and the inventory as Light objects and returns the batches in a ListWrapper
     * rather than an OptionalWrapper.
     */
    @Override
    ListWrapper<ArticleChargeBatchComplete> getRemainingArticleBatches(StoreLight storeId, InventoryLight reference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<InventoryComplete> startFullInventory(InventoryLight reference) throws ClientServerCallException;

    @Override
    OptionalWrapper<InventoryComplete> closeFullInventory(InventoryLight reference) throws ClientServerCallException;

    /**
     * Takes an InventoryReference and a StoreReference, whereas closeStoreInventory takes an
     * InventoryLight and a StoreLight. Both return the store as a wrapped StoreLight, not the
     * inventory.
     */
    @Override
    OptionalWrapper<StoreLight> startStoreInventory(InventoryReference reference, StoreReference storeRef) throws ClientServerCallException;

    @Override
    OptionalWrapper<StoreLight> closeStoreInventory(InventoryLight reference, StoreLight store) throws ClientServerCallException;

    @Override
    OptionalWrapper<InventoryComplete> startInventory(InventoryLight reference) throws ClientServerCallException;

    @Override
    OptionalWrapper<InventoryComplete> closeInventory(InventoryLight reference) throws ClientServerCallException;

    /**
     * forAllStores is a primitive boolean, so unlike the flag on revert it cannot be null.
     */
    @Override
    ListWrapper<StockTransactionComplete> getInventoryTransactions(InventoryReference reference, boolean forAllStores)
            throws ClientServerCallException;

    void printRemainingInventoryBatches(StoreReference store, InventoryReference inventory) throws ClientCreateReportException;

}
