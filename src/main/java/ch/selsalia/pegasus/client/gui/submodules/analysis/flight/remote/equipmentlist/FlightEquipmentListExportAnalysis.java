/*
 * Opens the flight equipment list export in a popup. execute titles the popup with the name of the
 * equipment loading sheet sub-module, the same one getSubModuleDefinition returns. It then sets a
 * FlightEquipmentListExportAnalysisComponent as the content and shows it centred at the preferred
 * smart screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.equipmentlist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class FlightEquipmentListExportAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_EQUIPMENT_LOADING_SHEET));
		FlightEquipmentListExportAnalysisComponent r = new FlightEquipmentListExportAnalysisComponent(this);
		// The new component is kept in insert before it is set as the view and shown.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Using the same constant as the title keeps the title and the definition tied to one
		// sub-module.
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_EQUIPMENT_LOADING_SHEET);
	}

}
