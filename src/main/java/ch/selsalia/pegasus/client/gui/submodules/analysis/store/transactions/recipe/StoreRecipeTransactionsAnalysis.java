/*
 * Opens the recipe-transaction analysis for stores in a centred popup at the preferred
 * smart-screen size, titled with the ANALYSIS_RECIPE_TRANSACTION sub-module name. execute creates
 * a StoreRecipeTransactionsAnalysisComponent bound to this tool, stores it in the inherited insert
 * field, installs it as the popup view and then shows the popup. getSubModuleDefinition returns
 * the rights definition for the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class StoreRecipeTransactionsAnalysis extends AnalysisSmartExternalOpenTool<StoreLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ANALYSIS_RECIPE_TRANSACTION));

		StoreRecipeTransactionsAnalysisComponent r = new StoreRecipeTransactionsAnalysisComponent(this);
		insert = r;
		setView(r, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StoreAccess.getSubModuleDefinition(StoreAccess.ANALYSIS_RECIPE_TRANSACTION);
	}
}
