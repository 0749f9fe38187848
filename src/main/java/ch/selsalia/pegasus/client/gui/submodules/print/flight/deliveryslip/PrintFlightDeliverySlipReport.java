/*
 * Opens the delivery slip print popup for the flight in transferObject. execute looks up the
 * current user's access right for the flight module, wraps it in an RDProvider, builds a
 * PrintFlightDeliverySlipComponent from the transfer object and provider, and sets it as the
 * popup's view. The popup is shown in the middle of the screen at the preferred size, and only
 * then are the report types loaded. getSubModuleDefinition ties the tool to the
 * PRINT_FLIGHT_DELIVERY_SLIP access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.deliveryslip;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightDeliverySlipReport extends DtoSmartExternOpenTool<FlightLight> {

    @SuppressWarnings("unchecked")
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // The access right is taken for the flight module and the user the UserServiceManager
        // reports as current; the component's provider is built from it.
        ModuleAccessRightComplete m = HUDToolkit.getCurrentAccessRight(FlightAccess.MODULE_FLIGHT,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());

        RDProvider provider = new RDProvider(m, false);
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_DELIVERY_SLIP));
        PrintFlightDeliverySlipComponent widget = new PrintFlightDeliverySlipComponent(transferObject, provider);
        // The widget goes into the inherited insert field before it is set as the view.
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // Report types are loaded after the popup is shown.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_DELIVERY_SLIP);
    }

}
