/*
 * Opens the delete popup for the row a tool was started on. execute takes the row model and node
 * from the row transfer object and sets up the shared inner popup with the sub-module name of
 * ACTION_DELETE_ITEM. It then wraps a new ActionDeleteComponent in that popup and shows it
 * centered.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.delete;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.Access;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;

import java.awt.Component;

/**
 * The Class ActionDeleteItem.
 */
public class ActionDeleteItem extends RowSmartExternOpenTool<ADeletableDTO> {

    /**
     * @inheritDoc
     */
    @Override
    public void execute(final Component comp) {
        RowModel<ADeletableDTO> rowModel = rowTransferObject.getRowModel();
        Node<ADeletableDTO> currentNode = rowTransferObject.getNode();
        // Reuses the shared inner popup and gives it the sub-module name as its title.
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(Access.ACTION_DELETE_ITEM));
        ActionDeleteComponent r = new ActionDeleteComponent(currentNode, rowModel);
        // Stores the component as this tool's current insert before the view is set.
        insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(200, 100, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same Access constant as the popup title, so the definition matches what the
        // user sees.
        return Access.getSubModuleDefinition(Access.ACTION_DELETE_ITEM);
    }

}
