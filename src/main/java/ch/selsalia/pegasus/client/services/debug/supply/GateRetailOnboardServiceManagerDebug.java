/*
 * Implements the gate retail onboard manager with every operation failing immediately. Each of the
 * ten methods throws a ClientGetFromServerException built from the field e, whatever it is asked
 * to do and without using its arguments. This covers the settings read, cached read and update,
 * the flight and data exports, and the create, read, update and delete calls on imported data.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.GateRetailOnboardServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.GateRetailOnboardSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

/**
 * e is not declared in this class, so it resolves to a field visible from a supertype. Every
 * method passes that same instance to the exception it throws.
 */
public class GateRetailOnboardServiceManagerDebug extends AServiceManagerDebug implements
		GateRetailOnboardServiceManager {

	@Override
	public GateRetailOnboardSettingsComplete updateGateRetailOnboardSettings(
			GateRetailOnboardSettingsComplete settings) throws ClientServerCallException {
		// Writes throw the same ClientGetFromServerException type used for reads, so a caller
		// cannot tell a failed update from a failed load by the exception class.
		throw new ClientGetFromServerException(e);
	}

	@Override
	public PegasusFileComplete createFlightExport(ListWrapper<FlightReference> flights)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void deleteGroData(GateRetailOnboardImportReference data)
			throws ClientServerCallException {
		// Even this void delete throws, so a caller never gets a silent return that could be taken
		// for success.
		throw new ClientGetFromServerException(e);
	}

	@Override
	public GateRetailOnboardImportComplete createGroData(GateRetailOnboardImportComplete data)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public GateRetailOnboardImportComplete getGroData(GateRetailOnboardImportLight data)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public PegasusFileComplete getGroExport(GateRetailOnboardImportLight data)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public GateRetailOnboardImportComplete updateGroData(GateRetailOnboardImportComplete data)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public PegasusFileComplete createDataExport(ListWrapper<GateRetailOnboardImportReference> data)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public GateRetailOnboardSettingsComplete getGateRetailOnboardSettings()
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public Node<GateRetailOnboardSettingsComplete> getGateRetailOnboardSettingsCached()
			throws ClientServerCallException {
		// The cached variant fails the same way instead of returning a Node. Callers always
		// receive the exception, never a null or empty result.
		throw new ClientGetFromServerException(e);
	}


}
