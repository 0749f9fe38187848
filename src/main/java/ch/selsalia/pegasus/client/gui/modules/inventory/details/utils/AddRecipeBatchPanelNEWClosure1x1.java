/*
 * Receives the result of the add-recipe call for an AddRecipeBatchPanelNEWClosure and returns the
 * panel to entry state either way: it ends the busy state through popUpClosed, rebuilds the
 * editor's focus cycle and focuses the recipe search, showing an error dialog first on failure.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class AddRecipeBatchPanelNEWClosure1x1 implements RemoteLoader {

    final AddRecipeBatchPanelNEWClosure closure;

    AddRecipeBatchPanelNEWClosure1x1(final AddRecipeBatchPanelNEWClosure closure) {
        this.closure = closure;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // popUpClosed ignores its arguments, so null just hides the animation and re-enables the
        // editor.
        closure.panel.popUpClosed(null);
        if (closure.panel.inventoryS != null) {
            closure.panel.inventoryS.getEditor().createFocusCycle();
        }
        closure.panel.recipeSearch.requestFocusInWindowNow();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, closure.panel);
        closure.panel.popUpClosed(null);
        if (closure.panel.inventoryS != null) {
            closure.panel.inventoryS.getEditor().createFocusCycle();
        }
        closure.panel.recipeSearch.requestFocusInWindowNow();
    }

}
