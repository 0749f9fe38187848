/*
 * Opens the irregularity print popup for the article held by the transfer object, titled with the
 * PRINT_IRREGULARITY_ARTICLE_SHEET submodule name, and reports that same submodule's definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.irregularity;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintIrregularityReport extends DtoSmartExternOpenTool<BasicArticleLight> {
	
	
	@Override
	public void execute(Component comp) {
		Node<BasicArticleLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(BasicArticleAccess.PRINT_IRREGULARITY_ARTICLE_SHEET));
		PrintIrregularityComponent r = new PrintIrregularityComponent(currentNode);
		// Keeps the component in the inherited insert field before it is attached to the popup.
		this.insert = r;
		setView(r, pop);
		// The popup is centred on screen at the inherited preferred size, with this tool passed
		// along.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
		// Report types are loaded only after the view is attached and shown; the component's job
		// later reads its selection through getSelectedReport.
		r.loadReportTypes();
	}
	
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.PRINT_IRREGULARITY_ARTICLE_SHEET);
	}
	
}
