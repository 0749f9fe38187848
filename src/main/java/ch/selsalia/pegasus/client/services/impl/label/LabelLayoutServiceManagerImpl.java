/*
 * Forwards label layout creation and updates from the client to the remote LabelLayoutService,
 * which is looked up again through EjbContextFactory on each call. Both methods return the
 * server's OptionalWrapper unchanged. Any exception from the lookup or the call is first handed to
 * ErrorSupport with the current user, then rethrown wrapped in ClientSaveOnServerException, so
 * callers see one checked type for every failure.
 */
package ch.selsalia.pegasus.client.services.impl.label;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.label.LabelLayoutServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.label.LabelLayoutService;

public class LabelLayoutServiceManagerImpl implements LabelLayoutServiceManager {

    @Override
    public OptionalWrapper<LabelLayoutComplete> create(LabelLayoutComplete labelLayout) throws ClientServerCallException {
        try {
            // The service proxy is not kept in a field, so a failed lookup goes to the same catch
            // block as a failed server call.
            EjbContextFactory context = EjbContextFactory.getInstance();
            LabelLayoutService service = context.getService(LabelLayoutService.class);
            return service.create(labelLayout);
        } catch (Exception e) {
            // If resolving the current user throws here, that exception leaves the method instead
            // of ClientSaveOnServerException.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<LabelLayoutComplete> update(LabelLayoutComplete labelLayout) throws ClientServerCallException {
        try {
            EjbContextFactory context = EjbContextFactory.getInstance();
            LabelLayoutService service = context.getService(LabelLayoutService.class);
            return service.update(labelLayout);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

}
