/*
 * Implements the inventory interface so that every operation fails straight away. Most bodies wrap
 * the inherited field e in a new ClientGetFromServerException and throw it.
 * printRemainingInventoryBatches is the one exception: it throws a ClientCreateReportException
 * around the same e, which matches the report exception its signature declares. None of the start,
 * close, create or update calls records anything, so the order a real inventory needs (start
 * before close, create before update) has no effect here, and every call throws.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for InventoryServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class InventoryServiceManagerDebug extends AServiceManagerDebug implements InventoryServiceManager {

    /**
     * None of the three arguments is read. A null revertAsCounting is never unboxed, so it gives
     * the same exception as true or false, and nothing is reverted.
     */
    @Override
    public void revert(InventoryReference inventory, StoreReference storeReference, Boolean revertAsCounting) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The inventory passed in is not kept, so a following get or updateInventory with it still
     * throws instead of finding it.
     */
    @Override
    public OptionalWrapper<InventoryComplete> createInventory(InventoryComplete inventory) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<InventoryComplete> updateInventory(InventoryComplete inventory) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Returns no inventory for any reference, null included.
     */
    @Override
    public OptionalWrapper<InventoryComplete> get(InventoryReference inventory) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No batch list is built, not even an empty one, so callers cannot take the exception to mean
     * no batches remain.
     */
    @Override
    public ListWrapper<ArticleChargeBatchComplete> getRemainingArticleBatches(StoreLight store, InventoryLight inventory) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The full-inventory start and close methods share no open or closed flag, so calling close
     * without start, or either one twice, throws the same way.
     */
    @Override
    public OptionalWrapper<InventoryComplete> startFullInventory(InventoryLight inventory) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<InventoryComplete> closeFullInventory(InventoryLight inventory) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Store-level start and close take different argument types, a reference here and light
     * objects in closeStoreInventory, but both are ignored and both throw.
     */
    @Override
    public OptionalWrapper<StoreLight> startStoreInventory(InventoryReference inventory, StoreReference store) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<StoreLight> closeStoreInventory(InventoryLight inventory, StoreLight store) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * As with the full and store variants, start and close keep no state between them.
     */
    @Override
    public OptionalWrapper<InventoryComplete> startInventory(InventoryLight inventory) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<InventoryComplete> closeInventory(InventoryLight inventory) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * showDuplicates is a primitive, so it can never be null here; its value is ignored anyway,
     * and true and false both throw.
     */
    @Override
    public ListWrapper<StockTransactionComplete> getInventoryTransactions(InventoryReference inventory, boolean showDuplicates) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Throws ClientCreateReportException rather than ClientGetFromServerException, because that is
     * the exception this signature declares; callers must catch the report exception here. No
     * report is produced.
     */
    @Override
    public void printRemainingInventoryBatches(StoreReference store, InventoryReference inventory) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * Creating a transition stores nothing, so a later updateInventoryTransition or
     * getByTransition for it throws as well.
     */
    @Override
    public OptionalWrapper<InventoryTransitionComplete> createInventoryTransition(InventoryTransitionComplete transition) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<InventoryTransitionComplete> updateInventoryTransition(InventoryTransitionComplete transition) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The transition reference is ignored, so null and unknown references get the same exception.
     */
    @Override
    public OptionalWrapper<InventoryTransitionComplete> getByTransition(InventoryTransitionReference transition) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
