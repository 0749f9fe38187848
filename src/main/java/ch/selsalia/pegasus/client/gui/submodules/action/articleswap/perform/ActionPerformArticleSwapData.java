/*
 * Opens the perform action for one selected article swap import row. execute builds the perform
 * component from the row's node and row model, keeps it as this tool's insert and shows it in the
 * shared inner popup. getSubModuleDefinition and the popup title both use the perform access
 * constant, so the rights check and the displayed name stay aligned.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articleswap.perform;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;

import java.awt.Component;

public class ActionPerformArticleSwapData extends RowSmartExternOpenTool<ArticleSwapDataImportLight> {

	@Override
	public void execute(Component comp) {
		Node<ArticleSwapDataImportLight> currentNode = this.rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ArticleSwapAccess.ACTION_ARTICLE_SWAP_PERFORM));
		ActionPerformArticleSwapDataComponent component = new ActionPerformArticleSwapDataComponent(currentNode,
				this.rowTransferObject.getRowModel());
		// The component is kept in insert and then passed to setView, so the tool and the popup
		// share one instance.
		this.insert = component;
		setView(component, pop);
		// The size comes from the tool's preferredSmartScreenPopupSize, not from fixed numbers,
		// and the tool is passed along with the invoking component.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ArticleSwapAccess.getSubModuleDefinition(ArticleSwapAccess.ACTION_ARTICLE_SWAP_PERFORM);
	}

}
