/*
 * Declares the remote SOAP contract for creating, updating and fetching trucks. Each operation
 * exchanges a TruckComplete and returns it in an OptionalWrapper.
 */
package ch.selsalia.pegasus.server.core.services.tracking;

import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/truckservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "TruckServiceImpl")
public interface TruckService {

    @WebMethod
    public OptionalWrapper<TruckComplete> create(
            final TruckComplete truck) throws ServiceException;

    @WebMethod
    public OptionalWrapper<TruckComplete> update(
            final TruckComplete truck) throws ServiceException;

    /**
     * The lookup takes a full TruckComplete rather than a separate key type, so callers pass the
     * same DTO they would create or update.
     */
    @WebMethod
    public OptionalWrapper<TruckComplete> getTruck(
            final TruckComplete truck) throws ServiceException;

}
