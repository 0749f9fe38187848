/*
 * Opens the flight material disposition export analysis. execute builds an inner popup owned by
 * the calling component and titled with the AFlightAccess submodule name. It creates a
 * FlightMaterialDispositionExportAnalysisComponent bound to this tool, registers it as insert and
 * view, and shows it centred at the preferred smart screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class FlightMaterialDispositionExportAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(AFlightAccess.ANALYSIS_FLIGHT_MATERIAL_DISPOSITION));
	FlightMaterialDispositionExportAnalysisComponent widget = new FlightMaterialDispositionExportAnalysisComponent(this);
	insert = widget;
	setView(widget, pop);
	// Unlike the label tools, no PopupType argument is passed here.
	pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	// Rights come from AFlightAccess rather than FlightAccess.
	return AFlightAccess.getSubModuleDefinition(AFlightAccess.ANALYSIS_FLIGHT_MATERIAL_DISPOSITION);
    }

}
