/*
 * Table-row action that opens the sales-on-board irregularity popup for the selected flight.
 * execute takes the row model and the flight node from the transfer objects and sets up an inner
 * popup titled with the submodule name. It registers the new component as both insert and view,
 * shows it centred at the preferred smart-screen size, and only then calls loadReportTypes.
 * getSubModuleDefinition ties the action to the ACTION_SOB_IRREGULARITY access right.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sob.irregularity;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class ActionSOBIrregularityReport extends RowSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        @SuppressWarnings("unchecked")
        RowModel<FlightLight> rowModel = rowTransferObject.getRowModel();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils
                .getSubModuleName(SalesOnBoardAccess.ACTION_SOB_IRREGULARITY));
        ActionSOBIrregularityComponent widget = new ActionSOBIrregularityComponent(transferObject.getNode(), rowModel);
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Called after the popup is shown, so the component is already inserted into its view.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ACTION_SOB_IRREGULARITY);
    }

}
