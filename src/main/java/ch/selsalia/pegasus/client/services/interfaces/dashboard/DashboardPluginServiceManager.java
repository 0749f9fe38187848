/*
 * Client contract for creating, updating and reading a single dashboard plugin. It inherits
 * DashboardPluginService and IServiceManager and redeclares each call with
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.dashboard;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.dashboard.DashboardPluginService;

public interface DashboardPluginServiceManager extends DashboardPluginService, IServiceManager {

    /**
     * Create and update both take and return a full DashboardPluginComplete, and the result comes
     * wrapped in OptionalWrapper, so callers must unwrap it before use.
     */
    @Override
    OptionalWrapper<DashboardPluginComplete> createDashboardPlugin(DashboardPluginComplete createPlugin)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<DashboardPluginComplete> updateDashboardPlugin(DashboardPluginComplete updatePlugin)
            throws ClientServerCallException;

    /**
     * The read takes only the lighter DashboardPluginReference, not the complete object.
     */
    @Override
    OptionalWrapper<DashboardPluginComplete> getDashboardPlugin(DashboardPluginReference getPlugin)
            throws ClientServerCallException;
}
