/*
 * Passes calls through to the server's ArticleGroupService for creating, importing, updating,
 * loading and exporting article groups. Each method fetches the service from the EjbContextFactory
 * singleton on every call and returns the server's OptionalWrapper untouched. On any exception it
 * reports through the three-argument ErrorSupport.fireException, which passes no current user,
 * unlike the other managers in this document. It then throws ClientActionOnServerException tagged
 * with a ClientExceptionType that names the kind of action.
 */
package ch.selsalia.pegasus.client.services.impl.articlegroup;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.interfaces.articlegroup.ArticleGroupServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.articlegroup.ArticleGroupService;

public class ArticleGroupServiceManagerImpl implements ArticleGroupServiceManager {

	@Override
	public OptionalWrapper<ArticleGroupComplete> createArticleGroup(ArticleGroupComplete articleGroup) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(ArticleGroupService.class).createArticleGroup(articleGroup);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			// The import variant below is also tagged CREATE, so the exception type alone does not
			// tell a plain create failure from an import failure.
			throw new ClientActionOnServerException(e, ClientExceptionType.CREATE);
		}
	}
	
	@Override
	public OptionalWrapper<ArticleGroupComplete> createArticleGroupWithImport(ArticleGroupComplete articleGroup, PegasusFileComplete importFile) throws ClientServerCallException {
		try {
		    // The import file travels alongside the group in a single server call, and both are
		    // passed unchanged.
		    return EjbContextFactory.
		    		getInstance().
		    		getService(ArticleGroupService.class).
		    		createArticleGroupWithImport(articleGroup, importFile);		    
		} catch (Exception e) {
		    ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
		    throw new ClientActionOnServerException(e, ClientExceptionType.CREATE);
		}
	}
	
	@Override
	public OptionalWrapper<ArticleGroupComplete> updateArticleGroup(ArticleGroupComplete articleGroup) throws ClientServerCallException {
		try {
		    return EjbContextFactory.
		    		getInstance().
		    		getService(ArticleGroupService.class).
		    		updateArticleGroup(articleGroup);
		} catch (Exception e) {
		    ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
		    // UPDATE is used only by this method in this class.
		    throw new ClientActionOnServerException(e, ClientExceptionType.UPDATE);
		}
	}
	
	@Override
	public OptionalWrapper<ArticleGroupComplete> getArticleGroup(ArticleGroupReference articleGroup) throws ClientServerCallException {
		try {
		    return EjbContextFactory.
		    		getInstance().
		    		getService(ArticleGroupService.class).
		    		getArticleGroup(articleGroup);
		} catch (Exception e) {
		    ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
		    // Loading by reference is tagged LOAD, the same tag the export uses.
		    throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
		}
	}
	
	@Override
	public OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<ArticleGroupReference> items) throws ClientServerCallException {
		try
		{
			return EjbContextFactory.
		    		getInstance().
		    		getService(ArticleGroupService.class).
		    		createDetailsExport(items);
		}
		catch (Exception e)
		{
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
		    // Export failures are tagged LOAD rather than CREATE, even though a file is returned.
		    throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
		}
	}
}
