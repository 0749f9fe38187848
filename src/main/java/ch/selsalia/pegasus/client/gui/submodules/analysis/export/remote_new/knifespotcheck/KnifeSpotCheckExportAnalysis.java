/*
 * Opens the knife spot check review export in a popup and reports its submodule definition.
 * execute first sets the popup's parent, flags and title, then builds the component, records it as
 * this tool's insert, installs it with setView and only then shows the popup, centred and sized
 * from preferredSmartScreenPopupSize.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.knifespotcheck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTrackingSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight;

import java.awt.Component;

public class KnifeSpotCheckExportAnalysis extends AnalysisSmartExternalOpenTool<KnifeSpotCheckReviewLight> {
	
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(KnifeTrackingSpotCheckAccess.ANALYSIS_KNIFE_SPOT_CHECK_EXPORT));
		KnifeSpotCheckExportAnalysisComponent component = new KnifeSpotCheckExportAnalysisComponent(this);
		// The component is stored in the inherited insert field before setView, so the tool
		// already holds the content it is about to show.
		this.insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle((int) this.preferredSmartScreenPopupSize.getWidth(),
				(int) this.preferredSmartScreenPopupSize.getHeight(), this, comp);
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return KnifeTrackingSpotCheckAccess
				.getSubModuleDefinition(KnifeTrackingSpotCheckAccess.ANALYSIS_KNIFE_SPOT_CHECK_EXPORT);
	}
	
}
