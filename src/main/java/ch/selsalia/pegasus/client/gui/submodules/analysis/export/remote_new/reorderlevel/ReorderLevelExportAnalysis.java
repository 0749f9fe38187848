/*
 * Opens the reorder level export as a popup tool. execute builds a
 * ReorderLevelExportAnalysisComponent, stores it in insert, binds it with setView and shows the
 * popup centred on screen at preferredSmartScreenPopupSize. ANALYSIS_REORDER_LEVEL_EXPORT is used
 * for both the title and getSubModuleDefinition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.reorderlevel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReorderLevelAccess;

import java.awt.Component;

public class ReorderLevelExportAnalysis extends AnalysisSmartExternalOpenTool<ReorderLevelLight> {
	
	
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ReorderLevelAccess.ANALYSIS_REORDER_LEVEL_EXPORT));
		ReorderLevelExportAnalysisComponent r = new ReorderLevelExportAnalysisComponent(this);
		// Assigned before setView and showing, so insert points at the component on display.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}
	
	/**
	 * Returns the definition for the same submodule constant used as the popup title.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ReorderLevelAccess.getSubModuleDefinition(ReorderLevelAccess.ANALYSIS_REORDER_LEVEL_EXPORT);
	}
	
	
}
