/*
 * Handles the outcome of the nutrition update save through the job's component and its popup. On
 * success the cancel button is hidden, OK becomes a close button and the popup is scheduled to
 * hide with a success message; on failure the inputs and buttons are restored.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.nutrition.updaterequest;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class ActionRequestNutritionUpdateComponentClosure2x1 implements RemoteLoader {
    final ActionRequestNutritionUpdateComponentClosure2 job;

    ActionRequestNutritionUpdateComponentClosure2x1(final ActionRequestNutritionUpdateComponentClosure2 container) {
        this.job = container;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> n) {
        // Once saved, only closing remains, so cancel is removed and OK relabelled.
        this.job.component.popup.hideCancelButton();
        this.job.component.popup.setOkButtonText(Words.Close);
        this.job.component.popup.hideScheduled(300, Words.Successful);
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        // After an error the inputs are shown again and both buttons re-enabled, so the user can
        // retry or close the popup.
        this.job.component.hideAnimation();
        this.job.component.setInputsVisible(true);
        this.job.component.popup.enableCancelButton(true);
        this.job.component.popup.enableOKButton(true);
        InnerPopupFactory.showErrorDialog(exception, this.job.component);
    }
}
