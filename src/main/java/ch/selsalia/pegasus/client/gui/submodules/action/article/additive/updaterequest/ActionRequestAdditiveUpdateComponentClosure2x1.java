/*
 * Callbacks for the save job of type ActionRequestAdditiveUpdateComponentClosure2, the type that
 * getJob returns. They reach the popup and the component through the job's component field.
 * Success turns the popup into a closing confirmation; failure restores the editable state.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.additive.updaterequest;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class ActionRequestAdditiveUpdateComponentClosure2x1 implements RemoteLoader {
    
    final ActionRequestAdditiveUpdateComponentClosure2 job;
    
    ActionRequestAdditiveUpdateComponentClosure2x1(final ActionRequestAdditiveUpdateComponentClosure2 job) {
        this.job = job;
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // After a successful save only a Close button remains, and the popup is scheduled to hide
        // with a success message.
        this.job.component.popup.hideCancelButton();
        this.job.component.popup.setOkButtonText(Words.Close);
        this.job.component.popup.hideScheduled(300, Words.Successful);
    }
    
    @Override
    public void errorOccurred(ClientException exception) {
        // After an error the inputs are shown again and both buttons re-enabled, so the user can
        // retry or close the popup.
        this.job.component.hideAnimation();
        this.job.component.setInputsVisible(true);
        this.job.component.popup.enableCancelButton(true);
        this.job.component.popup.enableOKButton(true);
        InnerPopupFactory.showErrorDialog(exception, this.job.component);
    }
    
}
