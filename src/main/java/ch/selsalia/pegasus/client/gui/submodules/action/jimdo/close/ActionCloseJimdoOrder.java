/*
 * Opens a popup for the close-order action on a table row holding a JimdoOrderImportLight. execute
 * takes the row's node and row model from rowTransferObject and wraps them in an
 * ActionCloseJimdoOrderComponent. It registers that component as insert and view, then shows the
 * shared InnerPopUp2 centred at the preferred smart-screen size. getSubModuleDefinition ties the
 * action to the ACTION_CLOSE_ORDER access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.jimdo.close;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JimdoOrderImportAccess;

import java.awt.Component;

public class ActionCloseJimdoOrder extends RowSmartExternOpenTool<JimdoOrderImportLight> {

    @Override
    public void execute(final Component comp) {
        // The node itself is handed on, not a copy of its value, so the component can replace the
        // row's order after the server call.
        final Node<JimdoOrderImportLight> currentNode = this.rowTransferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(JimdoOrderImportAccess.ACTION_CLOSE_ORDER));
        ActionCloseJimdoOrderComponent r = new ActionCloseJimdoOrderComponent(currentNode,
                this.rowTransferObject.getRowModel());
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return JimdoOrderImportAccess.getSubModuleDefinition(JimdoOrderImportAccess.ACTION_CLOSE_ORDER);
    }

}
