/*
 * Opens the article stock swap analysis in a popup. execute builds the popup and creates the
 * component with this tool as its owner. It stores the component in insert, attaches it with
 * setView, and then shows the popup centred at the tool's preferred size. getSubModuleDefinition
 * ties the tool to the stock swap analysis access constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.articlestockswap.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class AnalysisArticleStockSwapReport extends AnalysisSmartExternalOpenTool<ArticleStockSwapDataImportLight> {

	/**
	 * The component is stored and attached through setView before the popup is shown, so the popup
	 * opens with its content in place. comp is both the popup's parent and the anchor passed when
	 * showing it.
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticleStockSwapAccess.ANALYSIS_ARTICLE_STOCK_SWAP));
        AnalysisArticleStockSwapComponent component = new AnalysisArticleStockSwapComponent(this);
		this.insert = component;
        setView(component, pop);        
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(ArticleStockSwapAccess.ANALYSIS_ARTICLE_STOCK_SWAP);
	}

}
