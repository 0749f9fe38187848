/*
 * Opens the recipe transaction print popup for the store node in transferObject. Both the popup
 * title and getSubModuleDefinition come from StoreAccess.PRINT_RECIPE_TRANSACTION. execute creates
 * the component, registers it as insert and as the popup's view, shows the popup centred at the
 * preferred smart-screen size, and only then loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.transaction.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintStoreRecipeTransactionsReport extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(StoreAccess.PRINT_RECIPE_TRANSACTION));
        Node<StoreLight> node = transferObject.getNode();
        PrintStoreRecipeTransactionsComponent widget = new PrintStoreRecipeTransactionsComponent(node);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // The report types are loaded after the popup is on screen and the view is attached.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.PRINT_RECIPE_TRANSACTION);
    }

}
