/*
 * Gives the ChangeLogServiceManager lookup an answer that never reaches a server, so a caller of
 * that interface always goes down its exception path.
 */
package ch.selsalia.pegasus.client.services.debug.changelog;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.changelog.ChangeLogServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.log.FieldMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

/**
 * Debug stand-in for ChangeLogServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class ChangeLogServiceManagerDebug extends AServiceManagerDebug implements ChangeLogServiceManager {

    /**
     * Each call builds a fresh exception around the same e. The charge argument is never read, so
     * a null charge changes nothing, and no ListWrapper is returned, empty or filled.
     */
    @Override
    public ListWrapper<FieldMutationComplete> findExpiryChangesForCharge(ArticleChargeReference charge) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
