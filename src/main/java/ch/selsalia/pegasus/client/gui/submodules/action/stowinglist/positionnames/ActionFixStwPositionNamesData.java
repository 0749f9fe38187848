/*
 * Row action that opens the position-name fix popup for the selected stowing list template.
 * execute prepares the shared inner popup, titled with the fix action's submodule name, and builds
 * the insert from the row's node and row model. It then registers the insert as this tool's insert
 * and shows it centred at the tool's preferred smart-screen size. The same action key supplies the
 * submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.positionnames;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class ActionFixStwPositionNamesData extends RowSmartExternOpenTool<StowingListTemplateLight> {

    @Override
    public void execute(Component comp) {
        Node<StowingListTemplateLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(StowingListAccess.ACTION_FIX_STW_POSITION_NAMES));
        ActionFixStwPositionNamesComponent r = new ActionFixStwPositionNamesComponent(currentNode,
                rowTransferObject.getRowModel());
        insert = r;
        setView(r, pop);
        // Unlike the open-stowing-list action, which uses a fixed size, the popup size comes from
        // preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.ACTION_FIX_STW_POSITION_NAMES);
    }
}
