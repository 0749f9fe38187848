/*
 * Declares the remote and SOAP contract for file handling. Files are addressed either by URI
 * (downloadFile, exists, find) or by a PegasusFileComplete descriptor (uploadFile, remove, update,
 * create, clone). uploadFile passes the whole content as one byte array, whereas downloadFile
 * returns a jakarta.activation DataHandler wrapping the data.
 */
package ch.selsalia.pegasus.server.core.services.file;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.activation.DataHandler;
import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

import java.net.URI;

@WebService(targetNamespace = "https://vendor.example/pegasus/fileservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
@ServiceImplementation(implementation = "FileServiceImpl")
public interface FileService {

    @WebMethod
    DataHandler downloadFile(URI uri) throws ServiceException;

    @WebMethod
    void uploadFile(PegasusFileComplete file, byte[] content) throws ServiceException;

    @WebMethod
    void remove(PegasusFileComplete file) throws ServiceException;

    @WebMethod
    @Deprecated
    PegasusFileComplete find(URI uri) throws ServiceException;

    @WebMethod
    @Deprecated
    PegasusFileComplete update(PegasusFileComplete file) throws ServiceException;

    @WebMethod
    boolean exists(URI uri) throws ServiceException;

    /**
     * Because create is generic in T, a caller passing a subtype of PegasusFileComplete gets that
     * subtype back without a cast.
     */
    @WebMethod
    <T extends PegasusFileComplete> T create(T file) throws ServiceException;

    @WebMethod
    PegasusFileComplete clone(PegasusFileComplete file) throws ServiceException;

}
