/*
 * Opens the item substitution export popup when this tool runs. execute configures the shared
 * inner popup with the export-details submodule name and builds the export component from the
 * transferred record. It registers that component as this tool's insert and view and shows the
 * popup centred at the preferred smart-screen size. Then it loads the report types.
 * getSubModuleDefinition returns the definition for the same access entry that names the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.itemsubstitution;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;

import java.awt.Component;

public class ExportItemSubstitutionReport extends DtoSmartExternOpenTool<ItemSubstitutionLight> {

	@SuppressWarnings({"nls", "unchecked" })
	@Override
	public void execute(final Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ItemSubstitutionAccess.EXPORT_ITEM_SUBSTITUTION_DETAILS));
		ExportItemSubstitutionComponent r = new ExportItemSubstitutionComponent(transferObject.getDto());
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);
		// Report types are loaded only after the view is set and the popup is shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ItemSubstitutionAccess.getSubModuleDefinition(ItemSubstitutionAccess.EXPORT_ITEM_SUBSTITUTION_DETAILS);
	}
}
