/*
 * Receives the result of a remote load and makes it the charge combo's list of choices, or shows
 * the failure as an error dialog.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.details;

import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class ComponentDetailsPanelClosure3x1 implements RemoteLoader {
    final ComboBox chargeCombo;

    /**
     * Used only to reach the panel that serves as the parent of the error dialog.
     */
    final ComponentDetailsPanelClosure3 owner;

    ComponentDetailsPanelClosure3x1(final ComponentDetailsPanelClosure3 owner, final ComboBox box) {
        this.chargeCombo = box;

        this.owner = owner;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The loaded nodes replace the charge choices.
        this.chargeCombo.refreshPossibleValues(node);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this.owner.panel);
    }
}
