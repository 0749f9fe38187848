/*
 * Runs each pending RemoteCommitter of a row editor as a ThreadSafeExecutable, then reports back
 * through a CommitRemoteLoader.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class CommitRemoteTask extends ThreadSafeExecutable {

    CommitRemoteTask(final RowEditor rowEditor, Object caller) {
        super(caller);
        this.rowEditor = Objects.requireNonNull(rowEditor);
    }

    final RowEditor<?> rowEditor;

    @Override
    public Node<?> loadData() throws Exception {
        // Each committer receives null. If one throws, the loop stops before clear, so every
        // committer stays in the editor's list.
        for (RemoteCommitter c : this.rowEditor.remoteCommitter) {
            c.commit(null);
        }
        this.rowEditor.remoteCommitter.clear();
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new CommitRemoteLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }
}
