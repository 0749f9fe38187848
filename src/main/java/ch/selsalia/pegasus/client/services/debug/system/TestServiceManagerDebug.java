/*
 * Debug implementation of the test service whose two operations never return a value and always
 * throw ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.debug.system;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.system.TestServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;

public class TestServiceManagerDebug extends AServiceManagerDebug implements TestServiceManager {

	public String whatsMyName(final String name) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

    @Override
    public byte[] getBytes(final int size) throws ClientServerCallException {
        // size is ignored, so no array is allocated for any value, including zero or negative.
        throw new ClientGetFromServerException(e);
    }

}
