/*
 * Opens the article movement-group report popup for one stock movement group. execute wraps the
 * tool's transfer-object DTO in a node and configures the shared inner popup with a submodule name
 * as its title. It then installs a PrintArticleGroupMovementReportComponent as the view, shows the
 * popup centred at the preferred smart-screen size, and only then has the component load its
 * report types. getSubModuleDefinition links this tool to the GroupMovementCBAccess print
 * definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.movement.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;

import java.awt.Component;

public class PrintArticleGroupMovementCBReport extends DtoSmartExternOpenTool<StockMovementGroupLight> {

    @Override
    public void execute(Component comp) {
	// The DTO comes from the transfer object the tool was opened with, so execute needs it to be
	// set before it runs.
	Node<StockMovementGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(this.transferObject.getDto(), false, true);
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(GroupMovementPBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT));
	PrintArticleGroupMovementReportComponent r = new PrintArticleGroupMovementReportComponent(currentNode);
	setView(r, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	// The report list is filled last, after setView has attached the component to the popup and
	// the popup is on screen.
	r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return GroupMovementCBAccess.getSubModuleDefinition(GroupMovementCBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT);
    }

}
