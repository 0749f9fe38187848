/*
 * Opens the pick-and-pay resolve action for a table row. execute builds a popup titled after the
 * ACTION_PICK_N_PAY_RESOLVE_DATA sub-module, puts an ActionResolvePickNPayDataComponent for the
 * row's node and row model into it, and shows it centred. getSubModuleDefinition returns the
 * rights definition for that same constant, so the popup title and the rights lookup use one key.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.picknpay;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;

import java.awt.Component;

public class ActionResolvePickNPayData extends RowSmartExternOpenTool<PickNPayTransferComplete> {

    @Override
    public void execute(Component comp) {

        // The node and row model both come from the inherited rowTransferObject, so the component
        // works on the same node object the row holds.
        Node<PickNPayTransferComplete> currentNode = rowTransferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                        AppModulesUtils.getSubModuleName(PickNPayAccess.ACTION_PICK_N_PAY_RESOLVE_DATA));

        ActionResolvePickNPayDataComponent r = new ActionResolvePickNPayDataComponent(currentNode, rowTransferObject
                        .getRowModel());
        // The component is stored in the inherited insert field as well as passed to setView.
        insert = r;
        setView(r, pop);
        // Size comes from the inherited preferredSmartScreenPopupSize; this tool and comp are
        // handed over with it.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                        comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PickNPayAccess.getSubModuleDefinition(PickNPayAccess.ACTION_PICK_N_PAY_RESOLVE_DATA);
    }
}
