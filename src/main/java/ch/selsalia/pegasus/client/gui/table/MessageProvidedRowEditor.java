/*
 * Drives the save flow of a row editor: the add button starts validation, doSave takes the local
 * validation results and shows a warning or error dialog, and popUpClosed resumes from that
 * dialog. doRest then either commits the node locally or asks the data handler for remote
 * validation. After remote validation, doContinueAfterValidation commits each paragraph and the
 * node, queues file committers, and either runs them or calls fileUploaded directly.
 * currentSaveState and hadErrors are shared between doSave and popUpClosed. Together they decide
 * whether a closed dialog continues saving, re-enables the editor, or is handed to the superclass.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MessageProvidedRowEditor<T extends IDTO> extends RowEditor<T> {

    private static final long serialVersionUID = 1L;

    private static final int SAVE_STATE_MESSAGE_DRIVEN = 34;

    /**
     * Set to 0 by doSave before any dialog appears, so popUpClosed knows to keep saving. A value
     * of -1 means no save is pending, and popUpClosed then defers to the superclass.
     */
    protected int currentSaveState = -1;

    private boolean errorsAreOrdered = false;

    private final String currenMessageSuffix;

    /**
     * True while a doSave error dialog with fatal entries is open; popUpClosed treats the close as
     * a cancel and resets the flag.
     */
    private boolean hadErrors;

    /**
     * Text shown in the message dialog after a remote validation without errors; it stays empty
     * unless setValidationMessageText is called.
     */
    private String validationMessageText = "";

    public MessageProvidedRowEditor(RowModel<T> model, String currentMessageSuffix) {
        super(model);
        this.currenMessageSuffix = currentMessageSuffix;
    }

    public void orderErrors(boolean b) {
        errorsAreOrdered = b;
    }

    /**
     * Runs the data handler's remote validation, if it has one, and continues
     * with committing once the user has acknowledged the result.
     */
    public void doRemoteValidation() {

        // A null text from the data handler means there is no remote validation, and the flow goes
        // straight to doContinueAfterValidation.
        String remoteValidationText = this.model.getParentModel().getDataHandler().getRemoteValidationText();

        if (remoteValidationText != null) {

            // The editor stays disabled during the remote call; every path below either re-enables
            // it or goes on to commit.
            setEnabled(false);

            showCommittingAnimation(remoteValidationText);

            this.model.getParentModel().getDataHandler().doRemoteValidation(this.model.getNode(),
                            new RemoteLoader() {
                                @SuppressWarnings("unchecked")
                                @Override
                                public void remoteObjectLoaded(Node<?> node) {

                                    hideCommittingAnimation();

                                    // Only a node whose value is a List is read as validation
                                    // results. A null node, a null value or any other value type
                                    // continues straight to the commit.
                                    if ((node != null) && (node.getValue() != null)
                                                    && (node.getValue() instanceof List)) {

                                        List<ScreenValidationObject> validationObjects = (List<ScreenValidationObject>) node
                                                        .getValue();

                                        // On errors, closing the dialog only re-enables the
                                        // editor, so nothing is committed.
                                        if (ScreenValidationObject.isError(validationObjects)) {

                                            InnerPopupFactory.showErrorDialog(validationObjects, "",
                                                            new InnerPopUpListener2() {
                                                                @Override
                                                                public void popUpClosed(InnerPopUp2 source,
                                                                                Object... args) {
                                                                    setEnabled(true);
                                                                }
                                                            }, MessageProvidedRowEditor.this);

                                        } else {

                                            InnerPopupFactory
                                                            .showMessageDialog(
                                                                            validationObjects,
                                                                            getValidationMessageText(),
                                                                            new InnerPopUpListener2() {
                                                                                @Override
                                                                                public void popUpClosed(
                                                                                                InnerPopUp2 source,
                                                                                                Object... args) {

                                                                                    // Null args mean the user declined the message
                                                                                    // dialog, so the editor is re-enabled without
                                                                                    // committing; any non-null args continue.
                                                                                    if (args == null) {

                                                                                        setEnabled(true);

                                                                                        return;
                                                                                    }

                                                                                    doContinueAfterValidation();
                                                                                }
                                                                            }, MessageProvidedRowEditor.this);

                                        }

                                    } else {
                                        doContinueAfterValidation();
                                    }
                                }

                                @Override
                                public void errorOccurred(ClientException exception) {
                                    // Remote failures are handed to the editor's own errorOccurred
                                    // handler.
                                    MessageProvidedRowEditor.this.errorOccurred(exception);
                                }
                            }, this.model.getParentModel().getTable().getLoadingAnimation(), false);

        } else {
            doContinueAfterValidation();
        }

    }

    /**
     * Commits all paragraphs and the node, then uploads pending files or
     * finishes directly when there are none.
     */
    protected void doContinueAfterValidation() {
        // Only FileCommitter instances that actually hold a file are collected; other committers
        // returned by paragraphs are not queued here.
        List<RemoteCommitter> fileCommitters = new ArrayList<RemoteCommitter>();
        // Only direct child components that are DetailsEditorParagraph get committed, and each
        // commitParagraph call may return null.
        for (Component com : getComponents()) {
            if (com instanceof DetailsEditorParagraph) {
                List<RemoteCommitter> committers = ((DetailsEditorParagraph) com).commitParagraph();
                if (committers != null) {
                    for (RemoteCommitter commiters : committers) {
                        if ((commiters instanceof FileCommitter) && (((FileCommitter) commiters).getFile() != null)) {
                            fileCommitters.add(commiters);
                        }
                    }
                }
            }
        }
        // Listeners are removed from the whole node tree before the node commit and before any
        // file upload starts.
        this.model.getNode().removeAllListenersRecursivley();
        model.getNode().commit(model.getParentModel().getDataHandler().getCommittingClass(), mapping);
        // With at least one file, the committers are appended to the inherited remoteCommitter
        // list and run by invokeCommitter. With none, fileUploaded(null, null) is called so the
        // finishing step still runs.
        if ((fileCommitters != null) && (fileCommitters.size() > 0)) {
            for (RemoteCommitter committer : fileCommitters) {
                remoteCommitter.add(committer);
            }
            invokeCommitter();
        } else {
            fileUploaded(null, null);
        }
    }

    /**
     * A local commit happens when the table does not save in place and the row is either not an
     * add row or is an inner element. Otherwise remote validation runs. Example: isSaveInTable
     * false, isAddRow true, isInnerElement false gives !false && (!true || false) = false, so the
     * remote path is taken.
     */
    private void doRest() {
        showCommittingAnimation(Words.SaveData);
        if (!this.model.getParentModel().isSaveInTable() && (!this.model.isAddRow() || isInnerElement())) {
            // Add rows that are committed locally get model state 3 before the commit and the
            // model's remoteObjectLoaded call.
            if (this.model.isAddRow()) {
                this.model.setCurrentState(3);
            }
            this.model.getNode().commit(this.model.getParentModel().getDataHandler().getCommittingClass(), mapping);
            this.model.remoteObjectLoaded(model.getNode());
        } else {
            if (this.model.getNode() != null) {
                // The remote path runs only when a node exists: the table is blocked for saving
                // and the components are disabled first.
                this.model.getParentModel().block4Saving(true);
                setComponentsEnabled(false);
                doRemoteValidation();
            }
        }
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... args) {
        // Null args (a dismissed dialog), or a fatal error from doSave, re-enable the editor and
        // its cancel button without saving.
        if ((args == null) || (hadErrors == true)) {
            enableCancelButton(true);
            hadErrors = false;
            setEnabled(true);
            return;
        }
        hadErrors = false;
        // State 0 means the dialog came from doSave, so the save button is disabled and saving
        // continues. Other states, such as -1 after cancel, go to the superclass.
        if (currentSaveState == 0) {
            enableSaveButton(false);
            doRest();
        } else {
            super.popUpClosed(source, args);
        }
    }

    /**
     * @param validationObjects
     */
    @Override
    public void doSave(List<ScreenValidationObject> validationObjects) {
        // The state is set before the dialogs so their closing continues the save; it is reset to
        // -1 only in the no-dialog branch.
        currentSaveState = 0;
        if ((validationObjects != null) && !validationObjects.isEmpty()) {
            nextTool2Open = null;
            hideCommittingAnimation();
            // Fatal entries show an error dialog and set hadErrors, so closing it does not save.
            // Otherwise a warning dialog lets the user proceed.
            boolean isError = ScreenValidationObject.isFatal(validationObjects);
            hadErrors = isError;
            if (!isError) {
                InnerPopupFactory.showWarningDialog(validationObjects, "Warning", "Review", this.currenMessageSuffix, this,
                                this);
            } else {
                InnerPopupFactory.showErrorDialog(validationObjects, "Unable to save", this);
            }
        } else {
            // With no validation objects, or a null list, saving continues at once without any
            // dialog.
            currentSaveState = -1;
            doRest();
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == add) {
            showCommittingAnimation("Validate Data");
            doValidation();
        } else {
            if (source == cancel) {
                setEnabled(false);
                // Cancel sets state -1 so that the resulting popUpClosed is handled by the
                // superclass and not as a save.
                currentSaveState = -1;
                // Confirmation is asked only for a non-null node with changed data. CANCEL_ADD is
                // used for add rows unless overrideType is set. Otherwise popUpClosed gets an
                // empty, non-null array, so it is not treated as a dismissal.
                if ((getModel().getNode() != null) && getModel().getNode().hasDataChanged(new HashSet<>())) {
                    InnerPopupFactory.CANCEL_TYPES type = InnerPopupFactory.CANCEL_TYPES.CANCEL_NORMAL;
                    if (overrideType != null) {
                        type = overrideType;
                    } else {
                        if (model.isAddRow()) {
                            type = InnerPopupFactory.CANCEL_TYPES.CANCEL_ADD;
                        }
                    }
                    InnerPopupFactory.showEnsureCancelPopup(cancel, x, y, this, type);
                } else {
                    Object[] args = new Object[0];
                    popUpClosed(null, args);
                }
            }
        }
    }

    public String getValidationMessageText() {
        return this.validationMessageText;
    }

    public void setValidationMessageText(String text) {
        this.validationMessageText = text;
    }

}
