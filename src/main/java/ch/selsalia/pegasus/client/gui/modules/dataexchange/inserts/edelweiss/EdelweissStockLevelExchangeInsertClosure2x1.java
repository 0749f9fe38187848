/*
 * Handles the result of the stock level settings save: on success and on failure it stops the busy
 * animation, tells the module the task has ended and re-enables the panel; on failure it also shows
 * the error.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class EdelweissStockLevelExchangeInsertClosure2x1 implements RemoteLoader {
  final EdelweissStockLevelExchangeInsertClosure2 owner;

  EdelweissStockLevelExchangeInsertClosure2x1(EdelweissStockLevelExchangeInsertClosure2 owner) {
    this.owner = owner;
  }

  @Override
  public void remoteObjectLoaded(Node<?> node) {
    this.owner.owner.hideAnimation();
    this.owner.owner.module.ended();
    this.owner.owner.setEnabled(true);
  }

  @Override
  public void errorOccurred(ClientException exception) {
    this.owner.owner.hideAnimation();
    this.owner.owner.module.ended();
    this.owner.owner.setEnabled(true);
    InnerPopupFactory.showErrorDialog(exception, this.owner.owner);
  }
}
