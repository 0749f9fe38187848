/*
 * Opens the article swap analysis as a popup. The component is created with this tool as owner and
 * kept in insert. It is attached through setView before the popup is shown centred at the
 * preferred smart-screen size. The tool's rights come from the article swap analysis constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.articleswap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;

import java.awt.Component;

public class AnalysisArticleSwapReport extends AnalysisSmartExternalOpenTool<ArticleSwapDataImportLight> {

	/**
	 * The popup is configured and filled before it is shown. comp is used both as the popup's
	 * parent and as the reference passed to showPopUpWithinScreenMiddle.
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticleSwapAccess.ANALYSIS_ARTICLE_SWAP));
        AnalysisArticleSwapComponent component = new AnalysisArticleSwapComponent(this);
		this.insert = component;
        setView(component, pop);        
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(ArticleSwapAccess.ANALYSIS_ARTICLE_SWAP);
	}

}
