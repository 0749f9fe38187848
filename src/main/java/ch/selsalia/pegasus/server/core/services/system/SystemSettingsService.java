/*
 * Declares the remote contract through which clients read and change the server's settings
 * records, the location list, custom sequences and version strings. Almost every operation returns
 * its result inside an OptionalWrapper, ListWrapper or OptionalValueWrapper, and every one
 * declares ServiceException, so callers must unwrap results and handle that exception. Most
 * settings kinds come as a getter paired with an update that takes the complete DTO and returns a
 * wrapper of the same type. For kinds that have only a getter here, the generic updateSettings is
 * the only method whose signature could take them back.
 */
package ch.selsalia.pegasus.server.core.services.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataMaintenanceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SafetyStockPurchaseProposalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SlaveServerSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TrackedArticleCommissionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.InternalConsumptionCalculationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityMeasureSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.print.ChargeLabelPrintSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.reserve.RecipeReserveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.scan.AutoDocumentScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.solar.SolarCompanySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.dutyfree.DutyFreeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.KitchenForecastRecipeMobileSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SequenceIdentifierE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TrolleyScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTrackingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/systemsettingsservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "SystemSettingsServiceImpl")
public interface SystemSettingsService {

	/**
	 * This getter has no update counterpart in this interface, and the caller gets the settings
	 * only after unwrapping the OptionalWrapper.
	 */
	@WebMethod
	OptionalWrapper<TransgourmetSettingsComplete> getTransgourmetSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<KnifeTrackingSettingsComplete> getKnifeTrackingSettings() throws ServiceException;

	/**
	 * The DTO returned is PurchaseApprovalSettingsComplete even though the operation name says
	 * release, so a search by one name will not find the other.
	 */
	@WebMethod
	OptionalWrapper<PurchaseApprovalSettingsComplete> getPurchaseReleaseSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<DutyFreeSettingsComplete> getDutyFreeSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<ProductivityMeasureSettingsComplete> getProductivityMeasureSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<SafetyStockPurchaseProposalSettingsComplete> getSafetyStockPurchaseProposalSettings()
			throws ServiceException;

	/**
	 * Takes the complete view-settings DTO, not single fields, and returns a wrapper of the same
	 * type; getViewSettings is the matching read.
	 */
	@WebMethod
	OptionalWrapper<SystemViewSettingsComplete> updateViewSettings(SystemViewSettingsComplete viewSettings)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<SystemViewSettingsComplete> getViewSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<RestaurantDeliverySettingsComplete> getRestaurantSettings() throws ServiceException;

	/**
	 * Write counterpart of getRestaurantSettings; both carry RestaurantDeliverySettingsComplete,
	 * although the method names say restaurant only.
	 */
	@WebMethod
	OptionalWrapper<RestaurantDeliverySettingsComplete> updateRestaurantSettings(
			RestaurantDeliverySettingsComplete restaurantSettings) throws ServiceException;

	/**
	 * Read counterpart of updateSystemSettings; the two names differ, but both carry
	 * SystemSettingsComplete.
	 */
	@WebMethod
	OptionalWrapper<SystemSettingsComplete> getSettings() throws ServiceException;

	/**
	 * Wraps the server version in OptionalValueWrapper, while getInterfaceVersion returns a bare
	 * String, so callers must handle the two version results differently.
	 */
	@WebMethod
	OptionalValueWrapper<String> getServerVersion() throws ServiceException;

	@WebMethod
	OptionalWrapper<SystemSettingsComplete> updateSystemSettings(SystemSettingsComplete systemSettings)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<RecipeReserveSettingsComplete> updateRecipeReserveSettings(
			RecipeReserveSettingsComplete recipeReserveSettings) throws ServiceException;

	@WebMethod
	OptionalWrapper<RecipeReserveSettingsComplete> getRecipeReserveSettings() throws ServiceException;

	/**
	 * Together with the getter below, this forms the read and write pair for
	 * KitchenForecastRecipeMobileSettingsComplete.
	 */
	@WebMethod
	OptionalWrapper<KitchenForecastRecipeMobileSettingsComplete> updateKitchenForecastRecipeMobileSettings(
			KitchenForecastRecipeMobileSettingsComplete kitchenForecastRecipeMobileSettings) throws ServiceException;

	@WebMethod
	OptionalWrapper<KitchenForecastRecipeMobileSettingsComplete> getKitchenForecastRecipeMobileSettings()
			throws ServiceException;

	@WebMethod
	ListWrapper<LocationComplete> getAllLocations() throws ServiceException;

	/**
	 * Locations use separate create and update operations, each taking and returning a
	 * LocationComplete; getAllLocations returns every location in a ListWrapper.
	 */
	@WebMethod
	OptionalWrapper<LocationComplete> createLocation(LocationComplete location) throws ServiceException;

	@WebMethod
	OptionalWrapper<LocationComplete> updateLocation(LocationComplete location) throws ServiceException;

