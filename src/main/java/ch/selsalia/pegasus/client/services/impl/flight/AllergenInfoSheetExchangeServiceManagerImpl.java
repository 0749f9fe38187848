/*
 * Forwards the allergen info sheet exchange to the server: it reads the exchange settings and
 * starts the Monday and Thursday reports on demand. Each call looks up
 * AllergenInfoSheetExchangeService through EjbContextFactory and forwards the request. On any
 * exception, the error is reported through ErrorSupport with the current user and rethrown as a
 * ClientGetFromServerException that wraps the cause.
 */
package ch.selsalia.pegasus.client.services.impl.flight;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.AllergenInfoSheetExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AllergenInfoSheetExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.flight.AllergenInfoSheetExchangeService;

public class AllergenInfoSheetExchangeServiceManagerImpl implements AllergenInfoSheetExchangeServiceManager {

	@Override
	public OptionalWrapper<AllergenInfoSheetExchangeSettingsComplete> getAllergenInfoSheetExchangeSettings()
			throws ClientServerCallException {
		try {
			// The settings arrive in an OptionalWrapper exactly as the server sends them, and
			// callers deal with an absent value themselves.
			return EjbContextFactory.getInstance().getService(AllergenInfoSheetExchangeService.class)
					.getAllergenInfoSheetExchangeSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void sendMondayReport() throws ClientServerCallException {
		try {
			// The send methods take no arguments and return nothing, so what the report contains
			// is decided on the server. A call succeeds when it returns without an exception.
			EjbContextFactory.getInstance().getService(AllergenInfoSheetExchangeService.class).sendMondayReport();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// The send actions rethrow failures as the same ClientGetFromServerException type that
			// the settings read uses.
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void sendThursdayReport() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(AllergenInfoSheetExchangeService.class).sendThursdayReport();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// Only the server method called differs from sendMondayReport; the error handling is
			// the same.
			throw new ClientGetFromServerException(e);
		}
	}
}
