/*
 * Declares the client-side view of NoProExchangeService combined with IServiceManager, redeclaring
 * each operation with ClientServerCallException. Reads and writes come in matching groups for
 * master data, flights and material management. Alongside them sit initial-stock export and
 * import, a daily update, a reset of the last flight update, and settings access.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.NoProExchangeService;

public interface NoProExchangeServiceManager extends NoProExchangeService, IServiceManager {

	@Override
	void readMasterData() throws ClientServerCallException;

	@Override
	void readFlights() throws ClientServerCallException;

	@Override
	void readMaterialManagement() throws ClientServerCallException;

	@Override
	void writeMasterData() throws ClientServerCallException;

	@Override
	void writeFlights() throws ClientServerCallException;

	@Override
	void writeMaterialManagement() throws ClientServerCallException;

	@Override
	void exportInitialStock() throws ClientServerCallException;

	@Override
	void updateDaily() throws ClientServerCallException;

	@Override
	void importInitialStock() throws ClientServerCallException;

	@Override
	OptionalWrapper<NoProExchangeSettingsComplete> getNoProSettings() throws ClientServerCallException;
	
	@Override
	void resetLastFlightUpdate() throws ClientServerCallException;

	OptionalWrapper<NoProExchangeSettingsComplete> getSettingsCached() throws ClientServerCallException;

}
