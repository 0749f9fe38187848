/*
 * Fetches the article consumption settings from the server-side ArticleConsumptionService, which
 * is looked up through EjbContextFactory on every call, and returns the server's OptionalWrapper
 * as is. Any exception is reported through ErrorSupport.fireException with the current thread, the
 * message and the current user, then rethrown as a ClientSaveOnServerException wrapping the
 * original.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleConsumptionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.ArticleConsumptionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArticleConsumptionServiceManagerImpl implements ArticleConsumptionServiceManager {

	private static Logger log = LoggerFactory.getLogger(ArticleConsumptionServiceManagerImpl.class);

	@Override
	public OptionalWrapper<ArticleConsumptionSettingsComplete> getArticleConsumptionSettings()
			throws ClientServerCallException {
		try {
			ArticleConsumptionService service = EjbContextFactory.getInstance().getService(
					ArticleConsumptionService.class);
			// The client does no null check or defaulting on the wrapper.
			return service.getArticleConsumptionSettings();
		} catch (Exception e) {
			// The current user is read from ServiceManagerRegistry only when the call fails, so
			// the report names whoever is logged in at that moment.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}
