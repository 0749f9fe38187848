/*
 * Callback for the charge load started by the popup: it hides the loading animation, then shows an
 * error dialog over the popup when the loaded node holds a ClientServerCallException, and
 * otherwise installs the popup's editors. Errors reported through errorOccurred are forwarded to
 * the popup.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;

import java.util.Objects;

class EditChargePriceUnitExpiryPopupClosure1x1 implements RemoteLoader {
    
    final EditChargePriceUnitExpiryPopupClosure closure;

    EditChargePriceUnitExpiryPopupClosure1x1(final EditChargePriceUnitExpiryPopupClosure closure) {
        Objects.requireNonNull(closure);
        this.closure = closure;
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        
        closure.popup.hideAnimation();
        // A null node also leads to installComponents rather than to the error dialog.
        if (node != null && node.getValue() instanceof ClientServerCallException) {
            InnerPopupFactory.showErrorDialog(
                    (ClientServerCallException) node
                            .getValue(),
                    closure.popup);
        } else {
            closure.popup.installComponents();
        }

    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void errorOccurred(ClientException exception) {
        closure.popup.errorOccurred(exception);
    }
}
