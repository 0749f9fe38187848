/*
 * Covers the article swap contract. Seven of its eight operations ignore their input and throw a
 * ClientGetFromServerException constructed from e, while the store lookup alone returns null.
 * Nothing is stored between calls, so a create never makes data visible to a later get or delete.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class ArticleSwapServiceManagerDebug extends AServiceManagerDebug implements ArticleSwapServiceManager {

    /**
     * Like the stock swap resolve, this method declares the narrower ClientGetFromServerException
     * in its throws clause.
     */
    @Override
    public OptionalWrapper<ArticleSwapDataImportComplete> resolve(final ArticleSwapDataImportReference data)
            throws ClientGetFromServerException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleSwapDataImportComplete> createArticleSwapData(final ArticleSwapDataImportComplete data)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);

    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getArticleSwapReport(final ListWrapper<ArticleSwapDataImportReference> s)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleSwapDataImportComplete> performArticleSwapData(final ArticleSwapDataImportReference data)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleSwapDataImportComplete> getArticleSwapData(final ArticleSwapDataImportLight data)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ArticleSwapDataImportComplete> updateArticleSwapData(final ArticleSwapDataImportComplete data)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The void delete never completes normally, so callers cannot observe a successful removal.
     */
    @Override
    public void deleteArticleSwapData(final ArticleSwapDataImportReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The store lookup takes a stock swap reference rather than an article swap reference, and it
     * is the only method here that returns normally.
     */
    @Override
    public ListWrapper<StoreLight> getStores(ArticleStockSwapDataImportReference swap) throws ClientServerCallException {
        // Returns null rather than an empty ListWrapper, so a caller that iterates the result
        // without a null check gets a NullPointerException instead of the exception the other
        // methods throw.
        return null;
    }

}
