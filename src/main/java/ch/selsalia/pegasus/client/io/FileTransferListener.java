package ch.selsalia.pegasus.client.io;

import java.io.File;

/**
 * Callback for transfer progress and failure; calls happen on the thread running the transfer.
 */
public interface FileTransferListener {

    /**
     * @param file the file
     * @param state file transfer state
     */
    void statusChanged(File file, FileTransferState state);

    /**
     * @param exception the exception
     */
    void exceptionOccurred(Exception exception);

}
