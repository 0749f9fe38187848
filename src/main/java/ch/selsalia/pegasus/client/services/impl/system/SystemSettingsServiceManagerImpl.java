/*
 * Client-side gateway for system-wide settings, locations and custom sequences. Each plain method
 * asks EjbContextFactory for the remote SystemSettingsService, forwards the call and hands back
 * the server's result unchanged. On failure it reports the exception through ErrorSupport along
 * with the current user from UserServiceManager, then rethrows it wrapped in a client exception.
 * The ...Cached getters keep one node per settings type in NodeToolkit, stored under the affix
 * name DefaultServiceManager gives that class; the first call builds the node from the plain
 * getter, and later calls reuse it. The ...UnCached getters drop that named node and rebuild it,
 * and updateSettings refreshes one cached node in place after a save; the class itself holds no
 * fields.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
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
import ch.selsalia.pegasus.server.core.services.system.SystemSettingsService;

import java.util.List;

/**
 * Has no fields of its own, so every call repeats the service lookup and the cache lookup; all
 * cached state is kept outside this class in NodeToolkit and the INodeCreator default
 * implementation.
 */
public class SystemSettingsServiceManagerImpl implements SystemSettingsServiceManager {

    /**
     * Plain read that reaches the server on every call; nothing is cached for this settings type
     * in this class.
     */
    @Override
    public OptionalWrapper<TrackedArticleCommissionExchangeSettingsComplete> getTrackedArticleCommissionSettings()
            throws ClientServerCallException {
        try {
            // The service is requested from EjbContextFactory anew on each call, and the server's
            // OptionalWrapper is returned as is, so an empty wrapper reaches the caller unchanged
            // and is not turned into an error.
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getTrackedArticleCommissionSettings();
        } catch (Exception e) {
            // The failure is reported before anything is thrown, passing the thread, the cause,
            // its message and the current user; if the report or the user lookup throws, that
            // exception leaves the method in place of the wrapped one below.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            // The original exception is kept as the cause, so callers can still inspect what the
            // server or the lookup threw.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same forward, report and wrap steps as the getter above; the settings are read fresh from
     * the server each time.
     */
    @Override
    public OptionalWrapper<ProductivityMeasureSettingsComplete> getProductivityMeasureSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getProductivityMeasureSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Uncached read; repeated calls each cost a server round trip.
     */
    @Override
    public OptionalWrapper<SafetyStockPurchaseProposalSettingsComplete> getSafetyStockPurchaseProposalSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getSafetyStockPurchaseProposalSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Forwards to the server method of the same name; the returned settings are not cached here.
     */
    @Override
    public OptionalWrapper<AutoDocumentScanSettingsComplete> getDocumentScanRequestSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getDocumentScanRequestSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Uncached read; any exception from the lookup or the remote call is reported and wrapped as
     * ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<ChargeLabelPrintSettingsComplete> getChargeLabelPrintSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getChargeLabelPrintSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Data source for getPurchaseReleaseSettingsCached, which calls it only when no node for
     * PurchaseApprovalSettingsComplete is cached yet.
     */
    @Override
    public OptionalWrapper<PurchaseApprovalSettingsComplete> getPurchaseReleaseSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getPurchaseReleaseSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Saves on the server and returns the server's copy; the node held by
     * getTrolleyScanSettingsCached is not touched, so that cached node keeps its earlier values.
     */
    @Override
    public OptionalWrapper<TrolleyScanSettingsComplete> updateTrolleyScanSettings(
            TrolleyScanSettingsComplete settings)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .updateTrolleyScanSettings(settings);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            // Failures of this write are wrapped as ClientGetFromServerException, the same type
            // the reads use, so callers catching by subtype cannot tell them apart here.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns one shared node for the trolley scan settings: a cache hit re-registers the stored
     * node, a miss fetches from the server once and stores the result.
     */
    @Override
    public Node<TrolleyScanSettingsComplete> getTrolleyScanSettingsCached() throws ClientServerCallException {
        // Null means nothing is stored under this class yet, either because this is the first call
        // or because the node was removed.
        Node<TrolleyScanSettingsComplete> node = NodeToolkit
            .getAffixClass(TrolleyScanSettingsComplete.class);
        if (node != null) {
            // On a hit the existing node is registered again with the node creator instead of
            // being rebuilt, so no server call happens.
            INodeCreator.getDefaultImpl().addToAllNodes(node);
        } else {
            // On a miss the settings come from the uncached getter; if it throws, the exception
            // propagates, nothing is stored, and the next call tries again.
            TrolleyScanSettingsComplete settings1 = getTrolleyScanSettings().getValue();
            // Builds the node around the DTO with both flags false, as every single-settings
            // cached getter in this class does.
            node = INodeCreator.getDefaultImpl().getNode4DTO(settings1, false, false);
            // The name comes from DefaultServiceManager for this class; the ...UnCached methods
            // match stored nodes by this same name through removeAffixNamed.
            node.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                .getAffixNameForClass(TrolleyScanSettingsComplete.class));
            // Storing the node is what makes later calls take the hit branch above.
            NodeToolkit.addAffix(node);
        }
        return node;
    }

    /**
     * Uncached read, also used by getTransgourmetSettingsCached on a cache miss.
     */
    @Override
    public OptionalWrapper<TransgourmetSettingsComplete> getTransgourmetSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getTransgourmetSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Uncached read; the result goes straight from the server to the caller.
     */
    @Override
    public OptionalWrapper<KnifeTrackingSettingsComplete> getKnifeTrackingSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getKnifeTrackingSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Uncached read; failures are reported with the current user and rethrown as
     * ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<DutyFreeSettingsComplete> getDutyFreeSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getDutyFreeSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Data source for getQualitySettingsCached, which calls it only when no node is stored for
     * QualitySettingsComplete.
     */
    @Override
    public OptionalWrapper<QualitySettingsComplete> getQualitySettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getQualitySettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same caching scheme as getTrolleyScanSettingsCached with the branches swapped: null builds
     * and stores a node, non-null re-registers the stored one.
     */
    @Override
    public Node<QualitySettingsComplete> getQualitySettingsCached() throws ClientServerCallException {
        Node<QualitySettingsComplete> affixClass = NodeToolkit.getAffixClass(QualitySettingsComplete.class);
        if (affixClass == null) {
            // A failure here leaves nothing stored, so a later call fetches again.
            OptionalWrapper<QualitySettingsComplete> qualitySettings = getQualitySettings();
            Node<QualitySettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(
                qualitySettings.getValue(), false, false);
            settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
                QualitySettingsComplete.class));
            // Stored under the class's affix name before being returned, so the next call finds
            // it.
            NodeToolkit.addAffix(settings);
            affixClass = settings;
        } else {
            // The hit path makes no server call, so changes saved elsewhere are not seen through
            // this node.
            INodeCreator.getDefaultImpl().addToAllNodes(affixClass);
        }
        return affixClass;
    }

    /**
     * Saves and returns the server's copy; the node from getQualitySettingsCached is not refreshed
     * by this call.
     */
    @Override
    public OptionalWrapper<QualitySettingsComplete> updateQualitySettings(QualitySettingsComplete qualitySettings)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).updateQualitySettings(
                qualitySettings);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Data source for getTrolleyScanSettingsCached on a cache miss; called directly, it always
     * reaches the server.
     */
    @Override
    public OptionalWrapper<TrolleyScanSettingsComplete> getTrolleyScanSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getTrolleyScanSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Uncached read of the maintenance settings.
     */
    @Override
    public OptionalWrapper<DataMaintenanceSettingsComplete> getMaintenanceSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getMaintenanceSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Uncached read; each call performs a fresh lookup and a fresh remote call.
     */
    @Override
    public OptionalWrapper<SolarCompanySettingsComplete> getSolarCompanySettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getSolarCompanySettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Saves and returns the server's copy; a stored view settings node is rebuilt only by
     * getViewSettingsUnCached, not by this call.
     */
    @Override
    public OptionalWrapper<SystemViewSettingsComplete> updateViewSettings(
            SystemViewSettingsComplete settingsComplete)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .updateViewSettings(settingsComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Data source for getViewSettingsUnCached; no ...Cached counterpart for this type exists in
     * this class.
     */
    @Override
    public OptionalWrapper<SystemViewSettingsComplete> getViewSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getViewSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Data source for getRestaurantSettingsCached on a cache miss.
     */
    @Override
    public OptionalWrapper<RestaurantDeliverySettingsComplete> getRestaurantSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getRestaurantSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same caching scheme as getTrolleyScanSettingsCached, for the restaurant delivery settings.
     */
    @Override
    public Node<RestaurantDeliverySettingsComplete> getRestaurantSettingsCached() throws ClientServerCallException {
        Node<RestaurantDeliverySettingsComplete> settings = NodeToolkit
            .getAffixClass(RestaurantDeliverySettingsComplete.class);
        if (settings != null) {
            INodeCreator.getDefaultImpl().addToAllNodes(settings);
        } else {
            // Reached only when nothing is stored; a server failure propagates and leaves the
            // cache empty.
            RestaurantDeliverySettingsComplete dto = getRestaurantSettings().getValue();
            settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
            settings
                    .setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                        .getAffixNameForClass(RestaurantDeliverySettingsComplete.class));
            // From here on, calls return this stored node without contacting the server.
            NodeToolkit.addAffix(settings);
        }
        return settings;
    }

    /**
     * Data source for getWeeklyPlanSettingsCached on a cache miss.
     */
    @Override
    public OptionalWrapper<WeeklyPlanSettingsComplete> getWeeklyPlanSettings() throws ClientServerCallException{
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getWeeklyPlanSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Same caching scheme as the other single-settings getters, keyed by
     * WeeklyPlanSettingsComplete.
     */
    @Override
    public Node<WeeklyPlanSettingsComplete> getWeeklyPlanSettingsCached() throws ClientServerCallException {
        Node<WeeklyPlanSettingsComplete> settings = NodeToolkit
            .getAffixClass(WeeklyPlanSettingsComplete.class);
        if (settings != null) {
            INodeCreator.getDefaultImpl().addToAllNodes(settings);
        } else {
            WeeklyPlanSettingsComplete dto = getWeeklyPlanSettings().getValue();
            settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
            settings
                    .setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                        .getAffixNameForClass(WeeklyPlanSettingsComplete.class));
            // Stored under the class's affix name; updateWeeklyPlanSettings does not replace it.
            NodeToolkit.addAffix(settings);
        }
        return settings;
    }

    /**
     * Uncached read; the server's wrapper is returned unchanged.
     */
    @Override
    public OptionalWrapper<InternalConsumptionCalculationSettingsComplete> getInternalConsumptionCalculationSettings() throws ClientServerCallException{
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getInternalConsumptionCalculationSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Saves and returns the server's copy; the node held by getWeeklyPlanSettingsCached keeps its
     * earlier values.
     */
    @Override
    public OptionalWrapper<WeeklyPlanSettingsComplete> updateWeeklyPlanSettings(
            WeeklyPlanSettingsComplete settings) throws ClientServerCallException {
	    try {
			return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
			        .updateWeeklyPlanSettings(settings);
	    } catch (Exception e) {
	        ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
	            ServiceManagerRegistry
	                .getService(UserServiceManager.class).getCurrentUser());
	        throw new ClientGetFromServerException(e);
	    }
    }

    /**
     * Saves and returns the server's copy; the node held by getRestaurantSettingsCached is not
     * refreshed here.
     */
    @Override
    public OptionalWrapper<RestaurantDeliverySettingsComplete> updateRestaurantSettings(
            RestaurantDeliverySettingsComplete restaurantDeliverySettingsComplete) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .updateRestaurantSettings(restaurantDeliverySettingsComplete);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Shares its stored node with getSettingsUnCached, since both use the affix name for
     * SystemSettingsComplete; after getSettingsUnCached runs, this method returns the rebuilt
     * node.
     */
    @Override
    public Node<SystemSettingsComplete> getSettingsCached() throws ClientServerCallException {
        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        if (settings != null) {
            INodeCreator.getDefaultImpl().addToAllNodes(settings);
        } else {
            // Reached only on a miss; getSettings reports and wraps any server failure before it
            // propagates from here.
            SystemSettingsComplete dto = getSettings().getValue();
            settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
            settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
                SystemSettingsComplete.class));
            NodeToolkit.addAffix(settings);
        }
        return settings;
    }

    /**
     * The node stored here is the one updateSettings refreshes in place after it saves a value of
     * this settings type; the other update paths leave it as it is.
     */
    @Override
    public Node<TransgourmetSettingsComplete> getTransgourmetSettingsCached() throws ClientServerCallException {
        Node<TransgourmetSettingsComplete> settings = NodeToolkit
            .getAffixClass(TransgourmetSettingsComplete.class);
        if (settings != null) {
            INodeCreator.getDefaultImpl().addToAllNodes(settings);
        } else {
            TransgourmetSettingsComplete dto = getTransgourmetSettings().getValue();
            settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
            settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                    .getAffixNameForClass(TransgourmetSettingsComplete.class));
            NodeToolkit.addAffix(settings);
        }
        return settings;
    }

    /**
     * Same caching scheme as the other single-settings getters, with getPurchaseReleaseSettings as
     * the data source.
     */
    @Override
    public Node<PurchaseApprovalSettingsComplete> getPurchaseReleaseSettingsCached() throws ClientServerCallException {
        Node<PurchaseApprovalSettingsComplete> settings = NodeToolkit
                .getAffixClass(PurchaseApprovalSettingsComplete.class);
        if (settings != null) {
            INodeCreator.getDefaultImpl().addToAllNodes(settings);
        } else {
            PurchaseApprovalSettingsComplete dto = getPurchaseReleaseSettings().getValue();
            settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
            settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                    .getAffixNameForClass(PurchaseApprovalSettingsComplete.class));
            NodeToolkit.addAffix(settings);
        }
        return settings;
    }

    /**
     * Forces a reload of the system settings and replaces the stored node, so later
     * getSettingsCached calls see the fresh values.
     */
    @Override
    public Node<SystemSettingsComplete> getSettingsUnCached() throws ClientServerCallException {
        // The old node is removed before the fetch; if the fetch then fails, nothing stale stays
        // stored, and the next cached call fetches again.
        NodeToolkit.removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class)
            .getAffixNameForClass(SystemSettingsComplete.class));
        Node<SystemSettingsComplete> settings = null;
        // There is no hit branch, so this always reaches the server.
        SystemSettingsComplete dto = getSettings().getValue();
        settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
        settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
            SystemSettingsComplete.class));
        // Stored under the same name that was removed above; callers still holding the earlier
        // node object keep that object, and only later lookups return this new one.
        NodeToolkit.addAffix(settings);
        return settings;

    }

    /**
     * Same removal and rebuild sequence as getSettingsUnCached, for the view settings.
     */
    @Override
    public Node<SystemViewSettingsComplete> getViewSettingsUnCached() throws ClientServerCallException {
        // Removal comes first here as well, so a failing getViewSettings leaves no stored view
        // settings node at all.
        NodeToolkit.removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class)
            .getAffixNameForClass(SystemViewSettingsComplete.class));
        Node<SystemViewSettingsComplete> settings = null;
        SystemViewSettingsComplete dto = getViewSettings().getValue();
        settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
        settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
            SystemViewSettingsComplete.class));
        // Stores the rebuilt node under the class's affix name, which is also what the next call
        // of this method will remove.
        NodeToolkit.addAffix(settings);
        return settings;
    }

    /**
     * Keeps the location list as one stored node, looked up with getAffixList because the stored
     * value is a list; unlike the single-settings getters, it does not call addToAllNodes on a
     * hit.
     */
    @Override
    public Node<List<LocationComplete>> getAllLocationsCached() throws ClientServerCallException {
        Node<List<LocationComplete>> affix = NodeToolkit.getAffixList(LocationComplete.class);
        if (affix == null) {
            // Fetched only when nothing is stored; createLocation and updateLocation do not
            // refresh this list.
            List<LocationComplete> r = getAllLocations().getList();
            // Builds one node from the whole list, with the flag false.
            affix = INodeCreator.getDefaultImpl().createNodes(r, false);
            // Named after LocationComplete, the element type, not after the list.
            affix.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
                LocationComplete.class));
            NodeToolkit.addAffix(affix);
        }
        return affix;
    }

    /**
     * Data source for both getSettingsCached and getSettingsUnCached.
     */
    @Override
    public OptionalWrapper<SystemSettingsComplete> getSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns the server's OptionalValueWrapper of the version string unchanged.
     */
    @Override
    public OptionalValueWrapper<String> getServerVersion() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getServerVersion();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Failures of this save are wrapped as ClientSaveOnServerException; the node from
     * getSettingsCached is not refreshed here, while getSettingsUnCached rebuilds it from the
     * server.
     */
    @Override
    public OptionalWrapper<SystemSettingsComplete> updateSystemSettings(SystemSettingsComplete setting)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).updateSystemSettings(setting);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Declares ServiceException rather than ClientServerCallException; failures are reported and
     * rethrown as ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<RecipeReserveSettingsComplete> updateRecipeReserveSettings(
            RecipeReserveSettingsComplete settings) throws ServiceException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).updateRecipeReserveSettings(settings);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * A read whose failures are wrapped as ClientSaveOnServerException, matching its update
     * counterpart above rather than the other getters.
     */
    @Override
    public OptionalWrapper<RecipeReserveSettingsComplete> getRecipeReserveSettings() throws ServiceException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getRecipeReserveSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Saves on the server; failures are reported and rethrown as ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<KitchenForecastRecipeMobileSettingsComplete> updateKitchenForecastRecipeMobileSettings(
            KitchenForecastRecipeMobileSettingsComplete settings) throws ServiceException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).updateKitchenForecastRecipeMobileSettings(settings);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Read whose failures are wrapped as ClientSaveOnServerException, the same type as its update
     * counterpart.
     */
    @Override
    public OptionalWrapper<KitchenForecastRecipeMobileSettingsComplete> getKitchenForecastRecipeMobileSettings() throws ServiceException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getKitchenForecastRecipeMobileSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Data source for getAllLocationsCached; called directly, it always returns the server's
     * current list.
     */
    @Override
    public ListWrapper<LocationComplete> getAllLocations() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getAllLocations();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates on the server and returns the server's copy; the list stored by
     * getAllLocationsCached does not gain the new entry.
     */
    @Override
    public OptionalWrapper<LocationComplete> createLocation(LocationComplete location)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).createLocation(location);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Saves on the server; the cached location list keeps the old entry, because nothing here
     * touches NodeToolkit.
     */
    @Override
    public OptionalWrapper<LocationComplete> updateLocation(LocationComplete location)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).updateLocation(location);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Asks the server to localize the sequences for the identifier and returns the resulting list.
     */
    @Override
    public ListWrapper<CustomSequenceComplete> localizeCustomSequence(
            SequenceIdentifierE identifier) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                .localizeCustomSequence(identifier);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            // The only method in this class that wraps failures as ClientActionOnServerException.
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * Reads the current custom sequence for one identifier; the result is not cached.
     */
    @Override
    public OptionalWrapper<CustomSequenceComplete> getCurrentCustomSequence(
            SequenceIdentifierE identifier) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                .getCurrentCustomSequence(identifier);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Returns the server's list of custom sequences for the identifier unchanged.
     */
    @Override
    public ListWrapper<CustomSequenceComplete> getCustomSequences(SequenceIdentifierE identifier)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                    .getCustomSequences(identifier);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Counterpart of localizeCustomSequence; it returns a single optional result rather than a
     * list, and its failures are wrapped as ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<CustomSequenceComplete> delocalizeCustomSequence(
            SequenceIdentifierE identifier) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                .delocalizeCustomSequence(identifier);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Saves the sequence and returns the server's copy; failures are wrapped as
     * ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<CustomSequenceComplete> updateCustomSequence(
            CustomSequenceComplete customSequence) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class)
                .updateCustomSequence(customSequence);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns the plain String from the server without a wrapper, so the caller gets whatever
     * value the server returns.
     */
    @Override
    public String getInterfaceVersion() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getInterfaceVersion();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Fire-and-return call with no result; any failure is reported with the current user and
     * rethrown as ClientGetFromServerException.
     */
    @Override
    public void initWholeDataBase() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(SystemSettingsService.class).initWholeDataBase();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Generic save for any ADTO subtype; the server's wrapper serves both the cache check below
     * and the return value.
     */
    @Override
    public <T extends ADTO> OptionalWrapper<T> updateSettings(T settings) throws ClientServerCallException {
        try {
            OptionalWrapper<T> result = EjbContextFactory.getInstance()
                    .getService(SystemSettingsService.class).updateSettings(settings);
            // keep a cached Transgourmet settings node in sync with the saved values
            if (result.getValue() instanceof TransgourmetSettingsComplete) {
                // Only a node that is already stored gets refreshed; none is created here, so
                // without one, the next call of the matching ...Cached getter fetches from the
                // server.
                Node<TransgourmetSettingsComplete> cached = NodeToolkit
                        .getAffixClass(TransgourmetSettingsComplete.class);
                if (cached != null) {
                    // Old values are removed before the saved DTO is set, and updateNode runs
                    // last, once the new value is in place.
                    cached.removeExistingValues();
                    // The cast is backed by the instanceof check above; the second argument is
                    // passed as 0L.
                    cached.setValue((TransgourmetSettingsComplete) result.getValue(), 0L);
                    cached.updateNode();
                }
            }
            // Returns the server's wrapper, not the cached node.
            return result;
        } catch (Exception e) {
            // This catch also covers failures in the cache refresh above, which happen after the
            // server save has completed, so the caller can get an exception even though the
            // settings were stored.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

	/**
	 * Sends the timer service settings to the server and returns its copy; failures are wrapped as
	 * ClientGetFromServerException.
	 */
	@Override
	public OptionalWrapper<TimerServiceSettingsComplete> setTimerServiceData(TimerServiceSettingsComplete ts)
			throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).setTimerServiceData(ts);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
	}

	/**
	 * Saves the slave server settings and returns the server's copy; nothing is cached for this
	 * type.
	 */
	@Override
	public OptionalWrapper<SlaveServerSettingsComplete> updateSlaveServer(
			SlaveServerSettingsComplete sss) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).updateSlaveServer(sss);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
	}

	/**
	 * Uncached read; each call performs a fresh lookup and remote call, wrapping failures as
	 * ClientGetFromServerException.
	 */
	@Override
	public OptionalWrapper<SlaveServerSettingsComplete> getSlaveServerSettings()
			throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(SystemSettingsService.class).getSlaveServerSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
	}

}
