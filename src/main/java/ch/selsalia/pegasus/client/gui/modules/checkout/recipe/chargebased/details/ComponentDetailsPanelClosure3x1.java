/*
 * Receives a loaded node list and offers it as the choices of a charge combo box. When loading
 * fails, it shows the error in a popup instead.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased.details;

import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class ComponentDetailsPanelClosure3x1 implements RemoteLoader {

	final ComboBox chargeCombo;
	final ComponentDetailsPanelClosure3 owner;

	ComponentDetailsPanelClosure3x1(final ComponentDetailsPanelClosure3 owner, final ComboBox box) {
		chargeCombo = box;
		this.owner = owner;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		chargeCombo.refreshPossibleValues(node);
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		// The popup is anchored on the owner field of the ComponentDetailsPanelClosure3 that this
		// loader was created with.
		InnerPopupFactory.showErrorDialog(exception, owner.owner);
	}
}
