/*
 * Opens the OPRP05 measurement details analysis in an inner popup over a given component and gives
 * the sub-module definition that controls access to it. execute prepares the popup, builds the
 * details panel with this tool as its owner, sets it as the view and shows the popup in the middle
 * of the screen.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.quality.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05MeasurementAccess;

import java.awt.Component;

public class AnalysisOPRPMeasureDetailsReport extends
		AnalysisSmartExternalOpenTool<OPRP05MeasurementLight> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup takes the component as its parent and the sub-module's display name as its
		// title before the panel is created.
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(OPRP05MeasurementAccess.ANALYSIS_OPRP_MEASUREMENT_DETAILS));
		AnalysisOPRPMeasureDetailsComponent r = new AnalysisOPRPMeasureDetailsComponent(this);
		// The panel is stored in the inherited insert field before setView and before the popup is
		// displayed.
		insert = r;
		setView(r, pop);
		// Display comes last, after the view is set, with the inherited preferred popup width and
		// height.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The constant that gives the popup title also selects this definition, so both refer to
		// one sub-module.
		return OPRP05MeasurementAccess
				.getSubModuleDefinition(OPRP05MeasurementAccess.ANALYSIS_OPRP_MEASUREMENT_DETAILS);
	}

}
