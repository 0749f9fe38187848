/*
 * Opens the export popup for grouped article stock checkouts under the PB access definitions. It
 * follows the same steps as the CB article tool and builds the same
 * ArticleGroupedCheckoutDetailsExportAnalysisComponent, so both tools export the same report type.
 * They differ only in the access class and the ANALYSIS_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT
 * constant, which supplies both the popup title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;

import java.awt.Component;

public class ArticleGroupedCheckoutPBDetailsExportAnalysis extends
        AnalysisSmartExternalOpenTool<StockCheckoutGroupLight> {

	@Override
	public void execute(Component comp) {
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
		        AppModulesUtils.getSubModuleName(GroupCheckOutPBAccess.ANALYSIS_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT));
		ArticleGroupedCheckoutDetailsExportAnalysisComponent r = new ArticleGroupedCheckoutDetailsExportAnalysisComponent(
		        this);
		// The component is stored in insert before setView and the display call, so the field
		// refers to the new component once the popup is visible.
		this.insert = r;
		this.setView(r, pop);
		// The popup takes its width and height from the inherited preferredSmartScreenPopupSize
		// and receives both this tool and the calling component.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
		        this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same constant as the title in execute, so keep the two in step.
		return GroupCheckOutPBAccess
		        .getSubModuleDefinition(GroupCheckOutPBAccess.ANALYSIS_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT);
	}

}
