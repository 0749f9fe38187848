/*
 * Remote EJB and RPC-style SOAP interface, in its own namespace, for the halal certificate
 * reminder. One call returns the reminder settings in an OptionalWrapper, and the other runs the
 * reminder check. Errors reach callers as the ServiceException web fault.
 */
package ch.selsalia.pegasus.server.core.services.exchange;

import ch.selsalia.pegasus.server.core.dtos.supply.halal.HalalCertificateReminderSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(
        targetNamespace = "https://selsalia.ch/pegasus/halalcertificationstateexchangeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(
        implementation = "HalalCertificationStateExchangeServiceImpl")
public interface HalalCertificationStateExchangeService {

    @WebMethod
    OptionalWrapper<HalalCertificateReminderSettingsComplete> getHalalCertificateReminderSettings()
            throws ServiceException;

    /**
     * Takes no input and returns nothing, so a caller learns the outcome only by whether a
     * ServiceException is thrown.
     */
    @WebMethod
    void checkHalalCertificateReminder() throws ServiceException;
    
}
