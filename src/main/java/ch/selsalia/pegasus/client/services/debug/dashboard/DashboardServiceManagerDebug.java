/*
 * Handles the create, update and read calls of DashboardServiceManager by throwing each time. The
 * class contacts no server and declares no fields, so these calls can come in any order and always
 * end the same way.
 */
package ch.selsalia.pegasus.client.services.debug.dashboard;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for DashboardServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class DashboardServiceManagerDebug extends AServiceManagerDebug implements DashboardServiceManager {

    /**
     * The dashboard argument is not read, and nothing is saved.
     */
    @Override
    public OptionalWrapper<DashboardComplete> createDashboard(DashboardComplete dashboard) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No update is applied; the argument object is left as it was passed.
     */
    @Override
    public OptionalWrapper<DashboardComplete> updateDashboard(DashboardComplete dashboard) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * A reference to any dashboard, or null, yields the same exception.
     */
    @Override
    public OptionalWrapper<DashboardComplete> getDashboard(DashboardReference dashboard) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
