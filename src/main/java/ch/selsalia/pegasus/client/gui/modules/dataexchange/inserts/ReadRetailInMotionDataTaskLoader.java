/*
 * Handles the outcome of RetailInMotionFlightDataExchangeInsertClosure4's import. On success it
 * reads a Boolean from the node, restores the insert's animation, module and enabled state, and
 * shows a success message at the receive button when the flag is true. On error it shows an error
 * dialog and then restores the same state.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class ReadRetailInMotionDataTaskLoader implements RemoteLoader {

    final RetailInMotionFlightDataExchangeInsertClosure4 task;

    ReadRetailInMotionDataTaskLoader(final RetailInMotionFlightDataExchangeInsertClosure4 task) {
        Objects.requireNonNull(task);
        this.task = task;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The cast and unboxing throw if the node or its value is null. Closure4 sets true before
        // returning, so this flag is true whenever loadData completes.
        boolean read = (Boolean) node.getValue();
        this.task.insert.hideAnimation();
        this.task.insert.module.ended();
        this.task.insert.setEnabled(true);
        if (read) {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, this.task.insert.receiveButton);
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // Here the dialog comes before the state is restored, the reverse of the save loaders.
        InnerPopupFactory.showErrorDialog(exception, Words.UnableToCreateRetailInMotionImport,
                this.task.insert.receiveButton);
        this.task.insert.hideAnimation();
        this.task.insert.setEnabled(true);
        this.task.insert.module.ended();
    }

}
