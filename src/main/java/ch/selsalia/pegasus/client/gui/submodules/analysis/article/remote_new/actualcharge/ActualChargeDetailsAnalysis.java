/*
 * Action that opens the actual-charge details analysis. execute titles the shared popup with the
 * submodule name and gives it the calling component. It then creates the component with this tool
 * as provider, stores it as insert and shows it centred at the preferred size.
 * getSubModuleDefinition resolves the same access constant that supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.actualcharge;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ActualChargeDetailsAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_CHARGE));
		ActualChargeDetailsAnalysisComponent r = new ActualChargeDetailsAnalysisComponent(this);
		this.insert = r;
		this.setView(r, pop);
		// This overload is called without a PopupType, unlike the stowing report tool.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_CHARGE);
	}

}
