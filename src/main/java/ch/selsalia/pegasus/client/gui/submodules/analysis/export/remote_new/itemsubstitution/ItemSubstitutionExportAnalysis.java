/*
 * Opens the item substitution export as a popup and names the rights submodule behind it. execute
 * sets up the shared popup's parent, flags and title, builds the export component bound to this
 * tool, records it as the current insert, installs it with setView and then shows the popup
 * centred on the calling component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.itemsubstitution;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;

import java.awt.Component;

public class ItemSubstitutionExportAnalysis extends AnalysisSmartExternalOpenTool<ItemSubstitutionLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup title is the display name of the item substitution export submodule.
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_EXPORT));
		ItemSubstitutionExportComponent component = new ItemSubstitutionExportComponent(this);
		this.insert = component;
		setView(component, pop);
		// The (int) casts drop any fraction of the preferred size, so a width of 640.9 would
		// become 640.
		pop.showPopUpWithinScreenMiddle((int) this.preferredSmartScreenPopupSize.getWidth(),
				(int) this.preferredSmartScreenPopupSize.getHeight(), this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The lookup goes through InventoryTransitionAccess but is keyed by the item substitution
		// export constant from ItemSubstitutionAccess.
		return InventoryTransitionAccess
				.getSubModuleDefinition(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_EXPORT);
	}

}
