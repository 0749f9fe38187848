package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.FelFelServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;

/**
 * Debug stand-in for FelFelServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class FelFelServiceManagerDebug extends AServiceManagerDebug implements FelFelServiceManager {

    @Override
    public void scanTableware(String barcode, Boolean checkin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
