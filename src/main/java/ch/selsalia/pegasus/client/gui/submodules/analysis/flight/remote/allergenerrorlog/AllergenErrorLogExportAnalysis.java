/*
 * Opens the allergen error log export for flights in a popup. execute readies the shared popup,
 * with the calling component as owner and the sub-module's display name as title. It then builds
 * an AllergenErrorLogExportComponent bound to this tool, stores it in the inherited insert field,
 * sets it as the view and shows the popup centred at the preferred size. getSubModuleDefinition
 * returns the access definition for the same sub-module key that gave the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.allergenerrorlog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;

import java.awt.Component;

public class AllergenErrorLogExportAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(AFlightAccess.ANALYSIS_ALLERGEN_ERROR_LOG_EXPORT));
		AllergenErrorLogExportComponent component = new AllergenErrorLogExportComponent(this);
		this.insert = component;
		this.setView(component, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The definition is looked up through InventoryTransitionAccess, but the key is the
		// AFlightAccess constant that execute also uses.
		return InventoryTransitionAccess
				.getSubModuleDefinition(AFlightAccess.ANALYSIS_ALLERGEN_ERROR_LOG_EXPORT);
	}

}
