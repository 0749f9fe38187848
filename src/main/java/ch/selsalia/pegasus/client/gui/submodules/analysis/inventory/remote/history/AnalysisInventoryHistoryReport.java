/*
 * Opens the inventory history report as a popup. execute creates a fresh
 * AnalysisInventoryHistoryComponent, stores it as the current insert, places it in the inner popup
 * titled with the submodule name and shows it centred, 800 pixels wide and as high as the
 * preferred smart screen size. getSubModuleDefinition ties the tool to the inventory history
 * access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.history;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class AnalysisInventoryHistoryReport extends AnalysisSmartExternalOpenTool<InventoryLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InventoryAccess.ANALYSIS_INVENTORY_HISTORY));
		AnalysisInventoryHistoryComponent r = new AnalysisInventoryHistoryComponent();
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(800, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded only after the popup is shown and the component is in place.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryAccess.getSubModuleDefinition(InventoryAccess.ANALYSIS_INVENTORY_HISTORY);
	}

}
