/*
 * Opens the substitution log print popup for the flight node carried by this tool's transfer
 * object. execute sets up an inner popup titled with the submodule name and builds a
 * PrintSubstitutionLogComponent, which it stores as insert and sets as the view. It shows the
 * popup in the middle of the screen at the preferred smart-screen size and only then loads the
 * report types into the component. getSubModuleDefinition ties the tool to the
 * PRINT_SUBSTITUTION_LOG access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.substitutionlog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintSubstitutionLogReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        Node<FlightLight> currentNode = transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_SUBSTITUTION_LOG));
        PrintSubstitutionLogComponent r = new PrintSubstitutionLogComponent(currentNode);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_SUBSTITUTION_LOG);
    }

}
