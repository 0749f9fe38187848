/*
 * Client contract for the SpendCube exchange. It redeclares the inherited settings read and the
 * void sendData trigger with ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.exchange.spendcube;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.spendcube.SpendCubeExchangeService;

public interface SpendCubeExchangeServiceManager extends SpendCubeExchangeService, IServiceManager {

	@Override
	OptionalWrapper<SpendCubeSettingsComplete> getSettings() throws ClientServerCallException;

	@Override
	void sendData() throws ClientServerCallException;

	Node<SpendCubeSettingsComplete> getSettingsCached() throws ClientServerCallException;

}
