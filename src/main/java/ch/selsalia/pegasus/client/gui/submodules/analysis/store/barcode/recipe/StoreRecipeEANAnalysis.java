/*
 * Opens the recipe EAN analysis for stores as a popup. execute builds a
 * StoreRecipeEANAnalysisComponent bound to this tool, registers it as both insert and view, then
 * shows the popup centred at the tool's preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.barcode.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

/**
 * Opens the recipe EAN analysis popup; title and access both use
 * StoreAccess.ANALYSIS_RECIPE_EAN, so changing one without the other splits them.
 */
public class StoreRecipeEANAnalysis extends AnalysisSmartExternalOpenTool<StoreLight> {

	@Override
	public void execute( Component comp ) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ANALYSIS_RECIPE_EAN));
		StoreRecipeEANAnalysisComponent component = new StoreRecipeEANAnalysisComponent(this);
		// insert and setView are set before showPopUpWithinScreenMiddle, so the component is
		// attached when the popup opens. The same comp argument is used both for the popup
		// attributes and for its placement.
		this.insert = component;
		this.setView(component, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StoreAccess.getSubModuleDefinition(StoreAccess.ANALYSIS_RECIPE_EAN);
	}

}
