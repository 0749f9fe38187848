/*
 * Receives the outcome of ComponentDetailsPanelClosure4. An error is shown as a dialog over the owning
 * ComponentDetailsPanel, and a success only refreshes the current-stock label.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.details;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ComponentDetailsPanelClosure4x1 implements RemoteLoader {
	final TextLabel currentStock;
	final ComponentDetailsPanelClosure4 outer;

	ComponentDetailsPanelClosure4x1(final ComponentDetailsPanelClosure4 outer, final TextLabel label) {
		this.currentStock = label;
		Objects.requireNonNull(outer);
		this.outer = outer;
	}

	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this.outer.componentDetailsPanel);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The loaded node is ignored. ComponentDetailsPanelClosure4.loadData has already written the
		// stock value into its node, so the label only refreshes its string.
		this.currentStock.updateString();
	}
}
