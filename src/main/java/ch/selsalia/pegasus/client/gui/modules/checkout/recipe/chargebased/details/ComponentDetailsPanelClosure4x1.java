/*
 * Receives the outcome of ComponentDetailsPanelClosure4's stock lookup. On success it ignores the
 * passed node and only calls updateString on the currentStock label, because the quantity was
 * already written to currentStockNode during loading. On failure it shows an error dialog over the
 * outer closure's owner panel.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased.details;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ComponentDetailsPanelClosure4x1 implements RemoteLoader {

    final TextLabel currentStock;

    final ComponentDetailsPanelClosure4 outer;

    @Override
    public void remoteObjectLoaded(Node<?> stock) {
        this.currentStock.updateString();
    }

    @Override
    public void errorOccurred(ClientException e) {
        InnerPopupFactory.showErrorDialog(e, this.outer.owner);
    }

    ComponentDetailsPanelClosure4x1(final ComponentDetailsPanelClosure4 outer, final TextLabel currentStock) {
        super();
        this.currentStock = currentStock;
        Objects.requireNonNull(outer);
        this.outer = outer;
    }
}
