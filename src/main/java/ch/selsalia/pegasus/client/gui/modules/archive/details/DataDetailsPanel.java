/*
 * Offers a single button that downloads the transactions archive file of an existing archive row
 * and opens it with the desktop's default application. setNode records whether the row has such a
 * file, and setEnabled uses that flag so the button is only active when there is something to
 * open. Pressing the button reads the file value from the editor model's current node and hands it
 * to downloadAndOpenFile. That method disables the panel, shows the editor's committing animation
 * and runs the download through ThreadSafeLoader. Its success and error callbacks both undo those
 * two steps, and the error callback also shows an error dialog.
 */
package ch.selsalia.pegasus.client.gui.modules.archive.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete_;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataDetailsPanel extends DefaultDetailsPanel<ArchiveLight> {

    private TitledItem<ViewButton> showTransactionsArchive;

    /**
     * Set by setNode and read by setEnabled, so setNode must run before setEnabled for the button
     * state to match the current row.
     */
    private boolean showTransaction;

    /**
     * @param editor editor
     * @param provider provider
     */
    public DataDetailsPanel(final RowEditor<ArchiveLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.FILES);
        this.showTransactionsArchive = new TitledItem<ViewButton>(
            new ViewButton(), Words.SHOW_TRANSACTIONS_ARCHIVE, TitledItem.TitledItemOrientation.EAST);
        this.setCustomLayouter(new Layout());

        // The panel registers itself as the button's listener, which is how clicks reach
        // buttonPressed.
        this.showTransactionsArchive.getElement().addButtonListener(this);
        this.addToView(this.showTransactionsArchive);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // The superclass handling runs first; the download only follows for this panel's own
        // button.
        super.buttonPressed(source, x, y);

        PegasusFileComplete selectedFile = null;

        if (source == this.showTransactionsArchive.getElement()) {
            // The value is read from the model's current node at click time, not from the node
            // passed to setNode, and cast to PegasusFileComplete.
            selectedFile = this.editor.getModel()
                .getTypeSafeNode().getChildNamed(ArchiveComplete_.transactionsArchive).getValue();

        }

        // A press from any other button, or a row without an archive file, leaves selectedFile
        // null and nothing is downloaded.
        if (selectedFile != null) {
            downloadAndOpenFile(selectedFile);
        }
    }

    /**
     * @param selectedFile file to download
     */
    private void downloadAndOpenFile(final PegasusFileComplete selectedFile) {
        // The panel is disabled and the animation shown before the load starts, so a second press
        // cannot start another download while one is running.
        setEnabled(false);
        this.editor.showCommittingAnimation(Words.DOWNLOAD_FILE);
        ThreadSafeExecutable run = new ThreadSafeExecutable() {
            @Override
            public Node<?> loadData() throws Exception {
                // The download and the opening happen inside loadData, so a failure in either one
                // ends in errorOccurred; null is returned because no node is produced.
                File download = FileTransferUtil.download(selectedFile);
                Desktop.getDesktop().open(download);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        // Hiding the animation and re-enabling the panel are repeated in both
                        // callbacks, so the panel recovers whether the download succeeds or fails.
                        DataDetailsPanel.this.editor.hideCommittingAnimation();
                        DataDetailsPanel.this.setEnabled(true);
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        DataDetailsPanel.this.editor.hideCommittingAnimation();
                        DataDetailsPanel.this.setEnabled(true);
                        InnerPopupFactory.showErrorDialog(exception, DataDetailsPanel.this);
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        // The reverse of the other archive panels: this panel is enabled only outside add-row
        // mode, and the button also needs showTransaction, so a new row or a row without an
        // archive file keeps it disabled.
        boolean enabled = isEnabled && !this.editor.getModel().isAddRow();
        super.setEnabled(enabled);
        this.showTransactionsArchive.setEnabled(enabled && this.showTransaction);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNode(final Node<?> node) {
        // Only the presence of a file is recorded here; the file itself is read again when the
        // button is pressed.
        this.showTransaction = node.getChildNamed(ArchiveComplete_.transactionsArchive).getValue() != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocusInWindowNow() {
        this.showTransactionsArchive.requestFocusInWindowNow();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.showTransactionsArchive);
        return focusList;
    }

    private class Layout extends DefaultLayout {

        /**
         * {@inheritDoc}.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = DataDetailsPanel.this.verticalBorder;
            // An inner vertical border is added after the button in addition to the outer borders,
            // e.g. borders 10, button 20 and inner border 5 give 45; the double sum is narrowed
            // back to int by the compound assignment.
            h += DataDetailsPanel.this.showTransactionsArchive.getPreferredSize().getHeight() + DataDetailsPanel.this.inner_verticalBorder;
            h += DataDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void layoutContainer(final Container parent) {
            DataDetailsPanel.this.showTransactionsArchive.setLocation(DataDetailsPanel.this.horizontalBorder,
                DataDetailsPanel.this.verticalBorder);
            DataDetailsPanel.this.showTransactionsArchive.setSize(DataDetailsPanel.this.showTransactionsArchive.getPreferredSize());
        }

    }

}
