/*
 * Row action that opens the additive approval submodule for the selected article row in a centred
 * popup. execute builds the approval component from the row's node and row model and installs it
 * in the shared inner popup. It then shows the popup and only after that starts loading the data.
 * The submodule definition is looked up under the same access key that supplies the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.additive.approve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ActionAdditiveApprove extends RowSmartExternOpenTool<BasicArticleLight> {

	@Override
	public void execute(Component comp) {
		Node<BasicArticleLight> currentNode = rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_APPROVE));
		ActionAdditiveApproveComponent approveComponent = new ActionAdditiveApproveComponent(currentNode,rowTransferObject.getRowModel());
		setView(approveComponent, pop);
		// The popup is 300 by 370 and is shown before loadData, so the component is already
		// visible when its data starts loading.
		pop.showPopUpWithinScreenMiddle(300, 370, this, comp, PopupType.NORMAL);
		
		approveComponent.loadData();

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_APPROVE);
	}

}
