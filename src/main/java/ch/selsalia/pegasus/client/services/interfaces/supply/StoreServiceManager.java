/*
 * Declares the client-side contract for store and stock operations: store and position lookup,
 * stock quantities, check-in, checkout and movement, inventory counting and correction, internal
 * consumption, and the scheduled data checks. It combines the server-side StoreService signatures
 * with IServiceManager, so one object serves both roles. Most methods re-declare inherited ones so
 * that callers handle ClientServerCallException. A few list-based overloads are declared only here
 * and return plain java.util collections instead of wrapper types. Results travel in
 * OptionalWrapper, ListWrapper and MapWrapper containers, and points in time are passed as
 * TimestampWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
import ch.selsalia.pegasus.server.core.services.supply.StoreService;

import java.sql.Date;
import java.util.List;
import java.util.Map;

public interface StoreServiceManager extends StoreService, IServiceManager {

	/**
	 * The generate...Check methods take no arguments and return nothing, so a caller cannot see
	 * any outcome apart from a thrown ClientServerCallException.
	 */
	@Override
	public void generateStockLevelCheck() throws ClientServerCallException;

	/**
	 * Single results come back inside OptionalWrapper, so callers must unwrap the value and allow
	 * for it being empty instead of expecting a bare DTO.
	 */
	@Override
	public OptionalWrapper<DataValidationCheckSettingsComplete> getStockLevelCheckSettings()
			throws ClientServerCallException;

	/**
	 * The template goes in as a Complete DTO and the result comes back wrapped, so callers should
	 * keep the returned instance rather than the argument.
	 */
	@Override
	public OptionalWrapper<MatDispoSupplierAndStoreTemplateComplete> updateSupplierStoreTemplate(
			MatDispoSupplierAndStoreTemplateComplete template) throws ClientServerCallException;

	@Override
	public OptionalWrapper<KonterProbenSettingsComplete> getKonterProbenSettings() throws ClientServerCallException;

	@Override
	public OptionalWrapper<KonterProbenSettingsComplete>
			updateKonterProbenSettings(KonterProbenSettingsComplete settings) throws ClientServerCallException;

	@Override
	public void generateKonterProbenManually() throws ClientServerCallException;

	/**
	 * Takes the source as a StoreReference but the target as a StorePositionLight, so the
	 * destination is a single position rather than a whole store. The reason string is passed
	 * along with the move.
	 */
	@Override
	public void moveAllArticles(StoreReference fromStore, StorePositionLight toPosition, String reason)
			throws ClientServerCallException;

	@Override
	public void generateChargeWithOnlyIRBatchesCheck() throws ClientServerCallException;

	@Override
	public void generateChargeWithoutBatchesCheck() throws ClientServerCallException;

	@Override
	public void generateInventoryDateCheck() throws ClientServerCallException;

	@Override
	public OptionalWrapper<InternalConsumptionComplete> generateInternalConsumption(PegasusFileComplete fileComplete)
			throws ClientServerCallException;

	/**
	 * The map values are java.sql.Date, not java.util.Date, so code that reads them gets the JDBC
	 * date type. Each value is keyed by the store position it applies to.
	 */
	@Override
	MapWrapper<StorePositionLight, Date> getExpiryDatePerStorePositionAtTime(BasicArticleReference article,
			TimestampWrapper at)
			throws ClientServerCallException;

	@Override
	void logInventoryException(InventoryReference inventory, BasicArticleReference article,
			StoreQuantityComplete quantity, StorePositionLight position) throws ClientServerCallException;

	/**
	 * The type parameter ties the result to the argument's type: passing a StoreComplete yields
	 * OptionalWrapper<StoreComplete>. restoreStore and updateStore follow the same pattern.
	 */
	@Override
	public <T extends StoreLight> OptionalWrapper<T> deleteStore(T store) throws ClientServerCallException;

	@Override
	public <T extends StoreLight> OptionalWrapper<T> restoreStore(T store) throws ClientServerCallException;

	@Override
	public OptionalWrapper<StoreLight> consumeAllArticles(StoreReference store, String reason)
			throws ClientServerCallException;

	/**
	 * The meaning of the boolean b is not given by its name, and updateStockMovementGroup takes a
	 * flag of the same name. Callers must pass the same value these calls expect rather than infer
	 * it.
	 */
	@Override
	public OptionalWrapper<StockMovementGroupComplete> createStockMovementGroup(StockMovementGroupComplete group,
			boolean b)
			throws ClientServerCallException;

	@Override
	public SearchResult<StoreArticleContentComplete> getStoreArticleContent(
			BasicArticleSearchConfiguration searchConfig)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<StockMovementGroupComplete> getStockMovementGroup(StockMovementGroupReference ref)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<StockMovementGroupComplete> updateStockMovementGroup(StockMovementGroupComplete group,
			boolean b)
			throws ClientServerCallException;

	/**
	 * Declared only here with no inherited counterpart. It takes an InventoryLight, whereas most
	 * inventory methods in this interface take an InventoryReference.
	 */
	public void correctStock(BasicArticleReference reference, InventoryLight inventory)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<InternalConsumptionComplete> createInternalConsumption(InternalConsumptionComplete consumer)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<InternalConsumptionComplete> getInternalConsumption(InternalConsumptionLight light)
			throws ClientServerCallException;

	/**
	 * Added by this interface: it returns the articles of an inventory as references, which can be
	 * fed straight into getStock or getStockOnlyMainStore.
	 */
	public ListWrapper<BasicArticleReference> getInventoryArticles(InventoryLight light)
			throws ClientServerCallException;

	/**
	 * Both stock lookups take a batch of article references and return one quantity per article,
	 * keyed by that reference. Only the second one's name limits it to the main store.
	 */
	@Override
	public MapWrapper<BasicArticleReference, StoreQuantityComplete> getStock(
			ListWrapper<BasicArticleReference> articles)
			throws ClientServerCallException;

	@Override
	public MapWrapper<BasicArticleReference, StoreQuantityComplete> getStockOnlyMainStore(
			ListWrapper<BasicArticleReference> articles)
			throws ClientServerCallException;

	/**
	 * Generic like the store methods, so an update of a subtype of InternalConsumptionComplete
	 * returns the same subtype without a cast.
	 */
	@Override
	public <S extends InternalConsumptionComplete> OptionalWrapper<S> updateInternalConsumption(S c)
			throws ClientServerCallException;

	/**
	 * A batch overload of checkin, added here, that returns a plain Map from each submitted
	 * check-in to a String. By contrast, the single-item checkin declared further down returns
	 * nothing.
	 */
	public Map<ManualStockCheckinComplete, String> checkin(List<ManualStockCheckinComplete> list)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<StoreComplete> createStore(StoreComplete store) throws ClientServerCallException;

	@Override
	OptionalWrapper<StorePositionLight> getPositionForId(Long id) throws ClientServerCallException;

	@Override
	public <S extends StoreLight> OptionalWrapper<S> updateStore(S store) throws ClientServerCallException;

	/**
	 * Returns a list of movements for one requested movement, so a single request can yield
	 * several ManualStockMovementComplete entries. The from and to flags are passed as they stand.
	 */
	@Override
	public ListWrapper<ManualStockMovementComplete> move(ManualStockMovementComplete move, boolean from, boolean to)
			throws ClientServerCallException;

	/**
	 * This inherited overload takes an IStockInventoryWrapper and two flags, map and single, and
	 * returns nothing. Do not confuse it with the list-based correct declared below, whose flags
	 * mean something else.
	 */
	@Override
	public void correct(IStockInventoryWrapper inventories, boolean map, boolean single)
			throws ClientServerCallException;

	@Override
	public void countProducts(InventoryReference inventory, ListWrapper<InventoryProductCountComplete> list)
			throws ClientServerCallException;

	@Override
	public void countRecipes(InventoryReference inventory, ListWrapper<InventoryRecipeCountComplete> list)
			throws ClientServerCallException;

	/**
	 * The list overload of correct, added here, takes any subtype of IStockInventoryComplete and
	 * returns a plain Map from each entry to a String. Its flags are named
	 * forwardToPurchaseDepartment and immediatelyToUModel, unlike the flags of the wrapper-based
	 * overload.
	 */
	public Map<IStockInventoryComplete, String> correct(List<? extends IStockInventoryComplete> list,
			boolean forwardToPurchaseDepartment, boolean immediatelyToUModel) throws ClientServerCallException;

	/**
	 * This is the only method here that declares ServiceException instead of
	 * ClientServerCallException, so callers must catch that type when validating an uploaded count
	 * file against a store.
	 */
	@Override
	public void validateInventoryCount(PegasusFileComplete file, StoreReference store) throws ServiceException;

	@Override
	public ListWrapper<StorePositionLight> getFreeStorePositions(StoreReference store)
			throws ClientServerCallException;

	@Override
	public ListWrapper<StorePositionLight> getAllFreeStorePositions() throws ClientServerCallException;

	/**
	 * The single-item checkin returns void, so no per-item String result is available. Use the
	 * list overload when per-entry results are needed.
	 */
	@Override
	public void checkin(ManualStockCheckinComplete checkin) throws ClientServerCallException;

	@Override
	public OptionalWrapper<StoreComplete> getStoreByReference(StoreReference store) throws ClientServerCallException;

	@Override
	public OptionalWrapper<StoreLight> getStoreLightByReference(StoreReference ref) throws ClientServerCallException;

	@Override
	public ListWrapper<StoreLight> getStoreLightsByReferences(ListWrapper<StoreReference> references)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<StorePositionComplete> getStore(StorePositionLight position)
			throws ClientServerCallException;

	/**
	 * The quantity lookups return StoreQuantityComplete directly, without OptionalWrapper. The
	 * time-based variants take a TimestampWrapper to say at which moment the stock is read.
	 */
	@Override
	public StoreQuantityComplete getStockForArticle(BasicArticleReference article, TimestampWrapper time)
			throws ClientServerCallException;

	@Override
	public StoreQuantityComplete getStockForStore(BasicArticleReference article, StoreReference store,
			TimestampWrapper time) throws ClientServerCallException;

	/**
	 * The InTargetUnitIfPossible lookups take a UnitComplete as the wanted unit and come in three
	 * scopes: main stock, all stock, or one store position.
	 */
	@Override
	public StoreQuantityComplete getMainStockInTargetUnitIfPossible(BasicArticleReference article, UnitComplete unit)
			throws ClientServerCallException;

	@Override
	public StoreQuantityComplete getStockInTargetUnitIfPossible(BasicArticleReference article, UnitComplete unit)
			throws ClientServerCallException;

	@Override
	public StoreQuantityComplete getStockOnPositionInTargetUnitIfPossible(BasicArticleReference article,
			StorePositionLight pos,
			UnitComplete unit)
			throws ClientServerCallException;

	/**
	 * Breaks one article's stock down by store, keyed by StoreLight. getStockPerStorePosition
	 * gives the same breakdown keyed by position.
	 */
	@Override
	public MapWrapper<StoreLight, StoreQuantityComplete> getStockPerStore(BasicArticleReference article)
			throws ClientServerCallException;

	@Override
	public ListWrapper<ArticleChargeBatchComplete> getBatches(BasicArticleReference article, StorePositionLight position)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<ArticleChargeComplete> getCharge(ArticleChargeReference charge)
			throws ClientServerCallException;

	@Override
	public MapWrapper<StorePositionLight, StoreQuantityComplete> getStockPerStorePosition(BasicArticleReference article)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<ManualStockCheckoutComplete> checkout(ManualStockCheckoutComplete checkout)
			throws ClientServerCallException;

	/**
	 * The list overload of checkout, added here, returns a plain Map from each checkout to a
	 * String. The single-item form instead returns the saved checkout in an OptionalWrapper.
	 */
	public Map<ManualStockCheckoutComplete, String> checkout(List<ManualStockCheckoutComplete> list)
			throws ClientServerCallException;

	@Override
	public void resetInventory(StoreReference store, UserReference user, TimestampWrapper timestamp)
			throws ClientServerCallException;

	@Override
	public ListWrapper<ArticleChargeBatchComplete> getInventory(StoreReference store)
			throws ClientServerCallException;

	@Override
	public ListWrapper<ArticleChargeBatchComplete> findBatchesCountedBefore(TimestampWrapper wrapper)
			throws ClientServerCallException;

	/**
	 * count is passed as a plain int and limits how many of the article's latest transactions are
	 * requested.
	 */
	@Override
	public ListWrapper<StockTransactionComplete> getLatestStockTransactions(BasicArticleReference article, int count)
			throws ClientServerCallException;

	/**
	 * countedInventory is sent together with the charge, so an update can be flagged as coming
	 * from an inventory count.
	 */
	@Override
	public OptionalWrapper<ArticleChargeComplete> updateCharge(ArticleChargeComplete charge, boolean countedInventory)
			throws ClientServerCallException;

	/**
	 * Checkout groups take an extra boolean named store on both create and update, whereas
	 * check-in groups are created and updated without any flag.
	 */
	@Override
	public OptionalWrapper<StockCheckoutGroupComplete> createStockCheckoutGroup(StockCheckoutGroupComplete group,
			boolean store)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<StockCheckoutGroupComplete> updateStockCheckoutGroup(StockCheckoutGroupComplete group,
			boolean store)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<StockCheckinGroupComplete> createStockCheckinGroup(StockCheckinGroupComplete group)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<StockCheckinGroupComplete> updateStockCheckinGroup(StockCheckinGroupComplete group)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<StockCheckinGroupComplete> getStockCheckinGroup(StockCheckinGroupReference group)
			throws ClientServerCallException;

	@Override
	public OptionalWrapper<StockCheckoutGroupComplete> getStockCheckoutGroup(StockCheckoutGroupReference group)
			throws ClientServerCallException;

	/**
	 * The name starts with a capital letter, which is unusual for a Java method, and callers must
	 * use it exactly as written. Only the search configuration is passed, and nothing is returned.
	 */
	@Override
	public void PrintStockTransactions(StockTransactionSearchConfiguration searchConfiguration)
			throws ClientServerCallException;

	/**
	 * The result nests a plain java.util.Map inside a MapWrapper: per customer, a map from article
	 * to AmountModificationComplete. The two TimestampWrapper arguments are named palletTimeDiff
	 * and scaleTimeDiff.
	 */
	@Override
	public MapWrapper<CustomerLight, Map<BasicArticleLight, AmountModificationComplete>> getStoreForecast(
			TimestampWrapper palletTimeDiff, TimestampWrapper scaleTimeDiff) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PurchaseOrderAcceptationComplete> updateAcceptation(
			PurchaseOrderAcceptationComplete acceptation)
			throws ClientServerCallException;

	/**
	 * The position-keyed counterpart of getExpiryDatePerStorePositionAtTime, with the same
	 * arguments, but it returns quantities instead of dates.
	 */
	@Override
	MapWrapper<StorePositionLight, StoreQuantityComplete> getStockPerStorePositionAtTime(BasicArticleReference article,
			TimestampWrapper at) throws ClientServerCallException;

}
