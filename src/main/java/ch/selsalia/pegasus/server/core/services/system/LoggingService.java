/*
 * Declares remote SOAP operations that send mail: bug reports, plain mail, and order mail with
 * copy recipients and attachments. It also sends a server bug report that names a file. All
 * operations return nothing, so a caller learns of problems only through ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.system;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/loggingservice")
@SOAPBinding(
		style = SOAPBinding.Style.RPC)
@ServiceImplementation(
		implementation = "LoggingServiceImpl")
public interface LoggingService {

	/**
	 * Byte array parameters travel as base64 in the SOAP message, which makes large attachments
	 * grow the request by about a third.
	 */
	@WebMethod
	void sendBugMailToDefaultAddress(String userName, String subject, String text, byte[] attachment)
			throws ServiceException;

	@WebMethod
	void sendBugMail(String userName, String subject, String text, byte[] bitmap, String level)
			throws ServiceException;

	@WebMethod
	void sendEmail(String to, String subject, String text) throws ServiceException;

	@WebMethod
	void sendPurchaseOrderMail(String to, ListWrapper<String> cc, String subject, String text, byte[] attachment)
			throws ServiceException;

	/**
	 * Names the attachment by file name instead of passing bytes.
	 */
	@WebMethod
	void sendServerBugMail(String subject, String body, String attachedFileName)
			throws ServiceException;

	@WebMethod
	void sendWAGOrderMail(String to, ListWrapper<String> cc, String subject, String text, byte[] attachment)
			throws ServiceException;

}
