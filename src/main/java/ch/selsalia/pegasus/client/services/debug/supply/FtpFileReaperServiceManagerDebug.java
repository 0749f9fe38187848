/*
 * Implements the FTP file reaper interface so that reading settings, updating settings and running
 * the reaper all fail at once. Each body only wraps the inherited field e in a new
 * ClientGetFromServerException and throws it. No settings are held between calls, so an update is
 * never seen by a later read.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.FtpFileReaperServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPFileReaperExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for FtpFileReaperServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class FtpFileReaperServiceManagerDebug extends AServiceManagerDebug implements FtpFileReaperServiceManager {

    /**
     * No OptionalWrapper is returned, not even an empty one.
     */
    @Override
    public OptionalWrapper<FTPFileReaperExchangeSettingsComplete> getFTPFileReaperSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The settings argument is never read, so a null or malformed settings object gets the same
     * exception as a valid one, and nothing is saved.
     */
    @Override
    public OptionalWrapper<FTPFileReaperExchangeSettingsComplete> updateFTPFileReaperSettings(FTPFileReaperExchangeSettingsComplete settings) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The reaper never runs, so no files are touched however often this is called.
     */
    @Override
    public void runFTPFileReaper() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
