/*
 * Opens the resolve action for one table row of article swap import data. execute takes the row's
 * node and row model from rowTransferObject and wraps them in an
 * ActionResolveArticleSwapDataComponent. It places that component in the shared inner popup,
 * titled with the sub-module's name, and shows it centered on screen. getSubModuleDefinition
 * returns the definition for the same ArticleSwapAccess constant that gives the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articleswap.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;

import java.awt.Component;

public class ActionResolveArticleSwapData extends RowSmartExternOpenTool< ArticleSwapDataImportLight > {

	@Override
	public void execute( Component comp ) {
		Node< ArticleSwapDataImportLight > currentNode = rowTransferObject.getNode( );
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp( );
		pop.setAttributes( comp, true, true, AppModulesUtils.getSubModuleName(
				ArticleSwapAccess.ACTION_ARTICLE_SWAP_RESOLVE ) );
		ActionResolveArticleSwapDataComponent r = new ActionResolveArticleSwapDataComponent( currentNode,
				rowTransferObject.getRowModel( ) );
		// The component is kept in insert and handed to setView with the popup before the popup is
		// shown.
		this.insert = r;
		setView( r, pop );
		// The size comes from the tool's preferredSmartScreenPopupSize, and this tool and comp are
		// passed along with it.
		pop.showPopUpWithinScreenMiddle( this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp );
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition( ) {
		return ArticleSwapAccess
				.getSubModuleDefinition( ArticleSwapAccess.ACTION_ARTICLE_SWAP_RESOLVE );
	}

}
