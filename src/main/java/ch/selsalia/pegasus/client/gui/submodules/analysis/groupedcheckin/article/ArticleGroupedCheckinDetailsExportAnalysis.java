/*
 * Opens the grouped check-in details export as a popup centered on the screen and names its rights
 * definition. execute titles the popup from the submodule name and creates the export component
 * with this tool as its owner. It stores the component in insert and passes both to setView before
 * showing it.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;

import java.awt.Component;

public class ArticleGroupedCheckinDetailsExportAnalysis extends AnalysisSmartExternalOpenTool<StockCheckinGroupLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_DETAILS_EXPORT));
		ArticleGroupedCheckinDetailsExportAnalysisComponent r = new ArticleGroupedCheckinDetailsExportAnalysisComponent(this);
		this.insert = r;
		this.setView(r, pop);
		// Unlike the flight schedule tools, both width and height come from
		// preferredSmartScreenPopupSize, and no popup type is passed.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return GroupCheckInAccess.getSubModuleDefinition(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_DETAILS_EXPORT);
	}

}
