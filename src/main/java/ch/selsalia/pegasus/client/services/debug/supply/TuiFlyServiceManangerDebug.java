/*
 * Implements the TuiFly manager so that all ten operations fail at once without using their
 * arguments. The settings reads, the data import create, read, update and delete calls, both
 * report builders, the pre-order move and import resolution each throw a plain
 * ClientServerCallException wrapping e.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TuiFlySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

/**
 * Throws the base ClientServerCallException named in each signature, with no ClientExceptionType
 * attached. This differs from the action-tagged exceptions thrown by the merchant reconciliation
 * debug manager.
 */
public class TuiFlyServiceManangerDebug extends AServiceManagerDebug implements
		TuiFlyServiceManager {

	@Override
	public TuiFlyDataImportComplete getTuiFlyData(TuiFlyDataImportReference data)
			throws ClientServerCallException {
		// e is not declared here, so it comes from a field visible through a supertype, and every
		// method shares it.
		throw new ClientServerCallException(e);
	}

	@Override
	public Node<TuiFlySettingsComplete> getTuiFlySettingsCached()
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	@Override
	public TuiFlyDataImportComplete updateTuiFlyData(
			TuiFlyDataImportComplete data) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	@Override
	public TuiFlyDataImportComplete createTuiFlyData(
			TuiFlyDataImportComplete data) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	@Override
	public void deleteTuiFlyData(TuiFlyDataImportReference data)
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	@Override
	public PegasusFileComplete getTuiFlyReport(
			ListWrapper<FlightReference> flights)
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	@Override
	public PegasusFileComplete getTuiFlyReport2(
			ListWrapper<TuiFlyDataImportReference> s) throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	@Override
	public TuiFlySettingsComplete getTuiFlySettings()
			throws ClientServerCallException {
		throw new ClientServerCallException(e);
	}

	@Override
	public void movePreOrders(FlightLight originFlight, FlightLight targetFlight) throws ClientServerCallException {
		// Neither flight is read or changed; the move fails before touching either argument.
		throw new ClientServerCallException(e);
	}

	@Override
	public ListWrapper<String> resolveImport(ListWrapper<TuiFlyDataImportReference> data) throws ClientServerCallException {
		// No list of resolution messages is ever produced; callers always get the exception.
		throw new ClientServerCallException(e);
	}


}
