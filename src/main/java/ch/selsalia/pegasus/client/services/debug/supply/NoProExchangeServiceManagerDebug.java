/*
 * Implements the NoPro exchange interface so that every import, export, read, write and settings
 * call fails at once. Each body wraps the inherited field e in a new ClientGetFromServerException
 * and throws it. None of the methods records progress, so sequences such as readMasterData
 * followed by writeMasterData, or an initial stock export followed by an import, have no effect
 * that a later call could see.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for NoProExchangeServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class NoProExchangeServiceManagerDebug extends AServiceManagerDebug implements NoProExchangeServiceManager {

    /**
     * No last-update marker is kept here, so resetting it changes nothing that readFlights or
     * updateDaily could see.
     */
    @Override
    public void resetLastFlightUpdate() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * exportInitialStock and importInitialStock share nothing, so running them in either order, or
     * only one of them, throws the same way.
     */
    @Override
    public void exportInitialStock() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void importInitialStock() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void readMasterData() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * updateDaily does not call the separate read and write methods here; it throws on its own.
     */
    @Override
    public void updateDaily() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void readFlights() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void readMaterialManagement() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void writeMasterData() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void writeFlights() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void writeMaterialManagement() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No settings are fetched, so getNoProSettings and getSettingsCached fail alike.
     */
    @Override
    public OptionalWrapper<NoProExchangeSettingsComplete> getNoProSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No cache field exists in this class, so the first and every later call throw; nothing is
     * ever remembered.
     */
    @Override
    public OptionalWrapper<NoProExchangeSettingsComplete> getSettingsCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
