/*
 * Opens the RetailInMotion move-location popup for the table row it is attached to. execute takes
 * the row's node, sets up the inner popup from InnerPopUp2.getInnerPopUp with the submodule name
 * of ACTION_MOVE_RIM_TRANSACTIONS, sets a new MoveRiMLocationComponent as its view, and shows it
 * centred at the tool's preferred size. getSubModuleDefinition returns the RetailInMotionAccess
 * definition for that same action, so the title and the access definition refer to one action.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.movelocation;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;

import java.awt.Component;

public class MoveRiMLocationReport extends RowSmartExternOpenTool<RetailInMotionDataImportLight> {

    @Override
    public void execute(Component comp) {
        Node<RetailInMotionDataImportLight> currentNode = this.rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(RetailInMotionAccess.ACTION_MOVE_RIM_TRANSACTIONS));
        MoveRiMLocationComponent r = new MoveRiMLocationComponent(currentNode);
        // The view is set before the popup is shown, so the popup opens with the component in
        // place.
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(
                this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RetailInMotionAccess
                .getSubModuleDefinition(RetailInMotionAccess.ACTION_MOVE_RIM_TRANSACTIONS);
    }

}
