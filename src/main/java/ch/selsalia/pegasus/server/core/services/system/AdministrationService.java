/*
 * Declares the remote administration contract, published over SOAP in RPC style. It covers listing
 * and inspecting sessions, initialising the server, clearing the cache, triggering an exception by
 * name, a series of numbered script operations, and generating consumption for a date. Most script
 * operations take a file and return text; the rest take no argument. Nothing in the interface ties
 * these operations to a call order.
 */
package ch.selsalia.pegasus.server.core.services.system;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.SetWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.Triple;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

import java.sql.Timestamp;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/administrationservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "AdministrationServiceImpl")
public interface AdministrationService {

	/**
	 * Each entry is a Triple of two strings and a Timestamp; which string means what is fixed only
	 * by the implementation.
	 */
	@WebMethod
	ListWrapper<Triple<String, String, Timestamp>> getSessions() throws ServiceException;

	@WebMethod
	void initServer() throws ServiceException;

	@WebMethod
	SetWrapper<String> getActiveSessions(String sessionID) throws ServiceException;

	@WebMethod
	void clearCache() throws ServiceException;

	/**
	 * Returns a raw Object array, so the caller must know the element types and their order; the
	 * contract itself fixes neither.
	 */
	@WebMethod
	Object[] readDump(String sessionID) throws ServiceException;

	@WebMethod
	void testThrowException(String exceptionName) throws ServiceException;

	/**
	 * Each numbered script is its own operation. The numbers do not follow declaration order (17
	 * sits between 4 and 5). Because RPC-style operation names come from method names, renaming
	 * any of them changes the published WSDL.
	 */
	@WebMethod
	String adminScript1(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript2(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript3(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript4(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript17(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript5(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript6(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript7(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript8(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript9(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript10(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript11(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript12(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript13() throws ServiceException;

	@WebMethod
	String adminScript14() throws ServiceException;

	@WebMethod
	String adminScript15() throws ServiceException;

	@WebMethod
	String adminScript16(PegasusFileComplete file) throws ServiceException;

	@WebMethod
	String adminScript18() throws ServiceException;

	@WebMethod
	String adminScript19() throws ServiceException;

	@WebMethod
	String adminScript20() throws ServiceException;

	@WebMethod
	String adminScript21() throws ServiceException;

	@WebMethod
	String adminScript22() throws ServiceException;

	@WebMethod
	String adminScript23() throws ServiceException;

	@WebMethod
	String adminScript24() throws ServiceException;

	@WebMethod
	String adminScript25() throws ServiceException;

	@WebMethod
	String adminScript26(PegasusFileComplete file) throws ServiceException;

	/**
	 * Takes the date inside a DateWrapper and returns nothing, so a caller learns of problems only
	 * through ServiceException.
	 */
	@WebMethod
	void generateArticleConsumption(DateWrapper date) throws ServiceException;

}
