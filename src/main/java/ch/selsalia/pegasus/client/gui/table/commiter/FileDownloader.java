/*
 * Produces a local File for a PegasusFileComplete and reports it to a listener. It also acts as
 * the transfer listener for the download, forwarding errors and posting status changes to the
 * Swing event thread.
 */
package ch.selsalia.pegasus.client.gui.table.commiter;

import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.io.File;

import javax.swing.SwingUtilities;

public class FileDownloader implements FileTransferListener {

    private PegasusFileComplete imageRef;

    private ClientFileTransferListener delegationListener;

    private File downloadedFile;

    public FileDownloader(final PegasusFileComplete image) {
        this.imageRef = image;
    }

    public void download(final ClientFileTransferListener listener) {
        this.delegationListener = listener;
        try {
            File f;
            // A reference with a server id is fetched through FileTransferUtil. One without an id
            // already names a local file, which is used as is.
            if (this.imageRef.getId() != null) {
                FileTransferUtil.download(this.imageRef, this);
                f = FileTransferUtil.download(this.imageRef, this);
            } else {
                f = this.imageRef.getLocalFile();
            }
            this.downloadedFile = f;
            if (this.delegationListener != null) {
                this.delegationListener.fileDownloaded(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.exceptionOccurred(e);
        }
    }

    public File getDownloadedFile() {
        return this.downloadedFile;
    }

    @Override
    public void exceptionOccurred(final Exception exception) {
        // With no listener the exception is dropped.
        if (this.delegationListener != null) {
            this.delegationListener.exceptionOccurred(exception);
        }
    }

    @Override
    public void statusChanged(final File file, final FileTransferState state) {
        if (this.delegationListener != null) {
            SwingUtilities.invokeLater(() -> this.delegationListener.statusChanged(file, state));
        }
    }

}
