/*
 * Shows a widened popup holding the usage component for one article. The INFO_ARTICLE_USAGE
 * constant is used for both the popup's submodule name and the submodule definition. execute does
 * nothing when no transfer object is set. Otherwise it wraps the object's node in the component,
 * registers it as insert and view, and shows it centered.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleUsageReport extends DtoSmartExternOpenTool<BasicArticleLight> {

	@Override
	public void execute(final Component comp) {
		if (this.transferObject == null) {
			return;
		}
		Node<BasicArticleLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.INFO_ARTICLE_USAGE));
		PrintArticleUsageComponent component = new PrintArticleUsageComponent(currentNode);
		this.insert = component;
		this.setView(component, pop);
		// The popup opens 450 wider than the preferred size, so a preferred width of 600 gives
		// 1050, with the height unchanged.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width + 450, this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.INFO_ARTICLE_USAGE);
	}
}
