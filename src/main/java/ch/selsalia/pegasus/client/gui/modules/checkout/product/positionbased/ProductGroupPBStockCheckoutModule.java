/*
 * Position-based variant of the charge-based product group stock checkout module. It keeps the
 * inherited behaviour but overrides three parts: it reports its own access definition, declares
 * itself not charge based, and builds row editors that stack a specification panel above a
 * component panel.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.positionbased;

import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.ProductGroupCBStockCheckoutModule;
import ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkout.product.positionbased.details.ComponentDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ProductGroupPBStockCheckoutModule extends ProductGroupCBStockCheckoutModule implements Module {

    private static final long serialVersionUID = 1L;

    @Override
    public AccessDefinitionComplete getInvoker() {
        // Overrides the inherited invoker, so this module is tied to the PB group check-out access
        // definition.
        return ProductGroupCheckOutPBAccess.MODULE_PRODUCT_CHECK_OUT_GROUP_PB;
    }

    @Override
    public boolean isChargeBased() {
        // Constant false for every instance.
        return false;
    }

    @Override
    protected RowEditorFactory<ProductStockCheckoutGroupLight> getRowEditorFactory() {
        // Runs once per edited row and builds a fresh editor each time.
        RowEditorFactory<ProductStockCheckoutGroupLight> factory = model -> {
            RowEditor<ProductStockCheckoutGroupLight> rowEditor = new MessageProvidedRowEditor<>(model,
                            Words.AllPositionWith0AmountWillBeDeleted);
            // One provider, made from whether the model is the add row, is shared by both panels.
            RDProvider p = createProvider(model.isAddRow());
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            ComponentDetailsPanel d2 = new ComponentDetailsPanel(rowEditor, p);
            // Both panels sit in column 0, at rows 0 and 1; only the component panel has a
            // non-zero last weight.
            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
            rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
            // Focus moves from the specification panel to the component panel.
            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);
            // Called only after both panels are added and queued.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
        return factory;
    }
}
