/*
 * Receives the outcome of the statistics run by FlightTransactionGeneratorInsertClosure5 and
 * resets the insert the same way as the flight-transaction loader. It hides the animation, ends
 * the module and re-enables the insert, with popups anchored to processingButtonMail instead.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class CreateStatisticsLoader implements RemoteLoader {

    final FlightTransactionGeneratorInsertClosure5 executable;

    CreateStatisticsLoader(final FlightTransactionGeneratorInsertClosure5 executable) {
        Objects.requireNonNull(executable);
        this.executable = executable;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // A null node value would throw NullPointerException on unboxing. Closure5 only ever
        // stores true, so the message shows whenever this path runs.
        boolean read = (Boolean) node.getValue();
        executable.insert.hideAnimation();
        executable.insert.module.ended();
        executable.insert.setEnabled(true);
        if (read) {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyProcessed, executable.insert.processingButtonMail);
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // The failure text reuses the flight-transaction wording even though this path reports a
        // statistics run.
        InnerPopupFactory.showErrorDialog(exception, Words.UnableToProcessFlightTransactions,
                executable.insert.processingButtonMail);
        executable.insert.hideAnimation();
        executable.insert.setEnabled(true);
        executable.insert.module.ended();
    }

}
