/*
 * Implements all five ArticleGroupServiceManager calls: create, create with an import file,
 * update, get and details export. Each one throws a ClientGetFromServerException that wraps the e
 * field inherited from AServiceManagerDebug. No method reads its argument, reaches a server or
 * returns an OptionalWrapper, so any caller given this implementation always ends up on its
 * exception path.
 */
package ch.selsalia.pegasus.client.services.debug.articlegroup;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.articlegroup.ArticleGroupServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for ArticleGroupServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class ArticleGroupServiceManagerDebug extends AServiceManagerDebug implements ArticleGroupServiceManager {

    @Override
    public OptionalWrapper<ArticleGroupComplete> createArticleGroup(ArticleGroupComplete articleGroup) throws ClientServerCallException {
        // The argument is ignored, so null or incomplete article groups fail the same way as valid
        // ones.
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleGroupComplete> createArticleGroupWithImport(ArticleGroupComplete articleGroup, PegasusFileComplete importFile) throws ClientServerCallException {
        // The import file is never read; the call fails before anything is created.
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleGroupComplete> updateArticleGroup(ArticleGroupComplete articleGroup) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleGroupComplete> getArticleGroup(ArticleGroupReference articleGroup) throws ClientServerCallException {
        // Lookups fail too, so no reference, valid or not, yields a group here.
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<ArticleGroupReference> items) throws ClientServerCallException {
        // No export file is produced, whatever the list of references holds, even an empty one.
        throw new ClientGetFromServerException(e);
    }
}
