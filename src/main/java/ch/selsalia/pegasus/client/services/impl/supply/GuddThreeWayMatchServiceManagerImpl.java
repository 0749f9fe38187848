/*
 * Passes get, delete, update and resolveImport requests for Gudd three-way match records straight
 * to the server-side GuddThreeWayMatchService and returns the server's result untouched. The class
 * keeps no fields, and each method obtains the service from EjbContextFactory when it runs. All
 * four methods share one failure path: the exception is reported through ErrorSupport with the
 * current user taken from UserServiceManager. It is then rethrown wrapped in
 * ClientGetFromServerException, whatever kind of operation failed.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.GuddThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.GuddThreeWayMatchService;

/**
 * Service Implementation of GuddThreeWayMatchService. Clients using any implemented methods should get their needed
 * instances by using the ServiceManagerRegistry
 */
public class GuddThreeWayMatchServiceManagerImpl implements GuddThreeWayMatchServiceManager {

    /**
     * Looks up the complete record for a reference. The OptionalWrapper comes from the server as
     * is, so any empty case is whatever the server put in it.
     */
    @Override
    public OptionalWrapper<GuddThreeWayMatchComplete> get(GuddThreeWayMatchReference data)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(GuddThreeWayMatchService.class).get(data);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Removes the record named by the reference and returns the server's wrapper. A failure throws
     * the same exception type as a read, so callers must not rely on the exception type to tell
     * which operation failed.
     */
    @Override
    public OptionalWrapper<GuddThreeWayMatchComplete> delete(GuddThreeWayMatchReference data)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(GuddThreeWayMatchService.class).delete(data);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the complete record and returns the server's reply wrapper rather than the argument.
     */
    @Override
    public OptionalWrapper<GuddThreeWayMatchComplete> update(GuddThreeWayMatchComplete data)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(GuddThreeWayMatchService.class).update(data);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Hands the wrapped list of references to the server in a single call. No per-item result
     * comes back, only success or a ClientGetFromServerException.
     */
    @Override
    public void resolveImport(ListWrapper<GuddThreeWayMatchReference> data) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(GuddThreeWayMatchService.class).resolveImport(data);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}
