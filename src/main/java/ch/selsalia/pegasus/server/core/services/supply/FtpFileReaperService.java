/*
 * Declares a remote SOAP contract with three operations: reading the
 * FTPFileReaperExchangeSettingsComplete settings object, replacing it, and starting a run that
 * takes no arguments and returns nothing. Both settings operations answer inside an
 * OptionalWrapper, so callers unwrap the result rather than receive the DTO directly, and every
 * operation can fail with ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPFileReaperExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * RPC style sends each parameter and result as a named part of one SOAP body element; the
 * implementation class is given only as a string in ServiceImplementation, which the compiler does
 * not check against any class.
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/ftpfilereaperservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "FtpFileReaperServiceImpl")
public interface FtpFileReaperService {

	@WebMethod
	OptionalWrapper<FTPFileReaperExchangeSettingsComplete> getFTPFileReaperSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<FTPFileReaperExchangeSettingsComplete> updateFTPFileReaperSettings(FTPFileReaperExchangeSettingsComplete settings) throws ServiceException;

	@WebMethod
	void runFTPFileReaper() throws ServiceException;

}
