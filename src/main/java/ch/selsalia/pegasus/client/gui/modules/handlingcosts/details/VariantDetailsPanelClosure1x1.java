/*
 * Remote-load callback for a variant reload started through VariantDetailsPanelClosure. When the
 * node arrives, it refreshes the owner's panels for the stored row and rebuilds the editor's focus
 * cycle, so the controls added by the refresh can take focus.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class VariantDetailsPanelClosure1x1 implements RemoteLoader {
   final Table2RowPanel panel;
   final VariantDetailsPanelClosure executable;

   VariantDetailsPanelClosure1x1(final VariantDetailsPanelClosure executable, final Table2RowPanel panel) {
      this.panel = panel;
      this.executable = executable;
   }

   @Override
   public void remoteObjectLoaded(final Node<?> node) {
       this.executable.owner.updatePanels(node, this.panel);
       this.executable.owner.getEditor().createFocusCycle();
   }

   @Override
   public void errorOccurred(final ClientException exception) {
       // Load failures go to the owner's errorOccurred, and the panels are not updated.
       this.executable.owner.errorOccurred(exception);
   }
}
