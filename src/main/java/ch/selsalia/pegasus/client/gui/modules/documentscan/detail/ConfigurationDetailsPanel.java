/*
 * Shows one file chooser for a document scan's file data and turns a locally chosen file into an
 * upload on commit. setNode binds the chooser to the fileData child of the row node, and
 * validateParagraph reads the value back through that same node, reporting a fatal entry until a
 * local file is chosen. commitParagraph reads the fileData child from the editor's model instead;
 * if it holds a local file, it returns a FileCommitter whose write-back stores the returned
 * reference in both that child and the DocumentScanComplete value. kill releases the chooser only
 * once.
 */
package ch.selsalia.pegasus.client.gui.modules.documentscan.detail;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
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
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationDetailsPanel extends DefaultDetailsPanel<DocumentScanLight> implements ButtonListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    /**
     * Created in the constructor and set to null by kill; every other method here reads it without
     * a null check.
     */
    private TitledItem<FileChooserPanel> file;

    public ConfigurationDetailsPanel(final RowEditor<DocumentScanLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Configuration);
        setCustomLayouter(new Layout());
        // The title sits above the chooser (NORTH), and the item is added to the view so that the
        // inner Layout can place it.
        file = new TitledItem<FileChooserPanel>(new FileChooserPanel(false, Words.Choose, "", false), Words.File,
                TitledItem.TitledItemOrientation.NORTH);
        addToView(file);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // The chooser is the only focus target of this panel.
        CheckedListAdder.addToList(focusList, file);
        return focusList;
    }

    @Override
    public void setNode(final Node<?> node) {
        // Binds rather than copies, so the chooser shows and edits the fileData child's value
        // directly.
        file.getElement().setNode(node.getChildNamed(DocumentScanComplete_.fileData));
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        List<RemoteCommitter> committers = new ArrayList<RemoteCommitter>();
        // The cast assumes that the fileData child holds a PegasusFileComplete or null.
        PegasusFileComplete pegasusFile = (PegasusFileComplete) editor.getModel().getNode().getChildNamed(DocumentScanComplete_.fileData).getValue();
        // With no value or no local file, nothing is uploaded and the returned list is empty.
        if (pegasusFile != null && pegasusFile.getLocalFile() != null) {
            FileCommitter committer = new FileCommitter(pegasusFile.getLocalFile(), FileCategoryE.DOCUMENT);
            // After the upload, the returned reference replaces the value in the node child and in
            // the node's DocumentScanComplete, so both hold the same reference.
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
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before it reaches file, which is already
        // null by then.
        if (isKilled()) {
            return;
        }
        super.kill();
        // The chooser is killed only after the base panel, and the field is then cleared.
        file.kill();
        file = null;
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Passes the state on to the chooser as well as to the panel itself.
        file.setEnabled(isEnabled);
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
        // Fatal when the bound node has no value or the value has no local file, so a save cannot
        // go ahead without a chosen file.
        if (file.getElement().getNode().getValue() == null
                || file.getElement().getNode().getValue().getLocalFile() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Document Scan file is selected"));
        }
        return validationObjects;
    }

    /**
     * Places the chooser at the top-left border with a fixed width of 400 and its preferred
     * height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            file.setLocation(horizontalBorder, verticalBorder);
            file.setSize(400, (int) file.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is the outer border twice, plus one inner border, plus the chooser's height,
            // for example 10 + 5 + 40 + 10 = 65. A width of 0 leaves the width to the parent.
            int lh = verticalBorder;
            lh += inner_verticalBorder;
            lh += file.getPreferredSize().getHeight();
            lh += verticalBorder;
            return new Dimension(0, lh);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
        // Passes the focus request on to the titled chooser.
        file.requestFocusInWindowNow();
    }

}
