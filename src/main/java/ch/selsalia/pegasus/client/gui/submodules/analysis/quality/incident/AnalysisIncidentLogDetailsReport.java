/*
 * Opens the incident log details analysis in an inner popup over a given component and gives the
 * sub-module definition used for access to it. execute sets up the popup, creates the details
 * panel with this tool as its owner, installs it as the view and shows the popup centered.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.quality.incident;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;

import java.awt.Component;

public class AnalysisIncidentLogDetailsReport extends
		AnalysisSmartExternalOpenTool<IncidentLogLight> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup gets the component as its parent and the sub-module's display name as its
		// title before any content is added.
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(IncidentLogAccess.ANALYSIS_INCIDENT_LOG_DETAIL));
		AnalysisIncidentLogDetailsComponent r = new AnalysisIncidentLogDetailsComponent(this);
		// The new panel goes into the inherited insert field before setView is called and before
		// the popup becomes visible.
		insert = r;
		setView(r, pop);
		// The popup is shown only after the view is set, using the inherited preferred popup size.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The same detail constant that gives the popup title picks this definition, so the two
		// stay in line.
		return IncidentLogAccess.getSubModuleDefinition(IncidentLogAccess.ANALYSIS_INCIDENT_LOG_DETAIL);
	}

}
