/*
 * Action that opens a popup for receiving sales-on-board data for one flight. It works from the
 * transfer object's flight node and needs no row model. It registers the component as insert and
 * view, shows it centred at the preferred smart-screen size, and then calls loadReportTypes. It is
 * tied to the ACTION_RECEIVE_SOB_DATA access right.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sob.receive;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class ActionReceiveSOBData extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ACTION_RECEIVE_SOB_DATA));
        // The node is handed over as it is, so the component's reload writes straight into the
        // caller's flight node.
        ActionReceiveSOBDataComponent widget = new ActionReceiveSOBDataComponent(transferObject.getNode());
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same constant sets both the popup title and the access definition, so the two always
        // match.
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ACTION_RECEIVE_SOB_DATA);

    }

}
