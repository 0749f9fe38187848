/*
 * Opens the delivery slip print popup for the flight node carried by the transfer object and ties
 * the tool to its access definition. execute passes the node itself, not just its DTO, to
 * PrintSobSlipComponent. It configures the popup with no parent component and the
 * PRINT_FLIGHT_SOB_SLIP submodule name, then sets the view. It shows the popup centred at the
 * preferred smart-screen size relative to comp and loads the report types only once it is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.slip;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class PrintSobSlipReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.PRINT_FLIGHT_SOB_SLIP));
		Node<FlightLight> node = transferObject.getNode();
		PrintSobSlipComponent widget = new PrintSobSlipComponent(node);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);

		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.PRINT_FLIGHT_SOB_SLIP);
	}
}
