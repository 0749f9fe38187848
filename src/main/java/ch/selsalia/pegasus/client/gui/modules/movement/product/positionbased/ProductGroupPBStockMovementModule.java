/*
 * Position-based variant of the charge-based product group stock movement module, inheriting its
 * behaviour and overriding three hooks: the access definition that guards it, the charge-based
 * flag, and the row editor factory. Each row edit gets a fresh editor that warns about zero-amount
 * positions and stacks a specification panel above a component panel, with both panels sharing one
 * provider.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.positionbased;

import ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.ProductGroupCBStockMovementModule;
import ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.movement.product.positionbased.details.ComponentDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ProductGroupPBStockMovementModule extends ProductGroupCBStockMovementModule
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    @Override
    public AccessDefinitionComplete getInvoker() {
        return ProductGroupMovementPBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_PB;
    }

    @Override
    public boolean isChargeBased() {
        // Returning false marks this module as position-based for any inherited code that branches
        // on the flag.
        return false;
    }

    @Override
    protected RowEditorFactory<ProductStockMovementGroupLight> getRowEditorFactory() {
        return (model) -> {
            RowEditor<ProductStockMovementGroupLight> rowEditor = new MessageProvidedRowEditor<>(model,
                    Words.AllPositionWith0AmountWillBeDeleted);

            // One provider, chosen by whether the edited row is the add row, is passed to both
            // panels so they get the same setup.
            RDProvider p = createProvider(model.isAddRow());

            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            ComponentDetailsPanel d2 = new ComponentDetailsPanel(rowEditor, p);

            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
            // Apart from the row index, the two constraints differ only in the last weight: 0.0
            // for the specification panel, 1.0 for the component panel.
            rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));

            // Focus order follows layout order: specification first, then components.
            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);
            // Called only after every panel is added and queued.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(this.getTable());

            return rowEditor;
        };
    }

}
