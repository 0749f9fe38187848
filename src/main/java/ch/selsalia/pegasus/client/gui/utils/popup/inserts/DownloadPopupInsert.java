/*
 * Downloads a server file in the background while showing progress, then either lets the user save
 * it to a chosen location or previews it, and closes the popup. startLoad runs the transfer
 * through ThreadSafeLoader. This insert, as the FileTransferListener, receives progress and
 * updates the animation text. When loading completes, the save flag given at construction decides
 * between showSaveDialog and showPreview; any error is shown and the popup closed.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class DownloadPopupInsert extends LoadablePopupInsert implements FileTransferListener {

    private static final long serialVersionUID = 1L;

    Node<PegasusFileComplete> file2Load;

    File loadedFile;

    boolean save;

    public DownloadPopupInsert(Node<PegasusFileComplete> file, boolean save) {
        this.file2Load = file;
        this.save = save;
    }

    public void startLoad() {
        showAnimation(Words.DownloadFile);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The download result is kept in loadedFile for the save or preview step; loadData
                // itself returns no node.
                File downloaded = FileTransferUtil.download(file2Load.getValue(), DownloadPopupInsert.this);
                loadedFile = downloaded;
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // save, fixed at construction, selects the follow-up step.
                        if (save) {
                            showSaveDialog();
                        } else {
                            showPreview();
                        }
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        exceptionOccurred(exception);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);

    }

    final void showSaveDialog() {
        // MainFrame.isTempRelease acts as a guard: if it is already raised the method does
        // nothing; otherwise it stays raised while the file chooser is open and is lowered
        // afterwards.
        if (MainFrame.isTempRelease) {
            return;
        }
        MainFrame.isTempRelease = true;
        // The downloaded file's extension, e.g. pdf for report.pdf, is passed to the chooser;
        // cancelling, or having no downloaded file, just hides the popup.
        String prefix = loadedFile != null ? FilenameUtils.getExtension(loadedFile.getName()) : null;
        File fileName = loadedFile != null ? FileChooserUtil.saveFile(prefix) : null;
        if (fileName != null) {
            File selectedFile = fileName;
            writeFile(selectedFile);
        } else {
            popup.hidePopUp();
        }
        MainFrame.isTempRelease = false;
    }

    private void writeFile(File targetFile) {
        moveFile(loadedFile, targetFile);
    }

    private void moveFile(File source, File destination) {
        try {
            try {
                // The downloaded file is moved, not copied, and an existing file at the chosen
                // path is overwritten; on success the popup closes, on failure the error is shown
                // and the popup closes.
                Files.move(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                closeMe();
            } catch (IOException ex) {
                exceptionOccurred(ex);
            }
        } catch (Exception e) {
            exceptionOccurred(e);
        }
    }

    private void closeMe() {
        popup.hidePopUp();
    }

    final void showPreview() {
        try {
            PrintPopupToolkit.previewFile(loadedFile);
            popup.hidePopUp();
        } catch (Exception e) {
            exceptionOccurred(e);
        }
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    public void statusChanged(File file, FileTransferState state) {
        String text = Words.DownloadFile;
        // A transferred count of 0 and a size of 0 are each replaced by 1 to avoid dividing by
        // zero. Example: 512 of 2048 bytes gives 25%; nothing yet of 2048 gives 1/2048*100,
        // truncated to 0%.
        int percentage = (int) ((state.getTransferred() > 0 ? (double) state.getTransferred() : 1)
                / (state.getSize() > 0 ? (double) state.getSize() : 1) * 100);
        text += " " + percentage + "%";
        showAnimation(text);
    }

    public void exceptionOccurred(Exception exception) {
        // Errors always end the download: the error dialog is shown, then the popup is hidden.
        InnerPopupFactory.showErrorDialog(exception, this);
        closeMe();
    }

}
