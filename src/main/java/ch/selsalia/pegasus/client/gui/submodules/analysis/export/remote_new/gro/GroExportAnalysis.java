/*
 * Opens the export for GateRetailOnboardImportLight items in a popup and reports which rights
 * submodule controls it. The execute method gets a popup, titles it from the access constant,
 * builds a GroExportAnalysisComponent around this tool, installs it as the view and shows it
 * centred. getSubModuleDefinition resolves the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.gro;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GateRetailOnBoardAccess;

import java.awt.Component;

public class GroExportAnalysis extends
		AnalysisSmartExternalOpenTool<GateRetailOnboardImportLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, GateRetailOnBoardAccess.ANALYSIS_GATE_RETAIL_ON_BOARD_EXPORT.getDisplayName());
		GroExportAnalysisComponent r = new GroExportAnalysisComponent(this);
		// Assigning insert before setView and the show call means the inherited field already
		// holds this component once the popup is visible.
		insert = r;
		this.setView(r, pop);
		// Uses the inherited preferred popup size, and passes both this tool and the original
		// comp.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Looks up ANALYSIS_GATE_RETAIL_ON_BOARD_EXPORT, the same constant used for the title, so
		// the label and the rights entry match.
		return GateRetailOnBoardAccess.getSubModuleDefinition(GateRetailOnBoardAccess.ANALYSIS_GATE_RETAIL_ON_BOARD_EXPORT);
	}
}
