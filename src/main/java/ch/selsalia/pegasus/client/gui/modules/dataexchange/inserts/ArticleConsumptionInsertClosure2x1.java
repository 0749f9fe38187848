/*
 * Handles the outcome of the save task started from the insert. Both callbacks undo what
 * buttonPressed set up on save by hiding the animation, calling module.ended() and re-enabling the
 * screen, reaching the insert through closure.owner.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class ArticleConsumptionInsertClosure2x1 implements RemoteLoader {

    final ArticleConsumptionInsertClosure2 closure;

    ArticleConsumptionInsertClosure2x1(final ArticleConsumptionInsertClosure2 closure) {
        this.closure = closure;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.closure.owner.hideAnimation();
        this.closure.owner.module.ended();
        this.closure.owner.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.closure.owner.hideAnimation();
        this.closure.owner.module.ended();
        this.closure.owner.setEnabled(true);
        // The error dialog opens only after the screen is usable again, with the insert as its
        // parent.
        InnerPopupFactory.showErrorDialog(exception, this.closure.owner);
    }

}
