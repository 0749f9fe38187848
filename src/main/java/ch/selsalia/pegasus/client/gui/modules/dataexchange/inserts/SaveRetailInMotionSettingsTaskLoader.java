/*
 * Handles the result of RetailInMotionFlightDataExchangeInsertClosure3's save. On both success and
 * error it restores the insert's animation, module and enabled state, and on error it also shows a
 * dialog for the insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class SaveRetailInMotionSettingsTaskLoader implements RemoteLoader {

    final RetailInMotionFlightDataExchangeInsertClosure3 task;

    SaveRetailInMotionSettingsTaskLoader(final RetailInMotionFlightDataExchangeInsertClosure3 task) {
        Objects.requireNonNull(task);
        this.task = task;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The node is ignored, which suits Closure3 always returning null.
        this.task.insert.hideAnimation();
        this.task.insert.module.ended();
        this.task.insert.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // On error the animation is hidden, the module ended and the insert enabled again, as on
        // success, before the dialog is shown.
        this.task.insert.hideAnimation();
        this.task.insert.module.ended();
        this.task.insert.setEnabled(true);
        // The dialog is anchored to the insert itself rather than to a button.
        InnerPopupFactory.showErrorDialog(exception, this.task.insert);
    }

}
