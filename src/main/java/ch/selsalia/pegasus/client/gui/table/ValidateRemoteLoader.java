/*
 * Receives the result of a ValidateRemoteTask. When the remote validation finishes, it passes the
 * same list to the task's row editor for saving. On failure it forwards the exception to that
 * editor.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.List;
import java.util.Objects;

class ValidateRemoteLoader implements RemoteLoader {

    ValidateRemoteLoader(final ValidateRemoteTask task, final List ooo) {
        this.ooo = ooo;
        this.task = Objects.requireNonNull(task);
    }

    final List ooo;
    final ValidateRemoteTask task;

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        task.rowEditor.doSave(ooo);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        task.rowEditor.errorOccurred(exception);
    }

}
