/*
 * Applies the result of the invoice item search to the screen once the background load has
 * finished. A non-empty List result replaces the values of the view's first split list, and the
 * panel's table is bound to that list again. An empty list clears the values and unbinds the
 * table. Any other value leaves the list and the table as they are. Either way the view is enabled
 * again and the loading animation is removed; errors go to the panel's own errorOccurred.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.List;
import java.util.Objects;

class InvoiceSearchDetailsPanelClosure1 implements RemoteLoader {

    final InvoiceSearchDetailsPanelClosure executable;

    InvoiceSearchDetailsPanelClosure1(final InvoiceSearchDetailsPanelClosure executable) {
        Objects.requireNonNull(executable);
        this.executable = executable;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (node.getValue() != null && node.getValue() instanceof List) {
            List<?> results = (List<?>) node.getValue();
            if (!results.isEmpty()) {
                // The order matters here: old values are removed, the new list is set, the node is
                // updated and child add events are gathered before the table is given the node.
                this.executable.panel.view.getSplitView1List().removeExistingValues();
                this.executable.panel.view.getSplitView1List().setValue(node.getValue(), 0);
                this.executable.panel.view.getSplitView1List().updateNode();
                this.executable.panel.view.getSplitView1List().getAllChildAddEventsFor(null);
                this.executable.panel.table.getModel().setNode(
                        this.executable.panel.view.getSplitView1List());
            }
            else {
                this.executable.panel.view.getSplitView1List().removeExistingValues();
                this.executable.panel.table.getModel().setNode(null);
            }
        }
        // Runs for a null or non-List value too, so the screen is never left disabled after a load
        // that succeeds.
        this.executable.panel.view.setEnabled(true);
        this.executable.panel.removeAnimation();
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.executable.panel.errorOccurred(exception);
    }
}
