/*
 * Loading animation that listens to a client file transfer and hands the result of an image
 * download to the preview inset. When the download finishes, it decodes the file with ImageIO,
 * stops the animation and fades it out, then passes the image to the inset. On a transfer
 * exception it forwards the error to the inset, then stops and fades out. Status and upload events
 * are ignored.
 */
package ch.selsalia.pegasus.client.gui.utils.animators.loading;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.table.commiter.ClientFileTransferListener;
import ch.selsalia.pegasus.client.gui.utils.image.ImagePreviewPopupInset;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageDownloadProgressbar extends LoadingAnimation implements ClientFileTransferListener {
    private static final long serialVersionUID = 1L;
    private ImagePreviewPopupInset insert;

    public ImageDownloadProgressbar(Converter loadingViewConverter, ImagePreviewPopupInset insert) {
        super();
        this.insert = insert;
    }

    @Override
    public void exceptionOccurred(Exception exception) {
        insert.exceptionOccured(exception);
        stop();
        fadeOut(true);
    }

    @Override
    public void statusChanged(File file, FileTransferState State) {
    }

    @Override
    public void fileDownloaded(File file) {
        // The image stays null when the file is null or reading throws. ImageIO.read also returns
        // null when it has no reader for the format, so the inset can receive a null image.
        BufferedImage i = null;
        if (file != null) {
            try {
                i = ImageIO.read(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        stop();
        if (getFader() != null) {
            this.fadeOut(true);
        }
        if (insert != null) {
            insert.imageDownloaded(i);
        }
    }

    @Override
    public void fileUploaded(File file, PegasusFileComplete ref) {
    }

}
