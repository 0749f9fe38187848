/*
 * Opens the daily operations print dialog as an inner popup for the PRINT_PURCHASE_POSITIONS
 * submodule. That submodule's definition also serves as this tool's own definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PrintOrderDailyOpsReport extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.PRINT_PURCHASE_POSITIONS));
		PrintOrderDailyOpsComponent r = new PrintOrderDailyOpsComponent();
		// The new component is stored in insert before setView links it to the popup.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// The report types are loaded only after the popup has been shown at the preferred smart
		// screen size.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.PRINT_PURCHASE_POSITIONS);
	}
	
}
