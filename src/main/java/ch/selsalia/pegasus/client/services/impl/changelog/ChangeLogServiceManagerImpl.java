/*
 * Forwards a request for the expiry-date change history of one article charge to the server-side
 * change log service and returns the server's list unchanged. Any failure in the lookup or the
 * call is reported through ErrorSupport together with the current user, then rethrown as a
 * ClientGetFromServerException that wraps the original.
 */
package ch.selsalia.pegasus.client.services.impl.changelog;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.changelog.ChangeLogServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.log.FieldMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.changelog.ChangeLogService;

public class ChangeLogServiceManagerImpl implements ChangeLogServiceManager {

	@Override
	public ListWrapper<FieldMutationComplete> findExpiryChangesForCharge(ArticleChargeReference charge)
					throws ClientServerCallException {
		try {
			// The service is fetched from EjbContextFactory on every call rather than held in a
			// field, so the class keeps no state between calls.
			ChangeLogService service = EjbContextFactory.getInstance().getService(
							ChangeLogService.class);
			return service.findExpiryChangesForCharge(charge);
		} catch (Exception ex) {
			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true,
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(ex);
		}
	}

}
