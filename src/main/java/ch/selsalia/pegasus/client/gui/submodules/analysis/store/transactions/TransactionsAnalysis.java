/*
 * Opens the store transaction analysis as a popup. execute gets an InnerPopUp2 and titles it with
 * the sub-module name for ANALYSIS_STORE_TRANSACTIONS. It builds a TransactionsAnalysisComponent
 * bound to this tool, stores it in the inherited insert field, attaches it with setView and then
 * shows the popup sized by preferredSmartScreenPopupSize.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions;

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
		TransactionsAnalysisComponent view = new TransactionsAnalysisComponent(this);
		insert = view;
		setView(view, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The definition is resolved through BasicArticleAccess, although the constant comes from
		// StoreAccess; the same constant also titles the popup in execute.
		return BasicArticleAccess.getSubModuleDefinition(StoreAccess.ANALYSIS_STORE_TRANSACTIONS);
	}

}
