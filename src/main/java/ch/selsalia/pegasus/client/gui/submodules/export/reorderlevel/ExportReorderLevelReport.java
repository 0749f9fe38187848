/*
 * Opens the reorder level details export as an inner popup. It titles the popup with the
 * sub-module name and places an ExportReorderLevelComponent for the transferred reorder level as
 * the tool's view. It shows the popup centred at the preferred smart-screen size and only then
 * loads the component's report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.reorderlevel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReorderLevelAccess;

import java.awt.Component;

public class ExportReorderLevelReport extends DtoSmartExternOpenTool<ReorderLevelLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ReorderLevelAccess.EXPORT_REORDER_LEVEL_DETAILS));
		// transferObject.getDto() supplies the reorder level whose name and id the component uses.
		ExportReorderLevelComponent r = new ExportReorderLevelComponent(transferObject.getDto());
		super.insert = r;
		super.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The rights definition comes from the same access constant that names the popup.
		return ReorderLevelAccess.getSubModuleDefinition(ReorderLevelAccess.EXPORT_REORDER_LEVEL_DETAILS);
	}
}
