/*
 * Loads the full purchase order for the sub-module's current order and passes it back to the
 * sub-module for validation. loadData makes the service call and wraps the order in a ViewNode,
 * and the RemoteLoader from getInvoker receives that node and calls validateDocument with the
 * andClose flag. If loading fails, it shows an error dialog instead. The sub-module's currentOrder
 * must be set before loadData runs, because its id is read there.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;

import java.util.Objects;

class PurchaseReceivingScreenTableBasedSubModuleClosure extends ThreadSafeExecutable {
  
  /**
   * Passed unchanged to validateDocument once the order has loaded.
   */
  final boolean andClose;
  final PurchaseReceivingScreenTableBasedSubModule subModule;
  
  PurchaseReceivingScreenTableBasedSubModuleClosure(final PurchaseReceivingScreenTableBasedSubModule subModule, final boolean andClose) {
    this.andClose = andClose;
    this.subModule = Objects.requireNonNull(subModule);
  }
  
  @Override
  public Node<?> loadData() throws Exception {
    // currentOrder is read when loading runs, not at construction, so the id used is whatever the
    // sub-module holds at that moment; getValue unwraps the service result.
    final PurchaseOrderComplete order = ServiceManagerRegistry.getService(OrderServiceManager.class).getPurchaseOrder(
            new PurchaseOrderReference(this.subModule.currentOrder.getId())).getValue();
    final ViewNode node = new ViewNode("");
    // The node only carries the order to remoteObjectLoaded, which casts its value back to
    // PurchaseOrderComplete.
    node.setValue(order, 0l);
    return node;
  }
  
  @Override
  public RemoteLoader getInvoker() {
    return new RemoteLoader() {
      
      @Override
      public void remoteObjectLoaded(final Node<?> node) {
        PurchaseReceivingScreenTableBasedSubModuleClosure.this.subModule.validateDocument(
                PurchaseReceivingScreenTableBasedSubModuleClosure.this.andClose,
                (PurchaseOrderComplete) node.getValue());
      }
      
      @Override
      public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, PurchaseReceivingScreenTableBasedSubModuleClosure.this.subModule);
        // Re-applies the sub-module's current enabled state after the error dialog, re-running its
        // setEnabled logic without changing the state.
        PurchaseReceivingScreenTableBasedSubModuleClosure.this.subModule.setEnabled(
                PurchaseReceivingScreenTableBasedSubModuleClosure.this.subModule.isEnabled());
      }
    };
  }
  
  @Override
  public long getID() {
    return 0;
  }
  
}
