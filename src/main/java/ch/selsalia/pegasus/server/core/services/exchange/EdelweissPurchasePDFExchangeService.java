/*
 * Remote EJB and RPC-style SOAP interface, in its own namespace, for sending Edelweiss purchase
 * PDFs. The implementation class is named through ServiceImplementation. Both calls take no
 * arguments, and errors reach callers as the ServiceException web fault.
 */
package ch.selsalia.pegasus.server.core.services.exchange;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(
        targetNamespace = "https://selsalia.ch/pegasus/edelweisspurchasepdfexchangeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(
        implementation = "EdelweissPurchasePDFExchangeServiceImpl")
public interface EdelweissPurchasePDFExchangeService {

    @WebMethod
    void sendPDFs() throws ServiceException;

    /**
     * Returns the exchange settings wrapped in an OptionalWrapper rather than as a bare DTO.
     */
    @WebMethod
    OptionalWrapper<EdelweissPurchasePDFExchangeSettingsComplete> getSettings() throws ServiceException;

}
