/*
 * Opens the daily-ops HACCP print dialog from the analysis tools, inside an inner popup centred on
 * screen at the preferred size and titled with the submodule's name.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.haccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PrintOrderDailyOpsHACCPReport extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_HACCP));
		PrintOrderDailyOpsHACCPComponent r = new PrintOrderDailyOpsHACCPComponent();
		// Stored in insert so the tool keeps a reference to the dialog it opened.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded only after the popup is shown. The component's isReportAllowed
		// keeps only report files whose names contain "HACCP".
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_HACCP);
	}
}
