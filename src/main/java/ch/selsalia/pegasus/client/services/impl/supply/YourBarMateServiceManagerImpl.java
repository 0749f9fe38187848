/*
 * Client-side facade for the YourBarMate order import: it reads one import record, resolves a list
 * of imports, and reads or updates the import settings. Each method forwards to the remote
 * YourBarMateService bean, which is looked up anew on every call. On any failure, the method first
 * reports through ErrorSupport, passing the current thread, the exception, its message and the
 * logged-in user. Only then does it rethrow the failure as ClientSaveOnServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.YourBarMateServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateSettingsComplete;
import ch.selsalia.pegasus.server.core.services.supply.YourBarMateService;

public class YourBarMateServiceManagerImpl implements YourBarMateServiceManager {

    @Override
    public OptionalWrapper<YourBarMateOrderImportComplete> get(
            YourBarMateOrderImportReference data)
            throws ClientServerCallException {
        try {
            YourBarMateService service = EjbContextFactory.getInstance().getService(
                    YourBarMateService.class);

            return service.get(data);

        }
        catch (Exception e) {
            // The current user is fetched inside the catch block, so if that lookup itself throws,
            // its exception propagates and the wrapped exception on the next line is never thrown.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Reads are also rethrown as ClientSaveOnServerException, so callers cannot tell a
            // failed read from a failed write by the exception type.
            throw new ClientSaveOnServerException(e);
        }

    }

    @Override
    public void resolveImport(ListWrapper<YourBarMateOrderImportReference> data) throws ClientServerCallException {
        try {
            YourBarMateService service = EjbContextFactory.getInstance().getService(
                    YourBarMateService.class);
            // The whole list goes to the server in one call, and no result comes back to the
            // caller.
            service.resolveImport(data);
        }
        catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<YourBarMateSettingsComplete> getSettings() throws ClientServerCallException {
        try {
            YourBarMateService service = EjbContextFactory.getInstance().getService(
                    YourBarMateService.class);
            // Takes no argument, so the settings come from the server alone.
            return service.getSettings();
        }
        catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<YourBarMateSettingsComplete> updateSettings(
            YourBarMateSettingsComplete settings) throws ClientServerCallException {
        try {
            YourBarMateService service = EjbContextFactory.getInstance().getService(
                    YourBarMateService.class);
            // The server's returned wrapper is handed back as is, rather than the settings object
            // that was passed in.
            return service.updateSettings(settings);
        }
        catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The same report-then-rethrow order applies here, so the failure is reported before
            // the exception leaves the method.
            throw new ClientSaveOnServerException(e);
        }
    }

}
