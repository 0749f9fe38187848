/*
 * Opens the article prices popup for the node carried by the transfer object. It names the popup
 * after the PRINT_ARTICLE_PRICES_SHEET submodule, shows it centred at the preferred smart-screen
 * size, and only afterwards calls loadReportTypes on the component. getSubModuleDefinition uses
 * the same key, so the popup title and the access definition refer to the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.prices;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticlePricesReport extends DtoSmartExternOpenTool<BasicArticleLight> {

	@Override
	public void execute(Component generator) {
		Node<BasicArticleLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(generator, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.PRINT_ARTICLE_PRICES_SHEET));
		PrintArticlePricesComponent r = new PrintArticlePricesComponent(currentNode);
		// The component is kept in insert and attached with setView before the popup is shown.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, generator);
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.PRINT_ARTICLE_PRICES_SHEET);
	}
}
