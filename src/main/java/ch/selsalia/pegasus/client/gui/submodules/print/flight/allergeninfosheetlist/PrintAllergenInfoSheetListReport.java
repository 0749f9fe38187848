/*
 * Opens the allergen info sheet list for the flight held in the transfer object, inside a centred
 * popup titled with the allergen-sheet submodule name. Access is checked against the same
 * `FlightAccess` entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.allergeninfosheetlist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintAllergenInfoSheetListReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        final Node<FlightLight> currentNode = transferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.INFO_ALLERGEN_SHEETS));
        final PrintAllergenInfoSheetListComponent r = new PrintAllergenInfoSheetListComponent(currentNode);
        // Stored as the tool's insert before `setView` attaches it to the popup; attaching it
        // triggers the component's load.
        insert = r;
        setView(r, pop);
        // 450 pixels wider than the standard smart-screen popup, to fit the sheets table.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width + 450, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.INFO_ALLERGEN_SHEETS);
    }

}
