/*
 * Defines the remote and SOAP contract for article swap imports, in the same shape as the stock
 * swap service. Complete DTOs go in for create and update, a light DTO reads a record, references
 * drive perform, resolve and delete, and a list of references yields one report file. There is no
 * file upload here, but there is a lookup of stores.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/articleswapservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ArticleSwapServiceImpl")
public interface ArticleSwapService {

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getArticleSwapReport(
			ListWrapper<ArticleSwapDataImportReference> articleSwaps)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ArticleSwapDataImportComplete> getArticleSwapData(
			ArticleSwapDataImportLight articleSwaps) throws ServiceException;

	@WebMethod
	OptionalWrapper<ArticleSwapDataImportComplete> updateArticleSwapData(
			ArticleSwapDataImportComplete articleSwapData)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ArticleSwapDataImportComplete> createArticleSwapData(
			ArticleSwapDataImportComplete articleSwapData)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ArticleSwapDataImportComplete> performArticleSwapData(
			ArticleSwapDataImportReference articleSwapData)
			throws ServiceException;

	/**
	 * Works on a single reference and hands back the record, so the caller sees the result without
	 * a second get.
	 */
	@WebMethod
	OptionalWrapper<ArticleSwapDataImportComplete> resolve(
			ArticleSwapDataImportReference articleSwapData)
			throws ServiceException;

	@WebMethod
	void deleteArticleSwapData(ArticleSwapDataImportReference articleSwapData)
			throws ServiceException;

	/**
	 * Unlike the other operations here, it takes an ArticleStockSwapDataImportReference, the
	 * reference type of the stock swap service. It returns a ListWrapper of StoreLight DTOs rather
	 * than an OptionalWrapper.
	 */
	@WebMethod
	ListWrapper<StoreLight> getStores(
			ArticleStockSwapDataImportReference articleSwapData)
			throws ServiceException;
}
