/*
 * Opens the flight label print tool. It places a PrintFlightLabelComponent for the current flight
 * in an inner popup centred on the screen, named after the PRINT_LABEL submodule. The same
 * submodule definition is returned for access checks.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.label;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightLabelReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_LABEL);
    }

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_LABEL));

        // The widget is kept as this tool's insert and set as the popup's view before the popup is
        // shown.
        PrintFlightLabelComponent widget = new PrintFlightLabelComponent(this.transferObject);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded as the last step, after showPopUpWithinScreenMiddle has
        // returned.
        widget.loadReportTypes();
    }

}
