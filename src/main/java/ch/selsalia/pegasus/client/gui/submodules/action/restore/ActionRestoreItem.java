/*
 * Table-row tool that opens the restore confirmation popup for the row it was invoked on. execute
 * reads the row model and node from rowTransferObject. It does nothing when the row model is null.
 * Otherwise it sets the inner popup's attributes with the restore submodule's name, builds an
 * ActionRestoreComponent and stores it as the insert. It then binds the insert to the popup with
 * setView and shows it within the screen middle. getSubModuleDefinition links the tool to the
 * ACTION_RESTORE_ITEM access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.restore;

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

public class ActionRestoreItem extends RowSmartExternOpenTool<ADeletableDTO> {

    public ActionRestoreItem() {
        super();
    }

    @Override
    public void execute(Component comp) {
        RowModel<ADeletableDTO> rowModel = rowTransferObject.getRowModel();
        // A row without a row model opens no popup.
        if (rowModel != null) {
            Node<ADeletableDTO> currentNode = rowTransferObject.getNode();
            InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
            pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(Access.ACTION_RESTORE_ITEM));
            ActionRestoreComponent r = new ActionRestoreComponent(currentNode, rowModel);
            // The new component is stored in the inherited insert field before setView binds it to
            // the popup.
            insert = r;
            setView(r, pop);
            pop.showPopUpWithinScreenMiddle(0xC8, 0x50, this, comp, PopupType.NORMAL);
        }
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Ties this tool to the ACTION_RESTORE_ITEM entry of Access.
        return Access.getSubModuleDefinition(Access.ACTION_RESTORE_ITEM);
    }

}
