/*
 * Declares the client-side view of the flight-transaction generator service. It joins
 * FlightTransactionGeneratorService with IServiceManager and redeclares each inherited operation
 * so that it lists ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.FlightTransactionGeneratorService;

public interface FlightTransactionGeneratorServiceManager extends FlightTransactionGeneratorService, IServiceManager {

	@Override
	OptionalWrapper<FlightTransactionGeneratorSettingsComplete> getSettings() throws ClientServerCallException;
	
	@Override
	void createFlightTransactions() throws ClientServerCallException;
	
	Node<FlightTransactionGeneratorSettingsComplete> getSettingsCached() throws ClientServerCallException;
	
	@Override
	void createStatisticForFlightTransactions() throws ClientServerCallException;
	
}
