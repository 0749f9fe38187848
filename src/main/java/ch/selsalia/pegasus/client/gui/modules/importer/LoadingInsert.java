/*
 * Popup insert that runs one import of the given type for a file. It starts as soon as it is
 * attached to its popup, uploads the file, shows progress in a loading animation and leaves a
 * result message. startPrinting hands the work to a background loader through
 * LoadingInsertClosure, with the insert itself acting as the listener for upload progress and
 * upload errors. The callbacks in LoadingInsertClosure1x1 write back the result text and error
 * flag through errorMSG, isError and removeAnimation.
 */
package ch.selsalia.pegasus.client.gui.modules.importer;

import ch.selsalia.pegasus.client.gui.table.commiter.ClientFileTransferListener;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.utils.ImportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

public class LoadingInsert extends PrintPopupInsert implements ClientFileTransferListener {

    private static final long serialVersionUID = 1L;

    private File currentFile;

    /**
     * This field is package-visible so the import callback can put the import type into its error
     * text.
     */
    ImportType currentType;

    public LoadingInsert(ImportType t, File data) {
        super(true);
        this.currentType = t;
        this.currentFile = data;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Simulates pressing OK at once, so the import starts with no user action once the popup
        // is set.
        this.enterPressed(PopupAction.OK_FOREGROUND);
    }

    @Override
    protected int layoutInheritedComponents(Component parent) {
        // Centres the animation at its preferred size within the parent.
        if (this.animation != null) {
            this.animation.setLocation((int) (parent.getWidth() - this.animation.getPreferredSize().getWidth()) / 2,
                    (int) ((parent.getHeight() - this.animation.getPreferredSize().getHeight()) / 2d));
            this.animation.setSize(this.animation.getPreferredSize());
        }
        if (this.msg != null) {
            int ax = 0;
            int aw = 0;
            if (this.msg.getPreferredSize().getWidth() > parent.getWidth()) {
                ax = 5;
                aw = parent.getWidth() - 10;
            } else {
                ax = (int) (parent.getWidth() - this.msg.getPreferredSize().getWidth()) / 2;
                aw = (int) this.msg.getPreferredSize().getWidth();
            }
            int ay = 0;
            int ah = 0;
            if (this.msg.getPreferredSize().getHeight() > parent.getHeight()) {
                ay = 5;
                ah = parent.getHeight() - 10;
            } else {
                ay = (int) ((parent.getHeight() - this.msg.getPreferredSize().getHeight()) / 2d);
                ah = (int) this.msg.getPreferredSize().getHeight();
            }
            // The message always fills the parent minus a 5 pixel margin on each side, whatever
            // its preferred size.
            this.msg.setLocation(5, 5);
            this.msg.setSize(parent.getWidth() - 10, parent.getHeight() - 10);
        }
        return 0;
    }

    @Override
    protected void startPrinting() {
        this.printed = true;
        // Both buttons are disabled so the popup cannot be confirmed or cancelled while the upload
        // and import run.
        this.popup.enableOKButton(false);
        this.popup.enableCancelButton(false);
        this.removeInheritedComponents();
        ensureAnimation("Import " + this.currentType);

        // The file is committed in the TEMP category, and this insert is passed twice to the
        // closure: as owner and as transfer listener.
        FileCommitter c = new FileCommitter(currentFile, FileCategoryE.TEMP);
        ThreadSafeExecutable run = new LoadingInsertClosure(this, this, c);
        ThreadSafeLoader.run(run);
    }

    @Override
    public void removeInheritedComponents() {

    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public ArrayList<Component> getFocusComponents() {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null, and any other action yields a one-element array whose only entry is
        // null.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    @Override
    public void statusChanged(File file, FileTransferState state) {
        // Shows upload progress as the remaining amount over the total size taken from the
        // transfer state.
        animation.stateChanged(Words.Upload + state.getRemaining() + " / " + state.getSize());
    }

    @Override
    public void exceptionOccurred(Exception exception) {
        // An upload error only opens a dialog; the animation and the isError flag are not changed
        // here.
        InnerPopupFactory.showErrorDialog(ScreenValidationObject.createMessageString(ScreenValidationObject
                .createList(new ScreenValidationObject[] { new ScreenValidationObject(
                        ScreenValidationObject.ValidationStateE.FATAL, "File upload failed") })), this);
    }

    @Override
    public void fileUploaded(File file, PegasusFileComplete ref) {

    }

    @Override
    public void fileDownloaded(File file) {

    }

    // appends to the error message on behalf of the import callback
    static String appendToErrorMessage(LoadingInsert insert, Object suffix) {
        // Stores the joined message on the insert and returns it.
        return insert.errorMSG = insert.errorMSG + suffix;
    }

}
