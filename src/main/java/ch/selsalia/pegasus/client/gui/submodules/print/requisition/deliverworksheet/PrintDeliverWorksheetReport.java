/*
 * Opens the deliver worksheet print popup for the order in the selected row. The popup title
 * depends on a check of the system settings, and the component gets the row's node and row model.
 * It is shown centered at the preferred smart screen size, and its report types are loaded only
 * after it is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.requisition.deliverworksheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

/**
 * Opens the deliver worksheet print popup for a requisition order
 *
 */
public class PrintDeliverWorksheetReport extends RowSmartExternOpenTool<RequisitionOrderLight> {

    @Override
    public void execute(Component comp) {
        // The order comes from the fake row of the transfer object, not from the component
        // argument.
        final Node<RequisitionOrderLight> currentNode = rowTransferObject.getFakeRow().getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // CompanyUtil.isFCP on the system settings decides between the Words title and the display
        // name of the access right.
        String name = CompanyUtil.isFCP(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()) ? Words.DeliverRequisitionWorksheet
                : RequisitionOrderAccess.PRINT_REQUISITION_DELIVER_SHEET.getDisplayName();

        pop.setAttributes(comp, true, true, name);

        PrintDeliverWorksheetComponent r = new PrintDeliverWorksheetComponent(currentNode, rowTransferObject.getRowModel());
        // insert keeps the component so the tool can reach it later.
        insert = r;

        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
        // Report types are loaded only once the popup is set up and shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same access right that supplies the alternative title defines this submodule.
        return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.PRINT_REQUISITION_DELIVER_SHEET);
    }

}
