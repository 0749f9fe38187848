/*
 * Opens the requisition-changes print popup for the order in the current table row. execute reads
 * that row's node and sets up an inner popup titled with the sub-module's name. It then builds the
 * print component from the node and the row model, installs the component as the view and shows
 * the popup centred at the preferred size. Report types are loaded only after the popup is
 * showing. getSubModuleDefinition links this tool to the PRINT_REQUISITION_CHANGES access
 * definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.requisition.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

import java.awt.Component;

public class PrintRequisitionChangesReport extends RowSmartExternOpenTool<RequisitionOrderLight> {

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.PRINT_REQUISITION_CHANGES);
    }

    @Override
    public void execute(Component comp) {
        Node<RequisitionOrderLight> currentNode = this.rowTransferObject.getFakeRow().getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(RequisitionOrderAccess.PRINT_REQUISITION_CHANGES));
        PrintRequisitionChangesComponent r = new PrintRequisitionChangesComponent(currentNode, this.rowTransferObject
                .getRowModel());
        // Keeps the component in insert so the tool can still reach it after the popup opens.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        r.loadReportTypes();
    }
}
