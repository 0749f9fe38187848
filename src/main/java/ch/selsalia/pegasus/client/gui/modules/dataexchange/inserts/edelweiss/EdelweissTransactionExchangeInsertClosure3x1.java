/*
 * Receives the outcome of the send export. Both success and failure show a dialog anchored to the
 * insert's send button, then hide the animation, re-enable the insert and end the module's work.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class EdelweissTransactionExchangeInsertClosure3x1 implements RemoteLoader {

    final EdelweissTransactionExchangeInsertClosure3 owner;

    EdelweissTransactionExchangeInsertClosure3x1(final EdelweissTransactionExchangeInsertClosure3 owner) {
        // A null owner fails here at construction, not later inside a callback.
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, owner.insert.sendButton);
        owner.insert.hideAnimation();
        owner.insert.setEnabled(true);
        owner.insert.module.ended();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        // The error dialog uses a fixed English title, unlike the success message, which comes
        // from Words.
        InnerPopupFactory.showErrorDialog(exception, "Export failed", owner.insert.sendButton);
        owner.insert.hideAnimation();
        owner.insert.setEnabled(true);
        owner.insert.module.ended();
    }
}
