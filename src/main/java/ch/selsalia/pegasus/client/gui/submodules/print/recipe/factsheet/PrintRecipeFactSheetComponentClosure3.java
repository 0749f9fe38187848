/*
 * Starts a RecipeVariantLoader for the variant reference held by the given node, handing it the
 * node and the component. When the work ends, both callbacks disable the popup's OK and preview
 * buttons, whether loading succeeded or failed.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.factsheet;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.loaders.RecipeVariantLoader;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;

class PrintRecipeFactSheetComponentClosure3 extends ThreadSafeExecutable
{
    final Node node;
    final private PrintRecipeFactSheetComponent component;
    
    PrintRecipeFactSheetComponentClosure3(final PrintRecipeFactSheetComponent component, final Node node) {
        this.node = node;
        this.component = component;
    }
    
    @Override
    public Node<?> loadData() throws Exception {
        // The node must hold a RecipeVariantReference for the cast to work. The loader object is
        // created but not kept.
        new RecipeVariantLoader((RecipeVariantReference) this.node.getValue(RecipeVariantReference.class), null, this.node, this.component);
        // Null is returned, and remoteObjectLoaded ignores its argument.
        return null;
    }
    
    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(final Node<?> loaded) {
                // Unlike the sub-recipe closure, success here turns both buttons off. The error
                // path does the same, with no dialog and no killed check.
                component.popup.enableOKButton(false);
                component.popup.enablePreviewButton(false);
            }

            @Override
            public void errorOccurred(final ClientException exception) {
                component.popup.enableOKButton(false);
                component.popup.enablePreviewButton(false);
            }
        };
    }
    
    @Override
    public long getID() {
        return 0L;
    }
}
