/*
 * Opens a popup for printing labels of an article stock swap import. execute wraps the transfer
 * object's node in a PrintArticleSwapLabelsComponent, stores it as the tool's insert and view, and
 * shows it centered at the preferred size as a NORMAL popup. Only then does it load the report
 * types into the component. The ARTICLE_STOCK_SWAP_PRINT_LABELS constant supplies both the popup's
 * submodule name and the definition returned by getSubModuleDefinition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.articlestockswap.articlelabels;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class PrintArticleSwapLabelsReport extends DtoSmartExternOpenTool<ArticleStockSwapDataImportLight> {

	@Override
	public void execute(final Component comp) {
		// There is no null check here, so a missing transfer object fails on this line before any
		// popup is created.
		Node<ArticleStockSwapDataImportLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_LABELS));
		PrintArticleSwapLabelsComponent component = new PrintArticleSwapLabelsComponent(currentNode);
		this.insert = component;
		this.setView(component, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		component.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ArticleStockSwapAccess.getSubModuleDefinition(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_LABELS);
	}
}
