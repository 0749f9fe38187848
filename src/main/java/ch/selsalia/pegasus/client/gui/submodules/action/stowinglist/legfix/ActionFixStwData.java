/*
 * Opens a popup, centred on the screen, over the selected stowing-list template row. The popup
 * holds the component that brings the template's variant legs back in sync with the template. The
 * popup title and the access definition both come from the ACTION_FIX_STW submodule key. The
 * component gets the row's node and row model, so it can update the node and revalidate the table
 * view afterwards.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.legfix;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class ActionFixStwData extends RowSmartExternOpenTool<StowingListTemplateLight> {

    @Override
    public void execute(final Component comp) {
        Node<StowingListTemplateLight> currentNode = this.rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StowingListAccess.ACTION_FIX_STW));
        // The row's node and row model are handed over; the component writes the node's template
        // value and revalidates the model's view.
        ActionFixStwComponent r = new ActionFixStwComponent(currentNode, this.rowTransferObject.getRowModel());
        // The component is kept in the inherited insert field before setView places it into the
        // popup.
        this.insert = r;
        super.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.ACTION_FIX_STW);
    }
}
