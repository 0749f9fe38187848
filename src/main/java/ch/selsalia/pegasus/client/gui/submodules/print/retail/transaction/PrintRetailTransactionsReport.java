/*
 * Opens the print popup for the transactions of the flight node carried by the transfer object,
 * and ties it to the PRINT_FLIGHT_TRANSACTIONS submodule right. execute sets up the popup, puts a
 * new PrintRetailTransactionsComponent into it, and shows it centred at the preferred size before
 * loading the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintRetailTransactionsReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_TRANSACTIONS));
		Node<FlightLight> node = this.transferObject.getNode();
		PrintRetailTransactionsComponent widget = new PrintRetailTransactionsComponent(node);
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
			PopupType.NORMAL);
		// Runs after the popup is shown, so the widget is already placed in it when the report
		// types load.
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_TRANSACTIONS);
	}

}
