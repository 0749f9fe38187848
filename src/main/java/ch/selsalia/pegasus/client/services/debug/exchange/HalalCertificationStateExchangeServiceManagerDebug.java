/*
 * Implements HalalCertificationStateExchangeServiceManager by throwing from both of its methods,
 * so reminder settings are never loaded and no certificate reminder check is carried out.
 */
package ch.selsalia.pegasus.client.services.debug.exchange;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.exchange.HalalCertificationStateExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.supply.halal.HalalCertificateReminderSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for HalalCertificationStateExchangeServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class HalalCertificationStateExchangeServiceManagerDebug extends AServiceManagerDebug implements HalalCertificationStateExchangeServiceManager {

    /**
     * Neither settings nor an empty OptionalWrapper come back; the exception is the only result of
     * the call.
     */
    @Override
    public OptionalWrapper<HalalCertificateReminderSettingsComplete> getHalalCertificateReminderSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The void check does no work before it throws, so no reminder work of any kind is done by
     * this class.
     */
    @Override
    public void checkHalalCertificateReminder() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
