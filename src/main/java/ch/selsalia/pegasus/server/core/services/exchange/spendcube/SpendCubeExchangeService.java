/*
 * Declares the remote and SOAP contract for the SpendCube exchange. getSettings returns its
 * settings inside an OptionalWrapper, while sendData takes no input and returns nothing, so
 * failure reaches the caller only as a ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.exchange.spendcube;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * The implementation is named only by the string SpendCubeExchangeServiceImpl.
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/spendcubeexchangeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "SpendCubeExchangeServiceImpl")
public interface SpendCubeExchangeService {

    @WebMethod
    OptionalWrapper<SpendCubeSettingsComplete> getSettings() throws ServiceException;

    @WebMethod
    void sendData() throws ServiceException;

}
