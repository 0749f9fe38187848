/*
 * Row action that opens the variant-selection popup for the selected stowing list template.
 * execute takes the node and row model from the row transfer object and prepares the shared inner
 * popup with the stowing editor's submodule name. It then registers the new insert and shows it
 * centred on screen. getSubModuleDefinition ties the action to the same stowing editor access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.openstw;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class ActionOpenStowingListSTWItem extends RowSmartExternOpenTool<StowingListTemplateLight> {

    @Override
    public void execute(Component comp) {
        RowModel<StowingListTemplateLight> rowModel = rowTransferObject.getRowModel();
        Node<StowingListTemplateLight> currentNode = rowTransferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR));
        ActionOpenStowingListSTWComponent r = new ActionOpenStowingListSTWComponent(currentNode, rowModel, mainFrame,
                pop);
        // The component is stored as this tool's insert before setView attaches it to the popup.
        insert = r;

        setView(r, pop);
        // The size is fixed at 500 by 280, unlike the position-name action, which uses
        // preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(500, 280, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR);
    }

}
