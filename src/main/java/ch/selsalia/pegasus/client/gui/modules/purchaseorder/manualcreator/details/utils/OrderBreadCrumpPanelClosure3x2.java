/*
 * Callback for the background job of an OrderBreadCrumpPanelClosure3: on success it hides the
 * panel's loading animation, and on error it shows the exception over the panel's creator
 * container and only then hides the animation. The constructor rejects a null parent, since both
 * callbacks reach the panel through it.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class OrderBreadCrumpPanelClosure3x2 implements RemoteLoader {
    final OrderBreadCrumpPanelClosure3 parent;
    OrderBreadCrumpPanelClosure3x2(final OrderBreadCrumpPanelClosure3 parent) {
        Objects.requireNonNull(parent);
        this.parent = parent;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        this.parent.panel.showAnimation(false);
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this.parent.panel.creator);
        this.parent.panel.showAnimation(false);
    }
}
