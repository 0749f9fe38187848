/*
 * Opens the article label print tool for a stock movement group. execute passes the transferred
 * node to a new PrintArticleLabelsComponent and mounts it in a shared inner popup titled with the
 * article label print submodule name. The popup is shown centred at the preferred smart screen
 * size, and the component then loads its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.movement.articlelabels;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;

import java.awt.Component;

public class PrintArticleLabelsReport extends DtoSmartExternOpenTool<StockMovementGroupLight> {

	@Override
	public void execute(Component comp) {
		Node<StockMovementGroupLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(GroupMovementPBAccess.PRINT_ARTICLE_LABELS));
		PrintArticleLabelsComponent r = new PrintArticleLabelsComponent(currentNode);
		// insert is assigned before setView here, so the tool already refers to the component when
		// the view is mounted.
		this.insert = r;
		super.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types load last, once the popup is on screen.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return GroupMovementPBAccess.getSubModuleDefinition(GroupMovementPBAccess.PRINT_ARTICLE_LABELS);
	}
}
