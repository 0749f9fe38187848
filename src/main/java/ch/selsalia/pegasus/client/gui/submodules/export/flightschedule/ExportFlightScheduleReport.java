/*
 * Opens the flight schedule specification export from a tool action. It takes the transfer
 * object's schedule node, titles an inner popup with that export's submodule name and builds the
 * export component around the node. It then shows the popup centred at the preferred smart-popup
 * size as a NORMAL popup and loads the report types only once the popup is showing. The submodule
 * definition is looked up through MealPlanAccess with the FlightScheduleAccess key.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flightschedule;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class ExportFlightScheduleReport extends DtoSmartExternOpenTool<FlightScheduleLight> {

    @Override
    public void execute(Component comp) {
        // The whole node is passed on, not just its DTO, because the component reads the schedule
        // number through the node's children.
        Node<FlightScheduleLight> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(FlightScheduleAccess.EXPORT_FLIGHT_SCHEDULE_SPECIFICATION));
        ExportFlightScheduleComponent r = new ExportFlightScheduleComponent(currentNode);
        setView(r, pop);
        this.insert = r;
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MealPlanAccess
                .getSubModuleDefinition(FlightScheduleAccess.EXPORT_FLIGHT_SCHEDULE_SPECIFICATION);
    }
}
