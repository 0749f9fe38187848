/*
 * Passes create, update and read requests for dashboard plugins from the client to the server's
 * DashboardPluginService, which is looked up again on each call. Results come back in the server's
 * OptionalWrapper without being unwrapped, so any unwrapping is left to the caller. Failures are
 * reported to ErrorSupport with the current user and then rethrown wrapped: the writes as
 * ClientSaveOnServerException, the read as ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.dashboard;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardPluginServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.dashboard.DashboardPluginService;

public class DashboardPluginServiceManagerImpl implements DashboardPluginServiceManager {
	
	/**
	 * The argument goes to the server as is, and the server's reply is returned in its place; the
	 * caller's object is not updated here.
	 */
	@Override
	public OptionalWrapper<DashboardPluginComplete> createDashboardPlugin(
			DashboardPluginComplete dashboardPlugin) throws ClientServerCallException {
		try {
			DashboardPluginService service = EjbContextFactory.getInstance().getService(
					DashboardPluginService.class);
			return service.createDashboardPlugin(dashboardPlugin);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true, 
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// This save-side exception type lets callers tell a failed write from a failed read,
			// which throws ClientGetFromServerException below.
			throw new ClientSaveOnServerException(ex);
		}
	}

	@Override
	public OptionalWrapper<DashboardPluginComplete> updateDashboardPlugin(
			DashboardPluginComplete dashboardPlugin)
			throws ClientServerCallException {
		try {
			DashboardPluginService service = EjbContextFactory.getInstance().getService(
					DashboardPluginService.class);
			// Update takes the same complete DTO as create; choosing between the two is up to the
			// caller, since nothing here checks whether the plugin already exists.
			return service.updateDashboardPlugin(dashboardPlugin);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true, 
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(ex);
		}
	}

	@Override
	public OptionalWrapper<DashboardPluginComplete> getDashboardPlugin(DashboardPluginReference dashboardPlugin)
			throws ClientServerCallException {
		try {
			DashboardPluginService service = EjbContextFactory.getInstance().getService(
					DashboardPluginService.class);
			// The read takes only a reference, not the complete DTO, and returns whatever the
			// server finds for it.
			return service.getDashboardPlugin(dashboardPlugin);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true, 
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(ex);
		}
	}

}
