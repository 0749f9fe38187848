/*
 * Completion callback for the save task: on success or failure it hides the insert's loading
 * animation, calls ended on the module and re-enables the screen, and on failure it also shows the
 * exception in an error dialog over the insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class RetailInMotionTransactionExchangeInsertClosure3x1 implements RemoteLoader {

    final RetailInMotionTransactionExchangeInsertClosure3 saveTask;

    RetailInMotionTransactionExchangeInsertClosure3x1(final RetailInMotionTransactionExchangeInsertClosure3 saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        this.saveTask.insert.hideAnimation();
        this.saveTask.insert.module.ended();
        this.saveTask.insert.setEnabled(true);
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        this.saveTask.insert.hideAnimation();
        this.saveTask.insert.module.ended();
        this.saveTask.insert.setEnabled(true);
        InnerPopupFactory.showErrorDialog(exception, this.saveTask.insert);
    }

}
