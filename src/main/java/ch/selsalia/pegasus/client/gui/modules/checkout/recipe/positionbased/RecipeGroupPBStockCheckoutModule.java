/*
 * Turns the inherited charge-based recipe group checkout module into its position-based form,
 * changing only what differs. It reports another access definition and says it is not
 * charge-based. Its row editor pairs the specification panel with a component panel, and both
 * panels share one rights provider built for whether the row is new.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.positionbased;

import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased.RecipeGroupCBStockCheckoutModule;
import ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkout.recipe.positionbased.details.ComponentDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RecipeGroupPBStockCheckoutModule extends RecipeGroupCBStockCheckoutModule implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Checks for access to this module use the position-based access definition, not the
     * charge-based parent's.
     */
    @Override
    public AccessDefinitionComplete getInvoker() {
        return RecipeGroupCheckOutPBAccess.MODULE_RECIPE_CHECK_OUT_GROUP_PB;
    }

    /**
     * Returning false marks this module as position-based wherever the inherited code branches on
     * this flag.
     */
    @Override
    public boolean isChargeBased() {
        return false;
    }

    @Override
    protected RowEditorFactory<RecipeStockCheckoutGroupLight> getRowEditorFactory() {
        return (model) -> {
            // The editor carries a fixed message saying that every position with amount 0 will be
            // deleted.
            RowEditor<RecipeStockCheckoutGroupLight> rowEditor = new MessageProvidedRowEditor<RecipeStockCheckoutGroupLight>(model, Words.AllPositionWith0AmountWillBeDeleted);

            // One provider, built from whether the row is an add row, is shared by both panels.
            RDProvider p = createProvider(model.isAddRow());

            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            ComponentDetailsPanel d2 = new ComponentDetailsPanel(rowEditor, p);

            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
            rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));

            // The focus queue follows the order of these calls, so the specification panel comes
            // before the component panel.
            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);

            // All panels are added and queued before the editor is told installation is complete.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }
}
