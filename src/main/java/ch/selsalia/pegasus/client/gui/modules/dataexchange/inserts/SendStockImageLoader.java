/*
 * Callback for the stock image send. On success it hides the animation, ends the module's work,
 * re-enables the owner and, if the result is true, shows a success message anchored on the send
 * button. On failure it shows the error dialog first and then restores the insert the same way.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class SendStockImageLoader implements RemoteLoader {
    
    
    final RetailInMotionStockImageInsertClosure3 parent;
    
    
    SendStockImageLoader(final RetailInMotionStockImageInsertClosure3 parent) {
        Objects.requireNonNull(parent);
        this.parent = parent;
    }
    
    
    @Override
    public void remoteObjectLoaded(final Node< ? > node) {
        // The cast unboxes the Boolean, so a node holding null would throw here; Closure3 always
        // sets true.
        boolean read = (Boolean) node.getValue();
        this.parent.owner.hideAnimation();
        this.parent.owner.module.ended();
        this.parent.owner.setEnabled(true);
        if (read) {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, this.parent.owner.sendButton);
        }
    }
    
    
    @Override
    public void errorOccurred(final ClientException exception) {
        // Unlike the success path, the dialog is shown before the animation is hidden and the
        // insert re-enabled.
        InnerPopupFactory.showErrorDialog(exception, Words.UnableToCreateRetailInmotionExport,
                this.parent.owner.sendButton);
        this.parent.owner.hideAnimation();
        this.parent.owner.setEnabled(true);
        this.parent.owner.module.ended();
    }
}
