/*
 * Opens the HACCP spot check detail analysis in an inner popup. execute configures the popup with
 * the caller as parent and a title from the HACCP detail access entry. It then creates the detail
 * component owned by this tool, keeps it in the inherited insert field, installs it as the view,
 * and shows the popup centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.haccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HACCPSpotCheckAccess;

import java.awt.Component;

public class HACCPSpotCheckDetailAnalysis extends AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, HACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_DETAIL.getDisplayName());
		HACCPSpotCheckDetailAnalysisComponent component = new HACCPSpotCheckDetailAnalysisComponent(this);
		insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Resolves the same access entry that is used for the popup title.
		return HACCPSpotCheckAccess.getSubModuleDefinition(HACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_DETAIL);
	}

}
