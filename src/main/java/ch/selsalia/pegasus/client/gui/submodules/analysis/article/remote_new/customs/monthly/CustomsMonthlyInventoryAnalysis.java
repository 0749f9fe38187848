/*
 * Opens the customs monthly inventory analysis in a popup. execute gets a popup from
 * InnerPopUp2.getInnerPopUp and titles it with the submodule name for the customs monthly
 * inventory access key. It then builds the option component with this tool as its provider,
 * installs it as the view and shows the popup at the tool's preferred smart-screen size.
 * getSubModuleDefinition uses the same access key, so the title and the definition come from one
 * constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.monthly;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class CustomsMonthlyInventoryAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

	
	
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_MONTHLY_INVENTORY));
		CustomsMonthlyInventoryAnalysisComponent r = new CustomsMonthlyInventoryAnalysisComponent(this);
		// Keeps the component in the inherited insert field before setView runs and the popup is
		// shown.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_MONTHLY_INVENTORY);
	}

}
