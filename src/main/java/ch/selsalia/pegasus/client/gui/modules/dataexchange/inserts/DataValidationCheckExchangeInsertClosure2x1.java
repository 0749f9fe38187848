/*
 * Wraps a DataValidationCheckExchangeInsertClosure2, the run created by saveConfig, as a
 * RemoteLoader that restores that run's insert. On success or error it hides the loading
 * animation, ends the module run and re-enables the insert; on error it also shows the exception
 * in a dialog over the insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class DataValidationCheckExchangeInsertClosure2x1 implements RemoteLoader {
    final DataValidationCheckExchangeInsertClosure2 task;

    DataValidationCheckExchangeInsertClosure2x1(final DataValidationCheckExchangeInsertClosure2 task) {
        this.task = task;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        task.insert.hideAnimation();
        task.insert.module.ended();
        task.insert.setEnabled(true);
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        // On error the animation is hidden, the module run is ended and the insert is re-enabled.
        task.insert.hideAnimation();
        task.insert.module.ended();
        task.insert.setEnabled(true);
        InnerPopupFactory.showErrorDialog(exception, task.insert);
    }
}
