/*
 * Launch tool that opens the inventory differences analysis in a centred popup and reports the
 * matching access-rights submodule definition. It follows the same sequence as the charge tool. It
 * configures the popup with the triggering component and the submodule name, creates the panel
 * with this tool as owner, stores it in insert and calls setView. It then shows the popup at the
 * preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.differences;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class InventoryDifferencesAnalysis extends AnalysisSmartExternalOpenTool<InventoryLight> {

	/**
	 * @see ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool#execute(java.awt.Component)
	 */
	@Override
	public void execute(Component comp) {

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InventoryAccess.ANALYSIS_INVENTORY_DIFFERENCES));
		InventoryDifferencesAnalysisComponent component = new InventoryDifferencesAnalysisComponent(this);
		insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool#getSubModuleDefinition()
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {

		// The rights lookup uses the same constant that supplies the popup title.
		return InventoryAccess.getSubModuleDefinition(InventoryAccess.ANALYSIS_INVENTORY_DIFFERENCES);
	}

}
