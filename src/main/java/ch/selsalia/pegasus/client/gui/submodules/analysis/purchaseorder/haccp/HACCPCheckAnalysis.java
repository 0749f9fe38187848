/*
 * Launches the purchase-order HACCP check analysis. execute opens a popup titled with the
 * submodule name for ANALYSIS_PURCHASE_ORDER_HACCP_CHECK, places a HACCPCheckAnalysisComponent in
 * it and centres it at the preferred popup size. getSubModuleDefinition returns the definition for
 * that same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.haccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class HACCPCheckAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
			AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HACCP_CHECK));

		HACCPCheckAnalysisComponent r = new HACCPCheckAnalysisComponent(this);
		// The same component instance is kept as the tool's insert and set as the popup's view, so
		// both refer to one set of option editors.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
			this.preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HACCP_CHECK);
	}

}
