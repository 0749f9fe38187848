/*
 * Receives the result of the background add started by the batch panel. On success or failure, it
 * restores the editor through the panel's popUpClosed, rebuilds the focus cycle and returns focus
 * to the product search for the next entry. The failure path shows an error dialog first.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class AddProductBatchPanelNEWClosure1x1 implements RemoteLoader {
	final AddProductBatchPanelNEWClosure executable;

	AddProductBatchPanelNEWClosure1x1(final AddProductBatchPanelNEWClosure executable) {
		this.executable = executable;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// A null source is fine here, because popUpClosed only hides the animation and re-enables
		// the editor.
		this.executable.panel.popUpClosed(null);
		if (this.executable.panel.inventoryS != null) {
			this.executable.panel.inventoryS.getEditor().createFocusCycle();
		}
		this.executable.panel.productSearch.requestFocusInWindowNow();
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this.executable.panel);
		this.executable.panel.popUpClosed(null);
		if (this.executable.panel.inventoryS != null) {
			this.executable.panel.inventoryS.getEditor().createFocusCycle();
		}
		this.executable.panel.productSearch.requestFocusInWindowNow();

	}
}
