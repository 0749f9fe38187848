/*
 * Declares the remote contract for reorder levels. Complete DTOs are created, updated and read by
 * reference. calculate works on the Light form to compute a proposal from criteria. A list of
 * references produces an Excel details export. Results arrive in OptionalWrapper, and failures
 * arrive as ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.reorderlevel;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Exposed as a remote EJB and as an RPC-style SOAP service. The implementation attribute names the
 * class meant to provide it.
 */
@Remote
@ServiceImplementation(implementation = "ReorderLevelServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/reorderlevelservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface ReorderLevelService {

    /**
     * Create and update both take the full Complete DTO, whereas calculate needs only the Light
     * form.
     */
    @WebMethod
    public OptionalWrapper<ReorderLevelComplete> createReorderLevel(ReorderLevelComplete possibleEntity) throws ServiceException;

    @WebMethod
    public OptionalWrapper<ReorderLevelComplete> updateReorderLevel(ReorderLevelComplete possibleEntity) throws ServiceException;

    /**
     * Looks a reorder level up by reference. The wrapped result must be unwrapped by the caller.
     */
    @WebMethod
    public OptionalWrapper<ReorderLevelComplete> getReorderLevel(ReorderLevelReference ref) throws ServiceException;

    /**
     * Calculate the reorderlevel for supplied criteria without saving for adjustments.
     */
    @WebMethod
    public OptionalWrapper<ReorderLevelComplete> calculate(ReorderLevelLight possibleEntity) throws ServiceException;

    /**
     * Returns a Details Excel export for a list of reorderLevels
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<ReorderLevelReference> possibleEntity) throws ServiceException;

}
