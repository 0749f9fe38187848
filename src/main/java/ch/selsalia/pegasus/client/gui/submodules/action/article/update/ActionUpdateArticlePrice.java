/*
 * Row action that opens a popup asking the user to confirm writing the selected price
 * calculation's standard prices onto its article. execute takes the row's node and row model and
 * builds an ActionUpdateArticlePriceComponent with the current user. It stores that component as
 * the insert, attaches it to the popup and shows the popup centred. getSubModuleDefinition ties
 * the action to the same access right that supplies the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.update;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceCalculationAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;

import java.awt.Component;

public class ActionUpdateArticlePrice extends RowSmartExternOpenTool<ArticlePriceCalculationLight> {

	@Override
	public void execute(Component comp) {
		Node<ArticlePriceCalculationLight> currentNode = rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title comes from the same access constant that getSubModuleDefinition returns, so
		// the heading and the permission check always refer to one right.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticlePriceCalculationAccess.ACTION_WRITE_STANDARD_ARTICLE_PRICES));
		ActionUpdateArticlePriceComponent r = new ActionUpdateArticlePriceComponent(currentNode, rowTransferObject.getRowModel());
		r.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		insert = r;
		setView(r, pop);
		// Width is two thirds of the preferred popup width, divided first in integer maths: 900 /
		// 3 * 2 = 600, while the height is a fixed 200.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width / 3 * 2, 200, this, comp);
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ArticlePriceCalculationAccess.getSubModuleDefinition(ArticlePriceCalculationAccess.ACTION_WRITE_STANDARD_ARTICLE_PRICES);
	}

}
