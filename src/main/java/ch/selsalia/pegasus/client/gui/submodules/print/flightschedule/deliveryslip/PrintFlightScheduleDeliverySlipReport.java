/*
 * Opens the flight schedule delivery slip print popup for the schedule in the transfer object.
 * execute looks up the current user's access right on the flight schedule module and wraps it in
 * an RDProvider. It copies the schedule's period start and end into a new PeriodComplete and
 * builds PrintFlightScheduleDeliverySlipComponent from these. It then shows the popup centred on
 * screen and loads report types last.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flightschedule.deliveryslip;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;

import java.awt.Component;

public class PrintFlightScheduleDeliverySlipReport extends DtoSmartExternOpenTool<FlightScheduleLight> {

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightScheduleAccess.getSubModuleDefinition(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_DELIVERY_SLIP);
	}

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The right is taken for the whole flight schedule module and the current user, not for
		// this print sub-module.
		ModuleAccessRightComplete m = HUDToolkit.getCurrentAccessRight(FlightScheduleAccess.MODULE_FLIGHT_SCHEDULE,
		        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		RDProvider provider = new RDProvider(m, false);
		// The component gets a separate period object that holds the same start and end values as
		// the schedule's period.
		PeriodComplete period = new PeriodComplete();
		FlightScheduleLight f = this.transferObject.getDto();
		period.setStartDate(f.getPeriod().getStartDate());
		period.setEndDate(f.getPeriod().getEndDate());
		pop.setAttributes(null, true, true,
		        AppModulesUtils.getSubModuleName(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_DELIVERY_SLIP));
		PrintFlightScheduleDeliverySlipComponent widget = new PrintFlightScheduleDeliverySlipComponent(
		        this.transferObject, period, provider);
		// Kept in insert, the tool's reference to the widget it shows.
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded only after the widget is attached and the popup is visible.
		widget.loadReportTypes();
	}

}
