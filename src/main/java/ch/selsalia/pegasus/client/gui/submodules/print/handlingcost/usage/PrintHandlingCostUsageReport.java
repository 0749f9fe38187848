/*
 * Shows which items use the handling cost held by the transfer object's node, and lets the user
 * print that usage. execute builds an inner popup titled with the submodule name for
 * PRINT_HANDLING_COST_USAGE. It wraps the node in a PrintHandlingCostUseageComponent, installs
 * that component as both insert and view, and shows the popup centred at
 * preferredSmartScreenPopupSize. getSubModuleDefinition returns the definition for the same access
 * constant, so the title and the submodule definition refer to one submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.handlingcost.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;

import java.awt.Component;

public class PrintHandlingCostUsageReport extends DtoSmartExternOpenTool<HandlingCostComplete> {

    @Override
    public void execute(Component comp) {
        Node<HandlingCostComplete> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(HandlingCostAccess.PRINT_HANDLING_COST_USAGE));

        // The component does not search in its constructor; it starts loading only when it is
        // handed its popup through setInnerPopUp.
        PrintHandlingCostUseageComponent component = new PrintHandlingCostUseageComponent(currentNode);
        super.insert = component;
        super.setView(component, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return HandlingCostAccess.getSubModuleDefinition(HandlingCostAccess.PRINT_HANDLING_COST_USAGE);
    }

}
