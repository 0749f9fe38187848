/*
 * Defines the remote and SOAP contract for stock swap imports. A record is created or updated from
 * a complete DTO, read back from a light DTO, and then acted on through a reference by the
 * perform, resolve and delete operations. A file can also be uploaded into an existing record or
 * used for a converted-quantity perform. Reports cover a whole list of references and come back as
 * one file.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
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
@WebService(targetNamespace = "https://vendor.example/pegasus/articlestockswapservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ArticleStockSwapServiceImpl")
public interface ArticleStockSwapService {

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getArticleStockSwapReport(
			ListWrapper<ArticleStockSwapDataImportReference> articleSwaps)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ArticleStockSwapDataImportComplete> getArticleStockSwapData(
			ArticleStockSwapDataImportLight articleSwaps) throws ServiceException;

	@WebMethod
	OptionalWrapper<ArticleStockSwapDataImportComplete> updateArticleStockSwapData(
			ArticleStockSwapDataImportComplete articleSwapData)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ArticleStockSwapDataImportComplete> createArticleStockSwapData(
			ArticleStockSwapDataImportComplete articleSwapData)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ArticleStockSwapDataImportComplete> performArticleStockSwapData(
			ArticleStockSwapDataImportReference articleSwapData)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ArticleStockSwapDataImportComplete> resolve(
			ArticleStockSwapDataImportReference articleSwapData)
			throws ServiceException;

	@WebMethod
	void deleteArticleStockSwapData(
			ArticleStockSwapDataImportReference articleSwapData)
			throws ServiceException;

	/**
	 * Needs the reference of an existing record alongside the file, so createArticleStockSwapData
	 * has to come first, and the record is handed back afterwards.
	 */
	@WebMethod
	OptionalWrapper<ArticleStockSwapDataImportComplete> uploadFileStockArticleStockSwapData(
			PegasusFileComplete file,
			ArticleStockSwapDataImportReference articleSwapReference)
			throws ServiceException;

	/**
	 * Takes the same file and reference pair as uploadFileStockArticleStockSwapData and also
	 * returns the record in an OptionalWrapper.
	 */
	@WebMethod
	OptionalWrapper<ArticleStockSwapDataImportComplete> performConvertedQuantityArticleStockSwapData(
			PegasusFileComplete file,
			ArticleStockSwapDataImportReference articleSwapData)
			throws ServiceException;
}
