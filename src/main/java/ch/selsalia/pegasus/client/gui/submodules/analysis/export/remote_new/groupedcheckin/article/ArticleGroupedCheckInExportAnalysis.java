/*
 * Opens the grouped check-in article export in a popup. execute titles a popup from
 * GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_EXPORT and creates an
 * ArticleGroupedCheckInExportAnalysisComponent for this tool. It then stores the component as
 * insert, attaches it with setView and shows it centred using preferredSmartScreenPopupSize.
 * getSubModuleDefinition returns the definition for the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupedcheckin.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;

import java.awt.Component;

public class ArticleGroupedCheckInExportAnalysis extends AnalysisSmartExternalOpenTool<StockCheckinGroupLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_EXPORT));
		ArticleGroupedCheckInExportAnalysisComponent r = new ArticleGroupedCheckInExportAnalysisComponent(this);
		// Assigned before setView and showing, so the inherited insert field holds this component
		// while the popup is open.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same constant as the title in execute, so the name and the rights entry refer
		// to one submodule.
		return GroupCheckInAccess.getSubModuleDefinition(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_EXPORT);
	}

}
