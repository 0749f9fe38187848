/*
 * Opens the gate retail onboard details analysis as an inner popup. execute configures the popup
 * and builds the matching component with this tool as its owner. It records the component in the
 * inherited insert field, installs it as the view, and then shows the popup centred at the
 * preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.gateretailonboard;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GateRetailOnBoardAccess;

import java.awt.Component;

public class AnalysisGateRetailOnboardReport extends AnalysisSmartExternalOpenTool<GateRetailOnboardImportLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The calling component is passed as the popup parent. The title comes from the same
		// access entry that getSubModuleDefinition resolves, so the title and the rights
		// definition stay paired.
		pop.setAttributes(comp, true, true, GateRetailOnBoardAccess.ANALYSIS_GATE_RETAIL_ON_BOARD_DETAILS
				.getDisplayName());
		AnalysisGateRetailOnBoardComponent component = new AnalysisGateRetailOnBoardComponent(this);
		insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return GateRetailOnBoardAccess.getSubModuleDefinition(GateRetailOnBoardAccess.ANALYSIS_GATE_RETAIL_ON_BOARD_DETAILS);
	}

}
