/*
 * Load callback: on success it replaces chargeCombo's choices with the loaded nodes, and on
 * failure it shows an error dialog parented on the componentDetailsPanel field of its
 * ComponentDetailsPanelClosure3 outer instance.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.details;

import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class ComponentDetailsPanelClosure3x1 implements RemoteLoader {
	final ComboBox chargeCombo;
	final ComponentDetailsPanelClosure3 outer;
	
	/**
	 * Both references come in through the constructor and are final, so each callback instance
	 * stays tied to one combo and one outer instance.
	 */
	ComponentDetailsPanelClosure3x1(final ComponentDetailsPanelClosure3 outer, final ComboBox box) {
		this.chargeCombo = box;
		this.outer = outer;
	}
	
	@Override
	public void remoteObjectLoaded(Node object) {
		this.chargeCombo.refreshPossibleValues(object);
	}
	
	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this.outer.componentDetailsPanel);
	}
}
