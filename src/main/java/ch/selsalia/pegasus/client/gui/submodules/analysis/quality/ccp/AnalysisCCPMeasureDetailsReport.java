/*
 * Opens the CCP0102 measurement details analysis in an inner popup over a given component and
 * gives the sub-module definition that governs access to it. execute builds the details panel,
 * passes it to the inherited view setup and then shows the popup in the middle of the screen.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.quality.ccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;

import java.awt.Component;

public class AnalysisCCPMeasureDetailsReport extends
		AnalysisSmartExternalOpenTool<CCP0102MeasurementLight> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup is set up before the panel exists, with the component as its parent and the
		// sub-module's display name as its title.
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(CCP0102MeasurementAccess.ANALYSIS_CCP_MEASUREMENT_DETAILS));
		AnalysisCCPMeasureDetailsComponent r = new AnalysisCCPMeasureDetailsComponent(this);
		// The panel is stored in the inherited insert field before setView runs and before the
		// popup is shown.
		insert = r;
		setView(r, pop);
		// Showing comes last, once the view is in place, and uses the inherited preferred popup
		// width and height.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The constant used for the popup title also selects this definition, so both refer to the
		// same sub-module.
		return CCP0102MeasurementAccess
				.getSubModuleDefinition(CCP0102MeasurementAccess.ANALYSIS_CCP_MEASUREMENT_DETAILS);
	}

}
