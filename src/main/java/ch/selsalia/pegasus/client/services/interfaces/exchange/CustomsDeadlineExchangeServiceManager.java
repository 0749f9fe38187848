/*
 * Client contract for the customs deadline exchange. It holds a settings read, wrapped in
 * OptionalWrapper, and a check trigger, both redeclared with ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.exchange;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.CustomsDeadlineExchangeService;

public interface CustomsDeadlineExchangeServiceManager extends CustomsDeadlineExchangeService, IServiceManager {

    @Override
    OptionalWrapper<CustomsDeadlineSettingsComplete> getCustomsDeadlineSettings() throws ClientServerCallException;

    /**
     * Takes no argument and returns nothing, so a failure is visible to the caller only as a
     * thrown ClientServerCallException.
     */
    @Override
    void checkCustomsDeadline() throws ClientServerCallException;

}
