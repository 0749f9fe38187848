/*
 * Remote EJB and RPC-style SOAP interface, in its own namespace, for the Edelweiss slow-moving
 * article exchange. The implementation class is named through ServiceImplementation. Both calls
 * take no arguments, and errors reach callers as the ServiceException web fault.
 */
package ch.selsalia.pegasus.server.core.services.exchange;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(
        targetNamespace = "https://selsalia.ch/pegasus/edelweissslowmovingarticleexchangeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(
        implementation = "EdelweissSlowMovingArticleExchangeServiceImpl")
public interface EdelweissSlowMovingArticleExchangeService {

    @WebMethod
    OptionalWrapper<EdelweissSlowMovingArticleExchangeSettingsComplete> getSettings() throws ServiceException;

    /**
     * Returns nothing, so a caller learns the outcome only by whether a ServiceException is
     * thrown.
     */
    @WebMethod
    void sendData() throws ServiceException;

}
