/*
 * Opens the manual sales sheet print popup for the flight node carried by transferObject. execute
 * titles the shared inner popup with the sub-module name, passing null instead of the clicked
 * component as the first argument. It then creates the component for the node, stores it in insert
 * and makes it the view. It shows the popup centred at the preferred smart-screen size and finally
 * loads report types. getSubModuleDefinition ties this tool to the PRINT_SOB_MANUAL_SALES_SHEET
 * entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.manualsale;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class PrintSobManualSaleReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils
				.getSubModuleName(SalesOnBoardAccess.PRINT_SOB_MANUAL_SALES_SHEET));
		// The whole node is passed on, not only its DTO, and the component returns it as its
		// current node.
		Node<FlightLight> node = transferObject.getNode();
		PrintSobManualSaleComponent widget = new PrintSobManualSaleComponent(node);
		insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.PRINT_SOB_MANUAL_SALES_SHEET);
	}

}
