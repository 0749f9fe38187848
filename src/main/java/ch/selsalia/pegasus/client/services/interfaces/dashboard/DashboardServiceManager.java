/*
 * Client contract for creating, updating and reading dashboards. It inherits DashboardService and
 * IServiceManager and redeclares each call with ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.dashboard;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.dashboard.DashboardService;

public interface DashboardServiceManager extends DashboardService, IServiceManager {

    /**
     * Follows the same pattern as the plugin manager: a complete object goes in and an
     * OptionalWrapper comes out, while reads go by DashboardReference.
     */
    @Override
    OptionalWrapper<DashboardComplete> createDashboard(DashboardComplete createDashboard) throws ClientServerCallException;

    @Override
    OptionalWrapper<DashboardComplete> updateDashboard(DashboardComplete updateDashboard) throws ClientServerCallException;

    @Override
    OptionalWrapper<DashboardComplete> getDashboard(DashboardReference getDashboard) throws ClientServerCallException;

}
