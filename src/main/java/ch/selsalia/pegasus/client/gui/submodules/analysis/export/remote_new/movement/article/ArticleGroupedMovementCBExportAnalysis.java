/*
 * Opens the grouped stock-movement export under the GroupMovementCBAccess rights. execute titles
 * the popup from that class's ANALYSIS_STOCK_MOVEMENT_EXPORT key, attaches an
 * ArticleGroupedMovementExportAnalysisComponent and shows it centred at the preferred size.
 * getSubModuleDefinition uses the same access class and key. The PB tool shares the component, so
 * the two tools differ only in the access class they consult.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;

import java.awt.Component;

public class ArticleGroupedMovementCBExportAnalysis extends AnalysisSmartExternalOpenTool<StockMovementGroupLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(GroupMovementCBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT));
		// The same component class is built by the PB tool; only the title and rights lookup here
		// are CB-specific.
		insert = new ArticleGroupedMovementExportAnalysisComponent(this);
		setView(insert, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return GroupMovementCBAccess.getSubModuleDefinition(GroupMovementCBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT);
	}

}
