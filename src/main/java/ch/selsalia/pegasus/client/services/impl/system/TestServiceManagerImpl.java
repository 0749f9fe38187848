/*
 * Errors are handled differently from the report managers. They are logged with a fixed message
 * prefix and no current user, then rethrown as ClientActionOnServerException of type ACTION.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.interfaces.system.TestServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.server.core.services.system.TestService;

/**
 * Server-backed test manager: each call looks up the TestService and forwards its argument
 * unchanged.
 */
public class TestServiceManagerImpl implements TestServiceManager {

	@Override
	public String whatsMyName(final String name) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(TestService.class).whatsMyName(name);
		} catch (Exception e) {
			// The message is the fixed prefix joined to e.getMessage(); when the exception has no
			// message, the text ends in null.
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to call Test Service " + e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

	@Override
	public byte[] getBytes(final int lengthInMB) throws ClientServerCallException {
		try {
			// lengthInMB is not range-checked here, so zero, negative or very large values go to
			// the server as given.
			return EjbContextFactory.getInstance().getService(TestService.class).getBytes(lengthInMB);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to call Test Service " + e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

}
