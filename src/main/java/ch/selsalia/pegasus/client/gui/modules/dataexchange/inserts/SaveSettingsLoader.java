package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

/**
 * Callback for the settings save; on success and on failure it hides the animation, ends the
 * module's work and re-enables the owner insert.
 */
class SaveSettingsLoader implements RemoteLoader {
    
    
    final RetailInMotionStockImageInsertClosure2 parent;
    
    
    SaveSettingsLoader(final RetailInMotionStockImageInsertClosure2 parent) {
        Objects.requireNonNull(parent);
        this.parent = parent;
    }
    
    
    @Override
    public void remoteObjectLoaded(final Node< ? > node) {
        this.parent.owner.hideAnimation();
        this.parent.owner.module.ended();
        this.parent.owner.setEnabled(true);
    }
    
    
    @Override
    public void errorOccurred(final ClientException exception) {
        // On failure the animation is hidden, the module's work ended and the owner re-enabled, as
        // on success, before the error dialog is shown.
        this.parent.owner.hideAnimation();
        this.parent.owner.module.ended();
        this.parent.owner.setEnabled(true);
        InnerPopupFactory.showErrorDialog(exception, this.parent.owner);
    }
    
}