	/**
	 * Localizes the custom sequence.
	 *
	 * @param seqId
	 * @return list of {@link CustomSequenceComplete}
	 * @throws ServiceException
	 */
	@WebMethod
	ListWrapper<CustomSequenceComplete> localizeCustomSequence(SequenceIdentifierE seqId) throws ServiceException;

	/**
	 * Gets the current custom sequence.
	 *
	 * @return {@link CustomSequenceComplete}
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<CustomSequenceComplete> getCurrentCustomSequence(SequenceIdentifierE seqId) throws ServiceException;

	/**
	 * Gets the custom sequences for the given sequence identifier.
	 *
	 * @param seqId
	 * @return list of {@link CustomSequenceComplete}
	 * @throws ServiceException
	 */
	@WebMethod
	ListWrapper<CustomSequenceComplete> getCustomSequences(SequenceIdentifierE seqId) throws ServiceException;

	/**
	 * Delocalize the custom sequence.
	 *
	 * @return {@link CustomSequenceComplete}
	 * @throws ServiceException
	 */
	@WebMethod
	OptionalWrapper<CustomSequenceComplete> delocalizeCustomSequence(SequenceIdentifierE seqId)
			throws ServiceException;

	/**
	 * The other custom-sequence operations are keyed by a SequenceIdentifierE, but this one takes
	 * the sequence DTO itself and returns a wrapper of the same type.
	 */
	@WebMethod
	OptionalWrapper<CustomSequenceComplete> updateCustomSequence(CustomSequenceComplete sequence)
			throws ServiceException;

	/**
	 * This is the only operation in the interface that returns an unwrapped value, so the caller
	 * receives the String directly.
	 */
	@WebMethod
	String getInterfaceVersion() throws ServiceException;

	/**
	 * WARNING: DON-T USE THIS FUNCTION IF YOU DON'T KNOW WHAT YOU ARE DOING!
	 * This function inits the whole database.
	 *
	 * @throws ServiceException
	 */
	@WebMethod
	void initWholeDataBase() throws ServiceException;

	/**
	 * Generic write for any ADTO subtype: the wrapper returned is typed like the argument, so
	 * passing a settings DTO of type S gives back OptionalWrapper<S> without a cast. Nothing in
	 * the signature limits T to settings types.
	 */
	@WebMethod
	<T extends ADTO> OptionalWrapper<T> updateSettings(T settings) throws ServiceException;

	/**
	 * Named set rather than update, and this interface has no getter for
	 * TimerServiceSettingsComplete.
	 */
	@WebMethod
	OptionalWrapper<TimerServiceSettingsComplete> setTimerServiceData(TimerServiceSettingsComplete timerServiceSettings)
			throws ServiceException;

	/**
	 * Write half of the slave-server pair; getSlaveServerSettings below reads the same DTO type.
	 */
	@WebMethod
	OptionalWrapper<SlaveServerSettingsComplete> updateSlaveServer(SlaveServerSettingsComplete slaveServerSettings)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<SlaveServerSettingsComplete> getSlaveServerSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<WeeklyPlanSettingsComplete> getWeeklyPlanSettings() throws ServiceException;

	/**
	 * Write half of the weekly-plan pair, taking and returning WeeklyPlanSettingsComplete.
	 */
	@WebMethod
	OptionalWrapper<WeeklyPlanSettingsComplete> updateWeeklyPlanSettings(
			WeeklyPlanSettingsComplete weeklyPlanSettings) throws ServiceException;

	@WebMethod
	OptionalWrapper<TrolleyScanSettingsComplete> getTrolleyScanSettings() throws ServiceException;

	/**
	 * Write half of the trolley-scan pair, taking and returning TrolleyScanSettingsComplete.
	 */
	@WebMethod
	OptionalWrapper<TrolleyScanSettingsComplete> updateTrolleyScanSettings(
			TrolleyScanSettingsComplete trolleyScanSettings) throws ServiceException;

	@WebMethod
	OptionalWrapper<QualitySettingsComplete> getQualitySettings() throws ServiceException;

	/**
	 * Write half of the quality pair, taking and returning QualitySettingsComplete.
	 */
	@WebMethod
	OptionalWrapper<QualitySettingsComplete> updateQualitySettings(QualitySettingsComplete qualitySettings)
			throws ServiceException;

	/**
	 * From here to the end of the interface, each settings kind has only a getter.
	 */
	@WebMethod
	OptionalWrapper<DataMaintenanceSettingsComplete> getMaintenanceSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<SolarCompanySettingsComplete> getSolarCompanySettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<InternalConsumptionCalculationSettingsComplete> getInternalConsumptionCalculationSettings()
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ChargeLabelPrintSettingsComplete> getChargeLabelPrintSettings() throws ServiceException;

	/**
	 * Returns AutoDocumentScanSettingsComplete under an operation name that speaks of document
	 * scan requests.
	 */
	@WebMethod
	OptionalWrapper<AutoDocumentScanSettingsComplete> getDocumentScanRequestSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<TrackedArticleCommissionExchangeSettingsComplete> getTrackedArticleCommissionSettings()
			throws ServiceException;
}
