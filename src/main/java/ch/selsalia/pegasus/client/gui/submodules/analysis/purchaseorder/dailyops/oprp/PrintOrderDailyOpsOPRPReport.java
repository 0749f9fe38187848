/*
 * Opens the OPRP daily-ops print dialog in an inner popup and reports which sub-module definition
 * it belongs to. execute titles the popup with the sub-module name, creates the component, keeps
 * it in insert and sets it as the view. It then shows the popup centred at the preferred size and
 * only after that loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PrintOrderDailyOpsOPRPReport extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_OPRP));
		PrintOrderDailyOpsOPRPComponent r = new PrintOrderDailyOpsOPRPComponent();
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded after the view is attached and the popup is shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_OPRP);
	}

}
