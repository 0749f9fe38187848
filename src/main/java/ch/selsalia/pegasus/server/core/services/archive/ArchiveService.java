/*
 * Declares the remote SOAP and EJB contract for archives. A caller fetches an ArchiveComplete by
 * passing an ArchiveReference, and creates or updates one by sending a full ArchiveComplete and
 * getting the resulting object back.
 */
package ch.selsalia.pegasus.server.core.services.archive;

import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveReference;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/archiveservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ArchiveServiceImpl")
public interface ArchiveService {

    @WebMethod
    public ArchiveComplete getArchive(ArchiveReference archive) throws ServiceException;

    @WebMethod
    public ArchiveComplete createArchive(ArchiveComplete archive) throws ServiceException;

    @WebMethod
    public ArchiveComplete updateArchive(ArchiveComplete archive) throws ServiceException;
}
