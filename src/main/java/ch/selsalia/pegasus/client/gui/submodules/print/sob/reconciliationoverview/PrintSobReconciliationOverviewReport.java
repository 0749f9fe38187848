/*
 * Opens the reconciliation overview print popup for the flight DTO carried by the transfer object
 * and ties the tool to its access definition. execute sets up a popup with the calling component
 * and the submodule name, wraps a PrintSobReconciliationOverviewComponent in it, and shows it
 * centred at the preferred smart-screen size. It loads the report types only after that.
 * getSubModuleDefinition uses the same PRINT_SOB_RECONCILIATION_OVERVIEW entry that names the
 * popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.reconciliationoverview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class PrintSobReconciliationOverviewReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		FlightLight dto = transferObject.getDto();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.PRINT_SOB_RECONCILIATION_OVERVIEW));
		
		PrintSobReconciliationOverviewComponent r = new PrintSobReconciliationOverviewComponent(dto);
		this.insert = r;
		
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);

		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.PRINT_SOB_RECONCILIATION_OVERVIEW);
	}

}
