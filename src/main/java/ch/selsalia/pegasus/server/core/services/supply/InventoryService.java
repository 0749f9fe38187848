/*
 * Declares the remote SOAP contract for inventories, inventory transitions and per-store counting.
 * Inventories and transitions each have create, update and fetch operations that take or return
 * Complete DTOs inside OptionalWrapper. Start and close operations exist at three levels: full
 * inventory, plain inventory, and a single store within an inventory, where the store-level calls
 * answer with the StoreLight concerned. Further operations list remaining article batches and
 * stock transactions, and revert takes an inventory, a store and a Boolean flag.
 */
package ch.selsalia.pegasus.server.core.services.supply;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/inventoryservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "InventoryServiceImpl")
public interface InventoryService {

	@WebMethod
	public OptionalWrapper<InventoryComplete> createInventory (InventoryComplete inventory) throws ServiceException;

	@WebMethod
	public OptionalWrapper<InventoryComplete> updateInventory (InventoryComplete inventory) throws ServiceException;

	@WebMethod
	public OptionalWrapper<InventoryComplete> get (InventoryReference reference) throws ServiceException;

	@WebMethod
	public OptionalWrapper<InventoryTransitionComplete> createInventoryTransition (
			InventoryTransitionComplete transition) throws ServiceException;

	@WebMethod
	public OptionalWrapper<InventoryTransitionComplete> updateInventoryTransition (
			InventoryTransitionComplete transition) throws ServiceException;

	@WebMethod
	public OptionalWrapper<InventoryTransitionComplete> getByTransition (InventoryTransitionReference toGet)
			throws ServiceException;

	@WebMethod
	public ListWrapper<ArticleChargeBatchComplete> getRemainingArticleBatches (StoreLight store, InventoryLight inv)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<InventoryComplete> startFullInventory (InventoryLight inv) throws ServiceException;

	@WebMethod
	public OptionalWrapper<InventoryComplete> closeFullInventory (InventoryLight inv) throws ServiceException;

	@WebMethod
	public OptionalWrapper<StoreLight> startStoreInventory (InventoryReference inv, StoreReference store)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<StoreLight> closeStoreInventory (InventoryLight inv, StoreLight store)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<InventoryComplete> startInventory (InventoryLight inv) throws ServiceException;

	@WebMethod
	public OptionalWrapper<InventoryComplete> closeInventory (InventoryLight inv) throws ServiceException;

	@WebMethod
	public ListWrapper<StockTransactionComplete> getInventoryTransactions (InventoryReference ref,
			boolean articlesOnly) throws ServiceException;

	@WebMethod
	public void revert (InventoryReference inv, StoreReference store, Boolean takeTransactions)
			throws ServiceException;

}
