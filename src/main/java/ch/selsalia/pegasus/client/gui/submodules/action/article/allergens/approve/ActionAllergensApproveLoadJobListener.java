/*
 * Receives the load job's outcome on behalf of the allergen-approval popup. On success it builds
 * the fields; on failure it hides the animation and shows the error, leaving the fields null.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.approve;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ActionAllergensApproveLoadJobListener implements RemoteLoader {

    final ActionAllergensApproveLoadJob job;

    ActionAllergensApproveLoadJobListener(final ActionAllergensApproveLoadJob job) {
        Objects.requireNonNull(job);
        this.job = job;

    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // The fields are only created once loadData has finished.
        this.job.insertUI();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        this.job.component.hideAnimation();
        // The fields are never created here, so a later OK press returns early in enterPressed.
        InnerPopupFactory.showErrorDialog(exception, this.job.component);
    }

}
