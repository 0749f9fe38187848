/*
 * Receives the result of the stock load that ComponentDetailsPanelClosure3 runs. On success it
 * redraws the row's stock label. On failure it shows the error over the panel held by that
 * closure.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.positionbased.details;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ComponentDetailsPanelClosure3x1 implements RemoteLoader {
    final TextLabel currentStock;
    final ComponentDetailsPanelClosure3 outer;

    ComponentDetailsPanelClosure3x1(final ComponentDetailsPanelClosure3 closure, final TextLabel label) {
        this.currentStock = label;
        Objects.requireNonNull(closure);
        this.outer = closure;
    }
    
    @Override
    public void remoteObjectLoaded(final Node<?> object) {
        // The loaded node is ignored here, and the label re-reads the stock node it is bound to.
        currentStock.updateString();
        
    }
    
    @Override
    public void errorOccurred(final ClientException t) {
        InnerPopupFactory.showErrorDialog(t, outer.panel);
        
    }
}
