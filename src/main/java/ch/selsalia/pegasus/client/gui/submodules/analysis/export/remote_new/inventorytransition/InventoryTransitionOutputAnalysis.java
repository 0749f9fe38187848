/*
 * Opens the inventory transition output analysis in a popup. It works on the same
 * InventoryTransitionLight rows as the transition export and differs only in the submodule
 * constant and in the component it builds. execute stores an
 * InventoryTransitionOutputAnalysisComponent as the insert, sets it as the view and centres the
 * popup at the preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.inventorytransition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;

import java.awt.Component;

public class InventoryTransitionOutputAnalysis extends AnalysisSmartExternalOpenTool<InventoryTransitionLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title comes from ANALYSIS_INVENTORY_TRANSITION_OUTPUT, not the export constant.
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_OUTPUT));
		InventoryTransitionOutputAnalysisComponent r = new InventoryTransitionOutputAnalysisComponent(this);
		// The insert is assigned before showing, so the inherited tool holds this component while
		// the popup is open.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * This must use the same output constant as the title, or the popup and its definition would
	 * disagree.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryTransitionAccess
				.getSubModuleDefinition(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_OUTPUT);
	}

}
