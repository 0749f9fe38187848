/*
 * Declares the client contract for article stock swap imports, extending ArticleStockSwapService
 * and IServiceManager and redeclaring its operations with ClientServerCallException. Records
 * appear in three shapes: a Reference identifies one, the Light form is used to fetch it, and the
 * Complete form is what create, update and the processing calls return inside OptionalWrapper.
 * Reports come back as a PegasusFileComplete.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.ArticleStockSwapService;

public interface ArticleStockSwapServiceManager extends ArticleStockSwapService, IServiceManager {

	@Override
	OptionalWrapper<ArticleStockSwapDataImportComplete> resolve(ArticleStockSwapDataImportReference reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleStockSwapDataImportComplete> performArticleStockSwapData(ArticleStockSwapDataImportReference reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleStockSwapDataImportComplete> getArticleStockSwapData(ArticleStockSwapDataImportLight _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleStockSwapDataImportComplete> updateArticleStockSwapData(ArticleStockSwapDataImportComplete _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleStockSwapDataImportComplete> createArticleStockSwapData(ArticleStockSwapDataImportComplete _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getArticleStockSwapReport(ListWrapper<ArticleStockSwapDataImportReference> references) throws ClientServerCallException;

	@Override
	void deleteArticleStockSwapData(ArticleStockSwapDataImportReference data) throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleStockSwapDataImportComplete> uploadFileStockArticleStockSwapData(PegasusFileComplete fileToUpload, ArticleStockSwapDataImportReference reference)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleStockSwapDataImportComplete> performConvertedQuantityArticleStockSwapData(PegasusFileComplete fileToUpload, ArticleStockSwapDataImportReference reference)
			throws ClientServerCallException;
}
