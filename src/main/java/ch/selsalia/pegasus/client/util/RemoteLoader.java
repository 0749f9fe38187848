/*
 * Callback interface with one method taking a loaded Node and one taking a ClientException.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.exception.ClientException;

public interface RemoteLoader {

    void remoteObjectLoaded(Node<?> loadedNode);

    void errorOccurred(ClientException e);

}
