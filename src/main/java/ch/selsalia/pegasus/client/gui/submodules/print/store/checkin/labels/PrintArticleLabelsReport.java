/*
 * Opens the article label printing popup for the stock check-in group carried by the tool's
 * transfer object. execute builds a PrintArticleLabelsComponent for that node and titles an
 * InnerPopUp2 with the PRINT_LABELS sub-module name. It attaches the view, shows it as a NORMAL
 * popup and only then loads the report types. getSubModuleDefinition resolves the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;

import java.awt.Component;

public class PrintArticleLabelsReport extends DtoSmartExternOpenTool<StockCheckinGroupLight> {
	
	@Override
	public void execute(Component comp) {
		Node<StockCheckinGroupLight> currentNode = transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(GroupCheckInAccess.PRINT_LABELS));
		PrintArticleLabelsComponent view = new PrintArticleLabelsComponent(currentNode);
		insert = view;
		setView(view, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		// Report types are loaded only after the view has been attached and the popup shown.
		view.loadReportTypes();
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return GroupCheckInAccess.getSubModuleDefinition(GroupCheckInAccess.PRINT_LABELS);
	}

}
