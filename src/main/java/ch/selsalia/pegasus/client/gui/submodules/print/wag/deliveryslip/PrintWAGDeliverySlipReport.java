/*
 * Opens the delivery slip print popup for the flight carried by this tool's transfer object.
 * execute creates an InnerPopUp2 titled with the PRINT_WAG_DELIVERY_SLIP submodule name, builds a
 * PrintWAGDeliverySlipComponent around the flight node, registers it as insert and view, and shows
 * it centred at the preferred smart-screen size. Report types are loaded only after that.
 * getSubModuleDefinition reads the same WagAccess constant for access control.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.wag.deliveryslip;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WagAccess;

import java.awt.Component;

@SuppressWarnings("synthetic-access")
public class PrintWAGDeliverySlipReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(WagAccess.PRINT_WAG_DELIVERY_SLIP));
        @SuppressWarnings("hiding")
        PrintWAGDeliverySlipComponent widget = new PrintWAGDeliverySlipComponent(transferObject.getNode());
        // The widget is stored in insert and set as the view before the popup appears, so the
        // popup shows this component.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Loading happens after the popup is shown, so the report list fills a widget that is
        // already attached.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same PRINT_WAG_DELIVERY_SLIP constant as the title, so the displayed name and
        // the access definition stay aligned.
        return WagAccess.getSubModuleDefinition(WagAccess.PRINT_WAG_DELIVERY_SLIP);
    }
}
