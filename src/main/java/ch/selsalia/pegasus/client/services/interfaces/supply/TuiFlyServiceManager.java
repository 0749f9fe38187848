/*
 * Joins TuiFlyService with IServiceManager for client use, covering data imports, reports,
 * settings, pre-order moves and import resolution. Imports are fetched and deleted by reference
 * and created or updated as complete objects. Both report calls turn a ListWrapper selection into
 * a PegasusFileComplete, the first over flights and the second over imports.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TuiFlySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.supply.TuiFlyService;

public interface TuiFlyServiceManager extends TuiFlyService, IServiceManager {

	@Override
	TuiFlyDataImportComplete getTuiFlyData(TuiFlyDataImportReference ref) throws ClientServerCallException;

	@Override
	TuiFlyDataImportComplete updateTuiFlyData(TuiFlyDataImportComplete data) throws ClientServerCallException;

	@Override
	TuiFlyDataImportComplete createTuiFlyData(TuiFlyDataImportComplete comp) throws ClientServerCallException;

	@Override
	void deleteTuiFlyData(TuiFlyDataImportReference ref) throws ClientServerCallException;

	@Override
	PegasusFileComplete getTuiFlyReport(ListWrapper<FlightReference> select) throws ClientServerCallException;

	@Override
	PegasusFileComplete getTuiFlyReport2(ListWrapper<TuiFlyDataImportReference> select) throws ClientServerCallException;

	@Override
	TuiFlySettingsComplete getTuiFlySettings() throws ClientServerCallException;

	/**
	 * The target flight is the first parameter and the source flight the second, so callers must
	 * keep that order.
	 */
	@Override
	void movePreOrders(FlightLight target, FlightLight source) throws ClientServerCallException;

	/**
	 * Takes a wrapped list of import references and returns a ListWrapper of plain strings rather
	 * than a DTO.
	 */
	@Override
	ListWrapper<String> resolveImport(ListWrapper<TuiFlyDataImportReference> data) throws ClientServerCallException;

	Node<TuiFlySettingsComplete> getTuiFlySettingsCached() throws ClientServerCallException;

}
