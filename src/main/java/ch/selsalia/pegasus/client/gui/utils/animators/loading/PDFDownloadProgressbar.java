/*
 * Loading animation that listens to a client file transfer for a PDF preview. When the download
 * finishes, it stops and fades out, then hands the file to the preview inset on the Swing event
 * thread. On a transfer exception it notifies the inset, then stops and fades out. Status and
 * upload events are ignored.
 */
package ch.selsalia.pegasus.client.gui.utils.animators.loading;

import ch.selsalia.pegasus.client.gui.table.commiter.ClientFileTransferListener;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PDFPreviewPopupInset;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.io.File;

import javax.swing.SwingUtilities;

public class PDFDownloadProgressbar extends LoadingAnimation implements ClientFileTransferListener {
    private static final long serialVersionUID = 1L;
    private PDFPreviewPopupInset insert;

    public PDFDownloadProgressbar(PDFPreviewPopupInset insert) {
        super();
        this.insert = insert;
    }

    @Override
    public void exceptionOccurred(Exception exception) {
        insert.exceptionOccured();
        stop();
        fadeOut(true);
    }

    @Override
    public void statusChanged(File file, FileTransferState State) {
    }

    @Override
    public void fileDownloaded(File file) {
        stop();
        if (getFader() != null) {
            this.fadeOut(true);
        }
        if (insert != null) {
            // invokeLater queues the inset update on the event dispatch thread, so it runs after
            // this method returns and after UI events already queued.
            SwingUtilities.invokeLater(() -> {
                insert.pdfDownloaded(file);
            });
        }
    }

    @Override
    public void fileUploaded(File file, PegasusFileComplete ref) {
    }

}
