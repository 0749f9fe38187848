package ch.selsalia.pegasus.client.gui.submodules.print.flight.allergenerrorlog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

/**
 * Opens the allergen error log print popup for the flight node carried by the transfer object,
 * guarded by the PRINT_FLIGHT_ALLERGEN_ERROR_LOG right.
 */
public class PrintFlightAllergenErrorLogReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        Node<FlightLight> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the submodule name of the flight access right that this tool checks.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_ALLERGEN_ERROR_LOG));
        PrintFlightAllergenErrorLogComponent r = new PrintFlightAllergenErrorLogComponent(currentNode);
        // Keeps the component as insert so the base tool can reach the open view.
        this.insert = r;
        setView(r, pop);
        // Shows the popup centred, at the preferred smart screen size, and only then loads the
        // report types into the component.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_ALLERGEN_ERROR_LOG);
    }

}
