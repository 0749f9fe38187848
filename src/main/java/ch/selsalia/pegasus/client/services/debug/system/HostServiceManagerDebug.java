/*
 * Implements the host service so that initialising and updating a host both throw
 * ClientGetFromServerException built from e. No host data is ever returned or written.
 */
package ch.selsalia.pegasus.client.services.debug.system;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.system.HostServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HostComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class HostServiceManagerDebug extends AServiceManagerDebug implements HostServiceManager {

	/**
	 * The hostname is ignored, so a blank, null or real name makes no difference. No HostComplete
	 * is created.
	 */
	@Override
	public OptionalWrapper<HostComplete> initHost(final String hostname) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The host object is not inspected or persisted before the throw.
	 */
	@Override
	public OptionalWrapper<HostComplete> updateHost(final HostComplete host) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

}
