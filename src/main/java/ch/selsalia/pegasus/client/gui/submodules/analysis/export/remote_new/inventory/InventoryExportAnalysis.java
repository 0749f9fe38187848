/*
 * Opens the inventory export in a popup. execute wraps this tool in an
 * InventoryExportAnalysisComponent, records it as the inherited insert and sets it as the popup's
 * view. It then centres the popup at the preferred size. The popup title and
 * getSubModuleDefinition both come from ANALYSIS_INVENTORY_EXPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.inventory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class InventoryExportAnalysis extends AnalysisSmartExternalOpenTool<InventoryLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup is bound to comp and titled before it gets its content.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InventoryAccess.ANALYSIS_INVENTORY_EXPORT));
		InventoryExportAnalysisComponent r = new InventoryExportAnalysisComponent(this);
		// The insert is assigned before showing, so the inherited tool refers to the live
		// component while the popup is displayed.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * This must stay on the same constant as the title in execute.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryAccess.getSubModuleDefinition(InventoryAccess.ANALYSIS_INVENTORY_EXPORT);
	}

}
