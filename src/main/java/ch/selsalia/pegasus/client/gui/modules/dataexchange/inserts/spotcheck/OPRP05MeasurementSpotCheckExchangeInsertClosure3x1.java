/*
 * Both outcomes hide the insert's loading animation, call module.ended and re-enable the insert,
 * which they reach through the save task's insert field. Only the error path adds an error dialog,
 * shown after the insert is re-enabled and anchored on it.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

/**
 * Completion callback for the OPRP05 settings save; it undoes what buttonPressed started.
 */
class OPRP05MeasurementSpotCheckExchangeInsertClosure3x1 implements RemoteLoader {
   /**
    * Save task that created this callback; its insert is the panel restored here.
    */
   final OPRP05MeasurementSpotCheckExchangeInsertClosure3 saveTask;

   OPRP05MeasurementSpotCheckExchangeInsertClosure3x1(OPRP05MeasurementSpotCheckExchangeInsertClosure3 saveTask) {
      this.saveTask = saveTask;
   }

   public void remoteObjectLoaded(Node<?> node) {
      this.saveTask.insert.hideAnimation();
      this.saveTask.insert.module.ended();
      this.saveTask.insert.setEnabled(true);
   }

   public void errorOccurred(ClientException exception) {
      this.saveTask.insert.hideAnimation();
      this.saveTask.insert.module.ended();
      this.saveTask.insert.setEnabled(true);
      InnerPopupFactory.showErrorDialog(exception, this.saveTask.insert);
   }
}
