/*
 * Joins FelFelService with IServiceManager, redeclaring its single call so it throws
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.services.supply.FelFelService;

public interface FelFelServiceManager extends FelFelService, IServiceManager {

	@Override
	void scanTableware(String tableware, Boolean isDishwasherDisposable) throws ClientServerCallException;


}
