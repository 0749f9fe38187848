/*
 * Loads the component's sub-recipes in loadData, then through the RemoteLoader from getInvoker
 * refreshes the recipe table and re-enables the popup's OK and preview buttons, on success or on
 * error. Neither callback acts once the component has been killed.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.factsheet;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class PrintRecipeFactSheetComponentClosure2 extends ThreadSafeExecutable
{
    final private PrintRecipeFactSheetComponent component;

    PrintRecipeFactSheetComponentClosure2(final PrintRecipeFactSheetComponent component) {
        this.component = component;
    }
    
    @Override
    public Node<?> loadData() throws Exception {
        this.component.loadSubRecipes();
        // No node is passed on, and remoteObjectLoaded ignores its argument and builds the list
        // from the component instead.
        return null;
    }
    
    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(final Node<?> node) {
                // A killed component gets no further updates, so neither the table nor the buttons
                // are touched.
                if (component.isKilled()) {
                    return;
                }
                // The table is refilled only when isNoPro is false; the buttons are re-enabled
                // either way.
                if (!component.isNoPro) {
                    component.table.getModel().setNode(component.createRecipeList());
                }
                component.popup.enableOKButton(true);
                component.popup.enablePreviewButton(true);
                component.ensureSelectAllState();
            }

            @Override
            public void errorOccurred(final ClientException exception) {
                if (component.isKilled()) {
                    return;
                }
                // The error path shows a dialog but still re-enables both buttons and syncs the
                // select-all state, so the popup stays usable.
                InnerPopupFactory.showErrorDialog(exception, component);
                component.popup.enableOKButton(true);
                component.popup.enablePreviewButton(true);
                component.ensureSelectAllState();
            }
        };
    }
    
    @Override
    public long getID() {
        // Every instance reports the same ID, 0.
        return 0L;
    }
}
