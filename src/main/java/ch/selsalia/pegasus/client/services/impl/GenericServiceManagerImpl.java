/*
 * Forwards generic delete, top-level restore and permanent delete requests for any deletable DTO
 * to the server-side GenericService. Each method fetches the service again from the
 * EjbContextFactory singleton, so the class holds no state and needs no call order. Any exception
 * from the lookup or from the remote call is reported through ErrorSupport together with the
 * current user. It is then rethrown wrapped in ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.GenericServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.IPermanentDeletableDTOWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.GenericService;

public class GenericServiceManagerImpl implements GenericServiceManager {

    @Override
    public OptionalWrapper<ADeletableDTO> delete(ADeletableDTO dto) throws ClientServerCallException {
        try {
            // The server's OptionalWrapper is returned as is, and nothing is unwrapped or checked
            // on the client.
            return EjbContextFactory.getInstance().getService(GenericService.class).delete(dto);
        } catch (Exception e) {
            // The current user is fetched only on this failure path and is passed to the report
            // along with the thread, the exception and its message.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public OptionalWrapper<ADeletableDTO> restoreTopLevel(ADeletableDTO dto) throws ClientServerCallException {
        try {
            // This follows the same lookup-and-delegate path as delete, and only the remote method
            // differs, so error reporting and wrapping are identical.
            return EjbContextFactory.getInstance().getService(GenericService.class)
                    .restoreTopLevel(dto);

        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public void deletePermanently(IPermanentDeletableDTOWrapper dto) throws ClientServerCallException {
        // This method takes a wrapper rather than a DTO and returns nothing, so success shows only
        // as the absence of an exception.
        try {
            EjbContextFactory.getInstance().getService(GenericService.class)
                    .deletePermanently(dto);
        } catch (

        Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}
