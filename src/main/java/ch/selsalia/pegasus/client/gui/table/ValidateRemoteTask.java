/*
 * Runs remote validation for a row editor as a ThreadSafeExecutable. loadData asks each paragraph
 * to validate the given list. getInvoker supplies a ValidateRemoteLoader, so a successful run ends
 * in doSave with that same list.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.List;
import java.util.Objects;

class ValidateRemoteTask extends ThreadSafeExecutable {
    final List paragraphs;
    final List ooo;

    ValidateRemoteTask(final RowEditor rowEditor, Object caller, final List paragraphs, final List ooo) {
        super(caller);
        this.paragraphs = paragraphs;
        this.ooo = ooo;
        this.rowEditor = Objects.requireNonNull(rowEditor);
    }

    final RowEditor rowEditor;

    @Override
    public Node<?> loadData() throws Exception {
        // The list is raw, so every element must be a DetailsEditorParagraph; any other element
        // makes the loop's cast throw ClassCastException.
        for (DetailsEditorParagraph p : (List<DetailsEditorParagraph>) this.paragraphs) {
            p.validateRemote(this.ooo);
        }
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ValidateRemoteLoader(this, this.ooo);
    }

    @Override
    public long getID() {
        return 0;
    }
}
