/*
 * Callback for the Monday report closure: whether the run succeeds or fails, it hides the
 * animation and re-enables the insert reached through executable.insert, and on failure it also
 * shows the error in a dialog over that insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class AllergenInfoSheetExchangeInsertClosure2x1 implements RemoteLoader {
    final AllergenInfoSheetExchangeInsertClosure2 executable;
    AllergenInfoSheetExchangeInsertClosure2x1(final AllergenInfoSheetExchangeInsertClosure2 executable) {
      super();
      // A null executable fails here at construction, not later inside a callback.
      Objects.requireNonNull(executable);
      this.executable = executable;
    }
    @Override
    public void remoteObjectLoaded(Node<?> node) {
      this.executable.insert.hideAnimation();
      this.executable.insert.setEnabled(true);
    }
    @Override
    public void errorOccurred(ClientException e) {
      this.executable.insert.hideAnimation();
      this.executable.insert.setEnabled(true);
      InnerPopupFactory.showErrorDialog(e, this.executable.insert);
    }
  }
