/*
 * Opens the stock-file upload action for one selected import row. execute takes the row's node and
 * row model from rowTransferObject, builds the upload component, keeps it as this tool's insert
 * and shows it in the shared inner popup. getSubModuleDefinition uses the same access constant
 * that names the popup, so the rights check and the title refer to one submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.uploadfilestock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class ActionUploadFileStockArticleStockSwapData extends RowSmartExternOpenTool<ArticleStockSwapDataImportLight> {

	@Override
	public void execute(Component comp) {
		Node<ArticleStockSwapDataImportLight> currentNode = this.rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_STOCK_FILE_UPLOAD));
		ActionUploadFileStockArticleStockSwapDataComponent component = new ActionUploadFileStockArticleStockSwapDataComponent(
				currentNode, this.rowTransferObject.getRowModel());
		// The component is stored in insert before setView, so the base tool holds the same
		// instance that is placed in the popup.
		this.insert = component;
		setView(component, pop);
		// Uses a fixed size of 280 by 200, where the perform tool uses
		// preferredSmartScreenPopupSize. The tool is passed along with the invoking component.
		pop.showPopUpWithinScreenMiddle(280, 200, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ArticleStockSwapAccess
				.getSubModuleDefinition(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_STOCK_FILE_UPLOAD);
	}

}
