/*
 * Client-side contract for reading the change log, obtained through ServiceManagerRegistry because
 * it extends IServiceManager.
 */
package ch.selsalia.pegasus.client.services.interfaces.changelog;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.log.FieldMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.changelog.ChangeLogService;

/**
 * Its single method takes an ArticleChargeReference and returns a ListWrapper of
 * FieldMutationComplete entries for that charge, with failures declared as
 * ClientServerCallException.
 */
public interface ChangeLogServiceManager extends ChangeLogService, IServiceManager {

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.changelog.ChangeLogService#findExpiryChangesForCharge(ch.selsalia.pegasus.server
     * .core.dtos.store.ArticleChargeReference)
     */
    @Override
    ListWrapper<FieldMutationComplete> findExpiryChangesForCharge(final ArticleChargeReference articleCharge)
            throws ClientServerCallException;

}
