/*
 * Opens the purchase analysis by article for trade goods in a popup. execute builds the popup,
 * titles it with the submodule name, and puts an ArticlePurchaseTradeGoodsAnalysisComponent in it.
 * getSubModuleDefinition returns the access definition for the same submodule key that supplies
 * the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.purchase.tradegoods;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticlePurchaseTradeGoodsAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

	@Override
	public void execute(Component comp) {
		// The popup is given comp, two true flags and the submodule name as its title before any
		// view is placed in it.
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_TRADE_GOODS));
		ArticlePurchaseTradeGoodsAnalysisComponent component = new ArticlePurchaseTradeGoodsAnalysisComponent(this);
		// The new component is kept in insert and placed in the popup before the popup is shown.
		this.insert = component;
		setView(component, pop);
		// The popup is centred on screen at the tool's preferred smart-screen size.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {

		// Uses the same key as the popup title, so the title and the access definition always
		// refer to one submodule.
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_TRADE_GOODS);
	}

}
