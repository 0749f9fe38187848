/*
 * Answers every DashboardPluginServiceManager request to create, update or read a plugin by
 * throwing. No plugin is stored or loaded, and no OptionalWrapper result is produced, not even an
 * empty one.
 */
package ch.selsalia.pegasus.client.services.debug.dashboard;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardPluginServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for DashboardPluginServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class DashboardPluginServiceManagerDebug extends AServiceManagerDebug implements DashboardPluginServiceManager {

    /**
     * The plugin passed in is neither read nor changed, so nothing is created.
     */
    @Override
    public OptionalWrapper<DashboardPluginComplete> createDashboardPlugin(DashboardPluginComplete dashboardPlugin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * As with createDashboardPlugin, the update never reaches a server and the argument stays
     * untouched.
     */
    @Override
    public OptionalWrapper<DashboardPluginComplete> updateDashboardPlugin(DashboardPluginComplete dashboardPlugin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The reference is ignored, so a missing or null plugin reference throws the same way as a
     * valid one.
     */
    @Override
    public OptionalWrapper<DashboardPluginComplete> getDashboardPlugin(DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
