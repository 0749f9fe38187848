/*
 * Implements LabelLayoutServiceManager by throwing from both create and update, so no label layout
 * is saved and no OptionalWrapper result is ever returned.
 */
package ch.selsalia.pegasus.client.services.debug.label;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.label.LabelLayoutServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for LabelLayoutServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class LabelLayoutServiceManagerDebug extends AServiceManagerDebug implements LabelLayoutServiceManager {

    /**
     * The layout passed in is neither read nor stored.
     */
    @Override
    public OptionalWrapper<LabelLayoutComplete> create(LabelLayoutComplete labelLayout) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * As with create, the update is not applied and the argument is left untouched.
     */
    @Override
    public OptionalWrapper<LabelLayoutComplete> update(LabelLayoutComplete labelLayout) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
