/*
 * Opens the same article movement-group report popup as the CB tool, here using
 * GroupMovementPBAccess for both the popup title and the submodule definition. execute builds a
 * node from the transferred DTO, then sets up and shows the inner popup with a
 * PrintArticleGroupMovementReportComponent as its view. The component's report types are loaded
 * only once it is attached and visible.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.movement.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;

import java.awt.Component;

public class PrintArticleGroupMovementPBReport extends DtoSmartExternOpenTool<StockMovementGroupLight> {

    @Override
    public void execute(Component comp) {
	Node<StockMovementGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(this.transferObject.getDto(), false, true);
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(GroupMovementPBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT));
	PrintArticleGroupMovementReportComponent r = new PrintArticleGroupMovementReportComponent(currentNode);
	setView(r, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	// The view was attached by setView just above, so the component exists inside the popup before
	// it fetches the report types it offers.
	r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return GroupMovementPBAccess.getSubModuleDefinition(GroupMovementPBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT);
    }

}
