/*
 * Receives the outcome of EditChargePriceUnitExpiryPopupClosure2. A node carrying a
 * ClientServerCallException opens an error dialog over the popup, and any other result, including
 * null, closes the popup. Loader errors are passed to the popup's own errorOccurred.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;

class EditChargePriceUnitExpiryPopupClosure2x1 implements RemoteLoader {
    final EditChargePriceUnitExpiryPopupClosure2 closure;

    EditChargePriceUnitExpiryPopupClosure2x1(final EditChargePriceUnitExpiryPopupClosure2 closure) {
        this.closure = closure;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // EditChargePriceUnitExpiryPopupClosure2 returns null after a successful save, so that
        // path takes the else branch and closes the popup.
        if (node != null && node.getValue() instanceof ClientServerCallException) {
            InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this.closure.popup);
        } else {
            this.closure.popup.invokeClose();
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.closure.popup.errorOccurred(exception);
    }
}
