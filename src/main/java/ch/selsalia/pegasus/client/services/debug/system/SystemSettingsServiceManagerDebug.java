/*
 * Implements the system-settings service so that every getter, updater, cached accessor and
 * location or sequence call throws ClientGetFromServerException built from e. Nothing is read from
 * or written to a server, and no Node, OptionalWrapper, ListWrapper or String value is ever
 * returned. The class has no fields, so the Cached and UnCached variants do not differ: neither
 * keeps anything between calls. Some overrides declare ServiceException rather than
 * ClientServerCallException, yet their bodies are identical to the rest.
 */
package ch.selsalia.pegasus.client.services.debug.system;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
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
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

/**
 * Each override below is a single throw statement. Changing the behaviour of one settings area
 * means replacing that specific body, because no shared helper exists in this class.
 */
public class SystemSettingsServiceManagerDebug extends AServiceManagerDebug implements SystemSettingsServiceManager {

	/**
	 * No Node is built, so nothing is held for a later call despite the Cached suffix. Each
	 * invocation throws afresh.
	 */
	@Override
	public Node<TransgourmetSettingsComplete> getTransgourmetSettingsCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No exchange settings are looked up. The caller never sees an empty OptionalWrapper, only the
	 * exception.
	 */
	@Override
	public OptionalWrapper<TrackedArticleCommissionExchangeSettingsComplete> getTrackedArticleCommissionSettings()
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

    /**
     * This getter and the four that follow, for productivity, safety stock, document scan, label
     * print and purchase release settings, all throw without any lookup.
     */
    @Override
    public OptionalWrapper<ProductivityMeasureSettingsComplete> getProductivityMeasureSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<SafetyStockPurchaseProposalSettingsComplete> getSafetyStockPurchaseProposalSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<AutoDocumentScanSettingsComplete> getDocumentScanRequestSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ChargeLabelPrintSettingsComplete> getChargeLabelPrintSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PurchaseApprovalSettingsComplete> getPurchaseReleaseSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

