/*
 * Declares the client-side contract for host records. initHost starts from a host URL string,
 * while updateHost takes a full HostComplete; both return an OptionalWrapper and declare
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.system;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HostComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.system.HostService;

public interface HostServiceManager extends HostService, IServiceManager {

	@Override
	OptionalWrapper<HostComplete> initHost(String hostUrl) throws ClientServerCallException;

	@Override
	OptionalWrapper<HostComplete> updateHost(HostComplete host) throws ClientServerCallException;

}
