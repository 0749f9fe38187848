/*
 * Opens the grouped stock-movement export under the GroupMovementPBAccess rights. It mirrors the
 * CB tool step for step: title from the PB access class's ANALYSIS_STOCK_MOVEMENT_EXPORT key, a
 * new shared ArticleGroupedMovementExportAnalysisComponent, then a centred popup at the preferred
 * size. The rights definition also comes from GroupMovementPBAccess, which is the only thing that
 * separates it from the CB variant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;

import java.awt.Component;

public class ArticleGroupedMovementPBExportAnalysis extends AnalysisSmartExternalOpenTool<StockMovementGroupLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(GroupMovementPBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT));
		insert = new ArticleGroupedMovementExportAnalysisComponent(this);
		setView(insert, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Must use the same access class as the title in execute so that the displayed sub-module
		// and the checked rights match.
		return GroupMovementPBAccess.getSubModuleDefinition(GroupMovementPBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT);
	}

}
