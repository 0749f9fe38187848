/*
 * Receives the outcome of a remote call for the insert held by an AllServicesInsertClosure2. On
 * success or failure alike, it hides the loading animation, calls module.ended() and re-enables
 * the insert; on failure it first shows the exception in an error dialog over that insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class AllServicesInsertClosure2x1 implements RemoteLoader {

    final AllServicesInsertClosure2 closure;

    AllServicesInsertClosure2x1(final AllServicesInsertClosure2 closure) {
        // A null closure fails here with NullPointerException rather than later inside a callback.
        Objects.requireNonNull(closure);
        this.closure = closure;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        closure.allServicesInsert.hideAnimation();
        closure.allServicesInsert.module.ended();
        closure.allServicesInsert.setEnabled(true);
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, closure.allServicesInsert);
        closure.allServicesInsert.hideAnimation();
        closure.allServicesInsert.module.ended();
        closure.allServicesInsert.setEnabled(true);
    }
}
