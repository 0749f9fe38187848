/*
 * Receives the outcome of a remote load that belongs to a ComponentDetailsPanelClosure3. On
 * success it redraws the stock label from that label's own bound node and ignores the loaded node
 * argument. On failure it shows the error over the owner's panel.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.positionbased.details;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class ComponentDetailsPanelClosure3x1 implements RemoteLoader {
    
    final TextLabel stockLabel;
    final ComponentDetailsPanelClosure3 owner;
    
    
    ComponentDetailsPanelClosure3x1(final ComponentDetailsPanelClosure3 owner, final TextLabel label) {
        this.stockLabel = label;
        this.owner = owner;
    }
    
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        stockLabel.updateString();
    }
    
    
    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, owner.panel);
    }
}
