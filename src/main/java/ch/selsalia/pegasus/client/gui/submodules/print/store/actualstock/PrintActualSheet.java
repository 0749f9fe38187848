/*
 * Opens the actual stock sheet print popup for the store wrapped in the transfer object. execute
 * turns that store into a Node, which the PrintActualStockSheetComponent keeps for its title and
 * for the store id it puts in the report request. It then shows the component centred in an
 * InnerPopUp2 titled with the PRINT_ACTUAL_STOCK_SHEET submodule name. That same key is what
 * getSubModuleDefinition returns for rights checks.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.actualstock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintActualSheet extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {

        // The node wraps the selected store, and the component later reads its name and id from
        // it.
        Node<StoreLight> currentNode =
                INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(), false, true);
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(StoreAccess.PRINT_ACTUAL_STOCK_SHEET));
        PrintActualStockSheetComponent r = new PrintActualStockSheetComponent(currentNode);
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        // Runs after setView and showing, so the report choices fill a component that is already
        // attached to the popup.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Same key as the popup title, so the rights check and the title refer to one submodule.
        return StoreAccess.getSubModuleDefinition(StoreAccess.PRINT_ACTUAL_STOCK_SHEET);
    }

}
