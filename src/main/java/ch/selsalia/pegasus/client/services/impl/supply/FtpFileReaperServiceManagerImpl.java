/*
 * Forwards the client's FTP file reaper requests to the server-side FtpFileReaperService and turns
 * every failure into a client exception. Each of the three methods looks the service up through
 * EjbContextFactory when it runs, so the class holds no state. A failing call is first reported
 * through ErrorSupport together with the current user from UserServiceManager and then rethrown.
 * The wrapper type tells callers whether a read, a save or an action failed.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.FtpFileReaperServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPFileReaperExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.FtpFileReaperService;

/**
 * Service Implementation of FTPFileReaperService. Clients using any implemented methods should get their needed
 * instances by using the ServiceManagerRegistry
 */
public class FtpFileReaperServiceManagerImpl implements FtpFileReaperServiceManager {

    /**
     * Returns the server's settings wrapper unchanged. Any exception, checked or unchecked,
     * becomes a ClientGetFromServerException after it is reported.
     */
    @Override
    public OptionalWrapper<FTPFileReaperExchangeSettingsComplete> getFTPFileReaperSettings()
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(FtpFileReaperService.class).getFTPFileReaperSettings();
        } catch (Exception e) {
            // The report happens before the rethrow, so the error reaches ErrorSupport even if the
            // caller later swallows the client exception.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the given settings and returns what the server hands back. Failures are wrapped as
     * ClientSaveOnServerException, so callers can tell a failed save from a failed read.
     */
    @Override
    public OptionalWrapper<FTPFileReaperExchangeSettingsComplete> updateFTPFileReaperSettings(
            FTPFileReaperExchangeSettingsComplete settings) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(FtpFileReaperService.class).updateFTPFileReaperSettings(
                    settings);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Triggers the reaper on the server and returns nothing; a failure surfaces as
     * ClientActionOnServerException.
     */
    @Override
    public void runFTPFileReaper() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(FtpFileReaperService.class).runFTPFileReaper();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientActionOnServerException(e);
        }
    }

}
