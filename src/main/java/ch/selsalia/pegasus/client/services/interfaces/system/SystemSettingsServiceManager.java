/*
 * Declares the client-side contract for system-wide and feature-specific settings plus locations
 * by extending SystemSettingsService and IServiceManager. Methods marked @Override mirror the
 * server interface and return DTOs in OptionalWrapper, ListWrapper or OptionalValueWrapper, and
 * the compiler rejects them if they stop matching. Alongside them sit methods without @Override
 * that return a client Node instead, named with a Cached or UnCached suffix next to the matching
 * plain getter, such as getQualitySettings and getQualitySettingsCached. Every method declares
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.system;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataMaintenanceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SafetyStockPurchaseProposalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SlaveServerSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TrackedArticleCommissionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.InternalConsumptionCalculationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityMeasureSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.print.ChargeLabelPrintSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.scan.AutoDocumentScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.solar.SolarCompanySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.dutyfree.DutyFreeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TrolleyScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTrackingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.system.SystemSettingsService;

import java.util.List;

public interface SystemSettingsServiceManager extends SystemSettingsService, IServiceManager {

	/**
	 * The getters from here to getSolarCompanySettings take no argument and each return one
	 * settings DTO in an OptionalWrapper. Only some of these settings types also have an update
	 * method in this interface, for example quality and trolley scan.
	 */
	@Override
	OptionalWrapper<TrackedArticleCommissionExchangeSettingsComplete> getTrackedArticleCommissionSettings()
			throws ClientServerCallException;

	@Override
	OptionalWrapper<ProductivityMeasureSettingsComplete> getProductivityMeasureSettings()
			throws ClientServerCallException;

	@Override
	OptionalWrapper<SafetyStockPurchaseProposalSettingsComplete> getSafetyStockPurchaseProposalSettings()
			throws ClientServerCallException;

	@Override
	OptionalWrapper<AutoDocumentScanSettingsComplete> getDocumentScanRequestSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<ChargeLabelPrintSettingsComplete> getChargeLabelPrintSettings() throws ClientServerCallException;

	/**
	 * The getter is named for purchase release, but its DTO type is
	 * PurchaseApprovalSettingsComplete. The Node variant further down keeps the same release
	 * naming.
	 */
	@Override
	OptionalWrapper<PurchaseApprovalSettingsComplete> getPurchaseReleaseSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<DutyFreeSettingsComplete> getDutyFreeSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<KnifeTrackingSettingsComplete> getKnifeTrackingSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<TransgourmetSettingsComplete> getTransgourmetSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<QualitySettingsComplete> getQualitySettings() throws ClientServerCallException;

	public Node<QualitySettingsComplete> getQualitySettingsCached() throws ClientServerCallException;

	@Override
	OptionalWrapper<QualitySettingsComplete> updateQualitySettings(QualitySettingsComplete qualitySettings)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<TrolleyScanSettingsComplete> getTrolleyScanSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<DataMaintenanceSettingsComplete> getMaintenanceSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<SolarCompanySettingsComplete> getSolarCompanySettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<TrolleyScanSettingsComplete> updateTrolleyScanSettings(TrolleyScanSettingsComplete settings)
			throws ClientServerCallException;

	public Node<TrolleyScanSettingsComplete> getTrolleyScanSettingsCached() throws ClientServerCallException;

	@Override
	OptionalWrapper<SystemViewSettingsComplete> updateViewSettings(SystemViewSettingsComplete settings)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<SystemViewSettingsComplete> getViewSettings() throws ClientServerCallException;

	/**
	 * This override keeps an explicit public modifier, which changes nothing because interface
	 * methods are public anyway.
	 */
	@Override
	public OptionalWrapper<RestaurantDeliverySettingsComplete> getRestaurantSettings()
			throws ClientServerCallException;

	public Node<RestaurantDeliverySettingsComplete> getRestaurantSettingsCached() throws ClientServerCallException;

	@Override
	OptionalWrapper<RestaurantDeliverySettingsComplete> updateRestaurantSettings(
			RestaurantDeliverySettingsComplete settings) throws ClientServerCallException;

	/**
	 * getSettingsCached and getSettingsUnCached both return a Node of SystemSettingsComplete, and
	 * nothing in the declarations tells them apart beyond the name. getViewSettingsUnCached has no
	 * Cached counterpart in this interface.
	 */
	public Node<SystemSettingsComplete> getSettingsCached() throws ClientServerCallException;

	public Node<SystemSettingsComplete> getSettingsUnCached() throws ClientServerCallException;

	public Node<SystemViewSettingsComplete> getViewSettingsUnCached() throws ClientServerCallException;

	/**
	 * Wraps a plain java.util.List in the Node, whereas getAllLocations returns the ListWrapper
	 * type used by the server interface.
	 */
	public Node<List<LocationComplete>> getAllLocationsCached() throws ClientServerCallException;

	@Override
	OptionalWrapper<SystemSettingsComplete> getSettings() throws ClientServerCallException;

	/**
	 * The server version comes back as an OptionalValueWrapper of String, the only use of that
	 * wrapper in this interface.
	 */
	@Override
	OptionalValueWrapper<String> getServerVersion() throws ClientServerCallException;

	@Override
	OptionalWrapper<SystemSettingsComplete> updateSystemSettings(SystemSettingsComplete settings)
			throws ClientServerCallException;

	@Override
	ListWrapper<LocationComplete> getAllLocations() throws ClientServerCallException;

	/**
	 * Location creation and update both take a full LocationComplete; the parameter names newStore
	 * and changedLocation differ, but the type is the same.
	 */
	@Override
	OptionalWrapper<LocationComplete> createLocation(LocationComplete newStore) throws ClientServerCallException;

	@Override
	OptionalWrapper<LocationComplete> updateLocation(LocationComplete changedLocation) throws ClientServerCallException;

	/**
	 * Takes no arguments and returns nothing, so a caller sees only completion or a
	 * ClientServerCallException.
	 */
	@Override
	void initWholeDataBase() throws ClientServerCallException;

	/**
	 * The slave-server update is named updateSlaveServer while its getter is
	 * getSlaveServerSettings; both use SlaveServerSettingsComplete.
	 */
	@Override
	OptionalWrapper<SlaveServerSettingsComplete> updateSlaveServer(SlaveServerSettingsComplete slaveServer)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<SlaveServerSettingsComplete> getSlaveServerSettings() throws ClientServerCallException;

	public Node<WeeklyPlanSettingsComplete> getWeeklyPlanSettingsCached() throws ClientServerCallException;

	@Override
	OptionalWrapper<WeeklyPlanSettingsComplete> getWeeklyPlanSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<WeeklyPlanSettingsComplete> updateWeeklyPlanSettings(WeeklyPlanSettingsComplete settings)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<InternalConsumptionCalculationSettingsComplete> getInternalConsumptionCalculationSettings()
			throws ClientServerCallException;

	/**
	 * These two Node variants pair with getPurchaseReleaseSettings and getTransgourmetSettings,
	 * neither of which has an update method in this interface.
	 */
	public Node<PurchaseApprovalSettingsComplete> getPurchaseReleaseSettingsCached() throws ClientServerCallException;

	public Node<TransgourmetSettingsComplete> getTransgourmetSettingsCached() throws ClientServerCallException;
}
