/*
 * Opens the inventory count receipts popup for the transferred inventory node. It configures the
 * shared inner popup, titled with the INFO_INVENTORY_COUNT_RECEIPTS submodule name, and creates
 * the receipts component. It keeps that component in insert, sets it as the view and shows it
 * centred. The receipts are not loaded here; the component starts its own load in setInnerPopUp.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.countreceipts;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class PrintInventoryCountReceiptsReport extends DtoSmartExternOpenTool<InventoryLight> {

    @Override
    public void execute(Component comp) {
        // The transfer object's existing node is passed on unchanged; the component reads its id
        // and name child.
        Node<InventoryLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(InventoryAccess.INFO_INVENTORY_COUNT_RECEIPTS));
        PrintInventoryCountReceiptsComponent r = new PrintInventoryCountReceiptsComponent(currentNode);
        // The component is kept in the inherited insert field as well as being passed to setView.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The rights definition is fetched through FlightAccess.getSubModuleDefinition, keyed by
        // the same constant used for the popup title.
        return FlightAccess.getSubModuleDefinition(InventoryAccess.INFO_INVENTORY_COUNT_RECEIPTS);
    }

}
