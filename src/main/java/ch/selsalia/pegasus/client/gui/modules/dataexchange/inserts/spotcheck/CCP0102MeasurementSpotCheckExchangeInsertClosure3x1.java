/*
 * Handles the outcome of the background save task and puts the insert back into its idle state.
 * Both the success and the error callback hide the animation, call ended() on the module and
 * re-enable the insert. The error callback also shows an error dialog afterwards.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class CCP0102MeasurementSpotCheckExchangeInsertClosure3x1 implements RemoteLoader {

    final CCP0102MeasurementSpotCheckExchangeInsertClosure3 saveTask;

    CCP0102MeasurementSpotCheckExchangeInsertClosure3x1(final CCP0102MeasurementSpotCheckExchangeInsertClosure3 saveTask) {
        // Fails at construction on null, so neither callback can hit a null task later.
        Objects.requireNonNull(saveTask);
        this.saveTask = saveTask;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Restores the insert's state in reverse order of buttonPressed; errorOccurred does the
        // same before the dialog.
        this.saveTask.insert.hideAnimation();
        this.saveTask.insert.module.ended();
        this.saveTask.insert.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.saveTask.insert.hideAnimation();
        this.saveTask.insert.module.ended();
        this.saveTask.insert.setEnabled(true);
        // The dialog is shown after the insert is re-enabled and the animation is gone.
        InnerPopupFactory.showErrorDialog(exception, this.saveTask.insert);
    }
}
