/*
 * Receives the outcome of the flight-transaction creation run by
 * FlightTransactionGeneratorInsertClosure4 and resets the insert on both paths: it hides the
 * animation, marks the module ended and re-enables the insert. A success message or an error
 * dialog is shown anchored to processingButton.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class CreateFlightTransactionsLoader implements RemoteLoader {

    final FlightTransactionGeneratorInsertClosure4 executable;

    CreateFlightTransactionsLoader(final FlightTransactionGeneratorInsertClosure4 executable) {
        Objects.requireNonNull(executable);
        this.executable = executable;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The cast unboxes the node value, so a null value would throw NullPointerException here
        // before any reset. Closure4 always sets it to true.
        boolean read = (Boolean) node.getValue();
        executable.insert.hideAnimation();
        executable.insert.module.ended();
        executable.insert.setEnabled(true);
        if (read) {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyProcessed, executable.insert.processingButton);
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // Unlike the success path, the dialog comes before the animation is hidden and the insert
        // is re-enabled.
        InnerPopupFactory.showErrorDialog(exception, Words.UnableToProcessFlightTransactions,
                executable.insert.processingButton);
        executable.insert.hideAnimation();
        executable.insert.setEnabled(true);
        executable.insert.module.ended();
    }

}
