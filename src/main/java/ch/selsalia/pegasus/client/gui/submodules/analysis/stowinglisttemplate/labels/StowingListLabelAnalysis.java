/*
 * Opens the stowing-list labels analysis in a popup and supplies the access definition that
 * governs it. execute sets up the shared inner popup with the submodule's display name and builds
 * the labels component with this tool as its owner. It stores the component in the inherited
 * insert field, attaches it with setView and shows the popup centred at the preferred smart-screen
 * size. Both methods use the ANALYSIS_STOWING_LIST_LABELS constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.labels;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class StowingListLabelAnalysis extends AnalysisSmartExternalOpenTool<StowingListTemplateLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StowingListAccess.ANALYSIS_STOWING_LIST_LABELS));
		
		StowingListLabelAnalysisComponent component = new StowingListLabelAnalysisComponent(this);
		this.insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StowingListAccess.getSubModuleDefinition(StowingListAccess.ANALYSIS_STOWING_LIST_LABELS);
	}

}
