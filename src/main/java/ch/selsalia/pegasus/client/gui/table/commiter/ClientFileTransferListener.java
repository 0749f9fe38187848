/*
 * Callbacks that FileCommitter and FileDownloader report to. Those two classes post status changes
 * through the Swing event thread.
 */
package ch.selsalia.pegasus.client.gui.table.commiter;

import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.io.File;

public interface ClientFileTransferListener {

    public void statusChanged(final File file, final FileTransferState state);

    public void exceptionOccurred(Exception e);

    public void fileUploaded(File localFile, PegasusFileComplete remoteRef);

    public void fileDownloaded(File downloadFile);
}
