/*
 * Opens the article-label print popup for the purchase order held by the transfer object, titled
 * with the print-article-labels submodule name. The same submodule definition is reported for
 * rights checks.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.articlelabels;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PrintArticleLabelsReport extends DtoSmartExternOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(Component comp) {
		Node<PurchaseOrderLight> currentNode = transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.PRINT_ARTICLE_LABELS));
		// The component is stored in insert and wired to the popup before it is shown.
		PrintArticleLabelsComponent r = new PrintArticleLabelsComponent(currentNode);
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp,
				PopupType.NORMAL);
		// The report types are loaded only once the popup has been shown, and they fill the report
		// selection that isReportAllowed filters.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.PRINT_ARTICLE_LABELS);
	}

}
