/*
 * Opens the stowing-list print popup for the flight in the transfer object, and names the
 * right-management sub module that covers it. Before it builds the widget, execute turns the
 * flight's STD and STA timestamps into a period. The order of the two depends on the flight type.
 * It then shows the popup centred at the preferred smart-screen size and loads the report types
 * last.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.stowingreport;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;
import java.sql.Date;

public class PrintFlightStowingListReport extends DtoSmartExternOpenTool<FlightLight> {

       @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_STOWING_REPORT);
    }

    @Override
    public void execute(final Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_STOWING_REPORT));

        PeriodComplete period = new PeriodComplete();
        // For RETURN flights the period runs from STD to STA. For every other type it runs from
        // STA to STD. Both timestamps become java.sql.Date values built from their epoch
        // milliseconds.
        if (transferObject.getDto().getFlightType() == FlightTypeE.RETURN) {
            period.setStartDate(new Date(transferObject.getDto().getStd().getTime()));
            period.setEndDate(new Date(transferObject.getDto().getSta().getTime()));
        } else {
            period.setStartDate(new Date(transferObject.getDto().getSta().getTime()));
            period.setEndDate(new Date(transferObject.getDto().getStd().getTime()));
        }

        // The widget gets the whole transfer object, so its job and title read the same flight
        // that was used for the period.
        PrintFlightStowingListComponent widget = new PrintFlightStowingListComponent(transferObject, period);
        insert = widget;
        setView(widget, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are requested only after the popup is shown.
        widget.loadReportTypes();

    }

}
