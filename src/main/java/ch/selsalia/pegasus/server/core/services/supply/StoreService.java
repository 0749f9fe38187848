/*
 * Declares the remote store contract covering stock queries, stock transactions (check-in,
 * check-out, moves and corrections), inventory counting, store and template maintenance, internal
 * consumption, and settings for generated checks. The interface is both an EJB remote view and an
 * RPC-style SOAP web service, so remote callers reach every operation with arguments and results
 * carried as DTOs and XMLWrapper types. The @ServiceImplementation annotation names
 * StoreServiceImpl as the class behind it. Every operation declares ServiceException as its only
 * checked failure, so callers handle errors through that one type.
 */
package ch.selsalia.pegasus.server.core.services.supply;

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
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

import java.sql.Date;
import java.util.Map;

/**
 *
 * Service for store.
 *
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/storeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "StoreServiceImpl")
public interface StoreService {

    /**
     * Settings reads and updates both return an OptionalWrapper of the settings DTO rather than
     * the bare DTO, so a caller must unwrap the result before using it.
     */
    @WebMethod
    public OptionalWrapper<DataValidationCheckSettingsComplete> getStockLevelCheckSettings()
    	throws ServiceException;

    @WebMethod
    public OptionalWrapper<DataValidationCheckSettingsComplete> updateStockLevelCheckSettings(DataValidationCheckSettingsComplete settings)
    	throws ServiceException;

    /**
     * This operation and the other parameterless void generate operations take no input and return
     * nothing. A caller sees their outcome only through later reads, or through a
     * ServiceException.
     */
    @WebMethod
    public void generateStockLevelCheck()
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<KonterProbenSettingsComplete> getKonterProbenSettings()
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<KonterProbenSettingsComplete> updateKonterProbenSettings(KonterProbenSettingsComplete settings)
            throws ServiceException;

    @WebMethod
    public void generateKonterProbenManually()
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<InternalConsumptionComplete> createInternalConsumption(InternalConsumptionComplete internalConsumption) throws ServiceException;

    /**
     * The type parameter ties the result to the argument. Passing a subtype of
     * InternalConsumptionComplete yields an OptionalWrapper of that same subtype, so no cast is
     * needed.
     */
    @WebMethod
    public <S extends InternalConsumptionComplete> OptionalWrapper<S> updateInternalConsumption(S internalConsumption) throws ServiceException;

    @WebMethod
    public OptionalWrapper<InternalConsumptionComplete> getInternalConsumption(InternalConsumptionLight light) throws ServiceException;

	@WebMethod
	public OptionalWrapper<StoreComplete> createStore(StoreComplete store)
		throws ServiceException;

	/**
	 * The id is a boxed Long, so a null can reach this operation. The primitive parameters used
	 * elsewhere in this contract cannot be null.
	 */
	@WebMethod
	public OptionalWrapper<StorePositionLight> getPositionForId(Long id) throws ServiceException;

	/**
	 * Because S extends StoreLight, a caller holding a StoreComplete (if it is such a subtype)
	 * gets back OptionalWrapper<StoreComplete>. The declared result type always follows the static
	 * type of the argument.
	 */
	@WebMethod
	public <S extends StoreLight> OptionalWrapper<S> updateStore(S store)
		throws ServiceException;

	/**
	 * The two booleans are primitives, so each call must state both choices explicitly. The result
	 * is a list of movement DTOs, while the input is a single movement DTO.
	 */
	@WebMethod
	public ListWrapper<ManualStockMovementComplete> move(
		ManualStockMovementComplete dto, boolean checkAvailability, boolean allowNegative)
		throws ServiceException;

	/**
	 * This operation takes the inventory, the article, the quantity and the position as separate
	 * arguments. Under the RPC binding each of them travels as its own message part.
	 */
	@WebMethod
	public void logInventoryException(InventoryReference reference,
		BasicArticleReference articleReference, StoreQuantityComplete quantity,
		StorePositionLight storePosition)
		throws ServiceException;

	/**
	 * The correction arrives through the IStockInventoryWrapper type, not a concrete DTO. The two
	 * primitive flags must always be supplied.
	 */
	@WebMethod
	public void correct(IStockInventoryWrapper correction, boolean checkAvailability,
		boolean logException)
		throws ServiceException;

	/**
	 * Product counts and recipe counts are sent in separate operations against the same
	 * InventoryReference, each as a ListWrapper of count DTOs.
	 */
	@WebMethod
	public void countProducts(InventoryReference reference,
		ListWrapper<InventoryProductCountComplete> counts)
		throws ServiceException;

	@WebMethod
	public void countRecipes(InventoryReference reference,
		ListWrapper<InventoryRecipeCountComplete> recipes)
		throws ServiceException;

	/**
	 * The free-position query is scoped to one store here. Its sibling getAllFreeStorePositions
	 * takes no argument and returns the same element type without that scope.
	 */
	@WebMethod
	public ListWrapper<StorePositionLight> getFreeStorePositions(StoreReference reference)
		throws ServiceException;

	@WebMethod
	public void validateInventoryCount(PegasusFileComplete file, StoreReference storeReference)
		throws ServiceException;

	@WebMethod
	public ListWrapper<StorePositionLight> getAllFreeStorePositions()
		throws ServiceException;

	@WebMethod
	public void checkin(ManualStockCheckinComplete dto)
		throws ServiceException;

	/**
	 * There are three read variants by reference: a complete DTO, a light DTO, and a batch of
	 * light DTOs. The batch variant takes a ListWrapper of references in place of a single one.
	 */
	@WebMethod
	public OptionalWrapper<StoreComplete> getStoreByReference(StoreReference storeReference)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StoreLight> getStoreLightByReference(StoreReference storeReference)
		throws ServiceException;

	@WebMethod
	public ListWrapper<StoreLight> getStoreLightsByReferences(
		ListWrapper<StoreReference> storeReferences)
		throws ServiceException;

	/**
	 * Unlike most reads in this contract, the stock-quantity operations return
	 * StoreQuantityComplete directly, without an OptionalWrapper. getStockForStore narrows
	 * getStockForArticle by adding a StoreReference, and both take a TimestampWrapper for the
	 * point in time.
	 */
	@WebMethod
	public StoreQuantityComplete getStockForArticle(BasicArticleReference articleReference,
		TimestampWrapper timestamp)
		throws ServiceException;

	@WebMethod
	public StoreQuantityComplete getStockForStore(BasicArticleReference basicArticleReference,
		StoreReference storeReference, TimestampWrapper timestamp)
		throws ServiceException;

	/**
	 * The three target-unit reads share the UnitComplete argument. They differ only in scope: the
	 * main stock, all stock, or one StorePositionLight.
	 */
	@WebMethod
	public StoreQuantityComplete getMainStockInTargetUnitIfPossible(
		BasicArticleReference basicArticleReference,
		UnitComplete unit)
		throws ServiceException;

	@WebMethod
	public StoreQuantityComplete getStockInTargetUnitIfPossible(
		BasicArticleReference basicArticleReference,
		UnitComplete unit)
		throws ServiceException;

	@WebMethod
	public StoreQuantityComplete getStockOnPositionInTargetUnitIfPossible(
		BasicArticleReference articleReference,
		StorePositionLight positionReference, UnitComplete unitReference)
		throws ServiceException;

	/**
	 * The per-store and per-position breakdowns return a MapWrapper keyed by light DTOs, so the
	 * DTO's equality decides how many keys the map holds.
	 */
	@WebMethod
	public MapWrapper<StoreLight, StoreQuantityComplete> getStockPerStore(
		BasicArticleReference reference)
		throws ServiceException;

	@WebMethod
	public ListWrapper<ArticleChargeBatchComplete> getBatches(
		BasicArticleReference basicArticleReference,
		StorePositionLight storePositionReference) throws ServiceException;

	@WebMethod
	public OptionalWrapper<ArticleChargeComplete> getCharge(ArticleChargeReference chargeReference)
		throws ServiceException;

	@WebMethod
	public MapWrapper<StorePositionLight, StoreQuantityComplete> getStockPerStorePosition(
		BasicArticleReference reference)
		throws ServiceException;

	/**
	 * Check-out returns an OptionalWrapper of the DTO it received, while check-in at the earlier
	 * operation is void.
	 */
	@WebMethod
	public OptionalWrapper<ManualStockCheckoutComplete> checkout(ManualStockCheckoutComplete dto)
		throws ServiceException;

	/**
	 * Resetting needs the store, the acting user and a timestamp. All three are object references,
	 * so each one could be passed as null.
	 */
	@WebMethod
	public void resetInventory(StoreReference storeReference, UserReference user,
		TimestampWrapper date)
		throws ServiceException;

	@WebMethod
	public ListWrapper<ArticleChargeBatchComplete> getInventory(StoreReference reference)
		throws ServiceException;

	@WebMethod
	public ListWrapper<ArticleChargeBatchComplete> findBatchesCountedBefore(
		TimestampWrapper timestamp)
		throws ServiceException;

	/**
	 * The count is a primitive int, so it cannot be null, but zero or negative values are not
	 * excluded by the signature.
	 */
	@WebMethod
	public ListWrapper<StockTransactionComplete> getLatestStockTransactions(
		BasicArticleReference reference,
		int count)
		throws ServiceException;

	/**
	 * The checkAmount flag is a primitive and must always be chosen by the caller.
	 */
	@WebMethod
	public OptionalWrapper<ArticleChargeComplete> updateCharge(
		ArticleChargeComplete articleChargeComplete, boolean checkAmount)
		throws ServiceException;

	/**
	 * Checkout and movement groups take a primitive preview flag on both create and update.
	 * Checkin groups have no such flag.
	 */
	@WebMethod
	public OptionalWrapper<StockCheckoutGroupComplete> createStockCheckoutGroup(
		StockCheckoutGroupComplete group, boolean preview)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StockCheckoutGroupComplete> updateStockCheckoutGroup(
		StockCheckoutGroupComplete group, boolean preview)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StockCheckinGroupComplete> createStockCheckinGroup(
		StockCheckinGroupComplete group)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StockCheckinGroupComplete> updateStockCheckinGroup(
		StockCheckinGroupComplete group)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StockCheckinGroupComplete> getStockCheckinGroup(
		StockCheckinGroupReference reference)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StockCheckoutGroupComplete> getStockCheckoutGroup(
		StockCheckoutGroupReference reference)
		throws ServiceException;

	/**
	 * This operation returns nothing, so a caller gets no transactions back from it. It only
	 * receives the search configuration. As a JAX-WS operation its name defaults to the Java name,
	 * including the leading capital.
	 */
	@WebMethod
	public void PrintStockTransactions(
		StockTransactionSearchConfiguration configuration)
		throws ServiceException;

	@WebMethod
	@Deprecated
	public void correctStock(BasicArticleReference reference,
		InventoryLight inventory)
		throws ServiceException;

	@WebMethod
	public ListWrapper<BasicArticleReference> getInventoryArticles(
		InventoryLight inventoryLight)
		throws ServiceException;

	/**
	 * Only the outer map is wrapped in MapWrapper. Each value is a plain java.util.Map from
	 * article to AmountModificationComplete, so the serialization of that inner map rests on the
	 * binding layer's handling of Map.
	 */
	@WebMethod
	public MapWrapper<CustomerLight, Map<BasicArticleLight, AmountModificationComplete>> getStoreForecast(
		TimestampWrapper start, TimestampWrapper end)
		throws ServiceException;

	/**
	 * The all-store and main-store variants share the same input and output types and differ only
	 * in scope. Each takes a ListWrapper of article references and returns one quantity per
	 * reference key.
	 */
	@WebMethod
	public MapWrapper<BasicArticleReference, StoreQuantityComplete> getStock(
		ListWrapper<BasicArticleReference> listWrapper)
		throws ServiceException;

	@WebMethod
	public MapWrapper<BasicArticleReference, StoreQuantityComplete> getStockOnlyMainStore(
		ListWrapper<BasicArticleReference> listWrapper)
		throws ServiceException;

	/**
	 * This is the only operation here that returns a SearchResult, so paging or result metadata
	 * comes through that type and not through a ListWrapper.
	 */
	@WebMethod
	public SearchResult<StoreArticleContentComplete> getStoreArticleContent(
		BasicArticleSearchConfiguration json)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StorePositionComplete> getStore(StorePositionLight storePositionLight)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StockMovementGroupComplete> getStockMovementGroup(
		StockMovementGroupReference reference)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StockMovementGroupComplete> createStockMovementGroup(
		StockMovementGroupComplete group, boolean preview)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<StockMovementGroupComplete> updateStockMovementGroup(
		StockMovementGroupComplete group, boolean preview)
		throws ServiceException;

	@WebMethod
	public OptionalWrapper<PurchaseOrderAcceptationComplete> updateAcceptation(
		PurchaseOrderAcceptationComplete acceptation)
		throws ServiceException;

	@WebMethod
	public MapWrapper<StorePositionLight, StoreQuantityComplete> getStockPerStorePositionAtTime(
		BasicArticleReference article, TimestampWrapper timestamp) throws ServiceException;

	/**
	 * The values are java.sql.Date, which carries a date without a time of day, keyed per position
	 * for the requested timestamp.
	 */
	@WebMethod
	public MapWrapper<StorePositionLight, Date> getExpiryDatePerStorePositionAtTime(
		BasicArticleReference article, TimestampWrapper timestamp) throws ServiceException;

	/**
	 * Both bulk operations take a free-text message. Consuming returns the affected store as a
	 * light DTO, while moveAllArticles at the end of the contract is void.
	 */
	@WebMethod
	public OptionalWrapper<StoreLight> consumeAllArticles(StoreReference storeReference, String message)
		throws ServiceException;

	/**
	 * Delete and restore echo the caller's static subtype of StoreLight in the result, as
	 * updateStore does.
	 */
	@WebMethod
	public <T extends StoreLight> OptionalWrapper<T> deleteStore(T storeLightToDelete) throws ServiceException;

	@WebMethod
	public <T extends StoreLight> OptionalWrapper<T> restoreStore(T storeLightToRestore) throws ServiceException;

	/**
	 * All four template operations take and return the same
	 * MatDispoSupplierAndStoreTemplateComplete type. Restore and delete therefore expect a
	 * complete DTO, not a reference.
	 */
	@WebMethod
	public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> createSupplierStoreTemplate(
		MatDispoSupplierAndStoreTemplateComplete template) throws ServiceException;

	@WebMethod
	public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> updateSupplierStoreTemplate(
		MatDispoSupplierAndStoreTemplateComplete template) throws ServiceException;

	@WebMethod
	public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> restoreSupplierStoreTemplate(
		MatDispoSupplierAndStoreTemplateComplete template) throws ServiceException;

	@WebMethod
	public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> deleteSupplierStoreTemplate(
		MatDispoSupplierAndStoreTemplateComplete template) throws ServiceException;

    /**
     * The internal consumption is produced from an uploaded PegasusFileComplete. The result uses
     * the same wrapper type as createInternalConsumption.
     */
    @WebMethod
    public OptionalWrapper<InternalConsumptionComplete> generateInternalConsumption(
        PegasusFileComplete pegasusFileComplete) throws ServiceException;

	@WebMethod
	public void generateInventoryDateCheck() throws ServiceException;

	@WebMethod
	public void generateChargeWithoutBatchesCheck() throws ServiceException;

	@WebMethod
	public void generateChargeWithOnlyIRBatchesCheck() throws ServiceException;

	/**
	 * The source is a whole store, while the target is a single position, so every article of the
	 * source ends up at one position.
	 */
	@WebMethod
	public void moveAllArticles(StoreReference source, StorePositionLight target, String message)
		throws ServiceException;
}
