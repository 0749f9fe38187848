/*
 * Checks on the server for article master data updates, then reloads the Pick'n'Pay settings and
 * rebinds the insert's views to them. The returned Node holds true, and the invoker re-enables the
 * insert on success or error.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class PickNPayExchangeInsertClosure4 extends ThreadSafeExecutable {
  final PickNPayExchangeInsert insert;

  /**
   * The caller is handed to the ThreadSafeExecutable constructor; the save task uses the
   * no-argument form.
   */
  PickNPayExchangeInsertClosure4(final PickNPayExchangeInsert insert, final Object caller) {
    super (caller);
    this.insert = insert;
  }

  @SuppressWarnings({
    "null",
    "unused"
  })
  @Override
  public Node<?> loadData() throws Exception {
    final Node<Boolean> n = new Node<Boolean>();
    // The update check runs before the settings are fetched, so the reloaded settings come after
    // any work it triggers.
    ServiceManagerRegistry.getService (PickNPayServiceManager.class).checkForArticleMasterDataUpdate();
    n.setValue (true, 0L);
    this.insert.edsc = ServiceManagerRegistry.getService (PickNPayServiceManager.class).getSettings().getValue ();
    // The insert's settings node is replaced here, so a later save commits this new node, not the
    // one shown before.
    this.insert.settings = INodeCreator.getDefaultImpl ().getNode4DTO (this.insert.edsc, false, false);
    this.insert.lastUpdates.setNode (this.insert.settings);
    // History is rebound to the existing pickNPayData, which is not reset as it is in the save
    // task.
    this.insert.history.setNode (this.insert.pickNPayData);
    return n;
  }
  
  @Override
  public RemoteLoader getInvoker() {
    return new RemoteLoader() {
      @Override
      public void remoteObjectLoaded(final Node<?> node) {
        final boolean read = (Boolean) node.getValue ();
        PickNPayExchangeInsertClosure4.this.insert.hideAnimation();
        PickNPayExchangeInsertClosure4.this.insert.module.ended ();
        PickNPayExchangeInsertClosure4.this.insert.setEnabled (true);
      }
      
      // No dialog is shown on error, unlike in the save task.
      @Override
      public void errorOccurred(final ClientException exception) {
        PickNPayExchangeInsertClosure4.this.insert.hideAnimation();
        PickNPayExchangeInsertClosure4.this.insert.setEnabled (true);
        PickNPayExchangeInsertClosure4.this.insert.module.ended ();
      }
    };
  }
  
  @Override
  public long getID() {
    return 0L;
  }
  
}
