/*
 * Opens the payment report print popup for the flight held by the transfer object. execute takes
 * the flight, sets up the shared InnerPopUp2 with the submodule name for
 * SalesOnBoardAccess.PRINT_SOB_PAYMENT, and puts a new PrintSobPaymentComponent into it. It then
 * shows the popup in the screen middle and loads the report types into the component.
 * getSubModuleDefinition returns the definition for the same access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.payment;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

/**
 * Opens the print popup for the sales on board payment report.
 */
public class PrintSobPaymentReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        FlightLight dto = transferObject.getDto();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.PRINT_SOB_PAYMENT));
        PrintSobPaymentComponent component = new PrintSobPaymentComponent(dto);
        // The new component is kept in the inherited insert field as well as being set as the
        // view.
        insert = component;
        setView(component, pop);
        // The popup is sized from the inherited preferredSmartScreenPopupSize and centred on the
        // screen.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been set up and shown.
        component.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.PRINT_SOB_PAYMENT);
    }
}
