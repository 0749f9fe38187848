/*
 * Opens the store-transactions analysis in a popup. execute gets an InnerPopUp2, titles it with
 * the ANALYSIS_STORE_TRANSACTIONS sub-module name, creates a TransactionsAnalysisComponent that
 * refers back to this tool, installs it as the popup view and shows the popup centred at the
 * preferred smart-screen size. getSubModuleDefinition returns the rights definition for the same
 * key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class TransactionsAnalysis extends AnalysisSmartExternalOpenTool<StoreLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ANALYSIS_STORE_TRANSACTIONS));

		TransactionsAnalysisComponent r = new TransactionsAnalysisComponent(this);
		// The component goes into the inherited insert field before setView.
		insert = r;
		setView(r, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(StoreAccess.ANALYSIS_STORE_TRANSACTIONS);
	}
}
