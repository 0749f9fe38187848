/*
 * Declares the client-side contract for the YourBarMate order-import service by extending
 * YourBarMateService and IServiceManager. Its methods are re-declared with @Override, so the
 * compiler keeps them in step with the server interface, and every method here declares
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateSettingsComplete;
import ch.selsalia.pegasus.server.core.services.supply.YourBarMateService;

public interface YourBarMateServiceManager extends YourBarMateService, IServiceManager {

    @Override
    OptionalWrapper<YourBarMateOrderImportComplete> get(YourBarMateOrderImportReference reference) throws ClientServerCallException;

    /**
     * Takes a ListWrapper of import references, so several imports go in one call, even though the
     * parameter name reference is singular.
     */
    @Override
    void resolveImport(ListWrapper<YourBarMateOrderImportReference> reference) throws ClientServerCallException;

    @Override
    OptionalWrapper<YourBarMateSettingsComplete> getSettings() throws ClientServerCallException;

    @Override
    OptionalWrapper<YourBarMateSettingsComplete> updateSettings(YourBarMateSettingsComplete settings) throws ClientServerCallException;
}
