/*
 * Passes create, update and read requests for dashboards from the client to the server's
 * DashboardService, in the same shape as the plugin manager: one lookup per call, no fields, and
 * results returned in the server's OptionalWrapper. On any exception, the error, its message and
 * the current user go to ErrorSupport before a wrapper exception is thrown, so the caller never
 * receives the raw server exception.
 */
package ch.selsalia.pegasus.client.services.impl.dashboard;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.dashboard.DashboardService;

public class DashboardServiceManagerImpl implements DashboardServiceManager {
	
	@Override
	public OptionalWrapper<DashboardComplete> createDashboard(DashboardComplete dashboard) throws ClientServerCallException {
		try {
			// The lookup and the call share one try, so a missing service and a failed remote
			// create both end as ClientSaveOnServerException.
			DashboardService service = EjbContextFactory.getInstance().getService(
					DashboardService.class);
			return service.createDashboard(dashboard);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(ex);
		}
	}

	@Override
	public OptionalWrapper<DashboardComplete> updateDashboard(DashboardComplete dashboard)
			throws ClientServerCallException {
		try {
			DashboardService service = EjbContextFactory.getInstance().getService(
					DashboardService.class);
			// The dashboard is sent whole; nothing here merges it with the stored version or
			// checks that it was created first.
			return service.updateDashboard(dashboard);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true, 
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(ex);
		}
	}

	@Override
	public OptionalWrapper<DashboardComplete> getDashboard(DashboardReference dashboard)
			throws ClientServerCallException {
		try {
			DashboardService service = EjbContextFactory.getInstance().getService(
					DashboardService.class);
			return service.getDashboard(dashboard);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true, 
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// A failed read maps to ClientGetFromServerException, unlike the two writes above.
			throw new ClientGetFromServerException(ex);
		}
	}

}
