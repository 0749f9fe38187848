/*
 * Declares the client contract for article swap imports, extending ArticleSwapService and
 * IServiceManager and redeclaring its calls to throw ClientServerCallException. It follows the
 * same pattern as the stock swap manager: references drive resolve, perform and delete, the Light
 * form drives the lookup, and Complete records flow through create and update.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.ArticleSwapService;

public interface ArticleSwapServiceManager extends ArticleSwapService, IServiceManager {

	@Override
	OptionalWrapper<ArticleSwapDataImportComplete> resolve(ArticleSwapDataImportReference _reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleSwapDataImportComplete> performArticleSwapData(ArticleSwapDataImportReference _reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleSwapDataImportComplete> getArticleSwapData(ArticleSwapDataImportLight _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleSwapDataImportComplete> updateArticleSwapData(ArticleSwapDataImportComplete _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<ArticleSwapDataImportComplete> createArticleSwapData(ArticleSwapDataImportComplete _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getArticleSwapReport(ListWrapper<ArticleSwapDataImportReference> references) throws ClientServerCallException;

	@Override
	void deleteArticleSwapData(ArticleSwapDataImportReference data) throws ClientServerCallException;

	@Override
	ListWrapper<StoreLight> getStores(ArticleStockSwapDataImportReference reference) throws ClientServerCallException;

}
