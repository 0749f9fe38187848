/*
 * Reads the auto reporting settings from the server-side AutoReportingService and triggers it to
 * send auto reporting data. The service is looked up through EjbContextFactory on every call, and
 * no state is kept in between. Both methods report any failure through ErrorSupport.fireException
 * with the current thread, the message and the current user, then rethrow it as a
 * ClientSaveOnServerException wrapping the cause.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.AutoReportingServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.supply.AutoReportingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoReportingServiceManagerImpl implements AutoReportingServiceManager {

	private static Logger log = LoggerFactory.getLogger(AutoReportingServiceManagerImpl.class);

	@Override
	public OptionalWrapper<AutoReportingSettingsComplete> getAutoReportingSettings() throws ClientServerCallException {
		try {
			AutoReportingService service = EjbContextFactory.getInstance().getService(AutoReportingService.class);
			// The settings wrapper is returned exactly as the server built it, with no client-side
			// defaulting.
			return service.getAutoReportingSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The trigger takes no arguments and returns nothing, so the caller has no result to inspect;
	 * an exception is the only signal that sending failed.
	 */
	@Override
	public void sendAutoReportingData() throws ServiceException {
		try {
			AutoReportingService service = EjbContextFactory.getInstance().getService(AutoReportingService.class);
			service.sendAutoReportingData();
		} catch (Exception e) {
			// Catching Exception covers runtime failures too, such as a failed service lookup, and
			// each is reported before being wrapped.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
}
