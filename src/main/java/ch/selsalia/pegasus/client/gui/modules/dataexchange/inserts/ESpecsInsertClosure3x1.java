/*
 * Callback for the eSpecs send or receive task. On success it reads the Boolean flag the task
 * stored, restores the animation, module and enabled state, and then shows an imported message by
 * the receive button when the flag is true or an exported message by the send button when it is
 * false. On failure it shows an error dialog before restoring the same state.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class ESpecsInsertClosure3x1 implements RemoteLoader {
    final ESpecsInsertClosure3 executable;

    ESpecsInsertClosure3x1(final ESpecsInsertClosure3 executable) {
        Objects.requireNonNull(executable);
        this.executable = executable;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // The value is the read flag set by the task, so true means a receive ran.
        final boolean read = (Boolean) node.getValue();
        this.executable.insert.hideAnimation();
        this.executable.insert.module.ended();
        this.executable.insert.setEnabled(true);
        if (read) {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, this.executable.insert.receiveButton);
        } else {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, this.executable.insert.sendButton);
        }
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, Words.UnableToCreateEspecsExport, this.executable.insert.sendButton);
        this.executable.insert.hideAnimation();
        this.executable.insert.setEnabled(true);
        this.executable.insert.module.ended();
    }
}
