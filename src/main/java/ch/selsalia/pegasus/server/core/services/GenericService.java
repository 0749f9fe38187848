/*
 * Declares a remote EJB interface, also published as an RPC-style SOAP service, for three
 * lifecycle operations on deletable records: permanent removal, ordinary deletion and top-level
 * restore. @ServiceImplementation gives the implementing class by its simple name, and every
 * operation can fail with ServiceException.
 */
package ch.selsalia.pegasus.server.core.services;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.IPermanentDeletableDTOWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/genericservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "GenericServiceImpl")
public interface GenericService {
    /**
     * Takes the IPermanentDeletableDTOWrapper type rather than ADeletableDTO and returns nothing,
     * so the caller gets no record back after a permanent delete.
     */
    @WebMethod
    void deletePermanently(
            IPermanentDeletableDTOWrapper permanentDeleteDTO)
            throws ServiceException;

    /**
     * delete and restoreTopLevel share the ADeletableDTO input and OptionalWrapper result, so one
     * client path can handle both.
     */
    @WebMethod
    OptionalWrapper<ADeletableDTO> delete(
            ADeletableDTO deleteDTO)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<ADeletableDTO> restoreTopLevel(
            ADeletableDTO restoreDTO)
            throws ServiceException;
}
