/*
 * Opens the include/exclude print popup for the inventory transition in the current row and ties
 * it to the matching access definition. The popup is titled with the same access key that
 * getSubModuleDefinition uses.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventorytransition.includeexclude;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;

import java.awt.Component;

public class PrintInventoryTransitionIncludeExcludeReport extends RowSmartExternOpenTool<InventoryTransitionLight> {

	@Override
	public void execute(final Component comp) {
		// With a null component nothing is shown and no popup is created.
		if (comp != null) {
			final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(
					InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION_INCLUDE_EXCLUDE));
			// The component is built from the row's node, so its job reports on that transition's
			// id.
			final PrintInventoryTransitionIncludeExcludeComponent r = new PrintInventoryTransitionIncludeExcludeComponent(
					this.rowTransferObject
					.getNode());
			setView(r, pop);
			pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
					this,
					comp, PopupType.NORMAL);
			// Report types are loaded only after the view has been set on the popup and the popup
			// has been shown.
			r.loadReportTypes();
		}
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same access constant as the popup title, so the rights check and the displayed
		// name refer to one submodule.
		return InventoryTransitionAccess.getSubModuleDefinition(
				InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION_INCLUDE_EXCLUDE);
	}
}
