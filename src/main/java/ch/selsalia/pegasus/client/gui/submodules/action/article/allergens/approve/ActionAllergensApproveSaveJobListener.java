/*
 * Receives the save job's outcome and updates the popup. On success the popup switches to a single
 * Close button and schedules its own hiding with a success message. On failure the inputs and
 * buttons come back and the error is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.approve;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class ActionAllergensApproveSaveJobListener implements RemoteLoader {

    final ActionAllergensApproveSaveJob job;

    ActionAllergensApproveSaveJobListener(final ActionAllergensApproveSaveJob job) {
        Objects.requireNonNull(job);
        this.job = job;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // The cancel button is hidden and OK is relabelled Close. The OK button stays disabled, as
        // enterPressed left it.
        this.job.component.popup.hideCancelButton();
        this.job.component.popup.setOkButtonText(Words.Close);
        // Passes 300 and the success text to hideScheduled.
        this.job.component.popup.hideScheduled(300, Words.Successful);
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        // After an error the inputs are shown again and both buttons re-enabled, so the user can
        // retry or close the popup.
        this.job.component.hideAnimation();
        // The inputs must exist here, because enterPressed only starts a save once the fields are
        // created.
        this.job.component.setInputsVisible(true);
        this.job.component.popup.enableCancelButton(true);
        this.job.component.popup.enableOKButton(true);
        InnerPopupFactory.showErrorDialog(exception, this.job.component);

    }

}
