/*
 * Opens the returns count slip print dialog for one flight. execute builds an inner popup titled
 * with this submodule's name and puts a PrintReturnsCountSlipReportComponent for the transferred
 * flight into it as the view. It then shows the popup centred at the preferred smart-screen size,
 * and only after that asks the widget to load its report types. The same PRINT_RETURNS_COUNT_SLIP
 * key drives both the title and the access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.slip;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

@SuppressWarnings("unused")
public class PrintReturnsCountSlipReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_RETURNS_COUNT_SLIP);
    }

    @Override
    public void execute(final Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, getTitleString());
        PrintReturnsCountSlipReportComponent widget = new PrintReturnsCountSlipReportComponent(this.transferObject);
        // The widget is stored as the insert before setView, so the tool holds the same component
        // that the popup displays.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Runs last, once the widget is already the popup's view and the popup is on screen.
        widget.loadReportTypes();
    }

    public String getTitleString() {
        return AppModulesUtils.getSubModuleName(FlightAccess.PRINT_RETURNS_COUNT_SLIP);
    }
}
