/*
 * Client-side wrapper for the customs deadline exchange service: each method looks up the remote
 * CustomsDeadlineExchangeService through the EjbContextFactory singleton on every call and
 * forwards the call unchanged. A ServiceException from the server is first passed to
 * ErrorSupport.fireException with the current thread and the user returned by UserServiceManager,
 * then rethrown as a ClientGetFromServerException. The class holds no state, so its two methods
 * may be called in any order.
 */
package ch.selsalia.pegasus.client.services.impl.exchange;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.exchange.CustomsDeadlineExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.exchange.CustomsDeadlineExchangeService;

public class CustomsDeadlineServiceManagerImpl implements CustomsDeadlineExchangeServiceManager {

	@Override
	public OptionalWrapper<CustomsDeadlineSettingsComplete> getCustomsDeadlineSettings() throws ClientServerCallException {
		// Only ServiceException is caught, so a runtime exception from the lookup or the remote
		// call reaches the caller neither reported nor wrapped.
		try {
			return EjbContextFactory.getInstance().getService(CustomsDeadlineExchangeService.class).getCustomsDeadlineSettings();
		} catch (ServiceException e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void checkCustomsDeadline() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(CustomsDeadlineExchangeService.class).checkCustomsDeadline();
		} catch (ServiceException e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
}
