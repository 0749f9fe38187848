/*
 * Implements the session service with six methods that each throw ClientGetFromServerException
 * built from e. No session ID, availability flag or monitor text is ever produced, so code that
 * needs an ID to continue cannot get past the first call.
 */
package ch.selsalia.pegasus.client.services.debug.system;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.system.SessionServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;

public class SessionServiceManagerDebug extends AServiceManagerDebug implements SessionServiceManager {

	/**
	 * No session ID String is issued, so later calls that would need one never receive it from
	 * here.
	 */
	@Override
	public String requestSessionID() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Returns no Boolean at all, not true, false or null. The exception is the only outcome.
	 */
	@Override
	public Boolean isCATITAvailable() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public String getNextTimerServiceInfo() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The three monitor queries and the timer-service info query give no text, not even an empty
	 * String.
	 */
	@Override
	public String getUserInformationForMonitor() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public String getSystemInformationForMonitor() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public String getTimerServiceInformationForMonitor() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

}
