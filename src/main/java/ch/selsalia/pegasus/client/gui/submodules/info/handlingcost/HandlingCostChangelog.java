/*
 * Shows the change log of a handling cost in a fixed 400 by 400 popup of PopupType.NORMAL. Unlike
 * the other changelog tools, the node carried by the transfer object holds a HandlingCostComplete
 * rather than a light value. That node is wrapped in a HandlingCostLogPopInsert, which becomes the
 * popup's view. The INFO_HANDLING_COST_CHANGELOG key supplies both the popup title and
 * getSubModuleDefinition.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.handlingcost;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.log.HandlingCostLogPopInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;

import java.awt.Component;

public class HandlingCostChangelog extends DtoSmartExternOpenTool<HandlingCostComplete> {

    @Override
    public void execute(Component comp) {
        Node<HandlingCostComplete> currentNode = transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(HandlingCostAccess.INFO_HANDLING_COST_CHANGELOG));
        HandlingCostLogPopInsert r = new HandlingCostLogPopInsert(currentNode);
        setView(r, pop);
        // The size is fixed here, not the inherited preferredSmartScreenPopupSize that the export
        // tools use.
        int width = 400;
        int height = 400;
        pop.showPopUpWithinScreenMiddle(width, height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return HandlingCostAccess.getSubModuleDefinition(HandlingCostAccess.INFO_HANDLING_COST_CHANGELOG);
    }

}
