/*
 * Opens the returns count worksheet dialog for a flight. execute takes the flight node from the
 * transfer object and builds an inner popup titled with the PRINT_RETURNS_COUNT_WORK_SHEET
 * submodule name. It installs a PrintReturnsCountComponent as the popup's view, shows the popup
 * centred at the preferred smart-screen size and then loads the report types. The same key also
 * supplies the submodule's access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.worksheet.pdf;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

@SuppressWarnings("unused")
public class PrintReturnsCountReport extends DtoSmartExternOpenTool<FlightLight> {

	protected PrintPopupInsert insert;

	/**
	 * Flight node handed to the component; it is reassigned on every execute call.
	 */
	protected Node<FlightLight> currentFlight;

	@Override
	public void execute(Component comp) {
		this.currentFlight = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		String title = getTitleString();
		pop.setAttributes(null, true, true, title);
		// The component reads the flight type from this node in its constructor, so the node must
		// already hold a flight.
		PrintReturnsCountComponent widget = new PrintReturnsCountComponent(this.currentFlight);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
		        this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Called last, once the widget is the popup's view and the popup is shown.
		widget.loadReportTypes();
	}

	public String getTitleString() {
		return AppModulesUtils.getSubModuleName(FlightAccess.PRINT_RETURNS_COUNT_WORK_SHEET);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_RETURNS_COUNT_WORK_SHEET);
	}

}
