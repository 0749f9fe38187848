/*
 * Receives the outcome of a HACCP check save and updates the owning insert: both paths stop the
 * animation and re-enable OK, then set a saved or not-saved message.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class HACCPCheckSaverListener implements RemoteLoader {
    
    final HACCPCheckSaver saver;
    
    HACCPCheckSaverListener(final HACCPCheckSaver saver) {
        this.saver = saver;
    }
    
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        this.saver.owner.hideAnimation();
        this.saver.owner.popup.enableOKButton(true);
        this.saver.owner.label.setText(Words.HaccpCheckSaved);
    }
    
    @Override
    public void errorOccurred(final ClientException exception) {
        this.saver.owner.hideAnimation();
        this.saver.owner.popup.enableOKButton(true);
        this.saver.owner.label.setText(Words.HaccpCheckNotSaved);
        // On failure the error dialog is shown over the owning insert in addition to the not-saved
        // message.
        InnerPopupFactory.showErrorDialog(exception, this.saver.owner);
    }
}
