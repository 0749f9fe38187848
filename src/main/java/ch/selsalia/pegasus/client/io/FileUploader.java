/*
 * Uploads a local file to the server and reports progress through the base class. The constructor
 * fills in the reference's name and suffix from the local file, opens the file and looks up a
 * stateful output stream service. It then either creates a new server reference or reuses the
 * given one when overwriting. With a stream, run sends the bytes later in 512 KiB chunks; without
 * one, the constructor uploads the whole file itself and run finds the input already at its end.
 */
package ch.selsalia.pegasus.client.io;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.file.FileService;
import ch.selsalia.pegasus.server.core.services.file.ServerOutputStream;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FileUploader<T extends PegasusFileComplete> extends FileTransfer {

    private static final Logger log = LoggerFactory.getLogger(FileUploader.class);

    private InputStream in = null;
    private ServerOutputStream out = null;
    private T fileReference = null;

    public FileUploader(T fileRef, boolean overwrite, FileTransferListener... listeners)
            throws IOException {
        // A reference without a local file fails in the base constructor with
        // IllegalArgumentException.
        super(fileRef.getLocalFile(), listeners);

        // The expected size is set after super, so the NEW event reported size 0.
        setExpectedSize(localFile.length());

        // Example: a local file "report.final.pdf" with no suffix or name set gives suffix "pdf"
        // and name "report.final". A given name "a.txt" becomes "a", and the suffix still comes
        // from the local file.
        if (fileRef.getFileSuffix() == null) {
            fileRef.setFileSuffix(FilenameUtils.getExtension(localFile.getName()));
        }
        String fileName = "";
        if (fileRef.getFileName() != null) {
            fileName = FilenameUtils.removeExtension(fileRef.getFileName());
        } else {
            fileName = FilenameUtils.removeExtension(localFile.getName());
        }
        fileRef.setFileName(fileName);
        // The input is opened before the service lookups, so every failure branch below closes it
        // before rethrowing.
        this.in = new BufferedInputStream(new FileInputStream(localFile));

        try {
            this.out = EjbContextFactory.getInstance()
                    .getStatefulService(ServerOutputStream.class);
            if (this.out == null) {
                FileService service = EjbContextFactory.getInstance().getService(FileService.class);
            }
        } catch (ServiceException e) {
            IOUtils.closeQuietly(this.in);
            throw new IOException(e.getMessage(), e);
        } catch (RuntimeException e) {
            IOUtils.closeQuietly(this.in);
            throw e;
        }
        try {
            // Without overwrite, the stateless file service creates the server record first. Its
            // returned reference, not fileRef, is then used for the stream and returned by
            // getFileReference.
            this.fileReference = (overwrite
                    ? fileRef
                    : EjbContextFactory.getInstance().getStatelessService(FileService.class)
                            .create(fileRef));
            if (this.out != null) {
                this.out.open(this.fileReference, false);
            } else {
                // no stream service: send the whole file in one call
                FileService fileService = EjbContextFactory.getInstance().getService(FileService.class);
                // The one-shot upload happens during construction: the whole file is read into
                // memory, so it must fit into a single array.
                long length = localFile.length();
                if (length > Integer.MAX_VALUE) {
                    throw new IOException("File too large for single upload: " + localFile.getName());
                }
                byte[] imageBytes = new byte[(int) length];
                in.readNBytes(imageBytes, 0, imageBytes.length);
                fileService.uploadFile(this.fileReference, imageBytes);
            }
        } catch (ServiceException e) {
            IOUtils.closeQuietly(this.in);
            // Only the message is kept here; the cause is dropped, unlike in the lookup failure
            // above.
            throw new IOException(e.getMessage());
        } catch (IOException | RuntimeException e) {
            IOUtils.closeQuietly(this.in);
            throw e;
        }
    }

    public void run() {
        try {
            final byte[] buf = new byte[BUFFER_SIZE];

            int len;
            // read returns -1 at the end of the file, which ends the loop. After the one-shot path
            // this happens on the first call, so listeners see FINISHED with transferred 0 and
            // remaining equal to the file length.
            while ((len = in.read(buf)) > 0) {
                // out is null after the one-shot path, which has already read the whole file, so
                // no byte is left to write here.
                out.write(buf, 0, len);
                // One IN_PROGRESS event is fired per chunk, only after the server stream has
                // accepted it.
                transferred(len);
            }
        } catch (IOException ioe) {
            exceptionOccured(ioe);
        } catch (ServiceException ex) {
            exceptionOccured(ex);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (final Exception ex) {
                log.error("Failed to close stream ({})", ex.getMessage());
            }
        }

        // FINISHED follows a reported error too, so callers must check getException or their
        // listeners.
        finished();
    }

    /**
     * The server-created reference for a new upload, or the given one when overwriting.
     */
    T getFileReference() {
        return fileReference;
    }
}
