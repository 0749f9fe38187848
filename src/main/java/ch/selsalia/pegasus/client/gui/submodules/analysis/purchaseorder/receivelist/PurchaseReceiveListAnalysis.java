/*
 * Shows the purchase-order receive-list analysis in a popup: execute titles an InnerPopUp2, builds
 * a PurchaseReceiveListAnalysisComponent bound to this tool, stores it as the current insert, sets
 * it as the view and shows it centred at the preferred smart-screen size. getSubModuleDefinition
 * supplies the access definition for the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.receivelist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PurchaseReceiveListAnalysis
		extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title and getSubModuleDefinition both use ANALYSIS_PURCHASE_ORDER_RECEIVE_LIST, so
		// the title and the access rights refer to the same submodule.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_RECEIVE_LIST));
		PurchaseReceiveListAnalysisComponent component = new PurchaseReceiveListAnalysisComponent(this);
		insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_RECEIVE_LIST);
	}

}
