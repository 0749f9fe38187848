package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

/**
 * Callback for a remote load started from owner; on success and on failure it ends the insert's
 * busy state, and on failure it also reports the error.
 */
class EdelweissDataExchangeInsertClosure2x1 implements RemoteLoader {
    final EdelweissDataExchangeInsertClosure2 owner;

    EdelweissDataExchangeInsertClosure2x1(final EdelweissDataExchangeInsertClosure2 owner) {
        this.owner = owner;
    }

    @Override
    public void remoteObjectLoaded(Node<?> created) {
        owner.owner.hideAnimation();
        owner.owner.module.ended();
        owner.owner.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException e) {
        owner.owner.hideAnimation();
        owner.owner.module.ended();
        owner.owner.setEnabled(true);
        InnerPopupFactory.showErrorDialog(e, owner.owner);
    }
}
