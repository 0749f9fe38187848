/*
 * Handles the result of the manual stock level send. Either way it shows a dialog anchored to the
 * owner's send button, stops the busy animation, re-enables the panel and tells the module the
 * task has ended. The panel is left usable after both success and failure.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class EdelweissStockLevelExchangeInsertClosure3x1 implements RemoteLoader {
  final EdelweissStockLevelExchangeInsertClosure3 owner;

  EdelweissStockLevelExchangeInsertClosure3x1(EdelweissStockLevelExchangeInsertClosure3 owner) {
    this.owner = owner;
  }

  @Override
  public void remoteObjectLoaded(Node<?> node) {
    InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, this.owner.owner.sendButton);

    this.owner.owner.hideAnimation();
    this.owner.owner.setEnabled(true);

    this.owner.owner.module.ended(); }

  @Override
  public void errorOccurred(ClientException exception) {
    // The exception goes to the dialog under a fixed title; the cleanup matches the success path.
    InnerPopupFactory.showErrorDialog(exception, "Export failed", this.owner.owner.sendButton);

    this.owner.owner.hideAnimation();
    this.owner.owner.setEnabled(true);

    this.owner.owner.module.ended();
  }
}
