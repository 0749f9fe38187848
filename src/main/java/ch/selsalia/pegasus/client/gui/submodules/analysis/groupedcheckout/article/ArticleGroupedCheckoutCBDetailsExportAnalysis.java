/*
 * Opens the export popup for grouped article stock checkouts under the CB access definitions.
 * execute builds a new ArticleGroupedCheckoutDetailsExportAnalysisComponent, stores it in the
 * inherited insert field, passes it to setView with the popup, and shows the popup centred at the
 * preferred size. getSubModuleDefinition resolves the same ANALYSIS_CHECKOUTGROUP_DETAILS_EXPORT
 * constant that gives the popup its title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;

import java.awt.Component;

public class ArticleGroupedCheckoutCBDetailsExportAnalysis extends
        AnalysisSmartExternalOpenTool<StockCheckoutGroupLight> {

	@Override
	public void execute(Component comp) {
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title and getSubModuleDefinition both use ANALYSIS_CHECKOUTGROUP_DETAILS_EXPORT, so
		// change both together or the popup will be titled for a different submodule than the one
		// it reports.
		pop.setAttributes(comp, true, true,
		        AppModulesUtils.getSubModuleName(GroupCheckOutCBAccess.ANALYSIS_CHECKOUTGROUP_DETAILS_EXPORT));
		ArticleGroupedCheckoutDetailsExportAnalysisComponent r = new ArticleGroupedCheckoutDetailsExportAnalysisComponent(
		        this);
		// Each call creates a fresh component and assigns it to insert before setView and the
		// display call, so insert already points at it when the popup appears.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
		        this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return GroupCheckOutCBAccess.getSubModuleDefinition(GroupCheckOutCBAccess.ANALYSIS_CHECKOUTGROUP_DETAILS_EXPORT);
	}
}
