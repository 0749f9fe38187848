/*
 * Opens the print dialog for one stock checkout group. The transferred DTO is wrapped in a node,
 * and an inner popup is titled with the sub-module name. A
 * PrintArticleGroupCheckoutReportComponent built on that node is set as the popup's view, the
 * popup is shown centred on screen, and only then are report types loaded. The access definition
 * uses the same sub-module constant as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;

import java.awt.Component;

public class PrintArticleGroupCheckoutReport extends DtoSmartExternOpenTool<StockCheckoutGroupLight> {

	@Override
	public void execute(Component comp) {
		Node<StockCheckoutGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(), false, true);
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(GroupCheckOutPBAccess.PRINT_STORE_CHECK_OUT_GROUP_REPORT));
		PrintArticleGroupCheckoutReportComponent r = new PrintArticleGroupCheckoutReportComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		// Report types are loaded only after the component has been set as the view and the popup
		// is showing.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same constant as the popup title, so the rights check and the displayed name
		// refer to one sub-module.
		return GroupCheckOutPBAccess.getSubModuleDefinition(GroupCheckOutPBAccess.PRINT_STORE_CHECK_OUT_GROUP_REPORT);
	}

}
