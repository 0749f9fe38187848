/*
 * Opens the purchase delivery-cost export as a popup for PurchaseOrderLight items. execute titles
 * the shared InnerPopUp2 with the ANALYSIS_PURCHASE_DELIVERY_COST submodule name, creates a
 * PurchaseDeliveryCostExportAnalysisComponent bound to this tool, stores it as insert and hands it
 * to setView. It then centres the popup at the preferred size. getSubModuleDefinition looks up the
 * same key in PurchaseOrderAccess rather than SupplierAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.deliverycosts;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PurchaseDeliveryCostExportAnalysis extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_DELIVERY_COST));

		PurchaseDeliveryCostExportAnalysisComponent r = new PurchaseDeliveryCostExportAnalysisComponent(this);
		insert = r;
		setView(r, pop);

		// Width and height come from the inherited preferredSmartScreenPopupSize, and comp is
		// passed along again with this tool.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_DELIVERY_COST);
	}

}
