/*
 * Opens the requisition order export as a popup tool. execute builds a
 * RequisitionOrderExportAnalysisComponent around this tool, stores it in insert, binds it with
 * setView and shows the popup centred on screen. ANALYSIS_REQUISITION_ORDER_EXPORT gives both the
 * popup title and the submodule definition, so the two stay matched.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.requisitionorder;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

import java.awt.Component;

public class RequisitionOrderExportAnalysis extends AnalysisSmartExternalOpenTool<RequisitionOrderLight> {
	
	
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_EXPORT));
		RequisitionOrderExportAnalysisComponent r = new RequisitionOrderExportAnalysisComponent(this);
		// Set before setView and before showing, so the inherited insert field already holds this
		// component.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}
	
	/**
	 * Same constant as the title, so the rights definition refers to the opened submodule.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RequisitionOrderAccess
				.getSubModuleDefinition(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_EXPORT);
	}
	
	
}
