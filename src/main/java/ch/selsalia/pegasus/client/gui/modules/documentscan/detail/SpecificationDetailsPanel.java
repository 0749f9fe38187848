/*
 * Shows a document scan's description field, its content text and a button that downloads the
 * stored file and opens it with the desktop's default application. setNode binds the description
 * field to its child node, but it only sets the content label's text from the current value of the
 * content child. commitParagraph works like the configuration panel's: a local file in the model's
 * fileData child becomes a FileCommitter of category IMPORT, whose write-back stores the returned
 * reference in both the node child and the DocumentScanComplete value. validateParagraph always
 * returns an empty list, and kill releases the three components only once.
 */
package ch.selsalia.pegasus.client.gui.modules.documentscan.detail;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete_;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<DocumentScanLight> implements ButtonListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    /**
     * The button's presses come back to this panel through buttonPressed, which downloads and
     * opens the stored file.
     */
    private ViewButton openFile;
    private TitledItem<TextField> description;
    private TitledItem<MultiLineTextLabel> contentAsText;

    public SpecificationDetailsPanel(final RowEditor<DocumentScanLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Configuration);
        setCustomLayouter(new Layout());
        openFile = new ViewButton();
        // Registers this panel as the listener, so only buttonPressed reacts to a click.
        openFile.addButtonListener(this);
        description = new TitledItem<TextField>(new TextField(), Words.Description, TitledItem.TitledItemOrientation.NORTH);
        contentAsText = new TitledItem<MultiLineTextLabel>(new MultiLineTextLabel(), Words.Content,
                TitledItem.TitledItemOrientation.NORTH);
        addToView(openFile);
        addToView(description);
        addToView(contentAsText);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // Only the open button is listed as a focus target, not the description field.
        CheckedListAdder.addToList(focusList, openFile);
        return focusList;
    }

    @Override
    public void setNode(final Node<?> node) {
        description.getElement().setNode(node.getChildNamed(DocumentScanComplete_.description));
        // The text is copied once from the child's current value instead of binding the label to
        // the node.
        contentAsText.getElement().setText(node.getChildNamed(DocumentScanComplete_.contentAsText).getValue());
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        List<RemoteCommitter> committers = new ArrayList<RemoteCommitter>();
        // The cast assumes that the fileData child holds a PegasusFileComplete or null.
        PegasusFileComplete pegasusFile = (PegasusFileComplete) editor.getModel().getNode()
                .getChildNamed(DocumentScanComplete_.fileData).getValue();
        // With no value or no local file, nothing is uploaded and the returned list is empty.
        if (pegasusFile != null && pegasusFile.getLocalFile() != null) {
            // Uploads under the IMPORT category, unlike the DOCUMENT category used by the
            // configuration panel.
            FileCommitter committer = new FileCommitter(pegasusFile.getLocalFile(), FileCategoryE.IMPORT);
            // Stores the returned reference in both the node child and the node's
            // DocumentScanComplete, so both hold the same reference.
            committer.setWriteBackAlgorithm(reference -> {
                editor.getModel().getNode().getChildNamed(DocumentScanComplete_.fileData).setValue(reference, 0L);
                ((DocumentScanComplete) editor.getModel().getNode().getValue()).setFileData(reference);
            });
            committers.add(committer);
        }
        return committers;
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Only the open button is handled; a press from any other source is ignored.
        if (source == openFile) {
            try {
                // Reads the file data from the node's DocumentScanComplete value, which the commit
                // write-back also updates.
                DocumentScanComplete value = (DocumentScanComplete) editor.getModel().getNode().getValue();
                PegasusFileComplete value2 = value.getFileData();
                if (value2 != null) {
                    // Errors that the download reports through the listener show a dialog anchored
                    // at the pressed button. Status changes are ignored.
                    File file = FileTransferUtil.download(value2, new FileTransferListener() {
                        @Override
                        public void statusChanged(final File file, final FileTransferState state) {
                        }

                        @Override
                        public void exceptionOccurred(final Exception exception) {
                            InnerPopupFactory.showErrorDialog(exception, source);
                        }
                    });
                    // A null result means no file came back, so the no-template message is shown
                    // instead of opening anything.
                    if (file == null) {
                        InnerPopupFactory.showErrorDialog(Words.NoTemplateReadyPleaseContactSupport, this);
                    } else {
                        // Opens the file with the platform's default application. This throws
                        // IOException when no application is associated with the file or the
                        // launch fails.
                        Desktop.getDesktop().open(file);
                    }
                } else {
                    // The scan has no file data at all.
                    InnerPopupFactory.showErrorDialog("No Document Uploaded", this);
                }
            } catch (IOException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            } catch (Exception e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        }
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before it touches the fields, which are
        // null after the first.
        if (isKilled()) {
            return;
        }
        super.kill();
        openFile.kill();
        openFile = null;
        description.kill();
        description = null;
        contentAsText.kill();
        contentAsText = null;
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        openFile.setEnabled(isEnabled);
        description.setEnabled(isEnabled);
        // Disables the content label together with the button and the description field.
        contentAsText.setEnabled(isEnabled);
    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // This panel never reports a validation problem.
        return validationObjects;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Lines the button's bottom up with the description's bottom, raised by 2 pixels: y =
            // border + description height - button height - 2. For example, 10 + 40 - 24 - 2 = 24.
            openFile.setLocation(horizontalBorder, (int) (verticalBorder + description.getPreferredSize().getHeight()
                    - openFile.getPreferredSize().getHeight()) - 2);
            openFile.setSize(openFile.getPreferredSize());
            // Puts the description to the right of the button, one horizontal border apart, with
            // its top at the outer border.
            description.setLocation(openFile.getX() + openFile.getWidth() + horizontalBorder, verticalBorder);
            description.setSize(description.getPreferredSize());
            contentAsText.setLocation(horizontalBorder, description.getY() + description.getHeight() + inner_verticalBorder);
            // The content label spans the parent's width minus a border on each side.
            contentAsText
                    .setSize(parent.getWidth() - 2 * horizontalBorder, (int) contentAsText.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The button's height is not counted here, because the button is placed inside the
            // description row.
            int lh = verticalBorder;
            lh += description.getPreferredSize().getHeight();
            lh += inner_verticalBorder;
            lh += contentAsText.getPreferredSize().getHeight();
            lh += verticalBorder;
            return new Dimension(0, lh);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
    }

}
