/*
 * Opens the inventory transition export in a popup. execute creates an
 * InventoryTransitionExportAnalysisComponent for this tool and keeps it as the inherited insert.
 * It shows that component centred in an InnerPopUp2 at the preferred size. Both the title and
 * getSubModuleDefinition use ANALYSIS_INVENTORY_TRANSITION_EXPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.inventorytransition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;

import java.awt.Component;

public class InventoryTransitionExportAnalysis extends AnalysisSmartExternalOpenTool<InventoryTransitionLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup is attached to comp and titled before its view is set.
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_EXPORT));
		InventoryTransitionExportAnalysisComponent r = new InventoryTransitionExportAnalysisComponent(this);
		// The insert is stored before the popup opens, so the inherited tool holds this component
		// during display.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * This shares its constant with the title in execute, and the two must change together.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryTransitionAccess
				.getSubModuleDefinition(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_EXPORT);
	}

}
