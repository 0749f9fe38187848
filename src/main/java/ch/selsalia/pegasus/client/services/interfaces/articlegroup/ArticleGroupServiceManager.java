/*
 * Client-side contract for article groups: creating one, optionally together with an imported
 * PegasusFileComplete, updating it, loading it and exporting details for several groups. It
 * extends IServiceManager so an implementation comes from ServiceManagerRegistry.getService, and
 * each method overrides its ArticleGroupService counterpart with ClientServerCallException
 * declared as the failure.
 */
package ch.selsalia.pegasus.client.services.interfaces.articlegroup;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.articlegroup.ArticleGroupService;

/**
 * Reads and exports are addressed by ArticleGroupReference, while create and update send the full
 * ArticleGroupComplete; getArticleGroup turns a reference into the complete DTO.
 * createDetailsExport takes a ListWrapper of references and yields one PegasusFileComplete, so
 * several groups end up in a single file. Every method returns its result inside an
 * OptionalWrapper rather than as a bare DTO.
 */
public interface ArticleGroupServiceManager extends ArticleGroupService, IServiceManager {

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.articlegroup.ArticleGroupService#createArticleGroup(ch.selsalia.pegasus.server
     * .core.dtos.ordering.articlegroup.ArticleGroupComplete)
     */
    @Override
    OptionalWrapper<ArticleGroupComplete> createArticleGroup(final ArticleGroupComplete articleGroup)
            throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.articlegroup.ArticleGroupService#createArticleGroupWithImport(ch.icit.
     * pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete,
     * ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete)
     */
    @Override
    OptionalWrapper<ArticleGroupComplete> createArticleGroupWithImport(final ArticleGroupComplete articleGroup,
            final PegasusFileComplete file) throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.articlegroup.ArticleGroupService#updateArticleGroup(ch.selsalia.pegasus.server
     * .core.dtos.ordering.articlegroup.ArticleGroupComplete)
     */
    @Override
    OptionalWrapper<ArticleGroupComplete> updateArticleGroup(final ArticleGroupComplete articleGroup)
            throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.articlegroup.ArticleGroupService#getArticleGroup(ch.selsalia.pegasus.server.core
     * .dtos.ordering.articlegroup.ArticleGroupReference)
     */
    @Override
    OptionalWrapper<ArticleGroupComplete> getArticleGroup(final ArticleGroupReference group)
            throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.articlegroup.ArticleGroupService#createDetailsExport(ch.selsalia.pegasus.server
     * .core.dtos.util.XMLWrapper.ListWrapper)
     */
    @Override
    OptionalWrapper<PegasusFileComplete> createDetailsExport(final ListWrapper<ArticleGroupReference> articleGroups)
            throws ClientServerCallException;
}
