/*
 * Reports the result of ReadJimdoMailsTask on the owning insert. Both paths first re-enable it and
 * hide the busy animation, then show a dialog: a data-loaded message on success, the exception on
 * failure. Unlike the save loaders, neither path calls module.ended.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class ReadJimdoMailsLoader implements RemoteLoader {

    final ReadJimdoMailsTask task;

    ReadJimdoMailsLoader(final ReadJimdoMailsTask task) {
        Objects.requireNonNull(task);
        this.task = task;
    }

    /**
     * The node is always null from the task and is not read.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.task.owner.setEnabled(true);
        this.task.owner.hideAnimation();
        InnerPopupFactory.showMessageDialog(Words.DataLoaded, this.task.owner);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.task.owner.setEnabled(true);
        this.task.owner.hideAnimation();
        InnerPopupFactory.showErrorDialog(exception, this.task.owner);
    }

}
