/*
 * Opens the flight export popup for the DTO held in the inherited transfer object, titled and
 * gated by the TuiFly export access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flight.tuifly;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class ExportFlightTuiFlyReport extends DtoSmartExternOpenTool<FlightLight> {

    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AFlightAccess.EXPORT_TUI_FLY.getDisplayName());
	// The component is stored in insert and set as the popup's view before the popup is shown.
	ExportFlightTuiFlyComponent r = new ExportFlightTuiFlyComponent(transferObject.getDto());
	insert = r;
	setView(r, pop);
	pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
		this, comp);
	// Report types are requested only after the popup has been shown.
	r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return AFlightAccess.getSubModuleDefinition(AFlightAccess.EXPORT_TUI_FLY);
    }

}
