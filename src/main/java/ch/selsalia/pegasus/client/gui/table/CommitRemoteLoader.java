/*
 * Callback for a CommitRemoteTask. Once every remote committer has run, it calls the row editor's
 * fileUploaded with two null arguments. On failure it passes the exception to the editor's
 * errorOccurred.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class CommitRemoteLoader implements RemoteLoader {

    CommitRemoteLoader(final CommitRemoteTask commitRemoteTask) {
        this.task = Objects.requireNonNull(commitRemoteTask);
    }

    final CommitRemoteTask task;

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.task.rowEditor.fileUploaded(null, null);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.task.rowEditor.errorOccurred(exception);
    }
}
