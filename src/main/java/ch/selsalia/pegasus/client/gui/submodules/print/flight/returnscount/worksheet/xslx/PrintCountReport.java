/*
 * Opens the count worksheet popup for the flight node held by the transfer object. execute stores
 * the node, prepares a popup titled with the sub-module name, shows a PrintCountComponent centred
 * at the preferred size and only then loads the report types. The same FlightAccess key drives
 * both the title and the sub-module definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.worksheet.xslx;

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

public class PrintCountReport extends DtoSmartExternOpenTool<FlightLight> {

    protected PrintPopupInsert insert;

    protected Node<FlightLight> currentFlight;

    @Override
    public void execute(Component comp) {
        // The node, not a copied DTO, is kept, so the component reads the flight value when its
        // job runs.
        this.currentFlight = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        String title = getTitleString();
        pop.setAttributes(null, true, true, title);
        PrintCountComponent widget = new PrintCountComponent(this.currentFlight);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are requested after the popup is already on screen.
        widget.loadReportTypes();
    }

    public String getTitleString() {
        // Uses the same FlightAccess key as getSubModuleDefinition, so the title and the access
        // definition stay aligned.
        return AppModulesUtils.getSubModuleName(FlightAccess.PRINT_COUNT_WORK_SHEET);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_COUNT_WORK_SHEET);
    }

}
