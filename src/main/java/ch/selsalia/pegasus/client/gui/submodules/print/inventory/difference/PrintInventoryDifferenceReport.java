/*
 * Opens the inventory difference print popup for the InventoryLight node held by this tool's
 * transfer object. execute sets up an inner popup titled with the print-difference submodule name
 * and creates the print component. It sets that component as the view, shows the popup centred on
 * screen, and only then loads the report types. getSubModuleDefinition points to the same access
 * entry used for the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.difference;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class PrintInventoryDifferenceReport extends DtoSmartExternOpenTool<InventoryLight> {

	@Override
	public void execute(Component comp) {

		Node<InventoryLight> currentNode = transferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(InventoryAccess.PRINT_INVENTORY_DIFFERENCE_REPORT));
		PrintInventoryDifferenceComponent r = new PrintInventoryDifferenceComponent(currentNode);
		// Storing the component in insert keeps a reference to the view that this tool shows.
		insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		// Report types load only after the popup is showing, so the component is already set as
		// the view and placed in the popup.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryAccess.getSubModuleDefinition(InventoryAccess.PRINT_INVENTORY_DIFFERENCE_REPORT);
	}

}
