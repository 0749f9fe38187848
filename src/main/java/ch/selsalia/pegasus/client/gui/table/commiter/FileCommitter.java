/*
 * Uploads one local file as a PegasusFileComplete with a category, DEFAULT unless one is given. It
 * keeps the returned server reference, hands it to the optional write-back algorithm and then
 * tells the listener. The committer is itself the transfer listener for the upload and relays
 * errors and status changes to the listener passed to commit, posting status changes to the Swing
 * event thread.
 */
package ch.selsalia.pegasus.client.gui.table.commiter;

import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.io.File;

import javax.swing.SwingUtilities;

public class FileCommitter extends RemoteCommitter implements FileTransferListener {

    private File ref;

    private ClientFileTransferListener delegationListener;

    private PegasusFileComplete uploadedFile;

    private FileReferenceWriteBack writeBackAlgorithm;

    private FileCategoryE category;

    public FileCommitter(final File fileRef) {
        this(fileRef, FileCategoryE.DEFAULT);
    }

    public FileCommitter(final File ref, final FileCategoryE category) {
        this.ref = ref;
        this.category = category;
    }

    /**
     * Does nothing when no write-back algorithm has been set.
     */
    public void writeFileReferenceBack(final PegasusFileComplete f) {
        if (this.writeBackAlgorithm != null) {
            this.writeBackAlgorithm.writeBack(f);
        }
    }

    public void setWriteBackAlgorithm(final FileReferenceWriteBack run) {
        this.writeBackAlgorithm = run;
    }

    @Override
    public void commit(final ClientFileTransferListener listener) {
        this.delegationListener = listener;
        if (this.ref == null) {
            return;
        }
        try {
            PegasusFileComplete r = new PegasusFileComplete();
            r.setCategory(this.category);
            r.setLocalFile(this.ref);
            PegasusFileComplete f = FileTransferUtil.upload(r, this);
            this.uploadedFile = f;
            // Write-back runs before the listener hears of the upload, so the reference is already
            // stored when fileUploaded fires.
            writeFileReferenceBack(f);
            if (this.delegationListener != null) {
                this.delegationListener.fileUploaded(this.ref, f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PegasusFileComplete getRemoteRef() {
        return this.uploadedFile;
    }

    public File getFile() {
        return this.ref;
    }

    @Override
    public long getRemaining() {
        return this.ref.length();
    }

    @Override
    public void exceptionOccurred(final Exception exception) {
        if (this.delegationListener != null) {
            this.delegationListener.exceptionOccurred(exception);
        } else {
            System.err.println("Unable to save file: " + exception.getMessage());
        }
    }

    @Override
    public void statusChanged(final File file, final FileTransferState state) {
        if (this.delegationListener != null) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    FileCommitter.this.delegationListener.statusChanged(file, state);
                }
            });
        }
    }

}
