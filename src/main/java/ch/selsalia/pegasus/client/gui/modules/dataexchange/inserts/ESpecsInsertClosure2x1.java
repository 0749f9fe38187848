/*
 * Callback run when the settings-save task ends. On success or failure it stops the busy
 * animation, re-enables the insert and tells the module the work has ended. On failure it first
 * shows the exception in an error dialog anchored to the insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ESpecsInsertClosure2x1 implements RemoteLoader {
    final ESpecsInsertClosure2 executable;

    ESpecsInsertClosure2x1(final ESpecsInsertClosure2 executable) {
        Objects.requireNonNull(executable);
        this.executable = executable;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        this.executable.insert.hideAnimation();
        this.executable.insert.module.ended();
        this.executable.insert.setEnabled(true);
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this.executable.insert);
        this.executable.insert.hideAnimation();
        this.executable.insert.setEnabled(true);
        this.executable.insert.module.ended();
    }
}
