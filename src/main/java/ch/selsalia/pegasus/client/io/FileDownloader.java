/*
 * Downloads a server file named by a URI into a new temporary local file and reports progress
 * through the base class. The constructor picks the transfer path. When a stateful stream service
 * is available it opens that stream on the URI; otherwise it fetches a single data handler from
 * the file service. run then copies the data into the buffered file output, closes both ends and
 * signals FINISHED. The constructor must have returned before run is called.
 */
package ch.selsalia.pegasus.client.io;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReadResultComplete;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.file.FileService;
import ch.selsalia.pegasus.server.core.services.file.ServerInputStream;

import jakarta.activation.DataHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FileDownloader extends FileTransfer {

    private static final Logger log = LoggerFactory.getLogger(FileDownloader.class);

    /**
     * The prefix is a random UUID and the suffix is the URI path's extension with a dot, for
     * example ".pdf", or ".tmp" when the path has none.
     */
    private static File createFile(String suffix) throws IOException {
        final String s = suffix == null ? ".tmp" : ("." + suffix);
        return File.createTempFile(UUID.randomUUID().toString(), s);
    }

    /**
     * in is null on the one-shot path, and dataHandler is set there instead.
     */
    private final ServerInputStream in;
    private OutputStream out = null;
    private DataHandler dataHandler;

    FileDownloader(PegasusFileComplete fileReference, FileTransferListener... listeners) throws IOException {
        this(fileReference.getUri(), listeners);
    }

    FileDownloader(URI uri, FileTransferListener... listeners) throws IOException {
        // The temp file is created before any service lookup; a failing lookup or open deletes
        // it again.
        super(createFile(getFileSuffix(uri.getPath())), listeners);

        // fall back to a one-shot download when no stateful stream service is available
        try {
        	this.in = EjbContextFactory.getInstance().getStatefulService(ServerInputStream.class);
        	if (this.in == null) {
            	FileService fileService = EjbContextFactory.getInstance().getService(FileService.class);
            	dataHandler = fileService.downloadFile(uri);
            }
        }catch (ServiceException e) {
            this.localFile.delete();
            throw new IOException(e.getMessage(), e);
        }

        // The output file is opened only after a successful lookup, so the lookup failure branch
        // above has no stream to close.
        out = new BufferedOutputStream(new FileOutputStream(this.localFile));

        try {
	        if (this.in != null) {
	            in.open(uri);
	            // The expected size is what the stream reports as available right after open. The
	            // NEW event already fired with size 0, and on the one-shot path no size is set at
	            // all.
	            setExpectedSize(in.available());
	        }
        }catch (ServiceException e) {
			e.printStackTrace();
			// Closes the output first so the file handle is released before the temp file is
			// deleted.
			out.close();
			this.localFile.delete();
			throw new IOException(e.getMessage());
		}
    }

    public void run() {
        try {
        	if(dataHandler == null) {
        		while (true) {
	                // Each call asks the server for at most BUFFER_SIZE bytes. A count of 0 or
	                // less ends the loop, so an empty file produces only the NEW and FINISHED
	                // events.
	                ReadResultComplete result = this.in.read(BUFFER_SIZE);
	                int len = result.getNumBytesRead();
	                if (len <= 0) {
	                    break;
	                }

	                out.write(result.getData(), 0, len);

	                // One IN_PROGRESS event is fired per chunk, after the chunk has been written
	                // to the buffered output.
	                transferred(len);
	            }
        	}else {
        		try (InputStream inputStream = dataHandler.getDataSource().getInputStream()) {
                    // The one-shot path copies the whole data source until its end.
                    inputStream.transferTo(out);
                }
        	}
        } catch (IOException ioe) {
            // Errors are not rethrown here. They go to each listener, or are stored for
            // getException when there are no listeners.
            exceptionOccured(ioe);
        } catch (ServiceException ex) {
            exceptionOccured(ex);
        } finally {
            // Each close has its own try, so a failing server close still lets the local file be
            // flushed and closed.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (final Exception ex) {
                log.error("Failed to close stream ({})", ex.getMessage());
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (final Exception ex) {
                log.error("Failed to close stream ({})", ex.getMessage());
            }
        }

        // FINISHED is also fired after a reported IOException or ServiceException, so callers must
        // check getException or their listener to tell success from failure.
        finished();
    }
}
