/*
 * Remote EJB and RPC-style SOAP interface, in its own namespace, for the customs deadline job. One
 * call returns its settings in an OptionalWrapper, and the other runs the check. Failures reach
 * callers as the ServiceException web fault.
 */
package ch.selsalia.pegasus.server.core.services.exchange;

import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(
        targetNamespace = "https://selsalia.ch/pegasus/customsdeadlineexchangeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(
        implementation = "CustomsDeadlineExchangeServiceImpl")
public interface CustomsDeadlineExchangeService {

    @WebMethod
    OptionalWrapper<CustomsDeadlineSettingsComplete> getCustomsDeadlineSettings() throws ServiceException;

    /**
     * Takes no input and returns nothing, so the caller sees failure only as a ServiceException.
     */
    @WebMethod
    void checkCustomsDeadline() throws ServiceException;

}
