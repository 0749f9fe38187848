/*
 * Client-side wrapper for the halal certificate reminder service, built like the customs deadline
 * manager: both methods fetch HalalCertificationStateExchangeService from the EjbContextFactory
 * singleton on each call and forward to it. A ServiceException is handed to
 * ErrorSupport.fireException with the current thread and the current user, then rethrown as
 * ClientGetFromServerException. No fields are kept, so nothing ties one call to another.
 */
package ch.selsalia.pegasus.client.services.impl.exchange;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.exchange.HalalCertificationStateExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.supply.halal.HalalCertificateReminderSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.exchange.HalalCertificationStateExchangeService;

public class HalalCertificationStateExchangeServiceManagerImpl implements HalalCertificationStateExchangeServiceManager {

	@Override
	public OptionalWrapper<HalalCertificateReminderSettingsComplete> getHalalCertificateReminderSettings() throws ClientServerCallException {
		try {
			// The server's wrapper is returned as received; this method neither unwraps it nor
			// checks whether it holds a value.
			return EjbContextFactory.getInstance().getService(HalalCertificationStateExchangeService.class).getHalalCertificateReminderSettings();
		} catch (ServiceException e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void checkHalalCertificateReminder() throws ClientServerCallException {
		// As in the getter, only ServiceException is reported and wrapped; any other exception
		// passes through untouched.
		try {
			EjbContextFactory.getInstance().getService(HalalCertificationStateExchangeService.class).checkHalalCertificateReminder();
		} catch (ServiceException e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
}
