/*
 * Receives the outcome of a remote load started for a table row, which it reaches through the
 * closure it was given.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

// Refreshes the row's enabled state once the article has been loaded remotely.
class MultiArticleHandlingComponentTableRowImplClosure1x1 implements RemoteLoader {

    final MultiArticleHandlingComponentTableRowImplClosure closure;

    MultiArticleHandlingComponentTableRowImplClosure1x1(final MultiArticleHandlingComponentTableRowImplClosure closure) {
        this.closure = closure;
    }

    @Override
    public void remoteObjectLoaded(Node<?> n) {
        // Re-applying the row's own flag re-runs its setEnabled logic for the newly loaded
        // article.
        this.closure.tableRow.setEnabled(this.closure.tableRow.isEnabled());
    }

    @Override
    public void errorOccurred(ClientException e) {
        // A failed load is reported as an error dialog over the row.
        InnerPopupFactory.showErrorDialog(e, this.closure.tableRow);
    }
}
