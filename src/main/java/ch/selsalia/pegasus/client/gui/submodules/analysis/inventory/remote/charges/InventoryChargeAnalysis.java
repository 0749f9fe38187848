/*
 * Launch tool that opens the inventory charge analysis in a centred popup and reports its
 * access-rights submodule definition. The popup is configured with the triggering component and
 * the submodule name as title. The panel is created with this tool as owner, kept in the inherited
 * insert field and registered through setView before the popup is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.charges;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class InventoryChargeAnalysis extends AnalysisSmartExternalOpenTool<InventoryLight> {

	/**
	 * @see ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool#execute(java.awt.Component)
	 */
	@Override
	public void execute(Component comp) {

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InventoryAccess.ANALYSIS_INVENTORY_CHARGE));
		InventoryChargeAnalysisComponent component = new InventoryChargeAnalysisComponent(this);
		// Both steps run before showPopUpWithinScreenMiddle, which receives this tool rather than
		// the panel.
		insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool#getSubModuleDefinition()
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {

		return InventoryAccess.getSubModuleDefinition(InventoryAccess.ANALYSIS_INVENTORY_CHARGE);
	}

}
