/*
 * Opens the inventory-worksheet print dialog for the store DTO held by this tool. execute builds a
 * node for that store and puts a PrintInventoryWorksheetComponent in a popup titled with the
 * sub-module name. It shows the popup centred on screen and only then asks the component to load
 * report types. The same sub-module constant drives both the popup title and the returned right
 * definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.inventory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintInventoryWorkSheet extends DtoSmartExternOpenTool<StoreLight> {

	@Override
	public void execute(Component comp) {

		Node<StoreLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(this.transferObject.getDto(), false, true);
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.PRINT_INVENTORY_WORKSHEET_NEW));

		PrintInventoryWorksheetComponent r = new PrintInventoryWorksheetComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
		// Report types are loaded last, after setView has handed the component to the popup and
		// the popup is on screen.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StoreAccess.getSubModuleDefinition(StoreAccess.PRINT_INVENTORY_WORKSHEET_NEW);
	}
}
