/*
 * Declares the client-side contract for creating, updating and fetching trucks on top of the
 * server's TruckService. Each call returns a TruckComplete in an OptionalWrapper and may throw
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.tracking;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.tracking.TruckService;

public interface TruckServiceManager extends TruckService, IServiceManager {

	@Override
	public OptionalWrapper<TruckComplete> create(TruckComplete complete) throws ClientServerCallException;

	@Override
	public OptionalWrapper<TruckComplete> update(TruckComplete complete) throws ClientServerCallException;

	@Override
	public OptionalWrapper<TruckComplete> getTruck(TruckComplete complete) throws ClientServerCallException;

}
