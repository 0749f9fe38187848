/*
 * Declares the client's operations for gate retail onboard imports and settings by joining
 * GateRetailOnboardService with IServiceManager. Imports are deleted by reference, fetched or
 * exported through their light form, and created or updated as complete objects. Exports over
 * several imports or flights take a ListWrapper of references and yield a PegasusFileComplete.
 * Every re-declared call names ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.GateRetailOnboardSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.supply.GateRetailOnboardService;

public interface GateRetailOnboardServiceManager extends GateRetailOnboardService, IServiceManager {

	@Override
	void deleteGroData(GateRetailOnboardImportReference ref) throws ClientServerCallException;

	@Override
	GateRetailOnboardImportComplete createGroData(GateRetailOnboardImportComplete comp) throws ClientServerCallException;

	/**
	 * Unlike deleteGroData, this takes the light form rather than a reference, as does
	 * getGroExport below.
	 */
	@Override
	GateRetailOnboardImportComplete getGroData(GateRetailOnboardImportLight ref) throws ClientServerCallException;

	@Override
	PegasusFileComplete getGroExport(GateRetailOnboardImportLight ref) throws ClientServerCallException;

	@Override
	GateRetailOnboardImportComplete updateGroData(GateRetailOnboardImportComplete comp) throws ClientServerCallException;

	@Override
	PegasusFileComplete createDataExport(ListWrapper<GateRetailOnboardImportReference> select) throws ClientServerCallException;

	@Override
	PegasusFileComplete createFlightExport(ListWrapper<FlightReference> select) throws ClientServerCallException;

	@Override
	GateRetailOnboardSettingsComplete updateGateRetailOnboardSettings(GateRetailOnboardSettingsComplete complete) throws ClientServerCallException;

	Node<GateRetailOnboardSettingsComplete> getGateRetailOnboardSettingsCached() throws ClientServerCallException;

	@Override
	GateRetailOnboardSettingsComplete getGateRetailOnboardSettings() throws ClientServerCallException;

}
