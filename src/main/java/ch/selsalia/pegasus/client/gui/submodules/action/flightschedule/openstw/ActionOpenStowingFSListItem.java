/*
 * Row tool for a flight schedule list entry that opens the stowing editor in a popup. execute
 * takes the row model and node from the row transfer object and builds the editor component from
 * them, the main frame and the popup. It keeps that component as the inserted view, then shows the
 * popup centered at 500 by 280. The popup title and the access definition both come from the same
 * stowing editor submodule key.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flightschedule.openstw;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;

import java.awt.Component;

public class ActionOpenStowingFSListItem extends RowSmartExternOpenTool<FlightScheduleLight> {

    @Override
    public void execute(Component comp) {
        RowModel<FlightScheduleLight> rowModel = rowTransferObject.getRowModel();
        Node<FlightScheduleLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR));

        ActionOpenStowingListFSComponent r = new ActionOpenStowingListFSComponent(currentNode, rowModel, mainFrame, pop);
        this.insert = r;

        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(500, 280, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightScheduleAccess.getSubModuleDefinition(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR);
    }
}
