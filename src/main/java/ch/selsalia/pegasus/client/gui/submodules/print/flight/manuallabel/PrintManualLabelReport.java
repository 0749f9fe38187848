/*
 * Opens the manual-label print popup for the node held by the tool's transfer object. execute sets
 * up an InnerPopUp2 named after the PRINT_MANUAL_LABEL sub-module, places a
 * PrintManualLabelComponent in it and shows it centered at the preferred smart-screen size. Report
 * types are then loaded into the component. getSubModuleDefinition uses the same FlightAccess
 * constant, so the popup name and the sub-module definition match.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.manuallabel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintManualLabelReport extends DtoSmartExternOpenTool<FlightLight> {

    @SuppressWarnings("unused")
    @Override
    public void execute(Component comp) {
        Node<FlightLight> currentNode = transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_MANUAL_LABEL));

        PrintManualLabelComponent r = new PrintManualLabelComponent(currentNode);
        // The component is kept in the inherited insert field and is also passed to setView.
        insert = r;

        setView(r, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_MANUAL_LABEL);
    }

}
