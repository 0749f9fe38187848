/*
 * Covers the article stock swap contract, whose nine operations span resolving, creating, reading,
 * updating, deleting, reporting, performing and two file-based actions on swap data imports. Every
 * one ignores its arguments and throws a ClientGetFromServerException constructed from e, so no
 * method returns a value and the void delete never completes normally. No field is touched, so the
 * order of calls does not matter.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleStockSwapServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class ArticleStockSwapServiceManagerDebug extends AServiceManagerDebug implements ArticleStockSwapServiceManager {

    /**
     * The throws clause names ClientGetFromServerException itself rather than
     * ClientServerCallException, matching the exception the body throws.
     */
    @Override
    public OptionalWrapper<ArticleStockSwapDataImportComplete> resolve(final ArticleStockSwapDataImportReference data)
            throws ClientGetFromServerException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleStockSwapDataImportComplete> createArticleStockSwapData(
            final ArticleStockSwapDataImportComplete data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);

    }

    /**
     * The list of references is not read, so an empty or null list still ends in the exception.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getArticleStockSwapReport(final ListWrapper<ArticleStockSwapDataImportReference> s)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleStockSwapDataImportComplete> performArticleStockSwapData(
            final ArticleStockSwapDataImportReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleStockSwapDataImportComplete> getArticleStockSwapData(final ArticleStockSwapDataImportLight data)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleStockSwapDataImportComplete> updateArticleStockSwapData(
            final ArticleStockSwapDataImportComplete data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void deleteArticleStockSwapData(final ArticleStockSwapDataImportReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The file and the reference are both ignored, and nothing is uploaded or attached to the swap
     * data before the exception is thrown.
     */
    @Override
    public OptionalWrapper<ArticleStockSwapDataImportComplete> uploadFileStockArticleStockSwapData(
            final PegasusFileComplete fileName, final ArticleStockSwapDataImportReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Like the upload above, this takes a file and a reference but computes no converted
     * quantities, and it throws the same exception type.
     */
    @Override
    public OptionalWrapper<ArticleStockSwapDataImportComplete> performConvertedQuantityArticleStockSwapData(
            final PegasusFileComplete fileName, final ArticleStockSwapDataImportReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

}
