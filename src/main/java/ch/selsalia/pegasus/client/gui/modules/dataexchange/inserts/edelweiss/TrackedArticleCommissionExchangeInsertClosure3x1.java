/*
 * Handles the completion of the send action for the insert held by a
 * TrackedArticleCommissionExchangeInsertClosure3. On success, it reads the node's value as a
 * boolean, hides the animation, ends the module and re-enables the form. It shows a success
 * message only when that value is true. On failure, it shows an error dialog anchored to the send
 * button and then restores the form the same way.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class TrackedArticleCommissionExchangeInsertClosure3x1 implements RemoteLoader {

    /**
     * Gives access to the insert through its insert field.
     */
    final TrackedArticleCommissionExchangeInsertClosure3 closure;

    TrackedArticleCommissionExchangeInsertClosure3x1(final TrackedArticleCommissionExchangeInsertClosure3 closure) {
        super();
        this.closure = closure;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        final boolean read = (boolean) node.getValue();
        this.closure.insert.hideAnimation();
        this.closure.insert.module.ended();
        this.closure.insert.setEnabled(true);
        // A false result still restores the form, but no message is shown.
        if (read) {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyProcessed,
                    this.closure.insert.sendButton);
        }
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, "Unable to send Report",
                this.closure.insert.sendButton);
        this.closure.insert.hideAnimation();
        this.closure.insert.setEnabled(true);
        this.closure.insert.module.ended();
    }
}