	/**
	 * Like the other Cached getters, this returns no Node and stores nothing.
	 */
	@Override
	public Node<QualitySettingsComplete> getQualitySettingsCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The duty-free and knife-tracking getters below throw the same way. No default settings
	 * object is produced.
	 */
	@Override
	public OptionalWrapper<DutyFreeSettingsComplete> getDutyFreeSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<KnifeTrackingSettingsComplete> getKnifeTrackingSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * This is the non-cached counterpart of the Node-returning getter at the top of the class, and
	 * it fails identically.
	 */
	@Override
	public OptionalWrapper<TransgourmetSettingsComplete> getTransgourmetSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<QualitySettingsComplete> getQualitySettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The qualitySettings argument is neither validated nor saved. Passing null gives the same
	 * exception as passing a complete object.
	 */
	@Override
	public OptionalWrapper<QualitySettingsComplete> updateQualitySettings(final QualitySettingsComplete qualitySettings)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No trolley scan settings are read. The update and cached variants that follow also fail
	 * without touching their input.
	 */
	@Override
	public OptionalWrapper<TrolleyScanSettingsComplete> getTrolleyScanSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The maintenance and solar company getters return no OptionalWrapper, empty or filled.
	 */
	@Override
	public OptionalWrapper<DataMaintenanceSettingsComplete> getMaintenanceSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<SolarCompanySettingsComplete> getSolarCompanySettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The settings passed in are discarded, so a later getTrolleyScanSettings call still yields
	 * only the exception.
	 */
	@Override
	public OptionalWrapper<TrolleyScanSettingsComplete> updateTrolleyScanSettings(final TrolleyScanSettingsComplete settings)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public Node<TrolleyScanSettingsComplete> getTrolleyScanSettingsCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The view settings are not applied. Both this update and getViewSettings throw before reading
	 * anything.
	 */
	@Override
	public OptionalWrapper<SystemViewSettingsComplete> updateViewSettings(final SystemViewSettingsComplete settingsComplete)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<SystemViewSettingsComplete> getViewSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The weekly plan getter, its cached Node form and its updater below all throw. Nothing passed
	 * to the updater is kept.
	 */
	@Override
	public OptionalWrapper<WeeklyPlanSettingsComplete> getWeeklyPlanSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public Node<WeeklyPlanSettingsComplete> getWeeklyPlanSettingsCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<WeeklyPlanSettingsComplete> updateWeeklyPlanSettings(final WeeklyPlanSettingsComplete settings)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The restaurant delivery getter, cached getter and updater each throw. The
	 * restaurantDeliverySettingsComplete argument goes unread.
	 */
	@Override
	public OptionalWrapper<RestaurantDeliverySettingsComplete> getRestaurantSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public Node<RestaurantDeliverySettingsComplete> getRestaurantSettingsCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<RestaurantDeliverySettingsComplete> updateRestaurantSettings(
			final RestaurantDeliverySettingsComplete restaurantDeliverySettingsComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No Node of system settings is returned, so code that unwraps the cached settings never
	 * receives a value from here.
	 */
	@Override
	public Node<SystemSettingsComplete> getSettingsCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No location list is built, not even an empty one inside a Node.
	 */
	@Override
	public Node<List<LocationComplete>> getAllLocationsCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The internal consumption calculation settings are not fetched, and the exception replaces
	 * any empty result.
	 */
	@Override
	public OptionalWrapper<InternalConsumptionCalculationSettingsComplete> getInternalConsumptionCalculationSettings()
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Even the UnCached form fails, so bypassing a cache gives no different outcome in this class.
	 */
	@Override
	public Node<SystemViewSettingsComplete> getViewSettingsUnCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * getSettings and updateSystemSettings below both throw. The setting argument of the update is
	 * ignored.
	 */
	@Override
	public OptionalWrapper<SystemSettingsComplete> getSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No version String is wrapped, so a caller comparing client and server versions gets only the
	 * exception.
	 */
	@Override
	public OptionalValueWrapper<String> getServerVersion() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<SystemSettingsComplete> updateSystemSettings(final SystemSettingsComplete setting)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Declared to throw ServiceException, but the body is the same single throw as everywhere
	 * else. The settings argument is not read.
	 */
	@Override
	public OptionalWrapper<RecipeReserveSettingsComplete> updateRecipeReserveSettings(final RecipeReserveSettingsComplete settings)
			throws ServiceException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The recipe reserve and kitchen forecast recipe mobile getters and updaters throw without
	 * inspecting any argument.
	 */
	@Override
	public OptionalWrapper<RecipeReserveSettingsComplete> getRecipeReserveSettings() throws ServiceException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<KitchenForecastRecipeMobileSettingsComplete> updateKitchenForecastRecipeMobileSettings(final KitchenForecastRecipeMobileSettingsComplete settings) throws ServiceException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<KitchenForecastRecipeMobileSettingsComplete> getKitchenForecastRecipeMobileSettings() throws ServiceException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No locations are listed, so callers never see an empty ListWrapper.
	 */
	@Override
	public ListWrapper<LocationComplete> getAllLocations() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Nothing is created or updated for the given location. The location argument, null or not, is
	 * not examined.
	 */
	@Override
	public OptionalWrapper<LocationComplete> createLocation(final LocationComplete location) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<LocationComplete> updateLocation(final LocationComplete location) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

    /**
     * The identifier is not inspected. Every SequenceIdentifierE constant, and null, lead to the
     * same exception, and no ListWrapper is returned.
     */
    @Override
    public ListWrapper<CustomSequenceComplete> localizeCustomSequence(final SequenceIdentifierE identifier)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No current sequence is resolved for the identifier, and no OptionalWrapper is returned.
     */
    @Override
    public OptionalWrapper<CustomSequenceComplete> getCurrentCustomSequence(final SequenceIdentifierE identifier)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
    
    @Override
    public ListWrapper<CustomSequenceComplete> getCustomSequences(final SequenceIdentifierE identifier)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Delocalising does nothing here. Like localizeCustomSequence above, it throws for every
     * identifier.
     */
    @Override
    public OptionalWrapper<CustomSequenceComplete> delocalizeCustomSequence(final SequenceIdentifierE identifier)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The customSequence argument is not saved, and no updated copy is returned.
     */
    @Override
    public OptionalWrapper<CustomSequenceComplete> updateCustomSequence(final CustomSequenceComplete customSequence) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

	/**
	 * No interface version String is produced, so a version check against getServerVersion cannot
	 * succeed here.
	 */
	@Override
	public String getInterfaceVersion() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * This UnCached settings accessor behaves exactly like getSettingsCached: it returns no Node.
	 */
	@Override
	public Node<SystemSettingsComplete> getSettingsUnCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No Node of purchase approval settings is created, so nothing is available to reuse.
	 */
	@Override
	public Node<PurchaseApprovalSettingsComplete> getPurchaseReleaseSettingsCached() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No database initialisation happens. The call throws before any step could run.
	 */
	@Override
	public void initWholeDataBase() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * T is bounded by ADTO, but no settings object of any T is read or returned. The generic type
	 * has no effect on the outcome.
	 */
	@Override
	public <T extends ADTO> OptionalWrapper<T> updateSettings(final T settings) throws ServiceException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The timer service settings in ts are not stored.
	 */
	@Override
	public OptionalWrapper<TimerServiceSettingsComplete> setTimerServiceData(final TimerServiceSettingsComplete ts)
			throws ServiceException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The slave server settings in s are ignored, and getSlaveServerSettings below returns nothing
	 * either.
	 */
	@Override
	public OptionalWrapper<SlaveServerSettingsComplete> updateSlaveServer(final SlaveServerSettingsComplete s)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<SlaveServerSettingsComplete> getSlaveServerSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

}
