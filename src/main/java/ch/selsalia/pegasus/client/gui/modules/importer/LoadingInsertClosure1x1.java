/*
 * Callback that turns the outcome of the remote import into the result message of the owning
 * LoadingInsert and then removes its animation.
 */
package ch.selsalia.pegasus.client.gui.modules.importer;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class LoadingInsertClosure1x1 implements RemoteLoader {
    final LoadingInsertClosure closure;

    LoadingInsertClosure1x1(final LoadingInsertClosure closure) {
        this.closure = closure;
    }

    /**
     * Called, if the remote method finished successfully.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The success text comes first. Any value returned by the remote call is added after a
        // line break and also sets isError.
        this.closure.loadingInsert.errorMSG = Words.SuccessfullyImported;
        if (node.getValue() != null) {
            LoadingInsert.appendToErrorMessage(this.closure.loadingInsert, "<br/> " + node.getValue());
            this.closure.loadingInsert.isError = true;
        }
        this.closure.loadingInsert.removeAnimation(true);
    }

    /**
     * Called, if the remote method finished with an error. See the message and/or the stackTrace for details, if
     * possible.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        this.closure.loadingInsert.isError = true;
        // The cause's message is used when it is present and not empty. Otherwise the exception's
        // own message is wrapped in a list under the generic text plus the import type. With no
        // message at all, only the generic text and the import type remain.
        if ((exception.getCause() != null) && (exception.getCause().getMessage() != null)
                && !exception.getCause().getMessage().isEmpty()) {
            this.closure.loadingInsert.errorMSG = exception.getCause().getMessage();
        } else if (exception.getMessage() != null) {
            this.closure.loadingInsert.errorMSG = Words.UnableToImport + this.closure.loadingInsert.currentType
                    + "<ul>" + exception.getMessage() + "</ul>";
        } else {
            this.closure.loadingInsert.errorMSG = Words.UnableToImport + this.closure.loadingInsert.currentType;
        }
        // Success and error both end here, so the animation is removed whatever the outcome.
        this.closure.loadingInsert.removeAnimation(true);
    }
}
