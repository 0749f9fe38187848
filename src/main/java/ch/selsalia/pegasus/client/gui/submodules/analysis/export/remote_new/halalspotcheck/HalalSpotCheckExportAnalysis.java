/*
 * Opens the halal spot-check export in a popup and names the rights submodule behind it. The
 * execute method fetches a popup, titles it with the access constant's display name, wraps this
 * tool in a HalalSpotCheckExportAnalysisComponent, installs that as the view and shows it centred.
 * getSubModuleDefinition reuses the constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.halalspotcheck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HalalSpotCheckAccess;

import java.awt.Component;

public class HalalSpotCheckExportAnalysis extends
		AnalysisSmartExternalOpenTool<HalalSpotCheckReviewLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_EXPORT.getDisplayName());
		HalalSpotCheckExportAnalysisComponent r = new HalalSpotCheckExportAnalysisComponent(this);
		// The inherited insert field takes the component before setView and the show call, so it
		// is set by the time the popup opens.
		insert = r;
		this.setView(r, pop);
		// Width and height come from the inherited preferredSmartScreenPopupSize; this tool and
		// comp are passed too.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Looks up ANALYSIS_HALAL_SPOT_CHECK_EXPORT, the same constant as the title, so the label
		// and the rights entry stay in step.
		return HalalSpotCheckAccess.getSubModuleDefinition(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_EXPORT);
	}
}
