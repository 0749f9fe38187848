/*
 * Opens the stock check-in group report popup. execute wraps the transfer object's DTO in a new
 * node and sets up the popup with the PRINT_STORE_CHECK_IN_GROUP_REPORT submodule name. It then
 * installs PrintArticleGroupCheckInReportComponent, shows it centred and loads report types last.
 * getSubModuleDefinition resolves the same access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.sheet.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;

import java.awt.Component;

public class PrintArticleGroupCheckinReport extends DtoSmartExternOpenTool<StockCheckinGroupLight> {

	@Override
	public void execute(Component comp) {
		// A new node is built from the DTO; the cast requires the transfer object to carry a
		// StockCheckinGroupLight, otherwise a ClassCastException is thrown.
		Node<StockCheckinGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(
				transferObject.getDto(), false, true);
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(GroupCheckInAccess.PRINT_STORE_CHECK_IN_GROUP_REPORT));
		PrintArticleGroupCheckInReportComponent r = new PrintArticleGroupCheckInReportComponent(currentNode);
		setView(r, pop);
		// Uses the overload without a PopupType argument.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);
		// Report types load only after the component is attached and the popup is shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return GroupCheckInAccess
				.getSubModuleDefinition(GroupCheckInAccess.PRINT_STORE_CHECK_IN_GROUP_REPORT);
	}
}
