/*
 * Row action on a stock swap import row that opens a popup for uploading a stock file and running
 * the converted-quantity stock swap for that row. execute wraps the row's node and row model in an
 * ActionPerformConvertedQuantityArticleStockSwapDataComponent, keeps it as the insert and shows it
 * centred. The same access constant both names the popup and defines the submodule returned for
 * permission checks.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.change;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class ActionPerformConvertedQuantityArticleStockSwapData extends RowSmartExternOpenTool<ArticleStockSwapDataImportLight> {

	@Override
	public void execute(Component comp) {
		Node<ArticleStockSwapDataImportLight> currentNode = rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM_CONVERTED_QUANTITY));
		ActionPerformConvertedQuantityArticleStockSwapDataComponent r = new ActionPerformConvertedQuantityArticleStockSwapDataComponent(currentNode, rowTransferObject.getRowModel());
		insert = r;
		setView(r, pop);
		// Unlike the scaled popups, this one uses a fixed size of 280 wide by 200 high.
		pop.showPopUpWithinScreenMiddle(280, 200, this, comp);
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ArticleStockSwapAccess.getSubModuleDefinition(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM_CONVERTED_QUANTITY);
	}

}
