/*
 * Opens the flight export popup for the flight held by this tool's transfer object. It creates the
 * component with that flight, binds it to a centred popup titled from EXPORT_GATE_RETAIL_ON_BOARD,
 * and only then calls loadReportTypes. The sub-module definition uses the same access entry, so
 * the title and the rights check refer to the same module.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flight.gateretailonboard;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class ExportFlightGateRetailOnboardReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AFlightAccess.EXPORT_GATE_RETAIL_ON_BOARD.getDisplayName());
        // The flight comes from the transfer object's DTO, so the flight chosen in the caller is
        // the one exported.
        ExportFlightGateRetailOnboardComponent r = new ExportFlightGateRetailOnboardComponent(transferObject.getDto());
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        // Report types are loaded only after the view is bound and the popup is shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return AFlightAccess.getSubModuleDefinition(AFlightAccess.EXPORT_GATE_RETAIL_ON_BOARD);
    }

}
