/*
 * Opens the OPRP spot check detail analysis in an inner popup, working on the same HACCP spot
 * check review items as the HACCP detail analysis. execute sets the popup's parent and takes its
 * title from the OPRP access entry. It creates the OPRP component owned by this tool, keeps it in
 * the inherited insert field, installs it as the view, and shows the popup centred.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRPSpotCheckAccess;

import java.awt.Component;

public class OPRPSpotCheckDetailAnalysis extends AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, OPRPSpotCheckAccess.ANALYSIS_OPRP_SPOT_CHECK_DETAIL.getDisplayName());
		OPRPSpotCheckDetailAnalysisComponent component = new OPRPSpotCheckDetailAnalysisComponent(this);
		insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return OPRPSpotCheckAccess.getSubModuleDefinition(OPRPSpotCheckAccess.ANALYSIS_OPRP_SPOT_CHECK_DETAIL);
	}

}
