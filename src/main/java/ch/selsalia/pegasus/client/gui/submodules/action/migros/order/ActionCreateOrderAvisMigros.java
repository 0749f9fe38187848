/*
 * A row tool that opens a centred popup holding ActionCreateOrderAvisMigrosComponent for the
 * current row's node and row model. The same access constant gives both the popup's name and the
 * submodule definition for this tool.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.migros.order;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;

import java.awt.Component;

/**
 * A action to create a migros order avis for an order
 * 
 */
public class ActionCreateOrderAvisMigros extends RowSmartExternOpenTool<MigrosDataComplete> {

    /**
     * action to execute if called from extended tools
     * 
     */

    @Override
    public void execute(final Component comp) {

        // The node and the row model both come from the row the tool was opened on.
        Node<MigrosDataComplete> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MigrosAccess.ACTION_SEND_ORDER_AVIS));
        ActionCreateOrderAvisMigrosComponent r = new ActionCreateOrderAvisMigrosComponent(currentNode,
                rowTransferObject.getRowModel());

        // Storing the component in insert and passing it to setView ties the popup content to this
        // tool.
        insert = r;
        setView(r, pop);
        // The popup is centred at the tool's preferred smart-screen size and placed relative to
        // comp.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MigrosAccess.getSubModuleDefinition(MigrosAccess.ACTION_SEND_ORDER_AVIS);
    }

}
