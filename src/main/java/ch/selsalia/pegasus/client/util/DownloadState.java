package ch.selsalia.pegasus.client.util;

/**
 * Download and save progress of a file.
 */
public enum DownloadState {

    /**
     * File is downloaded already.
     */
    DOWNLOADED,
    /**
     * File is not downloaded yet.
     */
    NOT_DOWNLOADED,
    /**
     * File has not been saved to disk yet.
     */
    NOT_SAVED

}
