/*
 * Client-side delegate for article stock swap imports. Each method looks up
 * ArticleStockSwapService through EjbContextFactory, passes its arguments on unchanged and returns
 * the server's answer untouched. The calls create an import from a complete DTO, load it from a
 * light DTO or a reference, update it, attach an uploaded file, run the swap, build one report
 * over several references, and delete it. No state is kept between calls, so the order is whatever
 * the server accepts. Every failure is reported through ErrorSupport.fireException with the
 * current user and rethrown as a ClientSaveOnServerException carrying the cause.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleStockSwapServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.ArticleStockSwapService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArticleStockSwapServiceManagerImpl implements ArticleStockSwapServiceManager {

	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger(ArticleStockSwapServiceManagerImpl.class);

	/**
	 * Turns a reference into the complete import DTO. The client passes on whatever wrapper the
	 * server returns and checks nothing.
	 */
	@Override
	public OptionalWrapper<ArticleStockSwapDataImportComplete> resolve(ArticleStockSwapDataImportReference data)
			throws ClientSaveOnServerException {
		try {
			ArticleStockSwapService service = EjbContextFactory.getInstance().getService(ArticleStockSwapService.class);
			return service.resolve(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The caller gets the server's wrapped result, not its own argument back, so anything the
	 * server sets on the record reaches the client only through the return value.
	 */
	@Override
	public OptionalWrapper<ArticleStockSwapDataImportComplete> createArticleStockSwapData(
			ArticleStockSwapDataImportComplete importData) throws ClientServerCallException {
		try {
			ArticleStockSwapService service = EjbContextFactory.getInstance().getService(ArticleStockSwapService.class);
			return service.createArticleStockSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * All references travel in one ListWrapper and come back as a single file wrapper, so one
	 * server call builds the report for the whole list.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getArticleStockSwapReport(
			ListWrapper<ArticleStockSwapDataImportReference> references) throws ClientServerCallException {
		try {
			ArticleStockSwapService service = EjbContextFactory.getInstance().getService(ArticleStockSwapService.class);
			return service.getArticleStockSwapReport(references);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Loads the complete import from a light DTO; only the light object is sent to the server.
	 */
	@Override
	public OptionalWrapper<ArticleStockSwapDataImportComplete> getArticleStockSwapData(
			ArticleStockSwapDataImportLight importData) throws ClientServerCallException {
		try {
			ArticleStockSwapService service = EjbContextFactory.getInstance().getService(ArticleStockSwapService.class);
			return service.getArticleStockSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends the whole complete DTO and returns the server's updated copy, which is a different
	 * object from the argument.
	 */
	@Override
	public OptionalWrapper<ArticleStockSwapDataImportComplete> updateArticleStockSwapData(
			ArticleStockSwapDataImportComplete importData) throws ClientServerCallException {
		try {
			ArticleStockSwapService service = EjbContextFactory.getInstance().getService(ArticleStockSwapService.class);
			return service.updateArticleStockSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Only a reference is sent, not the complete DTO, so edits held on the client are not part of
	 * this call.
	 */
	@Override
	public OptionalWrapper<ArticleStockSwapDataImportComplete> performArticleStockSwapData(
			ArticleStockSwapDataImportReference importData) throws ClientServerCallException {
		try {
			ArticleStockSwapService service = EjbContextFactory.getInstance().getService(ArticleStockSwapService.class);
			return service.performArticleStockSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Nothing is returned, so the absence of an exception is the only sign that the delete
	 * succeeded.
	 */
	@Override
	public void deleteArticleStockSwapData(ArticleStockSwapDataImportReference importData)
			throws ClientServerCallException {
		try {
			ArticleStockSwapService service = EjbContextFactory.getInstance().getService(ArticleStockSwapService.class);
			service.deleteArticleStockSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}

	/**
	 * The file DTO and the import reference are sent together in one call, and the resulting
	 * import comes back wrapped.
	 */
	@Override
	public OptionalWrapper<ArticleStockSwapDataImportComplete> uploadFileStockArticleStockSwapData(
			PegasusFileComplete fileName, ArticleStockSwapDataImportReference data) throws ClientServerCallException {
		try {
			ArticleStockSwapService service = EjbContextFactory.getInstance().getService(ArticleStockSwapService.class);
			return service.uploadFileStockArticleStockSwapData(fileName, data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Takes the same pair of arguments as the upload call and returns the import the server
	 * produces from them.
	 */
	@Override
	public OptionalWrapper<ArticleStockSwapDataImportComplete> performConvertedQuantityArticleStockSwapData(
			PegasusFileComplete file, ArticleStockSwapDataImportReference data) throws ClientServerCallException {
		try {
			ArticleStockSwapService service = EjbContextFactory.getInstance().getService(ArticleStockSwapService.class);
			return service.performConvertedQuantityArticleStockSwapData(file, data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}
