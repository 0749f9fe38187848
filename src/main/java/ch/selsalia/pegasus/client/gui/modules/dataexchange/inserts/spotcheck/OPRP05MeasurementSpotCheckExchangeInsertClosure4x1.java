/*
 * Callback for the spot-check generation task. After a success or an error, it hides the
 * animation, ends the module and re-enables the insert. Both dialogs are anchored to the send
 * button.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class OPRP05MeasurementSpotCheckExchangeInsertClosure4x1 implements RemoteLoader {
   final OPRP05MeasurementSpotCheckExchangeInsertClosure4 closure;

   OPRP05MeasurementSpotCheckExchangeInsertClosure4x1(OPRP05MeasurementSpotCheckExchangeInsertClosure4 closure) {
      this.closure = closure;
   }

   public void remoteObjectLoaded(Node<?> node) {
      // The cast unboxes the node value, so it must be a non-null Boolean; Closure4 always sets
      // true, so its result always shows the message.
      boolean read = (Boolean)node.getValue();
      this.closure.insert.hideAnimation();
      this.closure.insert.module.ended();
      this.closure.insert.setEnabled(true);
      if (read) {
         InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, this.closure.insert.sendButton);
      }

   }

   public void errorOccurred(ClientException exception) {
      // Unlike the success path, the dialog is shown before the cleanup steps run.
      InnerPopupFactory.showErrorDialog(exception, "Unable to generate Spot Check", this.closure.insert.sendButton);
      this.closure.insert.hideAnimation();
      this.closure.insert.setEnabled(true);
      this.closure.insert.module.ended();
   }
}
