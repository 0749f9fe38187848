/*
 * Opens the HACCP spot-check export in a popup and names the rights submodule that governs it. The
 * execute method gets a popup from InnerPopUp2, titles it, creates the matching component around
 * this tool, sets it as the view and shows it centred. getSubModuleDefinition returns the
 * definition for the same access constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.haccpspotcheck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HACCPSpotCheckAccess;

import java.awt.Component;

public class HACCPSpotCheckExportAnalysis extends
		AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, HACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_EXPORT.getDisplayName());
		HACCPSpotCheckExportAnalysisComponent r = new HACCPSpotCheckExportAnalysisComponent(this);
		// insert is set first, so it already refers to this component when setView runs and the
		// popup is shown.
		insert = r;
		this.setView(r, pop);
		// The dimensions come from the inherited preferredSmartScreenPopupSize; this tool and comp
		// are passed as well.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Same ANALYSIS_HACCP_SPOT_CHECK_EXPORT constant as the title, which keeps the displayed
		// name and the rights definition consistent.
		return HACCPSpotCheckAccess.getSubModuleDefinition(HACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_EXPORT);
	}
}
