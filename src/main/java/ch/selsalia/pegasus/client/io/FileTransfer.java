/*
 * Base for a single upload or download. It holds the local file and the expected and transferred
 * byte counts, and sends each change to every listener as an immutable state snapshot. Subclasses
 * call setExpectedSize, then transferred per chunk, exceptionOccured on failure and finished at
 * the end. An error is kept for getException only when there are no listeners.
 */
package ch.selsalia.pegasus.client.io;

import java.io.File;
import java.io.IOException;

public abstract class FileTransfer {

    /**
     * 524,288 bytes per chunk read or written by the subclasses.
     */
    static final int BUFFER_SIZE = 512 * 1024; // 512kiB

    protected final File localFile;

    private FileTransferListener[] listeners;
    private long expectedSize;
    private long transferred = 0;

    private IOException exception = null;

    public FileTransfer(File file, FileTransferListener[] listeners) {
        if (file == null) {
            throw new IllegalArgumentException("file is null!");
        }

        this.localFile = file;
        this.listeners = listeners;
        // NEW is fired before any subclass sets the expected size, so that event reports size 0.
        statusChanged(getState(FileTransferState.State.NEW));
    }

    /**
     * Returns the text after the last dot, or null when there is no dot or the dot is the first
     * character; "/a/b.pdf" gives "pdf". A dot in a directory name is ignored.
     */
    protected static String getFileSuffix(String fileName) {
        final int idx = fileName.lastIndexOf(".");
        if (idx > 0 && idx > Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'))) {
            return fileName.substring(idx + 1);
        } else {
            return null;
        }
    }

    void statusChanged(FileTransferState state) {
        for (FileTransferListener listener : listeners) {
            listener.statusChanged(localFile, state);
        }
    }

    void exceptionOccured(IOException e) {
        if (listeners.length == 0) {
            exception = e;
        }
        for (FileTransferListener listener : listeners) {
            listener.exceptionOccurred(e);
        }
    }

    /**
     * Converts any other exception into an IOException carrying only its message, without the
     * cause, then delegates to the overload above.
     */
    void exceptionOccured(Exception e) {
        IOException ex = new IOException(e.getMessage());
        if (listeners.length == 0) {
            exception = ex;
        }
        exceptionOccured(ex);
    }

    /**
     * Example: with 1,048,576 bytes expected, two chunks of 524,288 bytes give events with
     * transferred 524,288 and then 1,048,576, with remaining 0 on the second.
     */
    void transferred(int size) {
        this.transferred += size;
        statusChanged(getState(FileTransferState.State.IN_PROGRESS));
    }

    void finished() {
        statusChanged(getState(FileTransferState.State.FINISHED));
    }

    private FileTransferState getState(FileTransferState.State state) {
        // remaining is plain subtraction, so it turns negative if more bytes arrive than expected.
        return new FileTransferState(state, expectedSize, transferred, expectedSize - transferred);
    }

    protected void setExpectedSize(long expectedSize) {
        this.expectedSize = expectedSize;
    }

    public IOException getException() {
        return exception;
    }

    public File getLocalFile() {
        return localFile;
    }
}
