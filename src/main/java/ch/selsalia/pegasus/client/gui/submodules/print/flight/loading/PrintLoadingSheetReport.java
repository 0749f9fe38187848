/*
 * Opens the loading-sheet print popup for the flight in transferObject, under the
 * PRINT_LOADING_SHEET flight access right. execute builds a PrintLoadingSheetComponent, installs
 * it in a new inner popup and shows that popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.loading;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintLoadingSheetReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_LOADING_SHEET);
	}

	@Override
	public void execute(Component comp) {
		// The popup is titled with the submodule name and shown centred at the tool's preferred
		// size; the component is stored in insert and set as the view before showing.
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_LOADING_SHEET));
		PrintLoadingSheetComponent widget = new PrintLoadingSheetComponent(transferObject);
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded only after the popup has been shown.
		widget.loadReportTypes();
	}

}
