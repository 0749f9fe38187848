/*
 * Declares the client-side TestService contract and adds a byte-array fetch with an int argument
 * named lengthInMB.
 */
package ch.selsalia.pegasus.client.services.interfaces.system;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.services.system.TestService;

public interface TestServiceManager extends TestService, IServiceManager {
    byte[] getBytes(int lengthInMB) throws ClientServerCallException;
}
