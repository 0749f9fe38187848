/*
 * Opens a popup for printing transaction reports of one article. execute wraps the node carried by
 * the transfer object in a PrintArticleTransactionsComponent, registers it as the tool's insert
 * and view, and shows the popup centered on screen. Only after that does it load the report types
 * into the component. The PRINT_ARTICLE_TRANSACTIONS constant supplies both the popup's submodule
 * name and the definition that getSubModuleDefinition returns.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.transactions;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleTransactionsReport extends DtoSmartExternOpenTool<BasicArticleLight> {

	@Override
	public void execute(final Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.PRINT_ARTICLE_TRANSACTIONS));
		// transferObject is dereferenced without a check, so it must be set before execute is
		// called.
		Node<BasicArticleLight> node = this.transferObject.getNode();
		PrintArticleTransactionsComponent widget = new PrintArticleTransactionsComponent(node);
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.PRINT_ARTICLE_TRANSACTIONS);
	}

}
