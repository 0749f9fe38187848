/*
 * Opens the discrepancy overview print popup for the flight carried by transferObject. execute
 * takes the flight, titles the shared inner popup with the sub-module name and creates the
 * component. It stores the component in insert, makes it the view and shows the popup centred at
 * the preferred smart-screen size. getSubModuleDefinition ties this tool to the
 * PRINT_SOB_DISCREPANCY_OVERVIEW entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.dicrepancyoverview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class PrintSobDiscrepancyOverviewReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        FlightLight dto = transferObject.getDto();

        // The clicked component is passed as the popup owner.
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(SalesOnBoardAccess.PRINT_SOB_DISCREPANCY_OVERVIEW));
        PrintSobDiscrepancyOverviewComponent r = new PrintSobDiscrepancyOverviewComponent(dto);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the view has been set and the popup shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.PRINT_SOB_DISCREPANCY_OVERVIEW);
    }

}
