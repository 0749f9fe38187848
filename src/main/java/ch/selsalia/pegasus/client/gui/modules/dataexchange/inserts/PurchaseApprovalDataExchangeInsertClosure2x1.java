package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

/**
 * Callback for the purchase approval settings save: both outcomes hide the animation, end the
 * module job and re-enable the insert; an error is shown first.
 */
class PurchaseApprovalDataExchangeInsertClosure2x1 implements RemoteLoader {
  final PurchaseApprovalDataExchangeInsertClosure2 task;

  PurchaseApprovalDataExchangeInsertClosure2x1(final PurchaseApprovalDataExchangeInsertClosure2 task) {
    this.task = task;
  }

  @Override
  public void remoteObjectLoaded(final Node<?> node) {
    this.task.insert.hideAnimation();
    this.task.insert.module.ended();
    this.task.insert.setEnabled(true);
  }

  @Override
  public void errorOccurred(final ClientException exception) {
    InnerPopupFactory.showErrorDialog(exception, this.task.insert);
    this.task.insert.hideAnimation();
    this.task.insert.module.ended();
    this.task.insert.setEnabled(true);
  }
}
