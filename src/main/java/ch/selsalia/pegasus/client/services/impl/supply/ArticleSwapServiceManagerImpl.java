/*
 * Client-side delegate for article swap imports. Each method looks up ArticleSwapService through
 * EjbContextFactory, forwards its arguments unchanged and returns the server's result without
 * inspecting it. The calls list stores for a stock swap reference, resolve, create, load, update,
 * run and delete an import, and build one report file over several references. No state is kept
 * between calls. Every exception is reported through ErrorSupport.fireException with the current
 * user and rethrown as a ClientSaveOnServerException wrapping the cause.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArticleSwapServiceManagerImpl implements ArticleSwapServiceManager {

	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger(ArticleSwapServiceManagerImpl.class);

	/**
	 * Takes an ArticleStockSwapDataImportReference rather than an article swap reference and
	 * returns the stores as a ListWrapper of light DTOs, exactly as the server built it.
	 */
	@Override
	public ListWrapper<StoreLight> getStores(ArticleStockSwapDataImportReference swap) throws ClientServerCallException {
		try {
			ArticleSwapService service = EjbContextFactory.getInstance().getService(ArticleSwapService.class);
			return service.getStores(swap);
		} catch (Exception e) {
			// The current user is read from ServiceManagerRegistry inside the catch, so the report
			// carries the user logged in when the failure happens.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Resolves a reference into the complete import and passes the server's wrapper on unchecked.
	 */
	@Override
	public OptionalWrapper<ArticleSwapDataImportComplete> resolve(ArticleSwapDataImportReference data)
			throws ClientSaveOnServerException {
		try {
			ArticleSwapService service = EjbContextFactory.getInstance().getService(ArticleSwapService.class);
			return service.resolve(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The returned wrapper comes from the server, not from the argument, so callers should read
	 * the stored record from the return value.
	 */
	@Override
	public OptionalWrapper<ArticleSwapDataImportComplete> createArticleSwapData(ArticleSwapDataImportComplete importData)
			throws ClientServerCallException {
		try {
			ArticleSwapService service = EjbContextFactory.getInstance().getService(ArticleSwapService.class);
			return service.createArticleSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends every reference in one ListWrapper and gets a single file wrapper back, so one call
	 * covers the whole list.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getArticleSwapReport(
			ListWrapper<ArticleSwapDataImportReference> references) throws ClientServerCallException {
		try {
			ArticleSwapService service = EjbContextFactory.getInstance().getService(ArticleSwapService.class);
			return service.getArticleSwapReport(references);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Only the light DTO is sent, and the complete form comes back from the server.
	 */
	@Override
	public OptionalWrapper<ArticleSwapDataImportComplete> getArticleSwapData(ArticleSwapDataImportLight importData)
			throws ClientServerCallException {
		try {
			ArticleSwapService service = EjbContextFactory.getInstance().getService(ArticleSwapService.class);
			return service.getArticleSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The complete DTO is sent whole, and the server's copy is returned in place of the argument.
	 */
	@Override
	public OptionalWrapper<ArticleSwapDataImportComplete> updateArticleSwapData(
			ArticleSwapDataImportComplete importData) throws ClientServerCallException {
		try {
			ArticleSwapService service = EjbContextFactory.getInstance().getService(ArticleSwapService.class);
			return service.updateArticleSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends just the reference, so unsaved client-side changes to the import are not part of this
	 * call.
	 */
	@Override
	public OptionalWrapper<ArticleSwapDataImportComplete> performArticleSwapData(ArticleSwapDataImportReference importData)
			throws ClientServerCallException {
		try {
			ArticleSwapService service = EjbContextFactory.getInstance().getService(ArticleSwapService.class);
			return service.performArticleSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Returns nothing, so callers only learn of failure through the wrapped exception.
	 */
	@Override
	public void deleteArticleSwapData(ArticleSwapDataImportReference importData) throws ClientServerCallException {
		try {
			ArticleSwapService service = EjbContextFactory.getInstance().getService(ArticleSwapService.class);
			service.deleteArticleSwapData(importData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}

}
