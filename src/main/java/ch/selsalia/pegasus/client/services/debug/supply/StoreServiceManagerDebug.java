/*
 * Implements the store and stock service contract of StoreServiceManager, covering store and
 * position records, stock queries, check-ins, check-outs, movements, inventory counts, internal
 * consumption, supplier-store templates and the check and settings operations. Every method throws
 * a ClientGetFromServerException built from the same value e instead of returning or changing
 * anything. The class keeps no state of its own, so calls need no order. Callers must be ready for
 * that exception on each call.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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

import java.sql.Date;
import java.util.List;
import java.util.Map;

/**
 * The class declares no fields. The e used in every body is not declared here, so it resolves to a
 * member inherited from AServiceManagerDebug or StoreServiceManager. Each thrown exception is
 * therefore built from that one shared value.
 */
public class StoreServiceManagerDebug extends AServiceManagerDebug implements StoreServiceManager {
	/**
	 * The method is void and throws before doing any work, so no stock level check is generated.
	 * Code placed after this call in the caller does not run.
	 */
	@Override
	public void generateStockLevelCheck() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No OptionalWrapper is ever produced, so a caller branching on an empty or present wrapper
	 * never reaches either branch.
	 */
	@Override
	public OptionalWrapper<DataValidationCheckSettingsComplete> getStockLevelCheckSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Unlike its neighbours, this method declares ServiceException. Code calling it through this
	 * class must handle that type. The settings argument is neither read nor changed.
	 */
	@Override
	public OptionalWrapper<DataValidationCheckSettingsComplete> updateStockLevelCheckSettings(DataValidationCheckSettingsComplete settings) throws ServiceException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Like the stock level settings pair above, the get and update calls for these settings both
	 * fail, so they cannot be used together to read back a saved value.
	 */
	@Override
	public OptionalWrapper<KonterProbenSettingsComplete> getKonterProbenSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<KonterProbenSettingsComplete> updateKonterProbenSettings(KonterProbenSettingsComplete settings) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No samples are generated, and nothing is recorded before the throw.
	 */
	@Override
	public void generateKonterProbenManually() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No parameter is read before the throw, so a null sourceStore or targetPosition fails the
	 * same way as valid ones. The comment text is not stored anywhere.
	 */
	@Override
	public void moveAllArticles(StoreReference sourceStore, StorePositionLight targetPosition, String comment) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * This and the other generate...Check methods share the same shape: void, no arguments, and an
	 * immediate throw.
	 */
	@Override
	public void generateChargeWithOnlyIRBatchesCheck() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void generateInventoryDateCheck() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void generateChargeWithoutBatchesCheck() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The file is never opened or inspected. An empty or malformed file and a valid one therefore
	 * both end in the same exception.
	 */
	@Override
	public OptionalWrapper<InternalConsumptionComplete> generateInternalConsumption(PegasusFileComplete file) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The article and timestamp are not used, so no expiry date map is built, not even an empty
	 * one.
	 */
	@Override
	public MapWrapper<StorePositionLight, Date> getExpiryDatePerStorePositionAtTime(BasicArticleReference article, TimestampWrapper timestamp) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Nothing is logged. The four arguments are accepted only to satisfy the interface signature.
	 */
	@Override
	public void logInventoryException(InventoryReference inventory, BasicArticleReference article, StoreQuantityComplete quantity, StorePositionLight position) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The type parameter T lets the interface hand back the caller's own subtype, but no T is ever
	 * returned here. The same holds for restoreStore, so a delete followed by a restore cannot
	 * round-trip a store.
	 */
	@Override
	public <T extends StoreLight> OptionalWrapper<T> deleteStore(T store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public <T extends StoreLight> OptionalWrapper<T> restoreStore(T store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The store is not emptied, and the text is not attached to any record.
	 */
	@Override
	public OptionalWrapper<StoreLight> consumeAllArticles(StoreReference store, String text) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PurchaseOrderAcceptationComplete> updateAcceptation(PurchaseOrderAcceptationComplete charge) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The isChargeBased flag has no effect here because the body ignores every parameter. The same
	 * is true of updateStockMovementGroup below.
	 */
	@Override
	public OptionalWrapper<StockMovementGroupComplete> createStockMovementGroup(StockMovementGroupComplete checkoutGroup, boolean isChargeBased) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<StockMovementGroupComplete> getStockMovementGroup(StockMovementGroupReference checkoutGroup) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<StockMovementGroupComplete> updateStockMovementGroup(StockMovementGroupComplete checkoutGroup, boolean isChargeBased) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The argument is a StorePositionLight even though the method is named getStore. Either way it
	 * is never looked up.
	 */
	@Override
	public OptionalWrapper<StorePositionComplete> getStore(StorePositionLight store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The list of references is never iterated, so an empty list throws just like a populated one.
	 * No per-article map entries are produced.
	 */
	@Override
	public MapWrapper<BasicArticleReference, StoreQuantityComplete> getStock(ListWrapper<BasicArticleReference> article) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * This behaves the same as getStock. The main-store-only restriction is never applied because
	 * nothing is queried.
	 */
	@Override
	public MapWrapper<BasicArticleReference, StoreQuantityComplete> getStockOnlyMainStore(ListWrapper<BasicArticleReference> article) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * This list overload and checkin(ManualStockCheckinComplete) below both throw. Java picks
	 * between them by the argument's static type. The result map that would pair each checkin with
	 * a message is never built, so no partial success can be reported.
	 */
	@Override
	public Map<ManualStockCheckinComplete, String> checkin(List<ManualStockCheckinComplete> checkins) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<StorePositionLight> getPositionForId(Long id) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The dto is not persisted, so no generated identity or other server-side values come back to
	 * the caller.
	 */
	@Override
	public OptionalWrapper<StoreComplete> createStore(StoreComplete dto) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public <S extends StoreLight> OptionalWrapper<S> updateStore(S dto) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Neither flag is evaluated, and no list of resulting movements is returned, not even an empty
	 * one.
	 */
	@Override
	public ListWrapper<ManualStockMovementComplete> move(ManualStockMovementComplete movement, boolean isChargeBased, boolean moveWhileInventory) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * This overload takes a single IStockInventoryWrapper, while the one further down takes a List
	 * and returns a map. Overload resolution happens at compile time by argument type, and both
	 * end in the same throw.
	 */
	@Override
	public void correct(IStockInventoryWrapper correction, boolean isChargeBased, boolean fromPlanner) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The inventory reference and the counts are ignored. No counts are stored, so a later read of
	 * inventory data reflects none of them.
	 */
	@Override
	public void countProducts(InventoryReference inventory, ListWrapper<InventoryProductCountComplete> productCounts)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * This mirrors countProducts for recipe counts, with the same immediate throw.
	 */
	@Override
	public void countRecipes(InventoryReference inventory, ListWrapper<InventoryRecipeCountComplete> recipeCounts)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The wildcard bound lets callers pass a list of any IStockInventoryComplete subtype. The list
	 * is never traversed, so its size, including zero, does not matter.
	 */
	@Override
	public Map<IStockInventoryComplete, String> correct(List<? extends IStockInventoryComplete> corrections, boolean isChargeBased, boolean fromPlanner) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Both the file and the store reference go unread, so nothing is validated.
	 */
	@Override
	public void validateInventoryCount(PegasusFileComplete file, StoreReference storeRef) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No free positions are listed for the given store. getAllFreeStorePositions below fails the
	 * same way without needing any argument.
	 */
	@Override
	public ListWrapper<StorePositionLight> getFreeStorePositions(StoreReference store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public ListWrapper<StorePositionLight> getAllFreeStorePositions() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void checkin(ManualStockCheckinComplete checkin) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * This full-record lookup, the light lookup and the batch lookup by references all fail before
	 * consulting their arguments.
	 */
	@Override
	public OptionalWrapper<StoreComplete> getStoreByReference(StoreReference store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<StoreLight> getStoreLightByReference(StoreReference store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public ListWrapper<StoreLight> getStoreLightsByReferences(ListWrapper<StoreReference> stores) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The return type here is a bare StoreQuantityComplete rather than a wrapper. Because the
	 * method never returns, callers receive neither a value nor null.
	 */
	@Override
	public StoreQuantityComplete getStockForArticle(BasicArticleReference article, TimestampWrapper validityDate) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The validityDate is never compared against anything, so past, future and null timestamps all
	 * behave alike.
	 */
	@Override
	public StoreQuantityComplete getStockForStore(BasicArticleReference article, StoreReference store, TimestampWrapper validityDate) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No unit conversion is attempted, so there is no fallback to the article's own unit either.
	 * The main-stock and per-position variants below behave the same.
	 */
	@Override
	public StoreQuantityComplete getStockInTargetUnitIfPossible(BasicArticleReference article, UnitComplete targetUnit) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public StoreQuantityComplete getMainStockInTargetUnitIfPossible(BasicArticleReference article, UnitComplete targetUnit) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public StoreQuantityComplete getStockOnPositionInTargetUnitIfPossible(BasicArticleReference article, StorePositionLight storePosition,  UnitComplete targetUnit) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public MapWrapper<StoreLight, StoreQuantityComplete> getStockPerStore(BasicArticleReference article) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Batches are not looked up for the article or the position.
	 */
	@Override
	public ListWrapper<ArticleChargeBatchComplete> getBatches(BasicArticleReference article, StorePositionLight storePosition) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<ArticleChargeComplete> getCharge(ArticleChargeReference charge) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No per-position quantities are gathered. The AtTime variant further down also ignores its
	 * timestamp.
	 */
	@Override
	public MapWrapper<StorePositionLight, StoreQuantityComplete> getStockPerStorePosition(BasicArticleReference article) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * This single-checkout overload returns a wrapper, while the list overload below returns a map
	 * of messages. Both throw before producing a result.
	 */
	@Override
	public OptionalWrapper<ManualStockCheckoutComplete> checkout(ManualStockCheckoutComplete checkout) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The throws clause names ClientGetFromServerException itself, so callers holding this class
	 * type can catch exactly that type.
	 */
	@Override
	public Map<ManualStockCheckoutComplete, String> checkout(List<ManualStockCheckoutComplete> checkouts) throws ClientGetFromServerException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No inventory state is reset. The store, user and validityDate are not read.
	 */
	@Override
	public void resetInventory(StoreReference store, UserReference user, TimestampWrapper validityDate) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No batches are collected for the store. findBatchesCountedBefore likewise never compares its
	 * timestamp.
	 */
	@Override
	public ListWrapper<ArticleChargeBatchComplete> getInventory(StoreReference store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public ListWrapper<ArticleChargeBatchComplete> findBatchesCountedBefore(TimestampWrapper timestamp) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The number parameter is not range-checked. Zero, negative and large values all lead to the
	 * same exception.
	 */
	@Override
	public ListWrapper<StockTransactionComplete> getLatestStockTransactions(BasicArticleReference article, int number) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * updateOrderPosition is not consulted, so no related order position is touched.
	 */
	@Override
	public OptionalWrapper<ArticleChargeComplete> updateCharge(ArticleChargeComplete charge, boolean updateOrderPosition) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The checkout and checkin group create, update and get methods that follow all share the same
	 * immediate throw. The isChargeBased flag only appears on the checkout pair.
	 */
	@Override
	public OptionalWrapper<StockCheckoutGroupComplete> createStockCheckoutGroup(StockCheckoutGroupComplete checkoutGroup, boolean isChargeBased) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<StockCheckoutGroupComplete> updateStockCheckoutGroup(StockCheckoutGroupComplete checkoutGroup, boolean isChargeBased) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<StockCheckinGroupComplete> createStockCheckinGroup(StockCheckinGroupComplete checkinGroup) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<StockCheckinGroupComplete> updateStockCheckinGroup(StockCheckinGroupComplete checkinGroup) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<StockCheckinGroupComplete> getStockCheckinGroup(StockCheckinGroupReference checkinGroup) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<StockCheckoutGroupComplete> getStockCheckoutGroup(StockCheckoutGroupReference containingGroup) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The method name is kept with its leading capital as the interface declares it. No
	 * transactions are searched or printed for the config.
	 */
	@Override
	public void PrintStockTransactions(StockTransactionSearchConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No stock correction is made for the article against the inventory.
	 */
	@Override
	public void correctStock(BasicArticleReference article, InventoryLight inventory) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public ListWrapper<BasicArticleReference> getInventoryArticles(InventoryLight inventory) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	/**
	 * start and end are never compared, so a reversed range fails exactly like a valid one. No
	 * per-customer forecast map is built.
	 */
	@Override
    public MapWrapper<CustomerLight, Map<BasicArticleLight, AmountModificationComplete>> getStoreForecast(TimestampWrapper start, TimestampWrapper end) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

	/**
	 * The create, get and update operations for internal consumption all throw before reading
	 * their dto.
	 */
	@Override
	public OptionalWrapper<InternalConsumptionComplete> createInternalConsumption(InternalConsumptionComplete dto) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<InternalConsumptionComplete> getInternalConsumption(InternalConsumptionLight dto) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * S lets a caller get back its own subtype of InternalConsumptionComplete, but no S value is
	 * ever produced.
	 */
	@Override
	public <S extends InternalConsumptionComplete> OptionalWrapper<S> updateInternalConsumption(S dto) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No search runs, so no SearchResult, not even an empty page, reaches the caller.
	 */
	@Override
	public SearchResult<StoreArticleContentComplete> getStoreArticleContent(BasicArticleSearchConfiguration config) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public MapWrapper<StorePositionLight, StoreQuantityComplete> getStockPerStorePositionAtTime(BasicArticleReference article, TimestampWrapper timestamp)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The four supplier-store template operations, create, update, restore and delete, each throw
	 * before using the passed template.
	 */
	@Override
	public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> createSupplierStoreTemplate(MatDispoSupplierAndStoreTemplateComplete store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> updateSupplierStoreTemplate(MatDispoSupplierAndStoreTemplateComplete store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> restoreSupplierStoreTemplate(MatDispoSupplierAndStoreTemplateComplete store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Because restore and delete both fail, a template's lifecycle cannot be exercised through
	 * this class.
	 */
	@Override
	public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> deleteSupplierStoreTemplate(MatDispoSupplierAndStoreTemplateComplete store) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
}
