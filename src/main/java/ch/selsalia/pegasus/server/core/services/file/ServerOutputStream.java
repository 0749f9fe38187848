/*
 * Declares a remote EJB counterpart for writing a server-side file. Its write, flush and close
 * methods are shaped like java.io.OutputStream, and open takes the target descriptor plus a
 * mergeable flag. Like ServerInputStream it carries no @WebService annotation.
 */
package ch.selsalia.pegasus.server.core.services.file;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;

@Remote
@ServiceImplementation(implementation = "ServerOutputStreamImpl")
public interface ServerOutputStream {

    void open(PegasusFileComplete recreate, boolean mergeable) throws ServiceException;

    void write(int i) throws ServiceException;

    void write(byte[] arr) throws ServiceException;

    void write(byte[] arr, int i1, int length) throws ServiceException;

    void flush() throws ServiceException;

    void close() throws ServiceException;

}
