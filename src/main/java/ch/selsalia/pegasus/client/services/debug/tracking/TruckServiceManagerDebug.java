/*
 * Implements the truck service for debug use without server work: create, update and getTruck each
 * throw ClientCreateReportException built from the inherited `e` and never return a truck.
 */
package ch.selsalia.pegasus.client.services.debug.tracking;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.tracking.TruckServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * The Class TruckServiceManagerDebug.
 */
public class TruckServiceManagerDebug extends AServiceManagerDebug implements TruckServiceManager {

	@Override
	public OptionalWrapper<TruckComplete> create(TruckComplete truck) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public OptionalWrapper<TruckComplete> update(TruckComplete truck) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public OptionalWrapper<TruckComplete> getTruck(TruckComplete truck) throws ClientServerCallException {
		// The lookup takes a full TruckComplete rather than a reference, but the argument is
		// ignored before the throw.
		throw new ClientCreateReportException(e);
	}

}
