/*
 * Declares a remote EJB whose methods mirror java.io.InputStream for reading a server-side file,
 * which can be opened by descriptor or by URI. Unlike the services above it has no @WebService
 * annotation, so it is reachable only as an EJB.
 */
package ch.selsalia.pegasus.server.core.services.file;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReadResultComplete;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;

import java.net.URI;

@Remote
@ServiceImplementation(implementation = "ServerInputStreamImpl")
public interface ServerInputStream {

    void open(PegasusFileComplete file) throws ServiceException;

    void open(URI entry) throws ServiceException;

    int read() throws ServiceException;

    /**
     * Returns a ReadResultComplete instead of filling a caller-supplied array, since a remote call
     * passes values and cannot write into the caller's buffer.
     */
    ReadResultComplete read(int maxLength) throws ServiceException;

    long skip(long simulation) throws ServiceException;

    int available() throws ServiceException;

    void close() throws ServiceException;

    String getFileSuffix();

}
