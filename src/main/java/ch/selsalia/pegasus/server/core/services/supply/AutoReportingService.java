/*
 * Exposes two remote and SOAP operations for automatic reporting: reading its settings and
 * triggering a send.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/autoreportingservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "AutoReportingServiceImpl")
public interface AutoReportingService {

	@WebMethod
	OptionalWrapper<AutoReportingSettingsComplete> getAutoReportingSettings() throws ServiceException;

	/**
	 * Takes no input and returns nothing, so everything it sends is decided on the server side and
	 * a failure surfaces only as ServiceException.
	 */
	@WebMethod
	void sendAutoReportingData() throws ServiceException;
}
