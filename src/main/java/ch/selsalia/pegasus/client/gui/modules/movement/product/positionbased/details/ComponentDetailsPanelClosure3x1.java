/*
 * Reacts to a finished remote load started through a ComponentDetailsPanelClosure3 by refreshing
 * the current-stock label, and shows load errors as a dialog over the panel held by that loader.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.positionbased.details;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class ComponentDetailsPanelClosure3x1 implements RemoteLoader {

	final TextLabel currentStock;

	final ComponentDetailsPanelClosure3 loader;

	ComponentDetailsPanelClosure3x1(ComponentDetailsPanelClosure3 loader, TextLabel currentStock) {
		this.currentStock = currentStock;
		this.loader = loader;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The loaded node is not used; the label only rebuilds its displayed text.
		this.currentStock.updateString();
	}

	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this.loader.componentDetailsPanel);
	}

}
