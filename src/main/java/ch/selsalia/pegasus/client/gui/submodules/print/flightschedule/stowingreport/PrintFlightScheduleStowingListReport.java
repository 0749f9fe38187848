/*
 * Opens the stowing list print form for one flight schedule inside an inner popup. It copies the
 * schedule's period dates into a new period, builds the component with that period, shows the
 * popup centred on screen, and only then asks the component to load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flightschedule.stowingreport;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;

import java.awt.Component;

public class PrintFlightScheduleStowingListReport extends DtoSmartExternOpenTool<FlightScheduleLight> {

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightScheduleAccess.getSubModuleDefinition(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_STOWING_REPORT);
	}

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// A null parent component is passed here; the popup title is the sub-module name of the
		// stowing report right.
		pop.setAttributes(null, true, true,
				AppModulesUtils.getSubModuleName(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_STOWING_REPORT));

		// A new period is filled with only the start and end dates, so the component is never
		// handed the schedule's own period object.
		PeriodComplete period = new PeriodComplete();
		period.setStartDate(this.transferObject.getDto().getPeriod().getStartDate());
		period.setEndDate(this.transferObject.getDto().getPeriod().getEndDate());

		PrintFlightScheduleStowingListComponent widget = new PrintFlightScheduleStowingListComponent(this.transferObject,
				period);
		// The widget is stored in insert before setView and before the popup is shown.
		this.insert = widget;
		setView(widget, pop);

		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height,
				this, comp, PopupType.NORMAL);
		// Report types are loaded after the popup is shown, once the widget is on screen.
		widget.loadReportTypes();
	}

}
