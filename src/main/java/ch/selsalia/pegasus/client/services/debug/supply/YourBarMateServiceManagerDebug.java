/*
 * Stands in for the YourBarMate order import service. Fetching an import, resolving imports, and
 * reading or updating settings all throw ClientServerCallException built from the inherited e, so
 * nothing is imported or saved.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.YourBarMateServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateSettingsComplete;

public class YourBarMateServiceManagerDebug extends AServiceManagerDebug implements YourBarMateServiceManager {

    @Override
    public OptionalWrapper<YourBarMateOrderImportComplete> get(YourBarMateOrderImportReference data) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * No import in the list is touched before the throw, so none changes state.
     */
    @Override
    public void resolveImport(ListWrapper<YourBarMateOrderImportReference> data) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    @Override
    public OptionalWrapper<YourBarMateSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

    /**
     * The settings passed in are discarded, and getSettings fails too, so an update can never be
     * read back.
     */
    @Override
    public OptionalWrapper<YourBarMateSettingsComplete> updateSettings(YourBarMateSettingsComplete settings) throws ClientServerCallException {
        throw new ClientServerCallException(e);
    }

}
