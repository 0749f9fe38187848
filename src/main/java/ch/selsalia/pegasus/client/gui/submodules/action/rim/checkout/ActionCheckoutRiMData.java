/*
 * Opens the checkout action for one table row inside an inner popup. execute takes the node and
 * row model from the row transfer object, wraps them in an ActionCheckoutRiMDataComponent and
 * shows it centred on screen at the preferred popup size; getSubModuleDefinition reports the same
 * checkout access constant that titles the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.rim.checkout;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;

import java.awt.Component;

public class ActionCheckoutRiMData extends RowSmartExternOpenTool<RetailInMotionDataImportLight> {

    @Override
    public void execute(Component comp) {
        Node<RetailInMotionDataImportLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_CHECKOUT));
        ActionCheckoutRiMDataComponent r = new ActionCheckoutRiMDataComponent(currentNode, rowTransferObject
                .getRowModel());
        // Records the component as the tool's current insert before it is attached to the popup.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RetailInMotionAccess.getSubModuleDefinition(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_CHECKOUT);
    }

}
