/*
 * Client contract for the halal certificate reminder exchange. It reads the reminder settings
 * wrapped in OptionalWrapper and triggers the reminder check, both redeclared with
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.exchange;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.supply.halal.HalalCertificateReminderSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.HalalCertificationStateExchangeService;

import jakarta.jws.WebMethod;

public interface HalalCertificationStateExchangeServiceManager
        extends
        HalalCertificationStateExchangeService,
        IServiceManager {

    @Override
    @WebMethod
    OptionalWrapper<HalalCertificateReminderSettingsComplete> getHalalCertificateReminderSettings()
            throws ClientServerCallException;

    @Override
    @WebMethod
    void checkHalalCertificateReminder() throws ClientServerCallException;

}
