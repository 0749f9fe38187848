/*
 * loadData makes a single call, notifyPurchaseReleaseOverdue on the order service, and returns
 * null; getInvoker supplies the callbacks that receive the outcome. Each path hides the insert's
 * animation, calls module.ended and re-enables the insert. Failure shows its error dialog before
 * those steps, and success shows its message after them.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Background job of the check button: asks the server to send the reminders for overdue purchase
 * approvals now, then returns the insert to its idle state.
 */
class PurchaseApprovalDataExchangeInsertClosure3 extends ThreadSafeExecutable {
  final PurchaseApprovalDataExchangeInsert insert;

  /**
   * caller goes unchanged to the ThreadSafeExecutable constructor.
   */
  PurchaseApprovalDataExchangeInsertClosure3(final PurchaseApprovalDataExchangeInsert insert, final Object caller) {
    super(caller);
    this.insert = insert;
  }

  @Override
  public Node<?> loadData() throws Exception {
    ServiceManagerRegistry.getService(OrderServiceManager.class).notifyPurchaseReleaseOverdue();
    return null;
  }

  @Override
  public RemoteLoader getInvoker() {
    return new RemoteLoader() {

      @Override
      public void remoteObjectLoaded(final Node<?> node) {
        insert.hideAnimation();
        insert.module.ended();
        insert.setEnabled(true);
        // The message is anchored at the insert's checkButton and uses the shared
        // Words.SuccessfullyExported text.
        InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, insert.checkButton);
      }

      @Override
      public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, insert);
        insert.hideAnimation();
        insert.module.ended();
        insert.setEnabled(true);
      }
    };
  }

  @Override
  public long getID() {
    return 0L;
  }
}
