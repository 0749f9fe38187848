/*
 * Opens the inventory overview analysis as a popup. execute builds an
 * InventoryOverviewAnalysisComponent bound to this tool, stores it as the current insert, places
 * it in the inner popup titled with the submodule name and shows it centred at the preferred smart
 * screen size. getSubModuleDefinition ties the tool to the inventory overview access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.overview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class InventoryOverviewAnalysis extends AnalysisSmartExternalOpenTool<InventoryLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(InventoryAccess.ANALYSIS_INVENTORY_OVERVIEW));
		InventoryOverviewAnalysisComponent r = new InventoryOverviewAnalysisComponent(this);
		insert = r;
		setView(r, pop);
		// Unlike the history tool, both width and height come from the preferred size and no popup
		// type is passed.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryAccess.getSubModuleDefinition(InventoryAccess.ANALYSIS_INVENTORY_OVERVIEW);
	}

}
