/*
 * Receives the outcome of the send job and restores the insert it came from. On success it shows
 * an export message, on failure an error dialog, both anchored to the send button, and in either
 * case it hides the animation, re-enables the panel and calls module.ended().
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

/**
 * Reaches the insert through the job's insert field, so it needs a non-null job, which the
 * constructor checks.
 */
class EdelweissPurchasePDFExchangeInsertClosure3x1 implements RemoteLoader {

    final EdelweissPurchasePDFExchangeInsertClosure3 executable;

    EdelweissPurchasePDFExchangeInsertClosure3x1(final EdelweissPurchasePDFExchangeInsertClosure3 executable) {
        Objects.requireNonNull(executable);
        this.executable = executable;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, executable.insert.sendButton);
        executable.insert.hideAnimation();
        executable.insert.setEnabled(true);
        executable.insert.module.ended();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, "Export failed", executable.insert.sendButton);
        executable.insert.hideAnimation();
        executable.insert.setEnabled(true);
        executable.insert.module.ended();
    }
}
