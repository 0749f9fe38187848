/*
 * Opens the purchase proposal export as a popup tool. execute builds the export component around
 * this tool, stores it in the inherited insert field, binds it to the popup with setView, then
 * shows the popup centred on screen. The same ANALYSIS_PURCHASE_PROPOSAL_EXPORT constant feeds
 * both the popup title and getSubModuleDefinition, so both name one submodule entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseproposal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseProposalAccess;

import java.awt.Component;

public class PurchaseProposalExportAnalysis extends AnalysisSmartExternalOpenTool<PurchaseProposalLight> {
	
	
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(PurchaseProposalAccess.ANALYSIS_PURCHASE_PROPOSAL_EXPORT));
		PurchaseProposalExportAnalysisComponent r = new PurchaseProposalExportAnalysisComponent(this);
		// Set before setView and before showing, so insert already holds this component when the
		// popup appears.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseProposalAccess.getSubModuleDefinition(PurchaseProposalAccess.ANALYSIS_PURCHASE_PROPOSAL_EXPORT);
	}
	
	
}
