/*
 * Remote EJB and RPC-style SOAP interface, in its own namespace, for sending Edelweiss stock
 * levels. The implementation class is named through ServiceImplementation. Both calls take no
 * arguments, and errors reach callers as the ServiceException web fault.
 */
package ch.selsalia.pegasus.server.core.services.exchange;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(
        targetNamespace = "https://selsalia.ch/pegasus/edelweissstocklevelexchangeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(
        implementation = "EdelweissStockLevelExchangeServiceImpl")
public interface EdelweissStockLevelExchangeService {

    @WebMethod
    void sendStockLevel() throws ServiceException;

    /**
     * Returns the exchange settings wrapped in an OptionalWrapper rather than as a bare DTO.
     */
    @WebMethod
    OptionalWrapper<EdelweissStockLevelExchangeSettingsComplete> getSettings() throws ServiceException;

}
