/*
 * Declares the client-side view of FtpFileReaperService combined with IServiceManager, redeclaring
 * its settings get and update pair and its run operation with ClientServerCallException in the
 * throws clause.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPFileReaperExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.FtpFileReaperService;

public interface FtpFileReaperServiceManager extends FtpFileReaperService, IServiceManager {
	
	@Override
	OptionalWrapper<FTPFileReaperExchangeSettingsComplete> getFTPFileReaperSettings() throws ClientServerCallException;
	
	/**
	 * Takes the complete settings object and hands back a wrapped object of the same type, rather
	 * than returning nothing.
	 */
	@Override
	OptionalWrapper<FTPFileReaperExchangeSettingsComplete> updateFTPFileReaperSettings(FTPFileReaperExchangeSettingsComplete settings) throws ClientServerCallException;
	
	@Override
	void runFTPFileReaper() throws ClientServerCallException;
	
}
