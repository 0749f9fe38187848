/*
 * Declares a one-method remote SOAP contract (RPC binding, EJB @Remote) that hands clients the
 * temporary-file removal settings. @ServiceImplementation names TemporaryFileRemoveServiceImpl as
 * its implementing class.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TemporaryFileRemoveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@ServiceImplementation(
        implementation = "TemporaryFileRemoveServiceImpl"
)
@WebService(
        targetNamespace = "https://vendor.example/pegasus/temporaryfileremoveservice")
@SOAPBinding(
        style = SOAPBinding.Style.RPC)
@Remote
public interface TemporaryFileRemoveService {

    /**
     * Takes no selector, so a caller cannot choose among settings. The result comes back inside an
     * OptionalWrapper, and failures surface as ServiceException.
     */
    @WebMethod
    OptionalWrapper<TemporaryFileRemoveSettingsComplete> getTemporaryFileRemoveSettings() throws ServiceException;

}
