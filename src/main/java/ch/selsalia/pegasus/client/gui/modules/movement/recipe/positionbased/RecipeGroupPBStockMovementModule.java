/*
 * Configures the position-based variant of the recipe group stock movement module by reusing the
 * charge-based module and overriding three hooks: the access definition it answers to, the
 * charge-based flag, and the factory that builds each row's editor. Each editor stacks a
 * specification panel above a component panel, and both panels share one editor and one provider.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.positionbased;

import ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.RecipeGroupCBStockMovementModule;
import ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.movement.recipe.positionbased.details.ComponentDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RecipeGroupPBStockMovementModule extends RecipeGroupCBStockMovementModule
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    @Override
    public AccessDefinitionComplete getInvoker() {
        return RecipeGroupMovementPBAccess.MODULE_RECIPE_MOVEMENT_GROUP_PB;
    }

    @Override
    public boolean isChargeBased() {
        // Always false, so inherited code that checks this flag treats this module as not
        // charge-based.
        return false;
    }

    @Override
    protected RowEditorFactory<RecipeStockMovementGroupLight> getRowEditorFactory() {
        return model -> {
            RowEditor<RecipeStockMovementGroupLight> rowEditor = new MessageProvidedRowEditor<>(model,
                    Words.AllPositionWith0AmountWillBeDeleted);
            // Both panels get this single provider, created according to whether the model is the
            // add row.
            RDProvider p = createProvider(model.isAddRow());
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            ComponentDetailsPanel d2 = new ComponentDetailsPanel(rowEditor, p);
            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0d, 0.0d));
            rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0d, 1.0d));
            // Queued in this order, so the specification panel comes before the component panel.
            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);
            // Called only after both panels are added and queued, and before the editor is
            // attached to the inherited table.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

}
