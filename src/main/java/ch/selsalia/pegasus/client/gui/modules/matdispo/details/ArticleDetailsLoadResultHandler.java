/*
 * Runs after ArticleDetailsLoadTask. On success it enables the panel's add control and moves focus
 * to it. On failure it only shows an error dialog, which leaves the add control in whatever state
 * it already had.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class ArticleDetailsLoadResultHandler implements RemoteLoader {

    ArticleDetailsLoadResultHandler(ArticleDetailsLoadTask task) {
        this.task = task;
    }

    final ArticleDetailsLoadTask task;

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        task.panel.add.setEnabled(true);
        task.panel.add.requestFocusInWindowNow();
    }

    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, task.panel);
    }

}
