/*
 * Receives the result of the current-stock batch lookup and updates the UI from it. On success it
 * refreshes the current-stock label. On failure it shows the error in a dialog attached to the
 * owning closure's panel.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.details;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ComponentDetailsPanelClosure4x1 implements RemoteLoader {
    final TextLabel currentStock;

    final ComponentDetailsPanelClosure4 owner;

    ComponentDetailsPanelClosure4x1(final ComponentDetailsPanelClosure4 owner, final TextLabel label) {
        this.currentStock = label;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The loaded node is ignored; the quantity was already written into the stock node during
        // loadData, so only the label text needs refreshing.
        this.currentStock.updateString();
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // The dialog is anchored to the panel held by the owner closure, which is why the owner is
        // required to be non-null.
        InnerPopupFactory.showErrorDialog(exception, this.owner.panel);
    }
}
