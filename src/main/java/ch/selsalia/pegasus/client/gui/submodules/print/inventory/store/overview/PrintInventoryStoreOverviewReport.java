/*
 * Opens the inventory store overview print dialog for the inventory node held by the transfer
 * object. execute sets up an inner popup titled with the submodule name, creates the component and
 * registers it as both insert and view. It then shows the popup centred at the preferred
 * smart-screen size and only then loads the report types. getSubModuleDefinition ties the tool to
 * the same InventoryAccess entry that supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.store.overview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class PrintInventoryStoreOverviewReport extends DtoSmartExternOpenTool<InventoryLight> {

    @Override
    public void execute(Component comp) {
        Node<InventoryLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InventoryAccess.PRINT_INVENTORY_STORE_OVERVIEW_REPORT));

        PrintInventoryStoreOverviewComponent r = new PrintInventoryStoreOverviewComponent(currentNode);
        this.insert = r;
        setView(r, pop);

        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
        // Report types are loaded only once the component has been placed in the popup and shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return InventoryAccess.getSubModuleDefinition(InventoryAccess.PRINT_INVENTORY_STORE_OVERVIEW_REPORT);
    }

}
